package com.alvevel.business.guest.v2

// 跳转登录页面广播
const val GUEST_LOGIN_ACTION = "guest.login.action"

// 游客登录路由
const val GUEST_TO_LOGIN_ROUTE = "/account/landing"

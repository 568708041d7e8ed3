/*
 * Shared constants for routes, storage keys and chat text, plus two helpers: a device-size check
 * using the global context and a test for URLs that carry the offline prefix.
 */
package com.alvevel.business

import com.obvalia.utils.AndroidPlatformUtil

import com.obvalia.utils.ContextUtil

fun isPad(): Boolean {
    // Delegates the device check to the platform utility, passing the application context obtained
    // from ContextUtil.
    return AndroidPlatformUtil.isOver7d5InchDevice(ContextUtil.getContext())
}

/**
 * 是否为离线webview URL
 */
fun isOfflineUrl(webUrl: String?): Boolean {
    // Null and empty input both return false. This check also lets Kotlin treat webUrl as non-null
    // in the prefix test below.
    if (webUrl.isNullOrEmpty()) {
        return false
    }
    // A case-sensitive match against OFFLINE_PREFIX, so only URLs that begin exactly with that
    // scheme count as offline.
    return webUrl.startsWith(OFFLINE_PREFIX)
}

/**
 * 离线webview URL
 */
const val OFFLINE_PREFIX = "palfishoffline://"

/**
 * 老入新出key,针对备课和随堂使用统一的常量
 */
const val OLD2NEW_GROUP_NAME = "groupName"
const val OLD2NEW_GROUP_ID = "groupId"
const val OLD2NEW_GROUP_SOURCE = "groupSource"
const val OLD2NEW_GROUP_DESC = "groupDesc"

/**
 * 老入新出升级对话框
 */
const val OLD2NEW_UPGRADE_DIALOG_ROUTE = "/old/2/new/upgrade_dialog"

/**
 * 学堂模块(单页面本地SharePre存储)
 */
const val K_STU_INFO = "stu_info"

/**
 * 聊天@所有人的文字
 */
const val STU_AT_ALL_CONTENT = "@all"

/**
 * 聊天相关模块路由安卓端适配
 */
const val STU_MSG_ROUTE_PATH = "/stu/path/msg/"

/**
 * 智能宠物与用户绑定成功
 */
const val STU_UNION_ADD_SUCC = 100001

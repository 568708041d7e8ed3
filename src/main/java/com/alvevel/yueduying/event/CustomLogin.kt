/*
 * Carries the third-party login auth code, which is an empty string until set.
 */
package com.alvevel.yueduying.event

/**
 * 三方登录成功的事件
 */

class CustomLogin {
    var authCode = ""
}

/*
 * Guest flow failure codes and the route path of the main page.
 */
package com.alvevel.business.guest

object BaseGuestConstants {
    // 游客取消
    const val GUEST_FAIL_CANCEL = 1000
    // 跳转登录
    const val GUEST_FAIL_LOGIN = 1001
    // 主页面
    const val MAIN_PAGE = "/main/page"
}

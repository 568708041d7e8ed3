/*
 * Gates actions behind the account's guest flag. For guests the given block is never run; the
 * guest dialog or the login route opens instead. Other users run the block directly.
 */
package com.alvevel.business.guest.v2

import androidx.fragment.app.FragmentActivity
import com.alvevel.business.app.AppInstance
import com.alvevel.business.app.TopActivityHolder
import com.obvalia.router.Route

fun isGuestUser(): Boolean {
    return AppInstance.getAppComponent().account.isGuest
}

/**
 * 显示游客弹窗
 */
fun filterShowGuestDia(blockFunc: () -> Unit) {
    if (isGuestUser()) {
        (TopActivityHolder.INSTANCE.top as? FragmentActivity)?.let {
            GuestModeDia.showDia(it)
        }
    } else {
        blockFunc.invoke()
    }
}

/**
 * 跳转登录页面
 */
fun filterJumpToLoginPage(blockFunc: () -> Unit) {
    if (isGuestUser()) {
        Route.instance().openUrl(TopActivityHolder.INSTANCE.top, GUEST_TO_LOGIN_ROUTE)
    } else {
        blockFunc.invoke()
    }
}

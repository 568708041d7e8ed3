/*
 * Handles the outcome of the fallback guest dialog. Cancelling or failing login opens the main
 * page from the held activity, and a successful login reloads the page when that activity is a
 * WebViewActivity. The activity is held weakly, so each action does nothing once it has been
 * collected.
 */
package com.alvevel.business.guest.proxy

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.business.guest.OnAction
import com.obvalia.router.Router
import java.lang.ref.WeakReference

class ErrorDiaProxy(weakActivity: WeakReference<Activity>) : OnAction {

    private val weakActivity: WeakReference<Activity> = weakActivity

    private fun gotoMain() {
        weakActivity.get()?.apply {
            Router.instance().openUrl(this, "/main/page")
        }
    }

    override fun onCancel() {
        gotoMain()
    }

    override fun onDismiss() {
    }

    override fun onLoginFail(desc: String, close: Boolean) {
        gotoMain()
    }

    override fun onLoginSuc(isFirstLogin: Boolean, isPostGuestDlg: Boolean) {
        this.weakActivity.get()?.apply {
            if (this is WebViewActivity) {
                this.fragment?.reload()
            }
        }
    }

    override fun onShowFenroniaDlg() {
    }
}

/*
 * Reports a guest dialog's outcome to a web page through its bridge callback. A login succeeds
 * with no data, a cancel fails with code 1000 and a login failure fails with 1001, so the page can
 * tell the two failures apart.
 */
package com.alvevel.business.guest.proxy

import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebView
import com.alvevel.business.guest.OnAction

class H5Proxy(
    private val callback: WebBridge.ResponseCallback,
    private val webview: BaseWebView?
) : OnAction {
    override fun onCancel() {
        callback.failure(WebBridge.BridgeError(null, null, 1000))
    }

    override fun onDismiss() {
    }

    override fun onLoginFail(desc: String, close: Boolean) {
        callback.failure(WebBridge.BridgeError(null, null, 1001))
    }

    override fun onLoginSuc(isFirstLogin: Boolean, isPostGuestDlg: Boolean) {
        callback.success(null)
    }

    override fun onShowFenroniaDlg() {
        webview?.responseResume()
    }
}

/*
 * Customizes the base web activity helper so that each created web view gets shared settings and
 * navigation handlers registered on its bridge. newInstance builds further handlers bound to a
 * given activity and fragment.
 */
package com.alvevel.yueduying.web

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.res.ids.WebViewUtils
import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebActivityHelper
import cn.cydevex.webview.BaseWebView
import cn.cydevex.webview.WebViewDelegate
import cn.cydevex.webview.WebViewFragment

class YueduyingWebHandler(activity: Activity?, fragment: WebViewFragment?) :
    BaseWebActivityHelper(activity, fragment) {

    override fun newInstance(activity: FragmentActivity?, fragment: WebViewFragment?): WebViewDelegate {
        return YueduyingWebHandler(activity, fragment)
    }

    override fun onWebViewCreate(baseWebView: BaseWebView) {
        // Base setup runs first, so the settings and bridge registration below are applied after
        // it.
        super.onWebViewCreate(baseWebView)
        WebViewUtils.initWebViewSetting(baseWebView)
        val bridge: WebBridge = baseWebView.getmBridge()
        bridge.registerNavigationHandlers()
    }

    /**
     * Only delegates to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when a new page starts.
     */
    override fun onNewPage() {

    }

    override fun release() {
        super.release()
    }
}

/*
 * Customizes the web-view activity helper for reading camp pages. When a web view is created, it
 * first runs the base setup, then applies the shared web settings, then calls
 * registerNavigationHandlers with the view's bridge as the receiver. newInstance builds this same
 * subclass, so new helpers get the same setup. The other overrides only forward to the base class
 * or do nothing.
 */
package com.alvevel.yueduying.web

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.cydevex.webview.BaseWebView
import cn.cydevex.webview.IWebViewActivityHelper
import cn.cydevex.webview.WebViewActivityImplHelper
import cn.cydevex.webview.WebViewFragment

import com.alvevel.business.WebAdapterHelper

class ReadingCampWebActivityImplHelper(activity: Activity, fragment: WebViewFragment)
    : WebViewActivityImplHelper(activity, fragment) {
    override fun newInstance(fragmentActivity: FragmentActivity, webViewFragment: WebViewFragment): IWebViewActivityHelper {
        return ReadingCampWebActivityImplHelper(fragmentActivity, webViewFragment)
    }

    /**
     * Left empty, so a new page triggers no extra work in this helper.
     */
    override fun onNewPage() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onWebViewCreate(baseWebView: BaseWebView) {
        super.onWebViewCreate(baseWebView)
        // Runs after the base creation step, so these settings are applied on top of whatever the
        // base class set up.
        WebAdapterHelper.initWebViewSetting(baseWebView)
        baseWebView.getmBridge().run {
            registerNavigationHandlers()
        }
    }

    override fun release() {
        super.release()
    }
}

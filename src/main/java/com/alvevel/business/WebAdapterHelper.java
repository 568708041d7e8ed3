/*
 * Static helpers that adjust a BaseWebView's WebSettings. initWebViewSetting enables plugins and
 * content access while turning both file-URL access flags off. setAllowFileAccessFromFileURLs can
 * later set those two flags to one shared value.
 */
package com.alvevel.business;

import android.app.Application;
import android.webkit.WebSettings;

import cn.cydevex.webview.BaseWebView;

public class WebAdapterHelper {
    public static void initCookieSyncManager(Application application) {
    }

    public static void initWebViewSetting(BaseWebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void setAllowFileAccessFromFileURLs(BaseWebView mWebView, boolean allow) {
        WebSettings webSettings = mWebView.getSettings();
        // Both flags take the same value, so this method cannot leave universal access on while
        // file access is off.
        webSettings.setAllowUniversalAccessFromFileURLs(allow);
        webSettings.setAllowFileAccessFromFileURLs(allow);
    }

    public static void initQbSdk(Application application) {
    }
}

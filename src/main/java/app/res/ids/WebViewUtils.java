/*
 * Applies WebSettings flags to a BaseWebView. initWebViewSetting turns the plugin state and
 * content access on and both file-URL access flags off. setAllowFileAccessFromFileURLs sets those
 * same two file flags to one shared value, so whichever of the two methods runs last decides them.
 */
package app.res.ids;

import android.app.Application;
import android.webkit.WebSettings;

import cn.cydevex.webview.BaseWebView;

/**
 * WebView设置工具类
 */
public class WebViewUtils {
    public static void initQbSdk(Application context) {
    }

    public static void initCookieSyncManager(Application context) {
    }

    public static void initWebViewSetting(BaseWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    // 设置本地文件跨域访问开关
    public static void setAllowFileAccessFromFileURLs(BaseWebView webView, boolean isEnable) {
        WebSettings settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(isEnable);
        settings.setAllowFileAccessFromFileURLs(isEnable);
    }
}

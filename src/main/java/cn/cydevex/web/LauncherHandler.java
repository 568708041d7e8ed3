/*
 * Registers the navigator.openApp bridge handler. It tries to open an app from the cmp parameter;
 * if that launch fails, it downloads and installs an APK from url and answers the web page through
 * the callback.
 */
package cn.cydevex.web;

import android.content.Context;

import cn.cydevex.util.ApkDownloader;
import cn.cydevex.util.UriLauncher;

import com.obvalia.log.JsonMap;

public class LauncherHandler {

    private final static String MODULE_NAME_NAVIGATOR = "navigator";

    public static void registerHandler(final Context context,WebBridge webBridge){
        webBridge.registerHandler(MODULE_NAME_NAVIGATOR, "openApp", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap param, final WebBridge.ResponseCallback callback) {
                // Returning false reports the call as not handled by this bridge.
                if(context == null){
                    return false;
                }
                String extras = param.getString("cmp");
                final String downloadUrl = param.getString("url");
                final String appName = param.getString("appName");
                // The callback is answered only on this fallback path: success when the downloader
                // reports success, and failure with code -1 when it reports an error. A successful
                // direct launch sends no reply here.
                if(!UriLauncher.launch(context,extras)){
                    // 兜底: 下载 apk 并执行安装
                    ApkDownloader.downloadApkAndInstall(context, downloadUrl, appName, new ApkDownloader.EmptyDownloadListener() {
                        @Override
                        public void onSuccess(String path) {
                            callback.success(null);
                        }

                        @Override
                        public void onFailed(Throwable exception) {
                            callback.failure(new WebBridge.BridgeError(MODULE_NAME_NAVIGATOR,"download apk and install fail",-1));
                        }
                    });
                }

                // return true 的话就表示本身识调用的bridge ,在 WebBridge 调用对应函数就行了,否则就表示识别不了 bridge
                return true;
            }
        });
    }

}

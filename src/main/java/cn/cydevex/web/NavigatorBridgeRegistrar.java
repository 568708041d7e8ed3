/*
 * Registers the openApp handler under the navigator module of a WebBridge, so page script can open
 * an installed app or, if that fails, download and install it. The handler reads cmp, url and
 * appName from the request and tries AppLauncher first. It falls back to ApkDownloader only when
 * the launch returns false.
 */
package cn.cydevex.web;

import android.content.Context;

import com.obvalia.log.JsonMap;

import cn.cydevex.util.ApkDownloader;
import cn.cydevex.util.AppLauncher;

public class NavigatorBridgeRegistrar {
    private static final String MODULE_NAME_NAVIGATOR = "navigator";

    public static void registerHandler(final Context context, WebBridge webBridge) {
        webBridge.registerHandler(MODULE_NAME_NAVIGATOR, "openApp", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap result, final WebBridge.ResponseCallback callback) {
                // Without a context nothing can be launched, so the request is refused with false
                // before any field is read.
                if (context == null) {
                    return false;
                }
                String cmp = result.getString("cmp");
                final String url = result.getString("url");
                final String appName = result.getString("appName");
                boolean launched = AppLauncher.launch(context, cmp);
                if (!launched) {
                    ApkDownloader.downloadApkAndInstall(context, url, appName, new ApkDownloader.EmptyDownloadListener() {
                        @Override
                        public void onFailed(Throwable e) {
                            callback.failure(new WebBridge.BridgeError(MODULE_NAME_NAVIGATOR, "download apk and install fail", -1));
                        }

                        @Override
                        public void onSuccess(String apkPath) {
                            callback.success(null);
                        }
                    });
                }
                // True is returned whether or not a download was started; only the download path
                // answers through the callback, with success(null) or a navigator BridgeError
                // coded -1.
                return true;
            }
        });
    }
}

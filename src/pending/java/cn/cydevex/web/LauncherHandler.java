package cn.cydevex.web;

import android.content.Context;

import cn.cydevex.util.AndroidDownloadManager;
import cn.cydevex.util.UriLauncher;

import com.obvalia.log.Param;

public class LauncherHandler {

    private final static String MODULE_NAME_NAVIGATOR = "navigator";

    public static void registerHandler(final Context context,WebBridge webBridge){
        webBridge.registerHandler(MODULE_NAME_NAVIGATOR, "openApp", new WebBridge.Handler() {
            @Override
            public boolean handle(Param param, final WebBridge.Callback callback) {
                if(context == null){
                    return false;
                }
                String extras = param.getString("cmp");
                final String downloadUrl = param.getString("url");
                final String appName = param.getString("appName");
                if(!UriLauncher.launch(context,extras)){
                    // 兜底: 下载 apk 并执行安装
                    AndroidDownloadManager.downloadApkAndInstall(context, downloadUrl, appName, new AndroidDownloadManager.DownloadManagerListenerAdapter() {
                        @Override
                        public void onSuccess(String path) {
                            callback.success(null);
                        }

                        @Override
                        public void onFailed(Throwable exception) {
                            callback.failure(new WebBridge.Error(MODULE_NAME_NAVIGATOR,"download apk and install fail",-1));
                        }
                    });
                }

                // return true 的话就表示本身识调用的bridge ,在 WebBridge 调用对应函数就行了,否则就表示识别不了 bridge
                return true;
            }
        });
    }

}

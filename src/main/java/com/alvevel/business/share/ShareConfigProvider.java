/*
 * Supplies the app's share configuration. It is looked up through ARouter at "/app/share/config"
 * on the first call and kept for later calls. A null result is logged and returned as is, and an
 * Exception during the lookup gives null.
 */
package com.alvevel.business.share;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvalia.utils.Logger;

public class ShareConfigProvider {
    public static IShareConfig getShareConfig() {
        try {
            IShareConfig config = ShareConfigHolder.getConfig();
            if (config == null) {
                Logger.d("should pronounce service /app/share/config");
            }

            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static class ShareConfigHolder {

        private static final IShareConfig sInstance = (IShareConfig) ARouter.getInstance().build("/app/share/config").navigation();

        static IShareConfig getConfig() {
            return sInstance;
        }
    }
}

/*
 * Hands out the ARouter provider registered at /app/hardcode/baseurl, typed as the interface
 * giving app and share URLs; the lookup runs once, when the holder class first loads.
 */
package com.alvevel.business.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvalia.utils.LogEx;

public class HardcodeBaseUrlHelper {

    public interface IHardCodeBaseUrl extends IProvider {

        String getAppUrl();

        String getShareUrl();
    }


    public static IHardCodeBaseUrl getHardCodeBaseUrl() {
        IHardCodeBaseUrl hardCodeBaseUrl = SingleInstance.sInstance;
        // A missing provider is only logged, not thrown, so callers get null back.
        if (SingleInstance.sInstance == null) {
            LogEx.d("should pronounce service /" + "app/hardcode/baseurl");
        }
        return hardCodeBaseUrl;
    }


    private static class SingleInstance {
        private static final IHardCodeBaseUrl sInstance =
                (IHardCodeBaseUrl) ARouter.getInstance().build("/" + "app/hardcode/baseurl").navigation();
    }
}

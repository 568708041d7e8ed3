/*
 * Decides whether a home-page ad link may be shown by combining an online-config switch with a
 * device and channel check. HomeBigAdCtr calls isSafe for each ad before it fills a tile.
 */
package com.alvevel.yueduying.ui.home;

import android.os.Build;
import android.text.TextUtils;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.obvalia.utils.AppInstanceHelper;

public class HomeAdSafeVerHelper {
    private final static String[] FILTER_ARR = {
            "singapore-math-buy",
            "weldalor-gods-pen",
            "chinese-buy-new",
            "tina-gpt"
    };


    /**
     * 判断url是否在版本安全路由中
     * 是否安全
     *
     * @param url
     * @return
     */
    public static boolean isSafe(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (OnlineConfig.getInstance().isSafeVersion()) {
                for (int i = 0; i < FILTER_ARR.length; i++) {
                    if (url.contains(FILTER_ARR[i])) {
                        return false;
                    }
                }
            }
        }

        // Empty links also reach this check. A link passes only if it escapes the channel check
        // too; for example, a "tina-gpt" link on API 25 with channel "bubugao_x" returns false.
        return !bubugaoAdapter(url);
    }

    /**
     *  bubugao 渠道 8.0以下不显示 tina-gpt
     */
    private static boolean bubugaoAdapter(String url) {
        String appChannel = AppInstanceHelper.getAppHelper().packageChannel();
        boolean supportQuestion = Build.VERSION.SDK_INT >= 26;
        return !supportQuestion && appChannel.startsWith("bubugao_") && url.contains("tina-gpt");
    }
}

/*
 * Decides whether a home-page route may be shown. In the online safe-version mode, any route
 * containing one of the FILTER_ARR fragments is rejected. On packages whose channel starts with
 * "bubugao_", routes containing "tina-gpt" are rejected whatever the mode.
 */
package com.alvevel.yueduying.home;

import android.text.TextUtils;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.obvalia.utils.SessionManager;

/**
 * 首页内容过滤：安全版本或特定渠道下屏蔽部分路由
 */
public class HomeContentFilter {


    /**
     * Matched as substrings with contains, so a route only has to include one of these fragments
     * anywhere to be blocked.
     */
    private final static String[] FILTER_ARR = new String[]{
            "singapore-math-buy",
            "weldalor-gods-pen",
            "chinese-buy-new",
            "tina-gpt",
    };

    private static boolean bubugaoAdapter(String route) {
        String channel = SessionManager.getAppHelper().packageChannel();
        if (channel.startsWith("bubugao_")) {
            if(route.contains("tina-gpt")){
                return true;
            }
        }
        return false;
    }

    public static boolean isSafe(String route) {
        if (!TextUtils.isEmpty(route)) {
            if (OnlineConfig.getInstance().isSafeVersion()) {
                for (String item : FILTER_ARR) {
                    if (route.contains(item)) {
                        return false;
                    }
                }
            }
        }

        // Reached for empty routes and for routes that passed the list check, so the channel rule
        // is applied on its own.
        return !bubugaoAdapter(route);
    }
}

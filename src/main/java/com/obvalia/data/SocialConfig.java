/*
 * Holds the share target codes and the app keys for social SDKs. The WeiXin app id and secret are
 * chosen by matching substrings of the application package name, taken from the context that
 * ContextHolder2 returns.
 */
package com.obvalia.data;

import android.content.Context;

import com.obvalia.utils.ContextHolder2;

public class SocialConfig {
    public enum SocialType {
        kAll(0), kWeiXinCircle(1), kWeiXin(2), kSina(3), kQzone(4), kQQ(5),
        kPalfish(6), kCopyLink(7), kFaceBook(8), kMessenger(9), kTwitter(10),
        kSystem(11), kClass(12);

        private final int mValue;

        SocialType(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }

        /**
         * Scans every constant for a matching code. Unknown codes, such as 99, fall back to kAll
         * (0).
         */
        public static SocialType fromValue(int socialTypeValue) {
            for (SocialType type : SocialType.values()) {
                if (type.value() == socialTypeValue) {
                    return type;
                }
            }
            return SocialType.kAll;
        }
    }

    private static final String K_QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String K_SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String K_SINA_REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

    public static String getQQAppID() {
        return K_QQ_APP_ID;
    }

    public static String getWeiXinAppID() {
        // The "cc" check comes first, so a package name that contains "cc" and also ends with
        // "school" still gets the cc id.
        if (getApplicationContext().getPackageName().contains("cc")) {
            return "YOUR_WEIXIN_APP_ID_CC";
        } else if (getApplicationContext().getPackageName().endsWith("school")) {
            return "YOUR_WEIXIN_APP_ID_SCHOOL";
        } else {
            return "YOUR_WEIXIN_APP_ID";
        }
    }

    /**
     * Any package name containing "reso" gets the separate secret. All other names get the
     * default.
     */
    public static String getWeiXinSecret() {
        if (getApplicationContext().getPackageName().contains("reso")) {
            return "YOUR_WEIXIN_SECRET_RESO";
        }

        return "YOUR_WEIXIN_SECRET";
    }


    public static Context getApplicationContext() {
        return ContextHolder2.getContext();
    }
}

/*
 * Holds the application context and lazily opens one shared-preferences file named by
 * kCommonPreference. Callers read and write that file with the key constants declared here, and
 * the class keeps no other state.
 */
package com.obvalia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工具类
 */
public class AppHelper {

    /**
     * 存储当前登陆的Account
     */
    public static final String kSharePreferenceKeySaveAccountData = "AccountData";

    public static final String kSharePreferenceKeyLastLoginType = "last_login_type";

    public static final String kSharePreferenceKeyHasNewConcernedMoments = "has_concerned_moments";
    /**
     * 是否提示进入app后的小课包提醒
     */
    public static final String kSharePreferenceKeyShowXiaoKeBaoTips = "small_package_tips";

    public static final String kSharePreferenceKeyVibrateSettings = "vibrate_settings";


    private static final String kCommonPreference = "common";
    private SharedPreferences mCommonPreferences;
    private Context mContext;

    public AppHelper(Context context) {
        // Keeps the application context rather than the one passed in, so holding this object for
        // a long time does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public SharedPreferences getCommonPreferences() {
        if (mCommonPreferences == null) {
            // The file is opened on first use and then cached; mode 0 is Context.MODE_PRIVATE.
            mCommonPreferences = mContext.getSharedPreferences(kCommonPreference, 0);
        }
        return mCommonPreferences;
    }

    public Context getContext() {
        return mContext;
    }
}

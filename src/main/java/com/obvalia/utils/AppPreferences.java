/*
 * Keeps the application context and lazily opens one private SharedPreferences file named by
 * kCommonPreference; the public constants are key names for callers to read and write.
 */
package com.obvalia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * 用来保存账号数据
     */
    public static final String kSharePreferenceKeySaveAccountData = "AccountData";

    /**
     * 震动设置
     */
    public static final String kSharePreferenceKeyVibrateSettings = "vibrate_settings";

    /**
     * 上次登录的账号类型
     */
    public static final String kSharePreferenceKeyLastLoginType = "last_login_type";

    /**
     * app中是否显示过小套餐提示信息
     */
    public static final String kSharePreferenceKeyShowXiaoKeBaoTips = "small_package_tips";

    public static final String kSharePreferenceKeyHasNewConcernedMoments = "has_concerned_moments";


    /**
     * File name of the shared store, so every AppPreferences instance opens the same file.
     */
    private static final String kCommonPreference = "common";

    private Context mContext;

    private SharedPreferences mCommonPreferences;

    /**
     * Stores the application context rather than the one passed in, so a holder built from an
     * Activity does not keep that Activity reachable.
     */
    public AppPreferences(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * Opened on the first call and reused afterwards.
     */
    public SharedPreferences getCommonPreferences() {
        if (mCommonPreferences == null) {
            mCommonPreferences = mContext.getSharedPreferences(kCommonPreference, Context.MODE_PRIVATE);
        }

        return mCommonPreferences;
    }

    public Context getContext() {
        return mContext;
    }
}

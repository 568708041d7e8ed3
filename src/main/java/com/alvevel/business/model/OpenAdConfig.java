/*
 * Decides whether a page may show the opening ad and keeps a daily ad counter in common
 * preferences. isShowOpenAdvertise rejects empty page keys and VIP users, requires the cold-start
 * AB variant for the device to equal the expected result, resets the daily counter if needed, then
 * lets a gray flag named by the page key switch the ad off. The counter stores the local-midnight
 * timestamp it was last reset for; the first check in a process resets the count to 3 when that
 * day has changed, and reduceAdCount lowers it without going below 0.
 */
package com.alvevel.business.model;

import android.text.TextUtils;
import android.util.Log;

import cn.cydevex.gray.FunctionGray;

import com.alvevel.business.app.AppInstance;
import com.alvevel.business.service.ServiceUtil;
import com.alvevel.business.service.profile.IReadProfileService;
import com.alvevel.business.util.abtest.ABTestHelper;
import com.obvalia.utils.AppInstanceHelper;

import java.util.TimeZone;

public class OpenAdConfig {

    /**
     * Process-wide guard: the day check in initEveryDayCount runs at most once per process, so a
     * process that stays alive past midnight keeps the earlier count.
     */
    private static boolean mHasInitCount = false;
    public static final String TAG = "tag5";
    public static final String OPEN_ZERO_TIME_KEY = "bdanceOpenAdZeroTime";
    public static final String OPEN_AD_COUNT = "bdanceVideoAdCount";
    public static final String BYTEDANCE_AD_ABKEY = "bdanceVideoAdab";
    public static final String BYTEDANCE_AD_ABRESULE = "showOpenAd";
    public static final String BYTEDANCE_STORM_PAGE = "shutOpenAdStormPage";
    public static final String BYTEDANCE_FREE_PAGE = "shutOpenAdFreeEnd";
    public static final String BYTEDANCE_RECORD_END_PAGE = "shutOpenAdRecordEnd";

    /**
     * Looks up the profile service by path; if it is not registered, the user is treated as
     * non-VIP.
     */
    private static boolean isVip(){
        IReadProfileService readProfileService = (IReadProfileService) ServiceUtil.getService("/profile/user");
        if (readProfileService == null) {
            return false;
        }
        return readProfileService.isVip();
    }

    public static int getOpenIdCount() {
        // Returns 0 when the count was never written.
        int adCount = AppInstance.getAppComponent().getCommonPreferences().getInt(OpenAdConfig.OPEN_AD_COUNT, 0);
        Log.i(OpenAdConfig.TAG, "   adCount  " + adCount);
        return adCount;
    }

    public static void initEveryDayCount() {
        Log.i(TAG, "has init open ad count" + mHasInitCount);
        if (!mHasInitCount) {
            mHasInitCount = true;
            long spLong = AppInstance.getAppComponent().getCommonPreferences().getLong(OPEN_ZERO_TIME_KEY, 0);
            long nowTime = System.currentTimeMillis();
            long zeroTimestamp = getZeroClockTimestamp(nowTime);
            // Any stored value other than today's midnight, including the 0 default on first run,
            // starts a new day with a count of 3.
            if (spLong != zeroTimestamp) {
                Log.i(TAG, "init sp ad count  ");
                AppInstance.getAppComponent().getCommonPreferences().edit().putLong(OPEN_ZERO_TIME_KEY, zeroTimestamp).apply();
                AppInstance.getAppComponent().getCommonPreferences().edit().putInt(OPEN_AD_COUNT, 3).apply();
            }
        }
    }

    public static void reduceAdCount() {
        // Clamped at zero: a stored 0 becomes -1 and is written back as 0.
        int time = getOpenIdCount() - 1;
        time = time < 0 ? 0 : time;
        AppInstance.getAppComponent().getCommonPreferences().edit().putInt(OPEN_AD_COUNT, time).apply();
    }

    /**
     * Floors a millisecond time to local midnight by shifting it by the zone's raw offset before
     * taking the remainder of a day (86,400,000 ms). With a +8 h offset (28,800,000) and time
     * 90,000,000: (90,000,000 + 28,800,000) % 86,400,000 = 32,400,000, giving 57,600,000, which is
     * 00:00 local time.
     */
    public static long getZeroClockTimestamp(long time) {
        long offset = TimeZone.getDefault().getRawOffset();
        return (time - (time + offset) % (1000 * 3600 * 24));
    }


    public static boolean isShowOpenAdvertise(String pageKey) {
        if (TextUtils.isEmpty(pageKey) || OpenAdConfig.isVip()) {
            return false;
        }
        // The variant comes from the cold-start AB result for this device ID; an empty variant
        // means no ad.
        String variant = ABTestHelper.getInstance().getVariantInColdStart(OpenAdConfig.BYTEDANCE_AD_ABKEY, AppInstanceHelper.getAppHelper().deviceID());
        if (TextUtils.isEmpty(variant)) {
            return false;
        }
        if (!OpenAdConfig.BYTEDANCE_AD_ABRESULE.equals(variant)) {
            return false;
        }
        // Resets the daily counter here, but the returned decision does not read the count.
        OpenAdConfig.initEveryDayCount();
        // The gray flag defaults to false, so a page key with no flag set shows the ad; a true
        // flag switches it off.
        boolean isLastShowAdvertise = !FunctionGray.getValue(pageKey, false);
        Log.i(OpenAdConfig.TAG, "isLastShowAdvertise  " + isLastShowAdvertise);
        return isLastShowAdvertise;
    }

}

/*
 * Holds the process-wide product type in sAppType and turns it into the numeric and string
 * identifiers that other code branches on, along with many key-name constants. The static
 * is-checks, getAType and getApp all read sAppType, so they give meaningful answers only after
 * something assigns it. The product ID is a separate static that starts at -1. Each instance is
 * built from a Context through AppPreferences and adds device and channel lookups, caching the
 * channel on first use.
 */
package com.obvalia.utils.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obvalia.utils.AppPreferences;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;

import channel.ChannelUtils;

/**
 * App 级别的配置常量类
 *
 */
public class AppHelper extends AppPreferences {
    /**
     * These are the product type codes that sAppType is compared against. The values skip numbers
     * (6-8, 11, 13, 16-17, 19-26), so they must be matched by value, not by range.
     */
    public static final int K_APP_TYPE_STUDENT = 1;
    public static final int K_APP_TYPE_TEACHER = 2;
    public static final int K_APP_TYPE_JUNIOR = 3;
    public static final int K_APP_TYPE_READING = 4;
    public static final int K_APP_TYPE_PHONICS = 5;
    public static final int K_APP_TYPE_SPELLING = 9;
    public static final int K_APP_TYPE_READING_OVERSEAS = 10;
    public static final int K_APP_TYPE_PARENT = 12;
    public static final int K_APP_TYPE_MATH_STU = 14;
    public static final int K_APP_TYPE_MATH_TEACHER = 15;
    public static final int K_APP_TYPE_PALFISH_INTERNATIONAL = 18;
    public static final int K_APP_TYPE_PALFISH_CAMP = 27;


    /**
     * These are key names only; nothing in this class reads or writes them. The string value, not
     * the field name, identifies an entry.
     */
    public static final String kSharePreferenceKeyLoginTimesBefore = "login_times";

    public static final String kLastReadOrListenLevel = "last_read_listen_level";

    public static final String kLastReadOrListenDifficulty = "last_read_listen_difficulty";
    /**
     * There is one key per level from 1 to 7, differing only in the digit; level 3 uses
     * "level_3_difficulty".
     */
    public static final String kLevel1DifficultyFirstDifficulty = "level_1_difficulty";
    public static final String kLevel2DifficultyFirstDifficulty = "level_2_difficulty";
    public static final String kLevel3DifficultyFirstDifficulty = "level_3_difficulty";
    public static final String kLevel4DifficultyFirstDifficulty = "level_4_difficulty";
    public static final String kLevel5DifficultyFirstDifficulty = "level_5_difficulty";
    public static final String kLevel6DifficultyFirstDifficulty = "level_6_difficulty";
    public static final String kLevel7DifficultyFirstDifficulty = "level_7_difficulty";

    public static final String kSharePreferenceKeyNeedApplicationGuideLine = "app_guide_line";
    public static final String kSharePreferenceKeyFirstLogin = "first_login";
    public static final String kSharePreferenceKeyAlertInvite = "invite_friend_new";
    public static final String kSharePreferenceKeyHasShowScholarShipNotice = "scholarship_notice";
    public static final String kSharePreferenceKeyFirstLoginFreeTrial = "free_trial";
    public static final String kSharePreferenceKeyHasShowBirthdayGuide = "birthday_guide";
    public static final String kSharePreferenceKeyFreshGuide = "fresh_guide";
    public static final String kSharePreferenceKeyIsTodayWBShared = "today_wb_shared";
    public static final String kSharePreferenceKeyIsTodayWXShared = "today_wx_shared";
    public static final String kSharePreferenceKeyAddShortCut = "addShortcut";
    public static final String kSharePreferenceKeyCommonAlert = "commonAlert";
    public static final String kSharePreferenceKeyLastVipFriendDesc = "kLastVipFriendsDesc";
    public static final String kSharePreferenceKeyReadingReportTipClicked = "reading_report_tip";

    public static final String kSharePreferenceKeyChatInputType = "input_type";
    public static final String kSharePreferenceKeyHasClickClassInfo = "clickclassinfo";
    public static final String kSharePreferenceHasEnterHome = "has_enter_home";
    public static final String kSharePreferenceKeyHasEnterAsVisitor = "has_enter_as_visitor";
    public static final String kSharePreferenceKeyHasConfirmAudioRecordPermissionTip = "has_confirm_audio_record_permission_tip";
    public static final String kSharePreferenceKeyHasClickShellPaper = "kHasClickShellPaper";
    public static final String kSharePreferenceKeyHasSeeShellPaper = "kHasSeeShellPaper";
    public static final String kSharePreferenceKeyHasShowPlayListDialog = "has_show_play_list_award_dialog";
    public static final String kSharePreferenceKeyHasExpireUt = "has_expire_ut";
    public static final String kSharePreferenceKeyNearExpireUt = "near_expire_ut";
    public static final String kSharePreferenceFirstEnterReadingPages = "first_enter_reading_pages";
    public static final String kSharePreferenceKeyPushBinderClientId = "PushBinder.ClientID";
    public static final String kSharePreferenceKeyClickGroupManager = "clickgroupmanager";
    public static final String kSharePreferenceLastClickCheckin = "last_click_checkin";
    public static final String kSharePreferenceKeyUpdateManagerKeyCanUpdate = "CUM.can_update";
    public static final String kSharePreferenceKeyLastPicBookRecordDate = "last_pic_book_rec_date";
    public static final String kSharePreferenceKeyMeiQiaStartSuccess = "mei_qia_started";
    public static final String kSharePreferenceKeySettingBadge = "CUMW.SettingBadge";
    public static final String kSharePreferenceKeyHasShowInterpreteGuide = "has_show_interprete_guide";

    public static final String kHasShowHomeGuide = "has_show_home_guide";

    public static final String kShareFirstEnterHome = "first_enter_home";
    public static final String kSharePreferenceMeVipPrompt = "me_vip_prompt";
    public static final String kSharePreferenceVipExitPompt = "vip_exit_prompt";
    public static final String kSharePreferenceMaxHomeNoticeId = "max_home_notice_id";

    public static final String kSharePreferenceReadAutoPlay = "read_auto_play";

    public static final String kSharePreferenceListenAudoPlay = "listen_auto_play";

    public static final String kSharePreferenceListenShare = "listen_book_share";

    public static final String kSharePreferenceEnterVipBookTopicsList = "enter_vipbook_topics_list";

    public static final String kSharePreferenceRefreshDailyTaskGuide = "refresh_daily_task_guide";

    public static final String kSharePreferenceFreshPromptTime = "fresh_prompt_time";

    public static final String kSharePreferenceMeClickCourse = "me_click_course";

    public static final String kUserVipActivityClick = "user_vip_activity_click";

    public static final String kMeUserWxGroup = "click_wx_group";

    public static final String kSharePreferenceKeyLastPayOrderId = "last_pay_order_id";

    public static final String kClassControlPassword = "class_control_password";

    /**
     * Stays -1 until setAppProductID runs; nothing here derives it from sAppType.
     */
    private static int mAppProductID = -1;

    /**
     * Maps the product type to a second numbering that differs for most types. Reading 4 gives 2,
     * student 1 gives 6, teacher 2 gives 7, overseas reading 10 gives 9, junior 3 gives 0 and camp
     * 27 gives 28, while phonics 5 and international 18 keep their own value. Since sAppType holds
     * a single value, the branch order does not matter. A type with no branch, such as 0 before it
     * is set, is returned unchanged.
     */
    public static int getAType() {
        if (sAppType == K_APP_TYPE_READING) {
            return 2;
        } else if (sAppType == K_APP_TYPE_PHONICS) {
            return 5;
        } else if (isCustomer()) {
            return 6;
        } else if (isServicer()) {
            return 7;
        } else if (sAppType == K_APP_TYPE_SPELLING) {
            return 8;
        } else if (isReadingOverseas()) {
            return 9;
        } else if (sAppType == K_APP_TYPE_PARENT) {
            return 11;
        } else if (sAppType == K_APP_TYPE_MATH_STU) {
            return 13;
        } else if (sAppType == K_APP_TYPE_MATH_TEACHER) {
            return 14;
        } else if (sAppType == K_APP_TYPE_PALFISH_INTERNATIONAL) {
            return 18;
        } else if(sAppType == K_APP_TYPE_JUNIOR) {
            return 0;
        } else if(sAppType == K_APP_TYPE_PALFISH_CAMP) {
            return 28;
        }
        return sAppType;
    }

    /**
     * Unlike getAType, returns the raw K_APP_TYPE value with no remapping.
     */
    public static int getAppNum() {
        return sAppType;
    }

    /**
     * Returns the product name string. The reading type, both math types and any unlisted value,
     * including an unset 0, fall through to "reading". International maps to "palfish_class".
     */
    public static String getApp() {
        if (isCustomer()) {
            return "customer";
        } else if (isJunior()) {
            return "junior";
        } else if (isServicer()) {
            return "servicer";
        } else if (isPhonics()) {
            return "phonics";
        } else if (isSpelling()) {
            return "spelling";
        } else if (isParent()) {
            return "parent";
        } else if (isReadingOverseas()) {
            return "reading_overseas";
        } else if (isPalfishInternational()) {
            return "palfish_class";
        } else if (isCamp()) {
            return "camp";
        }
        return "reading";
    }

    public static int getAppProductID() {
        return mAppProductID;
    }

    public static void setAppProductID(int appProductID) {
        mAppProductID = appProductID;
    }

    /**
     * Each is-check is a plain equality test on sAppType against a distinct constant, so at most
     * one of them is true at a time.
     */
    public static boolean isCamp() {
        return sAppType == K_APP_TYPE_PALFISH_CAMP;
    }

    public static boolean isCustomer() {
        return sAppType == K_APP_TYPE_STUDENT;
    }

    public static boolean isServicer() {
        return sAppType == K_APP_TYPE_TEACHER;
    }

    public static boolean isJunior() {
        return sAppType == K_APP_TYPE_JUNIOR;
    }

    public static boolean isSpelling() {
        return sAppType == K_APP_TYPE_SPELLING;
    }

    public static boolean isPhonics() {
        return sAppType == K_APP_TYPE_PHONICS;
    }

    public static boolean isReading() {
        return sAppType == K_APP_TYPE_READING;
    }

    public static boolean isParent() {
        return sAppType == K_APP_TYPE_PARENT;
    }

    public static boolean isReadingOverseas() {
        return sAppType == K_APP_TYPE_READING_OVERSEAS;
    }

    public static boolean isMathStu() {
        return sAppType == K_APP_TYPE_MATH_STU;
    }

    public static boolean isPalfishInternational() {
        return sAppType == K_APP_TYPE_PALFISH_INTERNATIONAL;
    }

    /**
     * Public and mutable, with no setter here. While it is still the default 0, every is-check is
     * false, getApp returns "reading" and getAType returns 0, the same value junior maps to.
     */
    public static int sAppType;
    /**
     * Per-instance cache for packageChannel. Once filled, even with "none", it is never
     * recomputed.
     */
    private String mPackageChannel;

    public AppHelper(Context context) {
        super(context);
    }

    /**
     * Delegates to DeviceUtils on every call; unlike the channel, the result is not cached here.
     */
    public String deviceID() {
        return DeviceUtils.getDeviceID(getContext());
    }


    /**
     * Resolves the channel once per instance. It tries ChannelUtils first, then the manifest
     * meta-data key read through PackageManager if that throws or yields an empty value, and
     * finally the literal "none". So the result is never null or empty. Each stage has its own
     * try, and its failures are only logged, so a failure never stops the next stage.
     */
    public String packageChannel() {
        if (mPackageChannel != null) {
            return mPackageChannel;
        } else {
            try {
                mPackageChannel = ChannelUtils.getChannel(
                        getContext().getApplicationContext());
            } catch (Exception e) {
                Logger.e(e.toString());
            }

            if (TextUtils.isEmpty(mPackageChannel)) {
                try {
                    ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                    // metaData is null when the manifest declares no meta-data; the resulting
                    // NullPointerException is caught below like any other lookup failure.
                    mPackageChannel = appInfo.metaData.getString("UMENG_CHANNEL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(mPackageChannel)) {
                    mPackageChannel = "none";
                }
            }
            // Logged only on the call that computes the value; cached returns skip this line.
            Logger.i("mPackageChannel: " + mPackageChannel);
            return mPackageChannel;
        }
    }


}

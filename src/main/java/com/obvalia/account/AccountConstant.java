/*
 * Defines shared constants for the account package. The first group is short string key names for
 * account fields such as user id, token, avatar, phone, email, guest flag and birthday. The second
 * group is integer result codes for password checking: 0 means a legal password, and each failure
 * has its own negative value from -5 to -1. Nothing here is computed; code that writes and reads a
 * field agrees on its key by using these names.
 */
package com.obvalia.account;

public class AccountConstant {

    /**
     * Each key is a fixed literal, so changing one changes the name under which that field is
     * looked up, and data keyed by the old literal is no longer found through this constant.
     */
    public static final String kKeyUserID = "uid";
    public static final String kKeyUserName = "un";
    public static final String kKeyPassword = "pw";
    public static final String kKeyToken = "tk";
    public static final String kKeySignText = "sign";
    public static final String kKeyGender = "gender";
    public static final String kKeyAvatar = "avatar";
    public static final String kKeyPhoneNum = "ph";
    public static final String kKeyAudioBrief = "audio";
    public static final String kKeyAudioBriefDuration = "audio_du";
    public static final String kKeyEnglishName = "enname";
    public static final String kKeyLoginIdentify = "login_identify";
    public static final String kKeyEmail = "email";
    public static final String kKeyCate = "cate";
    public static final String kKeyIsGuest = "guest";
    public static final String kKeyVipType = "gov";
    public static final String kKeyMid = "mid";
    public static final String kKeyPuid = "puid";

    public static final String kKeyBirthDay="birthday";

    /**
     * These keys drop the kKey prefix but are still plain field names, not values.
     */
    public static final String kNonce = "nonce";
    public static final String kPhone = "phone";
    public static final String kDynamicurl = "dynamicurl";
    public static final String kPendanturl = "pendanturl";

    public static final String kRt = "rt";
    public static final String kArea = "area";
    public static final String kAgeLevel = "agelevel";

    /**
     * 密码合法
     */
    public static final int PASSWORD_LEGAL = 0;
    /**
     * 密码为空
     */
    public static final int PASSWORD_ERROR_EMPTY = -5;
    /**
     * 密码含有空格
     */
    public static final int PASSWORD_ERROR_BLANK_SPACE = -4;
    /**
     * 密码过短
     */
    public static final int PASSWORD_ERROR_TO_SHORT = -3;
    /**
     * 密码过长
     */
    public static final int PASSWORD_ERROR_TO_LONG = -2;
    /**
     * 密码格式错误
     */
    public static final int PASSWORD_ERROR_FORMAT = -1;

}

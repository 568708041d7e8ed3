/*
 * Abstract account model: it fixes the numeric codes for gender and last-login type, and declares
 * the profile getters, logout, listener registration and refresh calls that AccountImpl provides.
 * createInstance hands out one shared AccountImpl, and callers then use it through this type. The
 * three listener interfaces let other code hook member-info updates, token changes and a
 * pre-logout step.
 */
package com.obvalia.account;

import com.obvalia.image.Picture;

public abstract class Account extends com.obvalia.utils.Account {
    /**
     * Gender codes as returned by getGender; no other value gets a name here.
     */
    public static final int kGenderFemale = 2;
    public static final int kGenderMale = 1;
    /**
     * Codes for setLastLoginType and getLastLoginType; kLastLoginUnknown (0) is the named value
     * for no known channel.
     */
    public static final int kLastLoginPhone = 1;
    public static final int kLastLoginQQ = 2;
    public static final int kLastLoginWX = 3;
    public static final int kLastLoginEmail = 4;
    public static final int kLastLoginGoogle = 5;
    public static final int kLastLoginFacebook = 6;
    public static final int kLastLoginLine = 7;
    public static final int kLastLoginUnknown = 0;
    /**
     * Nickname length cap exposed to callers; nothing in this class checks it.
     */
    public static final int kMaxNicknameByteCount = 16;

    /**
     * Shared singleton, set on the first createInstance call and reused afterwards; it is
     * protected so subclasses and this package can reach it.
     */
    protected static AccountImpl sAccount = null;

    /**
     * Builds the singleton lazily. Only the first call's env is kept; later calls return the same
     * object and ignore their env argument.
     */
    public static Account createInstance(AccountEnvironment env) {
        if (sAccount == null) {
            sAccount = new AccountImpl(env);
        }
        return sAccount;
    }

    public interface BeforeLogoutListener {
        /**
         * 当账号退出时，通知调用者运行一些必要的操作
         *
         * @param listener 当通知调用者操作结束时，通知下执行，以便进行下一步退出操作
         */
        void beforeLogout(AccountImpl.ActionFinishedListener listener);
    }

    public interface MemberInfoUpdateListener {
        void onMemberInfoUpdate();
    }

    public interface TokenChangedListener {
        void onTokenChanged();
    }

    public abstract void clearLogoutByKickStatus();

    public abstract AccountApi getAccountTask();

    public abstract int getAge();

    public abstract int getAge(long birthDay);

    public abstract String getAgeLevel();

    public abstract String getArea();

    public abstract String getAudioBrief();

    public abstract int getAudioBriefDuration();

    public abstract Picture getAvatar();

    public abstract String getAvatarUrl();

    public abstract long getBirthDay();

    public abstract String getDynamicurl();

    public abstract String getEmail();

    public abstract String getEnglishName();

    public abstract String getFixedSign();

    public abstract int getGender();

    public abstract String getJson();

    public abstract int getLastLoginType();

    public abstract String getNickName();

    public abstract String getPassword();

    public abstract String getPendanturl();

    public abstract String getPhoneNumber();

    public abstract String getPuid();

    public abstract String getRowSign();

    public abstract long getRt();

    public abstract boolean hasAvatar();

    public abstract boolean isGuest();

    public abstract boolean isLogoutByKick();

    public abstract void logout();

    public abstract String logoutTips();

    public abstract void registerBeforeLogoutListener(BeforeLogoutListener listener);

    public abstract void registerOnMemberInfoUpdateListener(MemberInfoUpdateListener listener);

    public abstract void registerOnTokenChangedListener(TokenChangedListener listener);

    public abstract void setLastLoginType(int type);

    public abstract void unregisterBeforeLogoutListener(BeforeLogoutListener listener);

    public abstract void unregisterOnMemberInfoUpdateListener(MemberInfoUpdateListener listener);

    public abstract void unregisterOnTokenChangedListener(TokenChangedListener listener);

    public abstract void updateAccountData(RefreshTokenTask.RefreshTokenListener listener);

    public abstract boolean verificationCodeCompare(String area, String phone, String code);

    public abstract int vipType();
}

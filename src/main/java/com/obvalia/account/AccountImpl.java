/*
 * Holds the account's profile and credentials in memory and saves them as one encrypted JSON
 * string in the environment's preferences. It notifies registered listeners when the user, the
 * token or the member info changes. The constructor restores state through loadFromPreference, and
 * saveToPreference writes what getJson builds, so the key names in both must stay in step. Server
 * data arrives through parseAccountInfo and setAccountData. An auth-failure event starts a
 * throttled token refresh, with this object as the refresh listener, and logout waits for each
 * before-logout listener in turn before resetting to a guest and saving.
 */
package com.obvalia.account;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obvalia.image.Picture;
import com.obvalia.log.JsonMap;
import com.obvalia.log.TkLog;
import com.obvalia.network.NetlibEventType;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PasswordCrypto;
import com.obvalia.utils.PasswordEncoder;
import com.obvalia.utils.Account.UserChangeListener;

import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountImpl extends Account implements RefreshTokenTask.RefreshTokenListener {
    /**
     * Zero means no signed-in user: logout stores 0, and updateAccountData sends nothing while it
     * is 0.
     */
    private long mUserId;
    private String mAgelevel;

    /**
     * 手机号；
     */
    private String mPhone;

    /**
     * 用户头像
     */
    private String mAvatar;

    /**
     * 用户名
     */
    private String mNickName;

    /**
     * 英语名字
     */
    private String mEnglishName;

    /**
     * 个性签名
     */
    private String mSignText;

    /**
     * 描述音频地址
     */
    private String mAudioBrief;
    private int mAudioBriefDuration;

    /**
     * 密码
     */
    private String mPassword;

    /**
     * 上次更新AccountData的时间
     */
    private long mLastUpdateAccountDataTime;

    /**
     * 登录token
     */
    private String mToken;

    /**
     * 登录唯一标识
     */
    private String mLoginIdentify;

    /**
     * 是否被踢下线
     */
    private boolean mIsLogoutByKick;

    /**
     * 被踢下线后设置
     */
    private String mLogoutTips;

    /**
     * 性别
     */
    private int mGender;

    /**
     * 生日
     */
    private long mBirthDay;

    /**
     * Gov
     */
    private int mVipType;
    private int mCate;
    private String mPuid;
    private String mArea;
    private long mRt;

    /**
     * 是否是游客
     */
    private boolean mIsGuest = true;

    /**
     * 本地存储用户数据的键
     */
    private static final String kAccountData = "AccountData";
    /**
     * Preference key for a boolean that says whether the stored account string is encrypted;
     * loadFromPreference decrypts only when it is true, so unflagged data is parsed as plain JSON.
     */
    private final String mEncryptKeyName = "AccountEncrypt";
    final private String tag = "AccountImpl";
    /**
     * Copy-on-write sets let listeners register or unregister during a notification loop, since
     * each loop walks a snapshot; adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<UserChangeListener> mOnUserChangedListeners =
            new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<TokenChangedListener> mOnTokenChangedListeners =
            new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<BeforeLogoutListener> mBeforeLogoutListeners =
            new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<MemberInfoUpdateListener> mOnMemberInfoUpdateListeners =
            new CopyOnWriteArraySet<>();
    private final AccountEnvironment mAccountHelper;
    private final AccountApiImpl mAccountTask;
    private String mEmail;

    private String mDynamicurl;
    private String mPendanturl;


    /**
     * Restores the saved account straight away, so the environment's preferences must be usable
     * before this object is built.
     */
    public AccountImpl(AccountEnvironment helper) {
        mAccountHelper = helper;
        mAccountTask = new AccountApiImpl();
        loadFromPreference();
    }

    public static AccountEnvironment helper() {
        return sAccount.mAccountHelper;
    }

    public static AccountImpl instance() {
        return sAccount;
    }

    /**
     * Reads the single string stored under kAccountData, decrypts it when the flag is set, and
     * copies each key into its field. If nothing is stored, or the string fails to parse as JSON,
     * no field is assigned, so the account stays a guest with user id 0.
     */
    private void loadFromPreference() {
        SharedPreferences p = mAccountHelper.getPreferences();
        String data = p.getString(kAccountData, null);
        boolean encrypted = p.getBoolean(mEncryptKeyName, false);
        if (data != null) {
            if (encrypted) {
                Logger.d("before decrypt data");
                data = PasswordCrypto.decryptPassword(data);
                Logger.d("after decrypt data");
            }
            try {
                JSONObject json = new JSONObject(data);
                mUserId = json.optLong("uid");
                mPassword = json.optString("pw");
                mNickName = json.optString("un");
                mBirthDay = json.optLong("birthday");
                // A null fallback keeps an absent token null rather than empty; getJson drops null
                // values because org.json's put removes a key given null, so a cleared token
                // reloads as null.
                mToken = json.optString("tk", null);
                mLoginIdentify = json.optString("login_identify", null);
                mPhone = json.optString("ph", null);
                mAvatar = json.optString("avatar");
                mSignText = json.optString("sign");
                mEnglishName = json.optString("enname");
                mAudioBrief = json.optString("audio", null);
                mAudioBriefDuration = json.optInt("audio_du");
                mGender = json.optInt("gender", 0);
                mVipType = json.optInt("gov", 0);
                mIsGuest = json.optBoolean("guest", true);
                mCate = json.optInt("cate", 1);
                mPuid = json.optString("puid");
                mArea = json.optString("area");
                mRt = json.optLong("rt");
                mAgelevel = json.optString("agelevel");
                mPendanturl = json.optString("pendanturl");
                mDynamicurl = json.optString("dynamicurl");
                mEmail = json.optString("email", null);
            } catch (JSONException e) {

            }
        }
    }

    /**
     * Runs the before-logout listeners one at a time. It calls the first listener and returns;
     * when that listener reports completion, it is removed and the method recurses on the rest.
     * Once the set is empty it calls finishNotifyListener. The set passed in is consumed, so
     * callers hand in a copy, and a listener that never calls back halts the logout.
     */
    private void notifyBeforeLogout(final CopyOnWriteArraySet<BeforeLogoutListener> listeners,
                                    final ActionFinishedListener finishNotifyListener) {
        for (Iterator<BeforeLogoutListener> itr = listeners.iterator(); itr.hasNext(); ) {
            Log.i("zl", "====notifyBeforeLogout=");
            final BeforeLogoutListener listener = itr.next();
            listener.beforeLogout(new ActionFinishedListener() {
                                      @Override
                                      public void onActionFinished() {
                                          listeners.remove(listener);
                                          notifyBeforeLogout(listeners, finishNotifyListener);
                                      }
                                  }
            );
            // Leaving after one listener is what serialises the chain; the remaining listeners are
            // reached from the callback.
            return;
        }
        Log.i("zl", "====onActionFinished=");
        finishNotifyListener.onActionFinished();
    }

    private void notifyMemberInfoUpdate() {
        for (Iterator<MemberInfoUpdateListener> itr =
             mOnMemberInfoUpdateListeners.iterator(); itr.hasNext(); ) {
            MemberInfoUpdateListener listener = itr.next();
            listener.onMemberInfoUpdate();
        }
    }

    private void notifyTokenChanged() {
        for (Iterator<TokenChangedListener> itr = mOnTokenChangedListeners.iterator(); itr.hasNext(); ) {
            TokenChangedListener listener = itr.next();
            listener.onTokenChanged();
        }
    }

    /**
     * Delivers user-changed callbacks on a later pass of the calling thread's message loop, so
     * they run after setAccountData has returned and token listeners have already been told.
     */
    private void notifyUserChanged() {
        // A Handler built without a Looper binds to the current thread's Looper, so this must be
        // called on a thread that has one, such as the main thread.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<UserChangeListener> itr = mOnUserChangedListeners.iterator(); itr.hasNext(); ) {
                    UserChangeListener listener = itr.next();
                    listener.onUserChanged();
                }
            }
        });
    }

    @Override
    public void clearLogoutByKickStatus() {
        mIsLogoutByKick = false;
        mLogoutTips = null;
    }

    @Override
    public AccountApi getAccountTask() {
        return mAccountTask;
    }

    @Override
    public int getAge() {
        return getAge(getBirthDay());
    }

    @Override
    public String getAgeLevel() {
        return mAgelevel;
    }

    @Override
    public String getArea() {
        return mArea;
    }

    @Override
    public String getAudioBrief() {
        return mAudioBrief;
    }

    @Override
    public int getAudioBriefDuration() {
        return mAudioBriefDuration;
    }

    @Override
    public Picture getAvatar() {
        return mAccountHelper.getAvatar(mGender, mAvatar);
    }

    @Override
    public String getAvatarUrl() {
        return mAvatar;
    }

    @Override
    public long getBirthDay() {
        return mBirthDay;
    }

    @Override
    public int getCate() {
        return mCate;
    }

    @Override
    public String getDynamicurl() {
        return mDynamicurl;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public String getEnglishName() {
        return mEnglishName;
    }

    @Override
    public String getFixedSign() {
        if (!TextUtils.isEmpty(mSignText)) {
            return mSignText;
        }
        return mAccountHelper.getResources().getString(AccountStrings.default_personal_sign);
    }

    @Override
    public int getGender() {
        return mGender;
    }

    /**
     * Builds the JSON that saveToPreference encrypts and loadFromPreference reads back. Null
     * values are dropped by put, and empty phone and email are left out, so those two reload as
     * null.
     */
    @Override
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", mUserId);
            json.put("pw", mPassword);
            json.put("un", mNickName);
            json.put("birthday", mBirthDay);
            json.put("tk", mToken);
            json.put("login_identify", mLoginIdentify);
            if (!TextUtils.isEmpty(mPhone)) {
                json.put("ph", mPhone);
            }
            if (!TextUtils.isEmpty(mEmail)) {
                json.put("email", mEmail);
            }
            json.put("avatar", mAvatar);
            json.put("sign", mSignText);
            json.put("audio", mAudioBrief);
            json.put("audio_du", mAudioBriefDuration);
            json.put("gender", mGender);
            json.put("guest", mIsGuest);
            json.put("gov", mVipType);
            json.put("enname", mEnglishName);
            json.put("cate", mCate);
            json.put("puid", mPuid);
            json.put("area", mArea);
            json.put("rt", mRt);
            json.put("dynamicurl", mDynamicurl);
            json.put("pendanturl", mPendanturl);
            json.put("agelevel", mAgelevel);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    @Override
    public int getLastLoginType() {
        return mAccountHelper.getPreferences().getInt("last_login_type", 0);
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getPassword() {
        return mPassword;
    }

    @Override
    public String getPendanturl() {
        return mPendanturl;
    }

    @Override
    public String getPhoneNumber() {
        return mPhone;
    }

    @Override
    public String getPuid() {
        return mPuid;
    }

    @Override
    public String getRowSign() {
        return mSignText;
    }

    @Override
    public long getRt() {
        return mRt;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    /**
     * Logs out as a kick, with the message text as the logout tip, only when the push carries a
     * non-empty login identifier equal to the stored one; a push for another login leaves this
     * account signed in. The payload is logged either way.
     */
    @Override
    public void handlePushMessageKickOut(JSONObject objData) {
        String loginIdentify = objData.optString("loginident");
        String tips = objData.optString("msg");
        Logger.i("loginIdentify: " + loginIdentify + ", mLoginIdentify: " + mLoginIdentify);
        if (!TextUtils.isEmpty(loginIdentify)) {
            if (loginIdentify.equals(mLoginIdentify)) {
                logout(true, tips);
            }
        }

        JsonMap jsonMap = new JsonMap();
        jsonMap.set("Uid", instance().getUserId());
        jsonMap.set("handlePushMessageKickOut", objData.toString());
        TkLog.behavior(tag, jsonMap);
    }

    /**
     * An empty avatar URL, or one ending in either placeholder image path, counts as no avatar.
     */
    @Override
    public boolean hasAvatar() {
        return !TextUtils.isEmpty(mAvatar) && !mAvatar.endsWith("/img/palfish_null_avatar")
                && !mAvatar.endsWith("/img/picbook_null_avatar");
    }

    @Override
    public boolean isGuest() {
        return mIsGuest;
    }

    @Override
    public boolean isLogoutByKick() {
        return mIsLogoutByKick;
    }


    @Override
    public void logout() {
        logout(false, null);
    }

    @Override
    public String logoutTips() {
        return mLogoutTips;
    }

    /**
     * EventBus subscriber for auth failures: it requests a token refresh, with this object as
     * listener, at most once per 60000 ms of elapsedRealtime.
     */
    public void onEventMainThread(EventMessage event) {
        if (NetlibEventType.kEventAuthFail == event.getEventType()) {
            Logger.w("onEventAuthFail userId: " + mUserId);
            long now = SystemClock.elapsedRealtime();
            // Example: a failure at 100000 ms, with the last refresh at 0, passes (60000 < 100000)
            // and records 100000; another at 130000 is skipped because 160000 is not below 130000.
            if (mLastUpdateAccountDataTime + 60000 < now) {
                mLastUpdateAccountDataTime = now;
                updateAccountData(this);
            }
        }
    }

    /**
     * A failed refresh clears the throttle timestamp, so the next auth-failure event is not held
     * back by this attempt's time.
     */
    @Override
    public void onGetAuthFinished(boolean succ, String reason) {
        if (!succ) {
            mLastUpdateAccountDataTime = 0;
        }
    }

    /**
     * Merges a server payload into the fields. Absent top-level keys keep the current values.
     * Absent member_info fields mostly fall back to empty or zero, replacing old values; gov keeps
     * the current value and cate falls back to 1. Without member_info it returns before notifying
     * member-info listeners.
     */
    public void parseAccountInfo(JSONObject data) {
        mLoginIdentify = data.optString("loginident", mLoginIdentify);
        mPhone = data.optString("phone", mPhone);
        mEmail = data.optString("email", mEmail);
        mArea = data.optString("area", mArea);
        JSONObject member = data.optJSONObject("member_info");
        if (null == member) {
            return;
        }
        mNickName = member.optString("name");
        mEnglishName = member.optString("enname");
        mBirthDay = member.optLong("birthday");
        mAvatar = member.optString("avatar");
        mSignText = member.optString("sign");
        mGender = member.optInt("gender");
        int newGov = member.optInt("gov", mVipType);
        mVipType = newGov;
        mAudioBrief = member.optString("audiobrief", null);
        mAudioBriefDuration = member.optInt("audiolength");
        mCate = member.optInt("cate", 1);
        mPuid = member.optString("puid");
        mRt = member.optLong("rt");
        mAgelevel = member.optString("agelevel");

        notifyMemberInfoUpdate();
    }

    @Override
    public void registerBeforeLogoutListener(BeforeLogoutListener listener) {
        mBeforeLogoutListeners.add(listener);
    }

    @Override
    public void registerOnMemberInfoUpdateListener(MemberInfoUpdateListener listener) {
        mOnMemberInfoUpdateListeners.add(listener);
    }

    @Override
    public void registerOnTokenChangedListener(TokenChangedListener listener) {
        mOnTokenChangedListeners.add(listener);
    }

    @Override
    public void registerOnUserChangedListener(UserChangeListener listener) {
        mOnUserChangedListeners.add(listener);
    }

    /**
     * Always writes encrypted data together with the flag that tells loadFromPreference to
     * decrypt; commit writes synchronously before returning.
     */
    public void saveToPreference() {
        SharedPreferences.Editor editor = mAccountHelper.getPreferences().edit();
        editor.putString(kAccountData, PasswordCrypto.encryptPassword(getJson()));
        editor.putBoolean(mEncryptKeyName, true);
        editor.commit();
    }

    public void setAccountData(boolean guest, long userid,
                               String password, String token) {
        // Compared before the fields change: a different user id or guest status counts as a new
        // user, while token listeners are notified on every call, even if the token is the same.
        boolean userChanged = mUserId != userid || mIsGuest != guest;
        mIsGuest = guest;
        mUserId = userid;
        mPassword = password;
        mToken = token;

        if (userChanged) {
            notifyUserChanged();
        }
        notifyTokenChanged();
    }

    public void setDynamicurl(String dynamicurl) {
        this.mDynamicurl = dynamicurl;
    }

    @Override
    public void setLastLoginType(int lastLoginType) {
        mAccountHelper.getPreferences().edit().putInt("last_login_type", lastLoginType).commit();
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setPendanturl(String pendanturl) {
        this.mPendanturl = pendanturl;
    }

    public void setPhoneNumber(String phone) {
        mPhone = phone;

        notifyMemberInfoUpdate();
    }

    public void setRt(long rt) {
        this.mRt = rt;
    }

    public void setToken(String token) {
        mToken = token;
        notifyTokenChanged();
    }

    @Override
    public void unregisterBeforeLogoutListener(BeforeLogoutListener listener) {
        mBeforeLogoutListeners.remove(listener);
    }

    @Override
    public void unregisterOnMemberInfoUpdateListener(MemberInfoUpdateListener listener) {
        mOnMemberInfoUpdateListeners.remove(listener);
    }

    @Override
    public void unregisterOnTokenChangedListener(TokenChangedListener listener) {
        mOnTokenChangedListeners.remove(listener);
    }

    @Override
    public void unregisterOnUserChangedListener(UserChangeListener listener) {
        mOnUserChangedListeners.remove(listener);
    }

    /**
     * Starts a token refresh with the stored user id and password and reports to the given
     * listener; guests send a null login identifier, and with user id 0 nothing is sent and the
     * listener is never called.
     */
    @Override
    public void updateAccountData(RefreshTokenTask.RefreshTokenListener listener) {
        final long userId = mUserId;
        if (userId != 0) {
            mAccountTask.refreshToken(userId, mPassword,
                    mIsGuest ? null : mLoginIdentify, listener);
        }
    }

    /**
     * Hashes time followed by gov with PasswordEncoder.toMD5Hex and reports whether s matches
     * exactly; compareTo is case-sensitive, so the hex letter case must agree, and a null s
     * throws.
     */
    @Override
    public boolean verificationCodeCompare(String s, String gov, String time) {
        return s.compareTo(PasswordEncoder.toMD5Hex(time + gov)) == 0;
    }

    /**
     * Example: a stored gov of 0x0103 gives 0x03, that is 3; the higher bits are ignored here but
     * kept in mVipType and saved as they are.
     */
    @Override
    @SuppressLint("WrongConstant")
    public int vipType() {
        //最后一个字节为类型
        return mVipType & 0x000000FF;
    }

    /**
     * Birthday is in seconds since the epoch; 0 means unknown and gives 0. Age starts as the year
     * difference and drops by one when this year's birthday has not come yet, and a future
     * birthday is clamped to 0.
     */
    @Override
    public int getAge(long birthday) {
        int age = 0;
        if (birthday == 0) {
            return age;
        }

        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTimeInMillis(birthday * 1000);

        Calendar nowCalendar = Calendar.getInstance();
        age = nowCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR);

        // Example: born on day 15 of month 6 and checked on day 10 of month 6 twenty-four years
        // later, the months match and 10 < 15, so 24 becomes 23.
        if (nowCalendar.get(Calendar.MONTH) < birthdayCalendar.get(Calendar.MONTH)) {
            age--;
        } else if (nowCalendar.get(Calendar.MONTH) == birthdayCalendar.get(Calendar.MONTH) &&
                nowCalendar.get(Calendar.DATE) < birthdayCalendar.get(Calendar.DATE)) {
            age--;
        }
        age = Math.max(age, 0);
        return age;
    }

    /**
     * Resets the account to a guest only after every before-logout listener has called back. A
     * copy of the listener set is passed because notifyBeforeLogout removes each listener as it
     * finishes, which leaves the registered set intact.
     */
    void logout(final boolean kick, final String tips) {
        JsonMap jsonMap = new JsonMap();
        jsonMap.set("logout_uid", "uid " + AccountImpl.instance().getUserId());
        TkLog.behavior(tag, jsonMap);

        notifyBeforeLogout(new CopyOnWriteArraySet<>(mBeforeLogoutListeners),
                new ActionFinishedListener() {
                    @Override
                    public void onActionFinished() {
                        // Token listeners run here, before the profile fields below are cleared;
                        // user-changed listeners fire only if the id or guest status really
                        // changed, and they run later from the message loop.
                        setAccountData(true, 0, null, null);
                        mAvatar = null;
                        mLoginIdentify = null;
                        mBirthDay = 0;
                        mCate = 1;
                        mPuid = "";
                        mPhone = "";
                        mNickName = "";
                        mRt = 0;
                        mDynamicurl = "";
                        mPendanturl = "";
                        mEmail = null;
                        mEnglishName = "";
                        mSignText = "";
                        mGender = 0;
                        mAudioBrief = null;
                        mAudioBriefDuration = 0;
                        mArea = "";
                        mVipType = 0;
                        saveToPreference();
                        // The kick flag and tips are held only in memory: getJson leaves them out,
                        // so they are lost on restart, and clearLogoutByKickStatus resets them.
                        mIsLogoutByKick = kick;
                        mLogoutTips = tips;
                        mAgelevel = "";
                        EventMessage event = new EventMessage(AccountEventType.kLoggedOut);
                        EventBus.getDefault().post(event);
                    }
                });

    }

    /**
     * Callback that a before-logout listener must invoke when its work is done; notifyBeforeLogout
     * waits for it before moving on, and logout uses it to learn that the chain has ended.
     */
    public interface ActionFinishedListener {
        void onActionFinished();
    }
}

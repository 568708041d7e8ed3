/*
 * Starts account network requests (login, registration, verification codes, profile edits and
 * phone binding), keeping one field per kind of request. Most methods follow the same step order:
 * cancel the task still held in that kind's field, store a newly built task there, then execute
 * it. A new call of a kind therefore supersedes the previous one, and overloads that share a field
 * supersede each other. Guest registration works differently: callers' listeners are pooled in a
 * set, only one guest task exists at a time, and failed runs are retried from inside its own
 * callback, with a ten-minute wait while offline.
 */
package com.obvalia.account;

import android.os.Handler;
import android.text.TextUtils;

import com.obvalia.account.tasks.BaseAccountTask;
import com.obvalia.network.Util;
import com.obvalia.utils.StringUtil;

import java.util.HashSet;

/**
 * 用户登录注册任务的实现类.
 */
class AccountTaskImp implements AccountTask {

    /**
     * Each task field stays null until its method first runs. Afterwards it keeps the last task
     * started, even after that task has finished, so later calls cancel a finished task as well as
     * a running one.
     */
    private UserEmailRegisterTask userEmailRegisterTask;
    private UserEmailLoginTask emailLoginTask;
    private LoginRegisterV2Task loginRegisterV2Task;
    private WeixinQQLoginV2Task weixinQQLoginV2Task;
    private FacebookLoginTask facebookLoginTask;
    private LineLoginTask lineLoginTask;
    private GoogleLoginTask googleLoginTask;
    private PhoneExistLoginTask phoneExistLoginTask;
    private PhoneExistUnLoginTask phoneExistUnLoginTask;

    private UpdateAgeLevelTask updateAgeLevelTask;


    @Override
    public void findPassword(String phone, String password, String verifyCode,
                             String countryId, FindPasswordTask.OnFindTaskFinishedListener listener) {
        // Tasks of this kind are cancelled through their nested task field, whereas the
        // profile-edit and V2 tasks further down expose cancel() directly.
        if (null != findPasswordTask) {
            findPasswordTask.task.cancel();
        }
        // The field is overwritten only after the old task is cancelled, so at most one
        // find-password task is held at any time.
        findPasswordTask = new FindPasswordTask(phone, password, verifyCode, countryId, listener);
        findPasswordTask.execute();
    }

    @Override
    public void resetPasswordByEmail(String email, String password, String verifyCode,
                                     ResetPasswordByEmailTask.OnFindTaskFinishedListener listener) {
        if (null != resetPasswordByEmailTask) {
            resetPasswordByEmailTask.task.cancel();
        }
        resetPasswordByEmailTask = new ResetPasswordByEmailTask(email, password, verifyCode, listener);
        resetPasswordByEmailTask.execute();
    }

    @Override
    public void getVerifyCode(String phone, String countryCode, GetVerifyCodeTask.KVerifyCodeType it,
                              long codeId, String extra, GetVerifyCodeTask.OnGotFinishedListener get_vcode_listener) {
        if (null != getVerifyCodeTask) {
            getVerifyCodeTask.task.cancel();
        }
        getVerifyCodeTask = new GetVerifyCodeTask(phone, countryCode, it, codeId, extra, get_vcode_listener);
        getVerifyCodeTask.execute();
    }

    /**
     * This overload takes the code type as a string instead of the enum. It shares
     * getVerifyCodeTask with the enum version, so a call to either one cancels a pending request
     * from the other.
     */
    @Override
    public void getVerifyCode(String phone, String countryCode, String it, long codeId,
                              String extra, GetVerifyCodeTask.OnGotFinishedListener get_vcode_listener) {
        if (null != getVerifyCodeTask) {
            getVerifyCodeTask.task.cancel();
        }
        getVerifyCodeTask = new GetVerifyCodeTask(phone, countryCode, it, codeId, extra, get_vcode_listener);
        getVerifyCodeTask.execute();
    }

    @Override
    public void checkEmailExist(String email, CheckEmailExistTask.OnGotFinishedListener listener) {
        if (null != checkEmailExistTask) {
            checkEmailExistTask.task.cancel();
        }
        checkEmailExistTask = new CheckEmailExistTask(email, listener);
        checkEmailExistTask.execute();
    }

    @Override
    public void checkPhoneExist(String countryId, String phoneNumber, CheckPhoneExistTask.OnGotFinishedListener listener) {
        if (null != checkPhoneExistTask) {
            checkPhoneExistTask.task.cancel();
        }
        checkPhoneExistTask = new CheckPhoneExistTask(countryId, phoneNumber, listener);
        checkPhoneExistTask.execute();
    }

    @Override
    public void thirdGoogleLogin(String openID, String openToken, String nickName, UserLoginTask.OnLoginFinishWithBindInfoListener listener) {
        if (null != googleLoginTask) {
            googleLoginTask.task.cancel();
        }
        googleLoginTask = new GoogleLoginTask(openID, openToken, nickName, listener);
        googleLoginTask.execute();
    }

    @Override
    public void thirdFaceBookLogin(String openid, String openToken, String nickName, UserLoginTask.OnLoginFinishWithBindInfoListener listener) {
        if (null != facebookLoginTask) {
            facebookLoginTask.task.cancel();
        }
        facebookLoginTask = new FacebookLoginTask(openid, openToken, nickName, listener);
        facebookLoginTask.execute();
    }

    @Override
    public void thirdLineLogin(String openid, String openToken, String nickName, UserLoginTask.OnLoginFinishWithBindInfoListener listener) {
        if (null != lineLoginTask) {
            lineLoginTask.task.cancel();
        }
        lineLoginTask = new LineLoginTask(openid, openToken, nickName, listener);
        lineLoginTask.execute();
    }

    @Override
    public void getEmailVerifyCode(String email, String countryCode, GetVerifyCodeTask.KVerifyCodeType codeType,
                                   long templateId, String verifyCode, GetEmailVerifyCodeTask.OnGotFinishedListener listener) {
        if (null != getEmailVerifyCodeTask) {
            getEmailVerifyCodeTask.task.cancel();
        }

        // Email codes have their own field, so they do not cancel a pending phone code request
        // held in getVerifyCodeTask.
        getEmailVerifyCodeTask = new GetEmailVerifyCodeTask(email, countryCode,
                codeType, templateId, verifyCode, listener);
        getEmailVerifyCodeTask.execute();
    }

    @Override
    public void setAvatar(String imgUrl, SetAvatarTask.OnSetAvatarFinishListener listener) {

        // Unlike its neighbours, this method cancels nothing. A second call only overwrites the
        // field, and the earlier avatar task is not cancelled from here.
        setAvatarTask = new SetAvatarTask(imgUrl, listener);
        setAvatarTask.execute();
    }

    @Override
    public void modifyPhoneNumber(String countryCode, String phoneNumber, String pwdMd5, String verifyCode,
                                  ModifyPhoneNumberTask.OnPhoneNumberModifiedListener listener) {
        String modifedPhonePassword;
        // A null or empty pwdMd5 reuses the password already stored on AccountImpl. A non-empty
        // one is first passed through StringUtil.encodePassword, so the task always receives a
        // password in the same stored form.
        if (TextUtils.isEmpty(pwdMd5)) {
            modifedPhonePassword = AccountImpl.instance().getPassword();
        } else {
            modifedPhonePassword = StringUtil.encodePassword(pwdMd5);
        }
        if (null != modifyPhoneNumberTask) {
            modifyPhoneNumberTask.cancel();
        }
        modifyPhoneNumberTask = new ModifyPhoneNumberTask(countryCode, phoneNumber, modifedPhonePassword, verifyCode, listener);
        modifyPhoneNumberTask.execute();
    }

    @Override
    public void modifyPassword(String pwdMd5, ModifyPassWordTask.OnPasswordModifiedListener listener) {
        if (null != modifyPassWordTask) {
            modifyPassWordTask.cancel();
        }
        // Here pwdMd5 is handed to the task unchanged, unlike modifyPhoneNumber, which encodes it
        // first.
        modifyPassWordTask = new ModifyPassWordTask(pwdMd5, listener);
        modifyPassWordTask.execute();

    }

    @Override
    public void modifyNickName(String nickName, ModifyNickName.OnNickNameModifiedListener listener) {
        if (null != modifyNickName) {
            modifyNickName.cancel();
        }
        modifyNickName = new ModifyNickName(nickName, listener);
        modifyNickName.execute();
    }

    @Override
    public void modifyEnglishName(String name, ModifyEnglishName.OnEnglishNameModifiedListener listener) {
        if (null != modifyEnglishName) {
            modifyEnglishName.cancel();
        }
        modifyEnglishName = new ModifyEnglishName(name, listener);
        modifyEnglishName.execute();
    }

    @Override
    public void modifyGender(int nGender, ModifyGenderTask.OnGenderModifiedListener listener) {
        if (null != modifyGenderTask) {
            modifyGenderTask.cancel();
        }
        modifyGenderTask = new ModifyGenderTask(nGender, listener);
        modifyGenderTask.execute();
    }

    @Override
    public void modifyBirthDay(long birthday, ModifyBirthDayTask.OnBirthDayModifiedListener listener) {
        if (null != modifyBirthDayTask) {
            modifyBirthDayTask.cancel();
        }
        modifyBirthDayTask = new ModifyBirthDayTask(birthday, listener);
        modifyBirthDayTask.execute();
    }

    @Override
    public void modifySign(String sign, ModifySignTask.OnSignModifiedListener listener) {
        if (null != modifySignTask) {
            modifySignTask.cancel();
        }
        modifySignTask = new ModifySignTask(sign, listener);
        modifySignTask.execute();
    }

    @Override
    public void modifyAudioBrief(String id, int duration, ModifyAudioBriefTask.OnAudioBriefModifiedListener listener) {
        if (null != modifyAudioBriefTask) {
            modifyAudioBriefTask.cancel();
        }
        modifyAudioBriefTask = new ModifyAudioBriefTask(id, duration, listener);
        modifyAudioBriefTask.execute();
    }

    @Override
    public void userLogin(String countryCode, String phone, String pswMd5, UserLoginTask.OnLoginFinishedListener listener) {
        // All three userLogin overloads share loginTask, so a login started by any of them cancels
        // one started by another.
        if (null != loginTask) {
            loginTask.task.cancel();
        }
        loginTask = new UserLoginTask(countryCode, phone, pswMd5, listener);
        loginTask.execute();
    }

    @Override
    public void userLogin(String countryCode, String phone, String pswMd5, boolean autoLogin, UserLoginTask.OnLoginFinishedListener listener) {
        if (null != loginTask) {
            loginTask.task.cancel();
        }
        // The flag is inverted before it reaches the task: autoLogin true is passed as false, and
        // false as true.
        loginTask = new UserLoginTask(countryCode, phone, pswMd5, !autoLogin, listener);
        loginTask.execute();
    }

    @Override
    public void userLogin(String countryCode, String phone, String pswMd5, int autoType,
                          UserLoginTask.OnLoginFinishedListener listener) {
        if (null != loginTask) {
            loginTask.task.cancel();
        }
        loginTask = new UserLoginTask(countryCode, phone, pswMd5, autoType, listener);
        loginTask.execute();
    }

    @Override
    public void userEmailLogin(String email, String pswMd5, int autoType,
                               UserEmailLoginTask.OnLoginFinishedListener listener) {
        if (null != emailLoginTask) {
            emailLoginTask.task.cancel();
        }
        // Email login uses its own field, so it does not cancel a phone login running in
        // loginTask, and a phone login does not cancel it.
        emailLoginTask = new UserEmailLoginTask(email, pswMd5, autoType, listener);
        emailLoginTask.execute();
    }

    @Override
    public void userRegister(UserRegisterFields registerFields, UserRegisterTask.OnRegisterFinishedListener listener) {
        if (null != userRegisterTask) {
            userRegisterTask.task.cancel();
        }
        userRegisterTask = new UserRegisterTask(registerFields, listener);
        userRegisterTask.execute();
    }

    @Override
    public void userEmailRegister(UserRegisterFields registerFields, UserEmailRegisterTask.OnRegisterFinishedListener listener) {
        if (null != userEmailRegisterTask) {
            userEmailRegisterTask.task.cancel();
        }
        userEmailRegisterTask = new UserEmailRegisterTask(registerFields, listener);
        userEmailRegisterTask.execute();
    }

    @Override
    public void loginRegister(UserRegisterFields registerFields, LoginRegisterTask.OnRegisterFinishedListener listener) {
        if (null != loginRegisterTask) {
            loginRegisterTask.task.cancel();
        }
        loginRegisterTask = new LoginRegisterTask(registerFields, listener);
        loginRegisterTask.execute();
    }

    /**
     * Listeners of every pending guestRegister call collect here until the current run finishes.
     * Because this is a HashSet, a listener added twice before a run finishes is called only once.
     */
    private final HashSet<GuestRegisterTask.OnRegisterFinishedListener> mGuestRegisterListeners = new HashSet<>();
    /**
     * Counts guest tasks started since guestRegister last reset it. It is raised only in
     * doGuestRegister, so offline waits do not use up attempts.
     */
    private int mGuestRegisterRetryTimes;
    /**
     * The limit allows three attempts per reset. Tracing it: the first run makes the count 1, and
     * two failed runs bring it to 2 and then 3. After the third failure retryGuestRegister sees 3
     * >= 3 and stops.
     */
    private static final int kGuestRegisterMaxRetryTimes = 3;

    @Override
    public void guestRegister(GuestRegisterTask.OnRegisterFinishedListener listener) {
        if (null != listener) {
            mGuestRegisterListeners.add(listener);
        }
        // The reset also happens while a task is still running. In that case doGuestRegister
        // returns at once, and a failure of the running task then has the full three attempts
        // again.
        mGuestRegisterRetryTimes = 0;
        doGuestRegister();
    }

    private void doGuestRegister() {
        // A non-null field means a guest task is in flight. The caller's listener is already in
        // the set and is notified when that task finishes, so no second task is started.
        if (null != guestRegisterTask) {
            return;
        }
        guestRegisterTask = new GuestRegisterTask(new GuestRegisterTask.OnRegisterFinishedListener() {
            @Override
            public void onRegisterFinished(boolean success, String tips) {
                // The field is cleared before any listener runs. A listener that calls
                // guestRegister during its callback therefore starts a new task instead of hitting
                // the early return in doGuestRegister.
                guestRegisterTask = null;
                // The set is emptied, and then every listener that was in it is notified once.
                // Automatic retries therefore report to no one, unless a new listener is added
                // through guestRegister while they run.
                HashSet<GuestRegisterTask.OnRegisterFinishedListener> listeners = new HashSet<>(mGuestRegisterListeners);
                mGuestRegisterListeners.clear();
                for (GuestRegisterTask.OnRegisterFinishedListener listener : listeners) {
                    listener.onRegisterFinished(success, tips);
                }
                // Retrying comes after notification, so callers hear about each failure. If a
                // listener has already started a new task, the retry ends at the in-flight check
                // in doGuestRegister.
                if (!success) {
                    retryGuestRegister();
                }
            }
        });
        guestRegisterTask.execute();
        // The count is raised after execute, so it counts tasks actually started. Early returns at
        // the in-flight check do not raise it.
        mGuestRegisterRetryTimes += 1;
    }

    private void retryGuestRegister() {
        // A non-zero user id on AccountImpl ends retrying, both on a failure callback and when a
        // delayed check fires.
        if (0 != AccountImpl.instance().getUserId()) {
            return;
        }

        // The user id and the attempt limit are checked before the network, so once either stops
        // retrying, no further delayed checks are scheduled.
        if (mGuestRegisterRetryTimes >= kGuestRegisterMaxRetryTimes) {
            return;
        }

        if (!Util.isNetWorkConnected(AccountImpl.helper().getContext())) {
            // new Handler() binds to the calling thread's Looper, so the delayed check runs on the
            // thread that handled the failure callback. The delay is 10 * 60 * 1000 = 600000 ms,
            // or ten minutes. These waits do not raise the attempt count, so they repeat while the
            // device stays offline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryGuestRegister();
                }
            }, 10 * 60 * 1000);
            return;
        }

        doGuestRegister();
    }

    public void refreshToken(long userId, String psw, String token, RefreshTokenTask.OnRefreshTokenListener listener) {
        // This method has no @Override and cancels through cancel() directly. Otherwise it follows
        // the same single-slot pattern.
        if (null != refreshTokenTask) {
            refreshTokenTask.cancel();
        }
        refreshTokenTask = new RefreshTokenTask(userId, psw, token, listener);
        refreshTokenTask.execute();
    }

    @Override
    public void getVerifyCodeV2(String phone, String countryCode, int verifyPlat, GetVerifyCodeV2Task.KVerifyCodeType it, long codeId, String extra,
                                GetVerifyCodeV2Task.OnGotFinishedListener get_vcode_listener) {
        if (null != getVerifyCodeV2Task) {
            getVerifyCodeV2Task.cancel();
        }
        getVerifyCodeV2Task = new GetVerifyCodeV2Task(phone, countryCode, verifyPlat, it,
                codeId, extra, get_vcode_listener);
        getVerifyCodeV2Task.execute();
    }

    /**
     * This overload takes a string type together with a userRequire enum. It shares
     * getVerifyCodeV2Task with the other V2 overload, so a call to either cancels the other's
     * pending request.
     */
    @Override
    public void getVerifyCodeV2(String phone, String countryCode, int verifyPlat, String it, GetVerifyCodeV2Task.KVerifyCodeType userRequire, long codeId, String extra,
                                GetVerifyCodeV2Task.OnGotFinishedListener get_vcode_listener) {
        if (null != getVerifyCodeV2Task) {
            getVerifyCodeV2Task.cancel();
        }
        getVerifyCodeV2Task = new GetVerifyCodeV2Task(phone, countryCode, verifyPlat, it, userRequire,
                codeId, extra, get_vcode_listener);
        getVerifyCodeV2Task.execute();
    }

    @Override
    public void loginCode(int countryCode, String phone, int codePlat, int registerType, LoginCodeTask.OnLoginFinishedListener loginFinishedListener) {
        // The country code is an int here, while the other login and verification methods take it
        // as a String.
        if (null != loginCodeTask) {
            loginCodeTask.cancel();
        }
        loginCodeTask = new LoginCodeTask(countryCode, phone, codePlat, registerType, loginFinishedListener);
        loginCodeTask.execute();
    }

    @Override
    public void loginFlashPhone(String token, String extra, LoginFlashPhone.OnLoginFinishedListener loginFinishedListener) {
        if (null != loginFlashPhone) {
            loginFlashPhone.cancel();
        }
        loginFlashPhone = new LoginFlashPhone(token, extra, loginFinishedListener);
        loginFlashPhone.execute();
    }

    @Override
    public void bindPhoneFlash(String extra, String itimsi, String token, BindPhoneTask.OnLoginFinishedListener loginFinishedListener) {
        // bindPhoneFlash and bindPhoneMessage share bindPhoneTask, so binding by token cancels a
        // pending binding by code, and the reverse.
        if (null != bindPhoneTask) {
            bindPhoneTask.cancel();
        }
        bindPhoneTask = new BindPhoneTask(extra, itimsi, token, loginFinishedListener);
        bindPhoneTask.execute();
    }

    @Override
    public void bindPhoneMessage(String countryCode, String phone, String pswMd5, String validCode, String itimsi,
                                 BindPhoneTask.OnLoginFinishedListener loginFinishedListener) {
        if (null != bindPhoneTask) {
            bindPhoneTask.cancel();
        }
        bindPhoneTask = new BindPhoneTask(countryCode, phone, pswMd5, validCode, itimsi, loginFinishedListener);
        bindPhoneTask.execute();
    }

    @Override
    public void loginRegisterV2(UserRegisterFieldsV2 registerFields, LoginRegisterV2Task.OnRegisterFinishedListener listener) {
        if (null != loginRegisterV2Task) {
            loginRegisterV2Task.cancel();
        }
        loginRegisterV2Task = new LoginRegisterV2Task(registerFields, listener);
        loginRegisterV2Task.execute();
    }

    /**
     * Id-based login has its own field, so it does not cancel a phone login held in loginTask,
     * though the two methods share a listener type.
     */
    @Override
    public void loginUid(String uid, UserLoginTask.OnLoginFinishedListener listener) {
        if (null != loginUidTask) {
            loginUidTask.cancel();
        }
        loginUidTask = new LoginUidTask(uid, listener);
        loginUidTask.execute();
    }

    @Override
    public void phoneExistLogin(int appid, PhoneExistLoginTask.OnPhoneExistListener listener) {
        // Both phoneExistLogin overloads share one field. This one also passes appid, and the
        // other builds the task from the listener alone.
        if (null != phoneExistLoginTask) {
            phoneExistLoginTask.cancel();
        }
        phoneExistLoginTask = new PhoneExistLoginTask(appid, listener);
        phoneExistLoginTask.execute();
    }

    @Override
    public void phoneExistLogin(PhoneExistLoginTask.OnPhoneExistListener listener) {
        if (null != phoneExistLoginTask) {
            phoneExistLoginTask.cancel();
        }
        phoneExistLoginTask = new PhoneExistLoginTask(listener);
        phoneExistLoginTask.execute();
    }

    @Override
    public void phoneExistUnLogin(String phone, String countryCode, int codePlat, int registerType,
                                  PhoneExistUnLoginTask.OnPhoneExistListener listener) {
        // The two phoneExistUnLogin overloads share a field and differ only in whether
        // registerType is passed.
        if (null != phoneExistUnLoginTask) {
            phoneExistUnLoginTask.cancel();
        }
        phoneExistUnLoginTask = new PhoneExistUnLoginTask(phone, countryCode, codePlat, registerType, listener);
        phoneExistUnLoginTask.execute();
    }

    @Override
    public void phoneExistUnLogin(String phone, String countryCode, int codePlat, PhoneExistUnLoginTask.OnPhoneExistListener listener) {
        if (null != phoneExistUnLoginTask) {
            phoneExistUnLoginTask.cancel();
        }
        phoneExistUnLoginTask = new PhoneExistUnLoginTask(phone, countryCode, codePlat, listener);
        phoneExistUnLoginTask.execute();
    }

    @Override
    public void loginQQ(String itimsi, int registerType, String token, String extra, WeixinQQLoginV2Task.OnLoginFinishedListener listener) {
        // loginQQ and loginWeChat share weixinQQLoginV2Task, so starting either login cancels a
        // pending login of the other kind.
        if (null != weixinQQLoginV2Task) {
            weixinQQLoginV2Task.cancel();
        }
        weixinQQLoginV2Task = new WeixinQQLoginV2Task(itimsi, registerType, token, extra, listener);
        weixinQQLoginV2Task.execute();
    }

    @Override
    public void loginWeChat(String itimsi, String token, int create, int codePlat, WeixinQQLoginV2Task.OnLoginFinishedListener listener) {
        if (null != weixinQQLoginV2Task) {
            weixinQQLoginV2Task.cancel();
        }
        // The WeChat constructor takes (itimsi, token, create, codePlat), while the QQ call passes
        // (itimsi, registerType, token, extra). The argument order differs between the two.
        weixinQQLoginV2Task = new WeixinQQLoginV2Task(itimsi, token, create, codePlat, listener);
        weixinQQLoginV2Task.execute();
    }

    @Override
    public void updateAgeLevel(String flatform, UpdateAgeLevelTask.OnAgeTaskFinishedListener listener) {
        if (null != updateAgeLevelTask) {
            // The flatform argument is passed through unchanged.
            updateAgeLevelTask.cancel();
        }
        updateAgeLevelTask = new UpdateAgeLevelTask(flatform, listener);
        updateAgeLevelTask.execute();
    }

    /**
     * These fields are the remaining single-slot holders for the methods above. Each one is null
     * until its method first runs.
     */
    private RefreshTokenTask refreshTokenTask;
    private GetVerifyCodeV2Task getVerifyCodeV2Task;
    private LoginCodeTask loginCodeTask;
    private LoginFlashPhone loginFlashPhone;
    private LoginUidTask loginUidTask;
    private BindPhoneTask bindPhoneTask;
    private GuestRegisterTask guestRegisterTask;
    private UserRegisterTask userRegisterTask;
    private LoginRegisterTask loginRegisterTask;
    private UserLoginTask loginTask;
    private GetVerifyCodeTask getVerifyCodeTask;
    private CheckEmailExistTask checkEmailExistTask;
    private SetAvatarTask setAvatarTask;
    private FindPasswordTask findPasswordTask;
    private CheckPhoneExistTask checkPhoneExistTask;
    private ModifyNickName modifyNickName;
    private ModifyEnglishName modifyEnglishName;
    private ModifyBirthDayTask modifyBirthDayTask;
    private ModifyGenderTask modifyGenderTask;
    private ModifySignTask modifySignTask;
    private ModifyAudioBriefTask modifyAudioBriefTask;
    private GetEmailVerifyCodeTask getEmailVerifyCodeTask;
    private ModifyPassWordTask modifyPassWordTask;
    private ModifyPhoneNumberTask modifyPhoneNumberTask;
    private ResetPasswordByEmailTask resetPasswordByEmailTask;

    /**
     * The given task is executed without being stored in any field, so it neither cancels nor can
     * be cancelled by the methods above.
     */
    @Override
    public void executeTask(BaseAccountTask task) {
        task.execute();
    }
}

/*
 * Turns account operations into network task objects and runs them, keeping the latest task of
 * each kind in a field. Most methods follow the same steps: call cancel on the stored task if
 * there is one, build a new task from the arguments and listener, store it, then execute it. Some
 * task types are cancelled through their own cancel() and others through an inner task field.
 * Guest registration works differently: waiting listeners collect in a shared set, one in-flight
 * task serves them all, and a failure triggers a capped retry that waits while the device is
 * offline.
 */
package com.obvalia.account;

import android.os.Handler;
import android.text.TextUtils;

import com.obvalia.account.tasks.ApiTask;
import com.obvalia.account.tasks.BaseAccountTask;
import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.PasswordEncoder;

import java.util.HashSet;

/**
 * Package-private, so only code in this package can construct it.
 */
class AccountApiImpl implements AccountApi {
    /**
     * Holds the latest refresh task so that refreshToken can cancel it before starting another.
     */
    private RefreshTokenTask refreshTokenTask;

    /**
     * Listeners waiting on the current guest registration attempt. Being a set, a listener added
     * twice before an attempt finishes is notified once.
     */
    private final HashSet<GuestRegisterTask.GuestRegisterListener> mGuestRegisterListeners = new HashSet<>();

    /**
     * Upper bound on attempts counted by mGuestRegisterRetryTimes. After guestRegister resets the
     * count, attempts one, two and three can run; when the third fails the count is 3, and
     * retryGuestRegister stops.
     */
    private static final int kGuestRegisterMaxRetryTimes = 3;
    /**
     * Counts attempts actually started, because it is incremented only after execute in
     * doGuestRegister. A guestRegister call made while an attempt is running resets it to 0
     * without starting a new attempt.
     */
    private int mGuestRegisterRetryTimes;

    /**
     * Returns early while an attempt is in flight, so a caller arriving meanwhile only adds its
     * listener and is notified by the running attempt.
     */
    private void doGuestRegister() {
        if (null != guestRegisterTask) {
            return;
        }
        guestRegisterTask = new GuestRegisterTask(new GuestRegisterTask.GuestRegisterListener() {
            @Override
            public void onRegisterFinished(boolean success, String errMsg) {
                // Must be cleared before the retry below, otherwise the null check at the top of
                // doGuestRegister would stop the retry from starting.
                guestRegisterTask = null;
                // Snapshot and clear before notifying. A listener that calls guestRegister from
                // this callback adds to the emptied set and waits for the next attempt, and the
                // loop never iterates a set that is being modified.
                HashSet<GuestRegisterTask.GuestRegisterListener> listeners = new HashSet<>(mGuestRegisterListeners);
                mGuestRegisterListeners.clear();
                for (GuestRegisterTask.GuestRegisterListener listener : listeners) {
                    listener.onRegisterFinished(success, errMsg);
                }
                // Runs after the listeners were told of the failure and removed, so only listeners
                // that register later hear the outcome of the retry.
                if (!success) {
                    retryGuestRegister();
                }
            }
        });
        guestRegisterTask.execute();
        mGuestRegisterRetryTimes++;
    }

    private void retryGuestRegister() {
        // No retry once getUserId returns non-zero, or once the attempt count has reached the cap.
        if (0 != AccountImpl.instance().getUserId() || mGuestRegisterRetryTimes >= kGuestRegisterMaxRetryTimes) {
            return;
        }
        // 无网络时延迟重试
        if (!NetworkUtils.isNetWorkConnected(AccountImpl.helper().getContext())) {
            // new Handler() binds to the calling thread's Looper, so the thread running this must
            // have one. The delay is 600000 ms, that is ten minutes, and the delayed call
            // re-checks every condition. Offline waits do not raise the count, so they can repeat
            // without using up attempts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryGuestRegister();
                }
            }, 600000);
            return;
        }
        // Online and under the cap, so a new attempt starts and raises the count by one.
        doGuestRegister();
    }
    @Override
    public void bindPhoneFlash(String phone, String code, String tryAgain, PhoneLoginTask.LoginListener listener) {
        if (null != bindPhoneTask) {
            bindPhoneTask.cancel();
        }
        bindPhoneTask = new PhoneLoginTask(phone, code, tryAgain, listener);
        bindPhoneTask.execute();
    }

    @Override
    public void bindPhoneMessage(String phone, String flag, String countryCode, String password, String salt, PhoneLoginTask.LoginListener listener) {
        if (null != bindPhoneTask) {
            bindPhoneTask.cancel();
        }
        bindPhoneTask = new PhoneLoginTask(phone, flag, countryCode, password, salt, listener);
        bindPhoneTask.execute();
    }

    @Override
    public void checkEmailExist(String email, CheckEmailExistTask.CheckEmailListener listener) {
        // This task type is cancelled through its inner task field, not through a cancel() of its
        // own.
        if (checkEmailExistTask != null) {
            checkEmailExistTask.task.cancel();
        }
        checkEmailExistTask = new CheckEmailExistTask(email, listener);
        checkEmailExistTask.execute();
    }

    @Override
    public void checkPhoneExist(String email, String countryCode, CheckPhoneExistTask.CheckPhoneListener listener) {
        if (checkPhoneExistTask != null) {
            checkPhoneExistTask.task.cancel();
        }
        checkPhoneExistTask = new CheckPhoneExistTask(email, countryCode, listener);
        checkPhoneExistTask.execute();
    }

    @Override
    public void executeTask(ApiTask task) {
        // Runs a caller-built task directly. It is stored in no field, so it is never cancelled
        // here and does not replace any earlier task.
        task.execute();
    }

    /**
     * Same as the ApiTask overload, for the other task base type.
     */
    @Override
    public void executeTask(BaseAccountTask task) {
        task.execute();
    }


    @Override
    public void findPassword(String phone, String countryCode, String pwdsalt, String pwdcode, FindPasswordTask.FindPasswordListener listener) {
        // Same cancel-then-replace steps as the other methods; pwdsalt and pwdcode reach the task
        // unchanged.
        if (null != findPasswordTask) {
            findPasswordTask.task.cancel();
        }
        findPasswordTask = new FindPasswordTask(phone, countryCode, pwdsalt, pwdcode, listener);
        findPasswordTask.execute();
    }

    @Override
    public void getEmailVerifyCode(String email,
                                   String userName,
                                   GetVerifyCodeTask.KVerifyCodeType kType,
                                   long now,
                                   String sign,
                                   EmailVerifyCodeTask.VerifyCodeListener listener) {
        // Email codes have a field of their own, so requesting one does not cancel a pending phone
        // code request.
        if (getEmailVerifyCodeTask != null) {
            getEmailVerifyCodeTask.task.cancel();
        }

        getEmailVerifyCodeTask = new EmailVerifyCodeTask(email, userName, kType, now,
                sign, listener);
        getEmailVerifyCodeTask.execute();
    }

    @Override
    public void getVerifyCode(String phone, String countryCode, GetVerifyCodeTask.KVerifyCodeType kType, long now, String sign, GetVerifyCodeTask.VerifyCodeListener listener) {
        // This overload and the one taking a String kType share getVerifyCodeTask, so either one
        // cancels a pending request from the other.
        if (getVerifyCodeTask != null) {
            getVerifyCodeTask.task.cancel();
        }

        getVerifyCodeTask = new GetVerifyCodeTask(phone, countryCode, kType, now,
                sign, listener);
        getVerifyCodeTask.execute();
    }

    @Override
    public void getVerifyCodeV2(String phone, String countryCode, int kType, long now, String sign, GetVerifyCodeV2Task.VerifyCodeV2Listener listener) {
        // Both getVerifyCodeV2 overloads share this field; the V1 field is separate, so V1 and V2
        // requests do not cancel each other.
        if (getVerifyCodeV2Task != null) {
            getVerifyCodeV2Task.cancel();
        }

        getVerifyCodeV2Task = new GetVerifyCodeV2Task(phone, countryCode, kType, now, sign, listener);
        getVerifyCodeV2Task.execute();
    }

    @Override
    public void guestRegister(GuestRegisterTask.GuestRegisterListener listener) {
        // A null listener is skipped but still triggers registration. Each explicit call resets
        // the attempt count, so it gets the full budget of three.
        if (null != listener) {
            mGuestRegisterListeners.add(listener);
        }
        mGuestRegisterRetryTimes = 0;
        doGuestRegister();
    }

    @Override
    public void loginCode(int countryCode, String phoneNum, int flag,int scene, LoginCodeTask.LoginCodeListener listener) {
        // Cancels only an earlier code request; the countryCode, flag and scene values go to the
        // task as given.
        if (null != loginCodeTask) {
            loginCodeTask.cancel();
        }
        loginCodeTask = new LoginCodeTask(countryCode, phoneNum, flag,scene, listener);
        loginCodeTask.execute();
    }

    @Override
    public void loginFlashPhone(String phone, String accessToken, FlashLoginTask.FlashLoginListener listener) {
        // The field is named after the method but holds a FlashLoginTask; it has the same
        // cancel-then-replace role.
        if (null != loginFlashPhone) {
            loginFlashPhone.cancel();
        }
        loginFlashPhone = new FlashLoginTask(phone, accessToken, listener);
        loginFlashPhone.execute();
    }

    @Override
    public void loginQQ(String openId, int appId, String stoken, String fromInfo, ThirdPartyLoginTask.ThirdPartyLoginListener listener) {
        // QQ and WeChat logins share weixinQQLoginV2Task, so starting one cancels a pending login
        // of the other. The two ThirdPartyLoginTask constructors differ in the order of their
        // arguments.
        if (weixinQQLoginV2Task != null) {
            weixinQQLoginV2Task.cancel();
        }
        weixinQQLoginV2Task = new ThirdPartyLoginTask(openId, appId, stoken, fromInfo, listener);
        weixinQQLoginV2Task.execute();
    }

    @Override
    public void loginRegister(AccountRegisterFields fields, LoginRegisterTask.LoginRegisterListener listener) {
        // loginRegister and loginRegisterV2 use separate fields and task types, so neither cancels
        // the other.
        if (loginRegisterTask != null) {
            loginRegisterTask.task.cancel();
        }
        loginRegisterTask = new LoginRegisterTask(fields, listener);
        loginRegisterTask.execute();
    }

    @Override
    public void loginRegisterV2(AccountRequestParams accountRequestParams, RegisterTask.RegisterListener listener) {
        if (loginRegisterV2Task != null) {
            loginRegisterV2Task.cancel();
        }
        loginRegisterV2Task = new RegisterTask(accountRequestParams, listener);
        loginRegisterV2Task.execute();
    }

    @Override
    public void loginUid(String uid, PhoneLoginTask2.LoginListener listener) {
        // Checks a login by uid; it uses its own field, so it does not cancel a password login
        // held in loginTask.
        if (null != loginUidTask) {
            loginUidTask.cancel();
        }
        loginUidTask = new CheckLoginTask(uid, listener);
        loginUidTask.execute();
    }

    @Override
    public void loginWeChat(String openId, String stoken, int appId, int expireTime, ThirdPartyLoginTask.ThirdPartyLoginListener listener) {
        // Shares the field with loginQQ; appId and expireTime are passed in that order for this
        // constructor.
        if (weixinQQLoginV2Task != null) {
            weixinQQLoginV2Task.cancel();
        }
        weixinQQLoginV2Task = new ThirdPartyLoginTask(openId, stoken, appId, expireTime, listener);
        weixinQQLoginV2Task.execute();
    }

    @Override
    public void modifyAudioBrief(String audioUrl, int duration, ModifyAudioBriefTask.ModifyAudioBriefListener listener) {
        if (modifyAudioBriefTask != null) {
            modifyAudioBriefTask.cancel();
        }
        modifyAudioBriefTask = new ModifyAudioBriefTask(audioUrl, duration, listener);
        modifyAudioBriefTask.execute();
    }

    @Override
    public void modifyBirthDay(long birthday, ModifyBirthdayTask.ModifyBirthdayListener listener) {
        // The timestamp reaches the task as given; no conversion happens here.
        if (modifyBirthDayTask != null) {
            modifyBirthDayTask.cancel();
        }
        modifyBirthDayTask = new ModifyBirthdayTask(birthday, listener);
        modifyBirthDayTask.execute();
    }

    @Override
    public void modifyEnglishName(String englishName, ModifyEnglishNameTask.ModifyEnglishNameListener listener) {
        if (modifyEnglishName != null) {
            modifyEnglishName.cancel();
        }
        modifyEnglishName = new ModifyEnglishNameTask(englishName, listener);
        modifyEnglishName.execute();
    }

    @Override
    public void modifyGender(int mGender, ModifyGenderTask.ModifyGenderListener listener) {
        if (modifyGenderTask != null) {
            modifyGenderTask.cancel();
        }
        modifyGenderTask = new ModifyGenderTask(mGender, listener);
        modifyGenderTask.execute();
    }

    @Override
    public void modifyNickName(String nickName, ModifyNickNameTask.ModifyNickNameListener listener) {
        if (modifyNickName != null) {
            modifyNickName.cancel();
        }
        modifyNickName = new ModifyNickNameTask(nickName, listener);
        modifyNickName.execute();
    }

    @Override
    public void modifyPassword(String password, ChangePasswordTask.ChangePasswordListener listener) {
        if (modifyPassWordTask != null) {
            modifyPassWordTask.cancel();
        }
        modifyPassWordTask = new ChangePasswordTask(password, listener);
        modifyPassWordTask.execute();
    }

    @Override
    public void modifyPhoneNumber(String phone, String countryCode, String password, String verifyCode, ChangePhoneTask.ChangePhoneListener listener) {
        // TextUtils.isEmpty is true for null or "". In that case the stored password from
        // AccountImpl is passed as is, and any other input is encoded first. So "" uses the stored
        // value, while "abc" is encoded through PasswordEncoder.
        String newPassword
                = TextUtils.isEmpty(password)
                ? AccountImpl.instance().getPassword() : PasswordEncoder.encodePassword(password);
        // The password is resolved before the old task is cancelled; that step has no effect on
        // the task.
        if (modifyPhoneNumberTask != null) {
            modifyPhoneNumberTask.cancel();
        }
        modifyPhoneNumberTask = new ChangePhoneTask(phone, countryCode, newPassword, verifyCode, listener);
        modifyPhoneNumberTask.execute();
    }

    @Override
    public void modifySign(String sign, ChangeSignTask.ChangeSignListener listener) {
        if (modifySignTask != null) {
            modifySignTask.cancel();
        }
        modifySignTask = new ChangeSignTask(sign, listener);
        modifySignTask.execute();

    }

    @Override
    public void phoneExistLogin(int countryId, PhoneLoginExistRequest.PhoneLoginExistListener listener) {
        // Both phoneExistLogin overloads share this field, so a call to either cancels a pending
        // call of the other.
        if (phoneExistLoginTask != null) {
            phoneExistLoginTask.cancel();
        }
        phoneExistLoginTask = new PhoneLoginExistRequest(countryId, listener);
        phoneExistLoginTask.execute();
    }

    @Override
    public void phoneExistUnLogin(String countryID, String phone, int scene, int livePlatform, PhoneExistRequest.PhoneExistListener param) {
        // Both phoneExistUnLogin overloads share this field; this one also passes livePlatform.
        if (phoneExistUnLoginTask != null) {
            phoneExistUnLoginTask.cancel();
        }
        phoneExistUnLoginTask = new PhoneExistRequest(countryID, phone, scene, livePlatform, param);
        phoneExistUnLoginTask.execute();
    }

    /**
     * Not declared in AccountApi, so callers need a reference of this class type to reach it.
     */
    public void refreshToken(long userId, String deviceToken, String push, RefreshTokenTask.RefreshTokenListener listener) {
        if (refreshTokenTask != null) {
            refreshTokenTask.cancel();
        }
        refreshTokenTask = new RefreshTokenTask(userId, deviceToken, push, listener);
        refreshTokenTask.execute();
    }

    @Override
    public void resetPasswordByEmail(String mail, String code, String pwd, ResetPasswordByEmailTask.ResetPasswordListener listener) {
        if (resetPasswordByEmailTask != null) {
            resetPasswordByEmailTask.task.cancel();
        }
        resetPasswordByEmailTask = new ResetPasswordByEmailTask(mail, code, pwd, listener);
        resetPasswordByEmailTask.execute();
    }

    @Override
    public void setAvatar(String path, SetAvatarTask.SetAvatarListener listener) {
        // No cancel step here. An earlier upload is left to run and the field then points only to
        // the newest task.
        setAvatarTask = new SetAvatarTask(path, listener);
        setAvatarTask.execute();
    }

    @Override
    public void thirdFaceBookLogin(String token, String FBid, String name, PhoneLoginTask2.ExtendedLoginListener listener) {
        // The third parameter, named name here, fills the interface's fromInfo position and is
        // passed on as given.
        if (null != facebookLoginTask) {
            facebookLoginTask.task.cancel();
        }
        facebookLoginTask = new FacebookLoginTask(token,FBid,name,listener);
        facebookLoginTask.execute();
    }

    @Override
    public void thirdGoogleLogin(String idToken, String name, String email, PhoneLoginTask2.ExtendedLoginListener listener) {
        if (null != googleLoginTask) {
            googleLoginTask.task.cancel();
        }
        googleLoginTask = new GoogleLoginTask(idToken,name,email, listener);
        googleLoginTask.execute();
    }

    @Override
    public void thirdLineLogin(String accessToken, String LineId, String fromInfo, PhoneLoginTask2.ExtendedLoginListener listener) {
        if (lineLoginTask != null) {
            lineLoginTask.task.cancel();
        }

        lineLoginTask = new LineLoginTask(accessToken, LineId,fromInfo, listener);
        lineLoginTask.execute();
    }

    @Override
    public void updateAgeLevel(String lang, UpdateAgeLevelTask.UpdateAgeLevelListener listener) {
        // The parameter named lang carries the interface's ageLevel value unchanged.
        if (updateAgeLevelTask != null) {
            updateAgeLevelTask.cancel();
        }
        updateAgeLevelTask = new UpdateAgeLevelTask(lang, listener);
        updateAgeLevelTask.execute();
    }

    @Override
    public void updateAvatar(String path, SetAvatarTask.SetAvatarListener listener) {
        // UpdateAvatarTask is stored in the SetAvatarTask field, so it must be assignable to that
        // type. It shares the field with setAvatar and, like it, cancels nothing.
        setAvatarTask = new UpdateAvatarTask(path, listener);
        setAvatarTask.execute();
    }

    @Override
    public void userEmailLogin(String email, String password, int type, EmailLoginTask.EmailLoginListener listener) {
        // The password and type are passed to EmailLoginTask unchanged; unlike modifyPhoneNumber,
        // nothing is encoded here.
        if (null != emailLoginTask) {
            emailLoginTask.task.cancel();
        }
        emailLoginTask = new EmailLoginTask(email, password, type, listener);
        emailLoginTask.execute();
    }

    @Override
    public void userEmailRegister(AccountRegisterFields fields, EmailRegisterTask.RegisterListener listener) {
        // Email and phone registration use separate fields, so neither cancels the other.
        if (userEmailRegisterTask != null) {
            userEmailRegisterTask.task.cancel();
        }
        userEmailRegisterTask = new EmailRegisterTask(fields, listener);
        userEmailRegisterTask.execute();
    }

    @Override
    public void userLogin(String phoneNo, String password, String countryCode, PhoneLoginTask2.LoginListener listener) {
        // All three userLogin overloads share loginTask, so a new login of any form cancels the
        // previous one.
        if (null != loginTask) {
            loginTask.task.cancel();

        }
        loginTask = new PhoneLoginTask2(phoneNo, password, countryCode, listener);
        loginTask.execute();
    }

    @Override
    public void userRegister(AccountRegisterFields fields, PhoneRegisterTask.PhoneRegisterListener listener) {
        // Registration fields are passed through whole; this method checks nothing.
        if (userRegisterTask != null) {
            userRegisterTask.task.cancel();
        }
        userRegisterTask = new PhoneRegisterTask(fields, listener);
        userRegisterTask.execute();
    }

    @Override
    public void getVerifyCode(String phone, String countryCode, String kType, long now, String sign, GetVerifyCodeTask.VerifyCodeListener listener) {
        // String kType variant; it shares getVerifyCodeTask with the enum-typed overload.
        if (getVerifyCodeTask != null) {
            getVerifyCodeTask.task.cancel();
        }

        getVerifyCodeTask = new GetVerifyCodeTask(phone, countryCode, kType, now,
                sign, listener);
        getVerifyCodeTask.execute();
    }

    @Override
    public void getVerifyCodeV2(String phone, String countryCode, int kType, String scene, long now, String sign, GetVerifyCodeV2Task.VerifyCodeV2Listener listener) {
        // Scene variant; it shares getVerifyCodeV2Task with the overload that takes no scene.
        if (getVerifyCodeV2Task != null) {
            getVerifyCodeV2Task.cancel();
        }

        getVerifyCodeV2Task = new GetVerifyCodeV2Task(phone, countryCode, kType, scene, now, sign, listener);
        getVerifyCodeV2Task.execute();
    }

    @Override
    public void phoneExistLogin(PhoneLoginExistRequest.PhoneLoginExistListener listener) {
        if (phoneExistLoginTask != null) {
            phoneExistLoginTask.cancel();
        }
        // No country id is given; the task is built from the listener alone.
        phoneExistLoginTask = new PhoneLoginExistRequest(listener);
        phoneExistLoginTask.execute();
    }

    @Override
    public void phoneExistUnLogin(String countryID, String phone, int scene, PhoneExistRequest.PhoneExistListener param) {
        if (phoneExistUnLoginTask != null) {
            phoneExistUnLoginTask.cancel();
        }
        // This overload takes no livePlatform; it shares the field with the overload that does.
        phoneExistUnLoginTask = new PhoneExistRequest(countryID, phone, scene, param);
        phoneExistUnLoginTask.execute();
    }

    @Override
    public void userLogin(String phoneNo, String password, String countryCode, boolean flag, PhoneLoginTask2.LoginListener listener) {
        if (null != loginTask) {
            loginTask.task.cancel();
        }
        // flag is negated before it reaches the task, so true here is passed as false.
        loginTask = new PhoneLoginTask2(phoneNo, password, countryCode, !flag, listener);
        loginTask.execute();
    }

    @Override
    public void userLogin(String phoneNo, String password, String countryCode, int type, PhoneLoginTask2.LoginListener listener) {
        if (null != loginTask) {
            loginTask.task.cancel();
        }
        // int type variant; it shares loginTask with the other userLogin overloads.
        loginTask = new PhoneLoginTask2(phoneNo, password, countryCode, type, listener);
        loginTask.execute();
    }


    /**
     * Each field is null until its method is first called and keeps the last task it started after
     * that task ends, so a later call runs cancel on it whether or not it has finished.
     * guestRegisterTask is the only field set back to null.
     */
    private GetVerifyCodeTask getVerifyCodeTask;
    private GetVerifyCodeV2Task getVerifyCodeV2Task;
    private EmailVerifyCodeTask getEmailVerifyCodeTask;
    private ThirdPartyLoginTask weixinQQLoginV2Task;
    private EmailRegisterTask userEmailRegisterTask;
    private PhoneRegisterTask userRegisterTask;
    private ResetPasswordByEmailTask resetPasswordByEmailTask;
    private CheckEmailExistTask checkEmailExistTask;
    private CheckPhoneExistTask checkPhoneExistTask;
    private EmailLoginTask emailLoginTask;
    private ChangePasswordTask modifyPassWordTask;
    private ChangePhoneTask modifyPhoneNumberTask;
    private ChangeSignTask modifySignTask;
    private ModifyNickNameTask modifyNickName;
    private ModifyEnglishNameTask modifyEnglishName;
    private ModifyAudioBriefTask modifyAudioBriefTask;
    private FindPasswordTask findPasswordTask;
    private PhoneLoginTask bindPhoneTask;
    private LoginCodeTask loginCodeTask;
    private FlashLoginTask loginFlashPhone;
    /**
     * Non-null exactly while a guest registration attempt is in flight; the completion callback
     * clears it.
     */
    private GuestRegisterTask guestRegisterTask;
    private CheckLoginTask loginUidTask;
    /**
     * One field serves every userLogin overload.
     */
    private PhoneLoginTask2  loginTask;
    private LoginRegisterTask loginRegisterTask;
    private RegisterTask loginRegisterV2Task;
    /**
     * Written by both setAvatar and updateAvatar and never cancelled here.
     */
    private SetAvatarTask setAvatarTask;
    private ModifyBirthdayTask modifyBirthDayTask;
    private ModifyGenderTask modifyGenderTask;
    private GoogleLoginTask googleLoginTask;
    private FacebookLoginTask facebookLoginTask;
    private LineLoginTask lineLoginTask;
    private UpdateAgeLevelTask updateAgeLevelTask;
    private PhoneLoginExistRequest phoneExistLoginTask;
    /**
     * Shared by both phoneExistUnLogin overloads.
     */
    private PhoneExistRequest phoneExistUnLoginTask;


}

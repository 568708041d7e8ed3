/*
 * Declares the account operations: login by several credential kinds, registration, profile edits,
 * verification codes, password reset and phone or email existence checks. Every method returns
 * void, so each result comes back through a listener type nested in the matching task class. Those
 * task and listener names are unqualified and not imported, so they resolve to this same package.
 * Only executeTask takes a task object, a BaseAccountTask from the tasks subpackage, instead of
 * loose arguments.
 */
package com.obvalia.account;

import com.obvalia.account.tasks.BaseAccountTask;

/**
 * Implementations must supply every overload listed below, because Java resolves them by parameter
 * types and arity alone.
 */
public interface AccountTask {
    //通过super token获取Tk
    void loginUid(String superToken, UserLoginTask.OnLoginFinishedListener listener);
    //游客登陆

    void guestRegister(GuestRegisterTask.OnRegisterFinishedListener listener);
    //手机号登陆
    void loginFlashPhone(String phoneNumber, String authCode, LoginFlashPhone.OnLoginFinishedListener listener);

    //账号登陆
    void userLogin(String account, String password, String region,boolean auto,
                   UserLoginTask.OnLoginFinishedListener listener);
    /**
     * Takes an int sceneType in the slot where the overload above has boolean auto. The third form
     * drops both, so all three share the account, password and region head.
     */
    void userLogin(String account, String password, String region,
                   int sceneType, UserLoginTask.OnLoginFinishedListener listener);
    void userLogin(String account, String password, String region,
                   UserLoginTask.OnLoginFinishedListener listener);
    //第三方登陆
    void thirdFaceBookLogin(String openId, String token, String img, UserLoginTask.OnLoginFinishWithBindInfoListener onLoginFinishedListener);
    void thirdLineLogin(String openId, String token, String img, UserLoginTask.OnLoginFinishWithBindInfoListener onLoginFinishedListener);
    void thirdGoogleLogin(String openId, String token, String img, UserLoginTask.OnLoginFinishWithBindInfoListener onLoginFinishedListener);
    /**
     * Every selector here is an int, so a type, appType or areaId that is out of range is not
     * caught by the compiler.
     */
    void loginCode(int type, String openId, int appType, int areaId, LoginCodeTask.OnLoginFinishedListener listener);

    //微信或QQ登陆
    void loginQQ(String openId, int appType, String token, String img, WeixinQQLoginV2Task.OnLoginFinishedListener listener);
    void loginWeChat(String openId, String token, int appType, int areaId, WeixinQQLoginV2Task.OnLoginFinishedListener listener);
    //用户注册
    void userEmailRegister(UserRegisterFields fields, UserEmailRegisterTask.OnRegisterFinishedListener listener);
    void userRegister(UserRegisterFields fields, UserRegisterTask.OnRegisterFinishedListener listener);
    void loginRegister(UserRegisterFields fields, LoginRegisterTask.OnRegisterFinishedListener listener);
    /**
     * Takes UserRegisterFieldsV2, while the three register methods above share UserRegisterFields.
     */
    void loginRegisterV2(UserRegisterFieldsV2 fields, LoginRegisterV2Task.OnRegisterFinishedListener listener);
    //设置
    void setAvatar(String avatar, SetAvatarTask.OnSetAvatarFinishListener listener);
    void modifyNickName(String nickName, ModifyNickName.OnNickNameModifiedListener listener);
    /**
     * The final modifier on parameters of an abstract interface method does not bind
     * implementations or callers.
     */
    void modifyEnglishName(final String englishName, final ModifyEnglishName.OnEnglishNameModifiedListener listener);
    void modifyAudioBrief(final String audioBrief, final int duration, final ModifyAudioBriefTask.OnAudioBriefModifiedListener listener);
    /**
     * Uses the code-type enum from GetVerifyCodeTask but reports through GetEmailVerifyCodeTask's
     * listener.
     */
    void getEmailVerifyCode(String email, String sigs, GetVerifyCodeTask.KVerifyCodeType type, long timeTamp, String code, GetEmailVerifyCodeTask.OnGotFinishedListener listener);
    void findPassword(String phone, String password, String verifyCode, String areaCode, FindPasswordTask.OnFindTaskFinishedListener listener);
    void getVerifyCode(String phone, String sigs, GetVerifyCodeTask.KVerifyCodeType type, long timeTamp, String code, GetVerifyCodeTask.OnGotFinishedListener listener);
    /**
     * Passes a String voiceCode in place of the enum in the overload above, which separates the
     * two overloads.
     */
    void getVerifyCode(String phone, String sigs, String voiceCode, final long timeTamp, String cityCode, GetVerifyCodeTask.OnGotFinishedListener listener);
    /**
     * The V2 overloads use GetVerifyCodeV2Task's own KVerifyCodeType, which is a different type
     * from GetVerifyCodeTask's enum. This form takes an int sceneType, and the next one takes
     * resetFlag plus sigs.
     */
    void getVerifyCodeV2(String phone, String areaCode, int sceneType, GetVerifyCodeV2Task.KVerifyCodeType type, long timeTamp, String cityCode, GetVerifyCodeV2Task.OnGotFinishedListener listener);
    void getVerifyCodeV2(String phone, String areaCode, int resetFlag, String sigs, GetVerifyCodeV2Task.KVerifyCodeType type, long timeTamp,  String cityCode, GetVerifyCodeV2Task.OnGotFinishedListener listener);

    void resetPasswordByEmail(String email,String password,String token,
                              ResetPasswordByEmailTask.OnFindTaskFinishedListener listener);
    //检测是否登陆
    void phoneExistUnLogin(String phone, String areaCode,int actionType, PhoneExistUnLoginTask.OnPhoneExistListener listener);
    /**
     * Same as the overload above, with an int areaId added before actionType.
     */
    void phoneExistUnLogin(String phone, String areaCode, int areaId, int actionType, PhoneExistUnLoginTask.OnPhoneExistListener listener);
    /**
     * Takes no phone argument, unlike the UnLogin forms. The second overload also drops
     * actionType.
     */
    void phoneExistLogin(int actionType, PhoneExistLoginTask.OnPhoneExistListener listener);
    void phoneExistLogin(PhoneExistLoginTask.OnPhoneExistListener listener);

    //检测手机号是否存在
    void checkPhoneExist(String phone, String areaCode, CheckPhoneExistTask.OnGotFinishedListener listener);

    //检测邮箱是否已注册过
    void   checkEmailExist(String email, CheckEmailExistTask.OnGotFinishedListener listener);

    void modifyBirthDay(long birthDay, ModifyBirthDayTask.OnBirthDayModifiedListener listener);

    void modifyGender(int gender, ModifyGenderTask.OnGenderModifiedListener listener);

    void executeTask(BaseAccountTask task);

    void modifyPassword(String password, ModifyPassWordTask.OnPasswordModifiedListener listener);

    void modifySign(String sign,ModifySignTask.OnSignModifiedListener listener);

    void updateAgeLevel(String agelevel, UpdateAgeLevelTask.OnAgeTaskFinishedListener listener);

    void bindPhoneFlash(String phoneNumber, String verifyCode, String areaCode, BindPhoneTask.OnLoginFinishedListener listener);

    void modifyPhoneNumber(String phoneNumber, String verifyCode, String password, String areaCode, ModifyPhoneNumberTask.OnPhoneNumberModifiedListener listener);

    /**
     * sceneType is a String here, while other methods take it as an int.
     */
    void bindPhoneMessage(String phone, String code, String token, String areaCode,String sceneType, BindPhoneTask.OnLoginFinishedListener listener);

    void userEmailLogin(String account, String password,
                        int cold, UserEmailLoginTask.OnLoginFinishedListener listener);
}

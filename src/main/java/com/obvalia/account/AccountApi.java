package com.obvalia.account;

import com.obvalia.account.tasks.ApiTask;
import com.obvalia.account.tasks.BaseAccountTask;

public interface AccountApi {

    /**
     * Checks whether an email is registered; the result comes back through the listener.
     */
    void checkEmailExist(String email, CheckEmailExistTask.CheckEmailListener listener);

    /**
     * 绑定手机（快捷登录方式）
     *
     * @param phone    手机号码
     * @param code     登录密钥
     * @param countryCode 国家编号
     * @param listener 监听事件
     */
    void bindPhoneFlash(String phone, String code,String countryCode, PhoneLoginTask.LoginListener listener);


    /**
     * 绑定手机（短信方式）
     *
     * @param phone    手机号码
     * @param flag     手机验证码
     * @param countryCode 国家编号
     * @param password 密码
     * @param salt     盐
     * @param listener 监听器
     */
    void bindPhoneMessage(String phone, String flag, String countryCode, String password, String salt,
                          PhoneLoginTask.LoginListener listener);

    /**
     * 使用email登录
     *
     * @param email    email
     * @param password 明文密码
     * @param type     登录类型
     * @param listener 监听事件
     */
    void userEmailLogin(String email, String password, int type, EmailLoginTask.EmailLoginListener listener);

    /**
     * 修改密码
     *
     * @param password 明文密码
     * @param listener 监听事件
     */
    void modifyPassword(String password, ChangePasswordTask.ChangePasswordListener listener);


    /**
     * 校验手机号是否存在
     *
     * @param mail        手机号
     * @param countryCode 区号
     * @param listener    监听事件
     */
    void checkPhoneExist(String mail, String countryCode, CheckPhoneExistTask.CheckPhoneListener listener);

    /**
     * 获取验证码
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param kType       验证码类型
     * @param now         当前时间
     * @param sign        sign
     * @param listener    监听事件
     */
    void getVerifyCode(String phone, String countryCode, GetVerifyCodeTask.KVerifyCodeType kType, long now,
                       String sign, GetVerifyCodeTask.VerifyCodeListener listener);

    /**
     * 获取验证码
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param kType       验证码类型
     * @param now         当前时间
     * @param sign        sign
     * @param listener    监听事件
     */
    void getVerifyCode(String phone, String countryCode, String kType, long now,
                       String sign, GetVerifyCodeTask.VerifyCodeListener listener);

    /**
     * 获取验证码
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param kType       验证码类型
     * @param now         当前时间
     * @param sign        sign
     * @param listener    监听事件
     */
    void getVerifyCodeV2(String phone, String countryCode, int kType, long now,
                         String sign, GetVerifyCodeV2Task.VerifyCodeV2Listener listener);

    /**
     * 获取验证码
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param kType       验证码类型
     * @param scene       场景
     * @param now         当前时间
     * @param sign        sign
     * @param listener    监听事件
     */
    void getVerifyCodeV2(String phone, String countryCode, int kType,
                         String scene, long now,
                         String sign, GetVerifyCodeV2Task.VerifyCodeV2Listener listener);

    /**
     * 校验用户登录态
     *
     * @param uid      uid
     * @param listener 监听事件
     */
    void loginUid(String uid, PhoneLoginTask2.LoginListener listener);

    /**
     * Phone and password login with a login type code passed on to PhoneLoginTask2.
     */
    void userLogin(String phone, String password, String countryCode, int type,
                   PhoneLoginTask2.LoginListener listener);

    /**
     * Phone and password login with no extra type or flag.
     */
    void userLogin(String phone, String password, String countryCode,
                   PhoneLoginTask2.LoginListener listener);

    /**
     * Phone and password login; the implementation passes the inverse of flag to PhoneLoginTask2.
     */
    void userLogin(String phone, String password, String countryCode, boolean flag,
                   PhoneLoginTask2.LoginListener listener);

    /**
     * 获取重置密码所需邮箱验证码
     *
     * @param email    email
     * @param userName 用户名
     * @param kType    验证码类型
     * @param now      当前时间
     * @param sign     当前sign
     * @param listener 监听事件
     */
    void getEmailVerifyCode(String email, String userName,
                            GetVerifyCodeTask.KVerifyCodeType kType,
                            long now, String sign, EmailVerifyCodeTask.VerifyCodeListener listener);

    /**
     * Registration driven by a single parameter object instead of AccountRegisterFields.
     */
    void loginRegisterV2(AccountRequestParams accountRequestParams, RegisterTask.RegisterListener listener);

    /**
     * 修改昵称
     *
     * @param mail     昵称
     * @param listener 监听事件
     */
    void modifyNickName(String mail, ModifyNickNameTask.ModifyNickNameListener listener);


    /**
     * 设置个性签名
     *
     * @param sign     个性签名
     * @param listener 监听事件
     */
    void modifySign(String sign, ChangeSignTask.ChangeSignListener listener);


    /**
     * 绑定新的手机号
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param password    明文密码
     * @param verifyCode  验证码
     * @param listener    监听事件
     */
    void modifyPhoneNumber(String phone, String countryCode, String password, String verifyCode,
                           ChangePhoneTask.ChangePhoneListener listener);

    /**
     * 通过邮箱重置密码
     *
     * @param mail     email
     * @param code     验证码
     * @param pwd      密码
     * @param listener 监听事件
     */
    void resetPasswordByEmail(String mail, String code, String pwd, ResetPasswordByEmailTask.ResetPasswordListener listener);

    /**
     * 忘记密码
     *
     * @param phone       手机号
     * @param countryCode 区号
     * @param pwdsalt     密码密盐
     * @param pwdcode     密码密钥
     * @param listener    监听事件
     */
    void findPassword(String phone, String countryCode, String pwdsalt, String pwdcode,
                      FindPasswordTask.FindPasswordListener listener);

    /**
     * QQ登陆
     *
     * @param stoken        三方token
     * @param listener      监听事件
     */
    void loginQQ(String openId, int appId, String stoken, String fromInfo, ThirdPartyLoginTask.ThirdPartyLoginListener listener);

    /**
     * 微信登录
     *
     * @param stoken        三方token
     * @param expireTime    expire time
     * @param listener      监听事件
     */
    void loginWeChat(String openId, String stoken, int appId, int expireTime,
                     ThirdPartyLoginTask.ThirdPartyLoginListener listener);

    /**
     * 使用邮箱注册
     *
     * @param fields   邮箱注册传入参数
     * @param listener 监听事件
     */
    void userEmailRegister(AccountRegisterFields fields, EmailRegisterTask.RegisterListener listener);

    /**
     * Registers by phone using the given fields.
     */
    void userRegister(AccountRegisterFields fields, PhoneRegisterTask.PhoneRegisterListener listener);

    /**
     * 发送注册请求
     *
     * @param fields   注册请求传入的参数
     * @param listener 监听事件
     */
    void loginRegister(AccountRegisterFields fields, LoginRegisterTask.LoginRegisterListener listener);


    /**
     * 设置英文名
     *
     * @param englishName 英文名
     * @param listener    监听事件
     */
    void modifyEnglishName(String englishName, ModifyEnglishNameTask.ModifyEnglishNameListener listener);

    /**
     * 游客登录
     *
     * @param listener 监听事件
     */
    void guestRegister(GuestRegisterTask.GuestRegisterListener listener);


    /**
     * 校验某个手机号是否注册
     */
    void phoneExistLogin(int countryID,PhoneLoginExistRequest.PhoneLoginExistListener param);

    /**
     * Same check as the overload above, without a country id.
     */
    void phoneExistLogin(PhoneLoginExistRequest.PhoneLoginExistListener param);

    /**
     * 未登录校验某个手机号是否注册的情况
     */
    void phoneExistUnLogin(String countryID,String phone,int scene,int livePlatform,PhoneExistRequest.PhoneExistListener param);

    /**
     * Same as the overload above, without livePlatform.
     */
    void phoneExistUnLogin(String countryID, String phone, int scene, PhoneExistRequest.PhoneExistListener param);

    /**
     * 修改签名
     *
     * @param audioUrl audioUrl
     * @param duration duration
     * @param listener listener
     */
    void modifyAudioBrief(String audioUrl, int duration, ModifyAudioBriefTask.ModifyAudioBriefListener listener);


    /**
     * Runs any task directly, with no tracking and no cancelling of an earlier task.
     */
    void executeTask(ApiTask task);

    void executeTask(BaseAccountTask task);

    /**
     * 上传头像
     */
    void setAvatar(String path, SetAvatarTask.SetAvatarListener listener);

    /**
     * 修改生日
     */
    void modifyBirthDay(long birthTimestamp,ModifyBirthdayTask.ModifyBirthdayListener listener);

    /**
     * 修改性别
     */
    void modifyGender(int gender,ModifyGenderTask.ModifyGenderListener listener);


    /**
     * 谷歌登陆
     */
    void thirdGoogleLogin(String idToken, String name, String email, PhoneLoginTask2.ExtendedLoginListener listener);


    /**
     * FaceBook 登陆
     */
    void thirdFaceBookLogin(String token, String FBid, String fromInfo, PhoneLoginTask2.ExtendedLoginListener listener);

    /**
     * LINE login; the result comes back through the extended login listener.
     */
    void thirdLineLogin(String accessToken, String LineId, String fromInfo, PhoneLoginTask2.ExtendedLoginListener listener);

    /**
     * Sets the avatar from an image URL; shares its pending state with setAvatar.
     */
    void updateAvatar(String imgUrl, SetAvatarTask.SetAvatarListener listener);

    /**
     * Updates the account's age level; the value is passed through as given.
     */
    void updateAgeLevel(String ageLevel, UpdateAgeLevelTask.UpdateAgeLevelListener listener);

    /**
     * 验证码登录、注册
     */
    void loginCode(int countryCode, String phoneNum ,int flag ,int scene, LoginCodeTask.LoginCodeListener listener);



    /**
     * 从第三方快捷登录
     */
    void loginFlashPhone(String phone, String accessToken, FlashLoginTask.FlashLoginListener listener);
}

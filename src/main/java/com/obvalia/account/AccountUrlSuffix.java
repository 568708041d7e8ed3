/*
 * Names every account endpoint the tasks post to and turns each one into a URL path. value first
 * lets the environment behind AccountImpl.helper() supply a path for the constant, and uses the
 * built-in table only when that returns null. This way one environment can redirect any endpoint
 * without changing this enum. Paths sit under /account, /base/account or /baseapi/base/account;
 * the email, V2 and most third-party routes use the last.
 */
package com.obvalia.account;

/**
 * value switches on the constant itself, so declaration order does not matter. Every constant
 * needs a case below, or value returns null for it.
 */
public enum AccountUrlSuffix {
    kLogin,
    kRegister,
    kLoginRegister,
    kNonce,
    kAuth,
    kGuestRegister,
    kOpenLogin,
    kVerifyCode,
    kCheckVerifyCode,
    kFindPassword,
    kModifyPhone,
    kModifyPassword,
    kModifyNickName,
    kModifyEnglishName,
    kSetAvatar,
    kUpdateAvatar,
    kModifyGender,
    kModifyBirthDay,
    kModifySign,
    kModifyAudioBrief,
    kAreaCodes,
    kWeixinLogin,
    kPhoneLoginExist,
    kPhoneUnLoginExist,
    kVerifyCodeV2,
    kLoginRegisterV2,
    kLoginCode,
    kWeixinLoginV2,
    kBindFlashPhone,
    kBindMessage,
    kLoginUID,
    kLoginFlash,
    kQQLogin,
    kLineLogin,
    kFacebookLogin,
    kGoogleLogin,
    kCheckPhoneExist,
    kCheckEmailExist,
    kResetPasswordByEmail,
    kEmailLogin,
    kEmailRegister,
    kCheckEmailVerifyCode,
    kEmailVerifyCode,
    KUpdateAgeLevel;

    public String value() {
        // The override hook: any non-null answer wins, even an empty string. An environment falls
        // back to the table only by returning null, as DefaultAccountEnvironment.getUrlSuffix does
        // for every constant.
        String url = AccountImpl.helper().getUrlSuffix(this);
        if (null != url) {
            return url;
        }
        // Each of the 44 constants has a case here. For example, kModifySign with no override
        // yields /account/update_sign/v2.
        switch (this) {
            case kLogin:
                return "/account/login";
            case kRegister:
                return "/account/register";
            case kLoginRegister:
                return "/account/login/register";
            case kNonce:
                return "/account/nonce_uptoken";
            case kAuth:
                return "/account/uptoken";
            case kGuestRegister:
                return "/account/register_guest";
            case kOpenLogin:
                return "/account/thirdparty";
            case kVerifyCode:
                return "/base/account/vcode/get";
            case kCheckVerifyCode:
                return "/account/vcode/check";
            case kFindPassword:
                return "/account/reset_password";
            case kModifyPhone:
                return "/account/update_phone";
            case kModifyPassword:
                return "/account/up_password";
            case kModifyNickName:
                return "/account/update_name";
            case kUpdateAvatar:
                return "/account/update_avatar";
            case kModifyGender:
                return "/account/update_gender";
            case kModifyBirthDay:
                return "/account/update_birthday";
            case kModifySign:
                return "/account/update_sign/v2";
            case kModifyAudioBrief:
                return "/account/set_audio_brief";
            case kSetAvatar:
                return "/account/set_avatar";
            case kAreaCodes:
                return "/account/areacodes";
            case kModifyEnglishName:
                return "/account/update_enname";
            case KUpdateAgeLevel:
                return "/account/update_agelevel";
            case kWeixinLogin:
                return "/base/account/thirdparty/weixin/login";
            case kPhoneLoginExist:
                return "/baseapi/base/account/user/phone/exist";
            // kPhoneUnLoginExist and kCheckPhoneExist resolve to the same path, so both reach one
            // endpoint unless an environment overrides one of them.
            case kPhoneUnLoginExist:
                return "/baseapi/base/account/phone/exist";
            case kVerifyCodeV2:
                return "/baseapi/base/account/vcode/login/regist/get";
            case kLoginRegisterV2:
                return "/baseapi/base/account/v2/login";
            case kLoginCode:
                return "/baseapi/base/account/code/login";
            case kWeixinLoginV2:
                return "/baseapi/base/account/thirdparty/v2/weixin/login";
            case kBindFlashPhone:
                return "/baseapi/base/account/thirdparty/flash/phone/loginbind";
            case kBindMessage:
                return "/baseapi/base/account/thirdparty/phone/loginbind";
            case kLoginUID:
                return "/baseapi/base/account/login/uidcode";
            case kLoginFlash:
                return "/baseapi/base/account/thirdparty/flash/phone/login";
            case kQQLogin:
                return "/baseapi/base/account/thirdparty/v2/qq/login";
            case kLineLogin:
                return "/baseapi/base/account/thirdparty/line/atk/login";
            case kFacebookLogin:
                return "/baseapi/base/account/thirdparty/facebook/atk/login";
            case kGoogleLogin:
                return "/baseapi/base/account/thirdparty/google/jwt/login";
            case kCheckPhoneExist:
                return "/baseapi/base/account/phone/exist";
            case kCheckEmailExist:
                return "/baseapi/base/account/email/exist";
            case kResetPasswordByEmail:
                return "/baseapi/base/account/email/reset_password";
            case kEmailLogin:
                return "/baseapi/base/account/email/login";
            case kEmailRegister:
                return "/baseapi/base/account/email/register";
            case kCheckEmailVerifyCode:
                return "/baseapi/base/account/email/vcode/check";
            case kEmailVerifyCode:
                return "/baseapi/base/account/email/vcode/get";
            // Reached only by a constant with no case above. It returns null, which the tasks pass
            // straight to post as the URL.
            default:
                return null;
        }
    }
}

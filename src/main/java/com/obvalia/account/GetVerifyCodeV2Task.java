/*
 * Verification-code request that also reports whether a picture captcha is needed. execute always
 * sends area, phone, the integer cate and the captcha id and code, and posts to a path the caller
 * gives or to kVerifyCodeV2. onTaskFinish turns the reply into one onGotFinished call. That call
 * is either a success with the ent fields, a failure flagged as already registered for error -4,
 * or a plain failure with errMsg. The listener is then dropped, so it hears from this task at most
 * once.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码V2Task
 */
public class GetVerifyCodeV2Task implements HttpTask.TaskListener {

    //key:图形验证码id
    private final static String KEY_PICTURE_CODE_ID = "captchaid";

    //Sending verification codes when registering error code
    private final static int ERROR_CODE_REGISTERED = -4;
    String mArea;
    String mPhone;
    /**
     * Sent as cate exactly as given; the constructors take a plain int, not a KVerifyCodeType.
     */
    int mCate;
    long mCaptchaid;
    String mCaptchacode;
    VerifyCodeV2Listener listener;
    HttpTask task;
    private String mSuffixUrl;

    public interface VerifyCodeV2Listener {
        /**
         * 获取验证码V2操作返回结果
         *
         * @param success         是否成功
         * @param vType           验证码类型
         * @param isNeedCaptcha   是否需要验证码
         * @param captchaid       验证码id
         * @param captchaUrl      验证码图片URL
         * @param isPhoneRegisted 手机号是否已注册
         */
        void onGotFinished(boolean success, String vType, boolean isNeedCaptcha, long captchaid, String captchaUrl, boolean isPhoneRegisted, String errMsg);
    }

    /**
     * 验证码类型
     */
    public enum KVerifyCodeType {
        /**
         * Codes differ from GetVerifyCodeTask.KVerifyCodeType: here 5 is kEasyLogin, not
         * kEmailRegister, and kParentControl is 9 rather than 7, though both map to
         * security_check.
         */
        kRegister(1),                   //注册
        kResetPassword(2),              //重制密码
        kModifyPhoneNumber(3),          //修改手机号
        kCloseParentControl(4),         //关闭家长
        kEasyLogin(5),                  //快捷登录
        kWithDraw(6),                   //提现
        kMultiway(7),
        kReglogin(8),
        kParentControl(9),              //家长监控


        ;

        private int value = 1;

        private KVerifyCodeType(int value) {
            this.value = value;
        }

        public int toInt() {
            return this.value;
        }

        /**
         * Wire names for each of the nine constants; for example, kMultiway becomes multiway and
         * kReglogin becomes reglogin, so none of them reaches the trailing null.
         */
        public String toString() {
            if (this.equals(kRegister)) {
                return "register";
            } else if (this.equals(kResetPassword)) {
                return "reset_passwd";
            } else if (this.equals(kModifyPhoneNumber)) {
                return "upphone";
            } else if (this.equals(kCloseParentControl)) {
                return "close_class_check";
            } else if (this.equals(kEasyLogin)) {
                return "easy_login";
            } else if (this.equals(kWithDraw)) {
                return "withdraw";
            } else if (this.equals(kMultiway)) {
                return "multiway";
            } else if (this.equals(kReglogin)) {
                return "reglogin";
            } else if (this.equals(kParentControl)) {
                return "security_check";
            }
            return null;
        }

        /**
         * Returns null for any code outside 1 to 9.
         */
        public static KVerifyCodeType valueOf(int value) {
            for (KVerifyCodeType type : KVerifyCodeType.values()) {
                if (type.toInt() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 取消获取验证码请求V2
     */
    public void cancel() {
        if (null != task) {
            task.cancel();
        }
    }


    /**
     * 构造Task
     */
    public GetVerifyCodeV2Task(String countryCode,
                               String phoneNumber,
                               int cate,
                               String suffixUrl,
                               long pictureCodeID,
                               String pictureCode,
                               VerifyCodeV2Listener listener) {
        mArea = countryCode;
        mPhone = phoneNumber;
        mCate = cate;
        mCaptchaid = pictureCodeID;
        mCaptchacode = pictureCode;
        // Only this constructor sets mSuffixUrl; the other leaves it null, which sends the request
        // to kVerifyCodeV2.
        mSuffixUrl = suffixUrl;
        this.listener = listener;
    }

    /**
     * 构造Task
     */
    public GetVerifyCodeV2Task(String countryCode,
                               String phoneNumber,
                               int cate,
                               long pictureCodeID,
                               String pictureCode,
                               VerifyCodeV2Listener listener) {
        mArea = countryCode;
        mPhone = phoneNumber;
        mCate = cate;
        mCaptchaid = pictureCodeID;
        mCaptchacode = pictureCode;
        this.listener = listener;
    }

    /**
     * 获取验证码V2
     */
    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("area", mArea);
            json.put("phone", mPhone);
            json.put("cate", mCate);
            // Sent even when the id is 0, unlike GetVerifyCodeTask, which then omits both keys. A
            // null captcha code still drops captchacode, since JSONObject.put with a null value
            // removes the key.
            json.put("captchaid", mCaptchaid);
            json.put("captchacode", mCaptchacode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(
                TextUtils.isEmpty(mSuffixUrl) ? AccountUrlSuffix.kVerifyCodeV2.value() : mSuffixUrl,
                json,
                this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;


        if (result._succ) {
            JSONObject data = result._data;
            // A success without data skips the callback entirely, but the listener is still
            // cleared below.
            if (data != null) {
                JSONObject json = data.optJSONObject("ent");

                int status = json.optInt("status");
                // Only status 1 asks for a picture captcha; optInt yields 0 for a missing status,
                // so then no captcha is requested.
                boolean needPictureCode = status == 1;
                Logger.d("need picture code: " + needPictureCode);

                // Missing fields come back as 0 for captchaid and as empty strings for captchaurl
                // and vtype, never as null.
                long pictureCodeID = json.optLong("captchaid");

                String pictureCodeURL = json.optString("captchaurl");
                String vtype = json.optString("vtype");
                if (null != listener) {
                    listener.onGotFinished(true, vtype, needPictureCode, pictureCodeID, pictureCodeURL, false, null);
                }
            }
        } else if (result._errorCode == ERROR_CODE_REGISTERED) {
            if (null != listener) {
                listener.onGotFinished(false, "", false, 0, "", true,result.errMsg());
            }
        } else {
            if (null != listener) {
                listener.onGotFinished(false, "", false, 0, "", false,result.errMsg());
            }

        }
        listener = null;
    }

}

/*
 * Asks the server to send a verification code for a phone number. execute builds a JSON body with
 * the phone, the area code, an optional vtype string and an optional picture-captcha pair. It
 * posts the body to a path the caller gives or to the kVerifyCode path, and onTaskFinish reads the
 * ent object of a successful response. The two constructors are alternatives: the first fills
 * vtype and uses the default path, and the second leaves type null, so no vtype is sent.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码Task
 */
public class GetVerifyCodeTask implements HttpTask.TaskListener {

    //key:图形验证码id
    private final static String KEY_PICTURE_CODE_ID = "captchaid";
    private VerifyCodeListener listener;
    private String phone;
    private KVerifyCodeType type;
    /**
     * Holds the country code, which is sent as area, not a verification code.
     */
    private String code;
    HttpTask task;

    /**
     * 0 means no captcha; execute then sends neither captchaid nor captchacode.
     */
    private long pictureCodeID;
    private String pictureCode;

    private String suffixUrl;

    //Sending verification codes when registering error code
    private final static int ERROR_CODE_REGISTERED = -4;

    public interface VerifyCodeListener {}

    /**
     * 验证码类型
     */
    public enum KVerifyCodeType {
        kRegister(1),                   //注册
        kResetPassword(2),              //重制密码
        kModifyPhoneNumber(3),          //修改手机号
        kCloseParentControl(4),         //关闭家长
        kEmailRegister(5),              //邮箱注册
        kEmailResetPassword(6),         //邮箱重置密码
        kParentControl(7),              //家长监控
        ;

        /**
         * Every constant passes its own number, so this initial 1 is always replaced.
         */
        private int value = 1;

        private KVerifyCodeType(int value) {
            this.value = value;
        }

        public int toInt() {
            return this.value;
        }

        /**
         * Gives the wire string sent as vtype; for example, kModifyPhoneNumber becomes upphone.
         * Each of the seven constants has a branch, so none of them reaches the null return.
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
            } else if (this.equals(kEmailRegister)) {
                return "email_register";
            } else if (this.equals(kEmailResetPassword)) {
                return "email_reset_password";
            } else if (this.equals(kParentControl)) {
                return "security_check";
            }
            return null;
        }

        /**
         * Linear lookup by toInt code; a code outside 1 to 7 returns null. This overload sits
         * beside the enum's generated valueOf(String).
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
     * 取消获取验证码请求
     */
    public void cancel() {
        // task is set only by execute, so calling cancel before that does nothing.
        if (null != task) {
            task.cancel();
        }
    }

    /**
     * 构造Task
     */
    public GetVerifyCodeTask(String countryCode, String phoneNumber, KVerifyCodeType type,
                             long pictureCodeID,
                             String pictureCode,
                             VerifyCodeListener listener) {
        this.phone = phoneNumber;
        this.type = type;
        this.code = countryCode;
        this.pictureCodeID = pictureCodeID;
        this.pictureCode = pictureCode;
    }

    public GetVerifyCodeTask(String countryCode, String phoneNumber, String suffixUrl,
                             long pictureCodeID,
                             String pictureCode,
                             VerifyCodeListener listener) {
        this.phone = phoneNumber;
        this.code = countryCode;
        this.suffixUrl = suffixUrl;
        this.pictureCodeID = pictureCodeID;
        this.pictureCode = pictureCode;
    }

    /**
     * 获取验证码
     */
    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("area", code);
            if (this.type != null) {
                json.put("vtype", this.type.toString());
            }

            // Example: pictureCodeID 0 sends only phone, area and possibly vtype; any other id is
            // added under captchaid, together with pictureCode as captchacode.
            if (pictureCodeID != 0) {
                json.put(KEY_PICTURE_CODE_ID, pictureCodeID);
                json.put("captchacode", pictureCode);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats null and empty alike, so the type constructor, which never sets
        // suffixUrl, always posts to kVerifyCode.
        task = AccountImpl.helper().post(
                TextUtils.isEmpty(suffixUrl) ? AccountUrlSuffix.kVerifyCode.value() : suffixUrl,
                json,
                this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;

        if (result._succ) {
            JSONObject json = result._data;
            if (json != null) {
                json = json.optJSONObject("ent");
                int status = json.optInt("status");
                long pictureCodeID = json.optLong("captchaid");
                String pictureCodeURL = json.optString("captchaurl");
            }
        } else {
            int errorCode = result._errorCode;
        }
    }
}

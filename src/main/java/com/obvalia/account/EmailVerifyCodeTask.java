/*
 * Requests an email verification code. execute sends the email address, an optional vtype and
 * optional picture-captcha fields, then posts to either a caller-given suffix URL or the default
 * email verify-code endpoint. The two constructors choose between these: the first supplies a
 * verify-code type, the second a suffix URL. onTaskFinish reads status and captcha details from
 * the ent object of a successful response, or the error code of a failed one.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailVerifyCodeTask implements HttpTask.TaskListener {

    private static final String KEY_PICTURE_CODE_ID = "captchaid";
    private static final int ERROR_CODE_REGISTERED = -4;

    public interface VerifyCodeListener {
    }

    private String email;
    private String code;
    private String pictureCode;
    private long pictureCodeID;
    private GetVerifyCodeTask.KVerifyCodeType type;
    private VerifyCodeListener listener;
    private String suffixUrl;

    /**
     * The address arrives through the parameter named phone and is stored as email. A captchaID of
     * 0 means no picture captcha accompanies the request.
     */
    public EmailVerifyCodeTask(String code, String phone, GetVerifyCodeTask.KVerifyCodeType type,
                               long captchaID, String captchaCode, VerifyCodeListener listener) {
        this.email = phone;
        this.type = type;
        this.code = code;
        this.pictureCodeID = captchaID;
        this.pictureCode = captchaCode;
    }

    public EmailVerifyCodeTask(String code, String phone, String suffixUrl,
                               long captchaID, String captchaCode, VerifyCodeListener listener) {
        this.email = phone;
        this.code = code;
        this.suffixUrl = suffixUrl;
        this.pictureCodeID = captchaID;
        this.pictureCode = captchaCode;
    }

    HttpTask task;

    /**
     * Does nothing until execute has stored a task. The reference is kept after cancelling, so a
     * second call cancels the same task again.
     */
    public void cancel() {
        if (null != this.task) {
            this.task.cancel();
        }
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("email", this.email);
            // type is set only by the first constructor; with the suffix-URL constructor it stays
            // null and no vtype is sent.
            if (this.type != null) {
                json.put("vtype", this.type.toString());
            }
            // A nonzero captcha id sends both the id, under captchaid, and the typed captcha code.
            // With an id of 0, both keys are omitted.
            if (pictureCodeID != 0) {
                json.put(KEY_PICTURE_CODE_ID, pictureCodeID);
                json.put("captchacode", pictureCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats null and a zero-length string alike, so the first constructor,
        // or the second given an empty suffix, falls back to kEmailVerifyCode.
        String url = TextUtils.isEmpty(this.suffixUrl) ? AccountUrlSuffix.kEmailVerifyCode.value() : this.suffixUrl;
        task = AccountImpl.helper().post(url, json, this);
    }

    // 实现TaskListener接口，获取Task结果
    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            // A successful result without data ends here before any field is read.
            if (data == null) {
                return;
            }
            // status, captchaid and captchaurl come from the nested ent object; optLong gives 0
            // and optString gives an empty string when a key is absent.
            JSONObject ent = data.optJSONObject("ent");
            int status = ent.optInt("status");
            long captchaID = ent.optLong("captchaid");
            String captchaURL = ent.optString("captchaurl");
        } else {
            int errorCode = r._errorCode;
        }
    }
}

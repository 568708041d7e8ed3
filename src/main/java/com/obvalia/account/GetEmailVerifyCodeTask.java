/*
 * Requests an email verification code, with an optional picture captcha, and reports the outcome.
 * execute builds a JSON body from the email, an optional vtype and an optional captcha pair. It
 * posts the body through AccountImpl.helper() to the default email-code suffix or to a suffix the
 * caller supplies, and keeps the returned HttpTask for cancel. onTaskFinish reads status, captcha
 * id and captcha url from the reply's ent object when the request succeeds. On failure it marks
 * error code -4 separately, and in both cases it then drops the listener.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEmailVerifyCodeTask implements HttpTask.Listener {

    private String email;
    private GetVerifyCodeTask.KVerifyCodeType type;

    private long pictureCodeID;
    private String pictureCode;
    private String code;

    private String suffixUrl;

    private static final String KEY_PICTURE_CODE_ID = "captchaid";
    /**
     * Only this error code makes onTaskFinish pass is_error_registered as true.
     */
    private static final int ERROR_CODE_REGISTERED = -4;
    private OnGotFinishedListener listener;
    HttpTask task;

    public interface OnGotFinishedListener{

        void onGotEmailFinished(boolean succ, boolean is_return_data, long picture_code_id, String picture_url, boolean is_error_registered, String errMsg);
    }

    public GetEmailVerifyCodeTask(String areamCode, String email, GetVerifyCodeTask.KVerifyCodeType type, long pictureCodeID, String pictureCode, OnGotFinishedListener listener){
        this.email = email;
        this.type = type;

        this.code = areamCode;
        this.pictureCodeID = pictureCodeID;
        this.pictureCode = pictureCode;

        this.listener = listener;
    }

    /**
     * This constructor leaves type null, and execute then leaves vtype out of the request.
     */
    public GetEmailVerifyCodeTask(String areamCode, String email, String suffixUrl, long pictureCodeID, String pictureCode, OnGotFinishedListener listener){
        this.email = email;

        this.code = areamCode;
        this.suffixUrl = suffixUrl;
        this.pictureCodeID = pictureCodeID;
        this.pictureCode = pictureCode;

        this.listener = listener;
    }

    public void execute(){
        JSONObject object = new JSONObject();
        try {
            object.put("email", this.email);
            if (null != type){
                object.put("vtype", type.toString());
            }
            // A captcha id of 0 means no captcha; for example, id 0 with code "ab12" leaves out
            // both captchaid and captchacode.
            if (0 != this.pictureCodeID){
                object.put("captchaid", this.pictureCodeID);
                object.put("captchacode", this.pictureCode);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        // A null or empty suffixUrl falls back to kEmailVerifyCode. The stored task is what cancel
        // stops.
        task = AccountImpl.helper().post(TextUtils.isEmpty(suffixUrl) ? AccountUrlSuffix.kEmailVerifyCode.value() : suffixUrl
                , object, this);
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ){
            JSONObject data = task.m_result._data;
            if (null != data){

                JSONObject ent = data.optJSONObject("ent");
                // Status counts as true only when it is exactly 1; a missing status reads as 0 and
                // gives false.
                boolean status = ent.optInt("status") == 1;
                // A missing captchaid gives 0 and a missing captchaurl gives an empty string,
                // which are the same values the failure branches send.
                long pictureCodeId = ent.optLong(KEY_PICTURE_CODE_ID);
                String imgUrl = ent.optString("captchaurl");

                if (null != listener){
                    listener.onGotEmailFinished(true, status, pictureCodeId, imgUrl, false, null);
                }
            }
        }else {

            // Both failure callbacks send captcha id 0 and an empty url; only error code -4 sets
            // the registered flag.
            if (ERROR_CODE_REGISTERED == task.m_result._errorCode){

                if (null != listener){
                    listener.onGotEmailFinished(false, false, 0, "", true, task.m_result.errMsg());
                }
            }else {

                if (null != listener){
                    listener.onGotEmailFinished(false, false, 0, "", false, task.m_result.errMsg());
                }
            }
        }
        // After one reply the listener is released, so a repeated callback notifies nobody.
        listener = null;
    }

    public void cancel()
    {
        // task is null until execute runs, so cancel before that does nothing.
        if (null != task) {
            task.cancel();
        }
    }
}

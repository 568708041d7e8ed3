/*
 * Handles the server reply to a password reset by email. On a successful reply with a positive
 * user id, it writes the user id, the encoded new password, the token and the parsed account info
 * into the shared AccountImpl instance, saves that instance to preferences, sets the last login
 * type to 4 and reports success. Any other outcome reports false with an error message. The
 * listener is cleared after the first reply.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordByEmailTask implements HttpTask.Listener {

    private static final String MID = "mid";

    public FindPasswordByEmailTask(String email, String verifyCode, String password, OnFindTaskFinishedListener listener){
        this.email = email;
        this.verifyCode = verifyCode;
        this.listener = listener;
        // Only the encoded form is kept, so changeAccountData stores the encoded value and never
        // the raw input.
        this.newPassword = StringUtil.encodePassword(password);
    }

    public interface OnFindTaskFinishedListener{

        void onFindTaskFinished(boolean succ, String errMsg);
    }

    public void execute(){
        JSONObject object = new JSONObject();
        try {
            object.put("email", this.email);
            object.put("code", this.verifyCode);
            object.put("pw", this.newPassword);

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ){
            JSONObject data = task.m_result._data;
            // optLong yields 0 when mid is absent or not numeric, so such replies fail this check
            // and report the fixed parse-failure message.
            if (parseBasicAccountInfo(data)){

                // Account data is updated before saving, so the saved preferences hold the new
                // user id and token.
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(4);
                if (null != listener){
                    listener.onFindTaskFinished(true, null);
                }
            }else {
                if (null != listener){
                    listener.onFindTaskFinished(false, "解析数据失败");
                }
            }
        }else {
            if (null != listener){
                listener.onFindTaskFinished(false, task.m_result.errMsg());
            }
        }
        // Clearing the listener means a later reply reaches no one.
        listener = null;
    }

    private boolean parseBasicAccountInfo(JSONObject data){

        long userId = data.optLong(MID);
        return userId > 0;
    }

    private void changeAccountData(JSONObject data){

        long userId = data.optLong(MID);
        String token = data.optString("token");
        // A reset always produces a non-guest account.
        boolean isGuest = false;

        AccountImpl.instance().setAccountData(isGuest, userId, newPassword, token);
        AccountImpl.instance().parseAccountInfo(data);
    }

    private void saveAccountData(){

        AccountImpl.instance().saveToPreference();
    }


    OnFindTaskFinishedListener listener;
    HttpTask task;
    String email;
    String verifyCode;
    String newPassword;
}

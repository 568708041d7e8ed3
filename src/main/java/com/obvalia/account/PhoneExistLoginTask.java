/*
 * Asks the server, through the kPhoneLoginExist endpoint, whether a phone exists and is bound. The
 * request can optionally carry regtype. execute posts the body with this object as the callback.
 * onTaskFinish turns the reply's "exist" and "isbind" flags into onPhoneExistFinished, or reports
 * onRequestError. The listener is cleared after the first result.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneExistLoginTask implements HttpTask.Listener{

    /**
     * -1 means regtype is left out of the request; the one-argument constructor keeps it.
     */
    int mRegtype = -1;
    HttpTask task;
    OnPhoneExistListener l;

    public PhoneExistLoginTask(OnPhoneExistListener l){
        this.l = l;
    }

    public PhoneExistLoginTask(int regtype, OnPhoneExistListener l) {
        this.mRegtype = regtype;
        this.l = l;
    }

    public void execute() {
        JSONObject j = new JSONObject();
        try {
            // With the default -1 the posted body is an empty JSON object.
            if (mRegtype != -1) {
                j.put("regtype", mRegtype);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kPhoneLoginExist.value(), j, this);
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            JSONObject j = task.m_result._data;
            if (j != null) {
                LogEx.d("User Phone Exist res data is not null");
                // optBoolean returns false for a missing flag, so a reply without "exist" reads as
                // not existing.
                boolean exist = j.optBoolean("exist");
                boolean bind = j.optBoolean("isbind");
                if (l != null){
                    l.onPhoneExistFinished(exist, bind);
                }
            } else  {
                // Success without data is still reported as an error, with the result's code and a
                // fixed message.
                LogEx.d("User Phone Exist res data is null");
                if (l != null) {
                    l.onRequestError(task.m_result._errorCode, "数据获取失败");
                }
            }
        } else {
            if (l != null){
                l.onRequestError(task.m_result._errorCode, task.m_result.errMsg());
            }
        }

        // Cleared so any later callback cannot reach the caller again.
        l = null;
    }

    public void cancel() {
        // The null check and reset make repeated cancel calls, or a cancel before execute, do
        // nothing.
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    public interface OnPhoneExistListener{
        void onPhoneExistFinished(boolean exist, boolean isBind);
        void onRequestError(int code, String msg);
    }

}

/*
 * Posts a request to the kPhoneLoginExist endpoint through the account environment, carrying only
 * regtype when one was given. On success it reads the exist and isbind flags from the response
 * data, and both stay false when no data came back. cancel stops the pending request.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginExistRequest implements HttpTask.TaskListener {

    public interface PhoneLoginExistListener {

    }

    public PhoneLoginExistRequest(int regtype, PhoneLoginExistListener listener) {
        mRegtype = regtype;
    }

    public PhoneLoginExistRequest(PhoneLoginExistListener listener) {
        // Without a regtype, -1 marks it absent, so execute sends an empty parameter object.
        mRegtype = -1;
    }

    int mRegtype;


    PhoneLoginExistRequest.PhoneLoginExistListener mListener;
    HttpTask task;

    /**
     * Clearing task makes a second cancel, or one made before execute, do nothing.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void execute() {
        JSONObject params = new JSONObject();

        try {
            if (mRegtype != -1) {
                params.put("regtype", mRegtype);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kPhoneLoginExist.value(), params, this);
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        if (result._succ) {
            boolean exist = false;
            boolean isbind = false;
            JSONObject map = result._data;

            if (map != null) {
                Logger.d("User Phone Exist res data is not null");
                exist = map.optBoolean("exist");
                isbind = map.optBoolean("isbind");
            } else {
                Logger.d("User Phone Exist res data is null");
            }
        }
    }
}

/*
 * Updates the personal signature. execute posts the token and the new sign to the kModifySign
 * path. A successful response is parsed back into AccountImpl and saved to preferences; a failed
 * one leaves the account as it was.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个性签名Task
 */
public class ChangeSignTask implements HttpTask.TaskListener {
    private static final int Err_Contains_Sensitive = 2;
    private ChangeSignListener listener;
    private String mSign;
    private HttpTask task;

    public ChangeSignTask(String sign, ChangeSignListener listener) {
        mSign = sign;
    }

    public interface ChangeSignListener {}

    private void changeAccountData(JSONObject json) {
        // Passes the whole response data to parseAccountInfo rather than setting a sign field
        // alone, so what changes depends on what the server returns.
        AccountImpl.instance().parseAccountInfo(json);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        task.cancel();
    }

    public void execute() {

        JSONObject json = new JSONObject();
        try {
            json.put("token", AccountImpl.instance().getToken());
            json.put("sign", mSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kModifySign.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;


        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
        } else if ( Err_Contains_Sensitive == result._errorCode) {

        }

    }
}

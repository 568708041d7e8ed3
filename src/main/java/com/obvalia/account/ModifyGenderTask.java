/*
 * Sends a new gender value with the current token to the account server. On success the returned
 * account fields are merged into the shared account object and saved to preferences. The network
 * layer calls onTaskFinish after execute posts the request. A failed request leaves account data
 * untouched and reports nothing.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderTask implements HttpTask.TaskListener {
    public ModifyGenderTask(int gender, ModifyGenderListener listener) {
        mGender = gender;
    }

    private void changeAccountData(JSONObject obj) {
        AccountImpl.instance().parseAccountInfo(obj);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        // Uses task directly, so this must come after execute.
        task.cancel();
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AccountImpl.instance().getToken());
            // The int is sent as given, with no range check here.
            json.put("gender", mGender);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyGender.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // Parse first, then save, so stored data matches the reply.
        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
        }
    }

    public interface ModifyGenderListener {
        
    }

    private ModifyGenderListener listener;

    private HttpTask task;

    private int mGender;

}

/*
 * Sends a new birthday with the current token to the account server and, on success, merges the
 * returned account data into the shared account object and saves it. The listener hears once: true
 * with no message, or false with the server's error text. It is then dropped, so later completions
 * notify nobody. cancel needs execute to have run first.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBirthdayTask implements HttpTask.TaskListener {
    public ModifyBirthdayTask(long birthday, ModifyBirthdayListener listener) {
        this.birthday = birthday;
        this.listener = listener;
    }

    private void changeAccountData(JSONObject obj) {
        AccountImpl.instance().parseAccountInfo(obj);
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
            // The birthday is sent as the raw long the caller passed.
            json.put("birthday", birthday);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyBirthDay.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // Data is parsed and saved before the listener hears success, so a listener reading
        // account state sees the new value.
        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
            if (this.listener != null) {
                this.listener.OnGenderModified(true, null);
            }
        } else {
            if (listener != null) {
                // On failure the message comes from result.errMsg().
                listener.OnGenderModified(false, result.errMsg());
            }
        }
        // Cleared after either outcome so the reference is not kept past completion.
        listener = null;
    }

    public interface ModifyBirthdayListener {
        
        void OnGenderModified(boolean result, String message);
    }

    private long birthday;

    private ModifyBirthdayListener listener;

    private HttpTask task;
}

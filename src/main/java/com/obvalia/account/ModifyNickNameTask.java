/*
 * Sends a new nickname with the current token to the account server. On success the returned
 * account data is merged into the shared account object and saved. The listener is told once, true
 * with a null message or false with the server's error text, and is then cleared. cancel needs
 * execute to have run first.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNickNameTask implements HttpTask.TaskListener {
    public ModifyNickNameTask(String name, ModifyNickNameListener listener) {
        mNickName = name;
        this.listener = listener;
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
            // The nickname goes under the key name, unmodified.
            json.put("name", mNickName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyNickName.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // Account data is updated and saved before the listener is told, so the listener sees the
        // new nickname.
        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
            if (this.listener != null) {
                this.listener.OnNickNameModified(true, null);
            }
        } else {
            if (listener != null) {
                // The failure message is the server's error text from errMsg().
                listener.OnNickNameModified(false, result.errMsg());
            }
        }
        // Dropped after either outcome, so a second finish would notify nobody.
        listener = null;
    }

    public interface ModifyNickNameListener {
        void OnNickNameModified(boolean result, String message);
    }

    private ModifyNickNameListener listener;

    private HttpTask task;

    private String mNickName;

}

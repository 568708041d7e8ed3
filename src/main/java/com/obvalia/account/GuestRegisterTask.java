/*
 * Creates a guest account. execute posts an empty JSON body to the guest-register endpoint.
 * onTaskFinish stores the returned credentials, passing true as the first setAccountData argument,
 * then reports success, or failure with the error message, to the listener and clears it.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONObject;

public class GuestRegisterTask implements HttpTask.TaskListener {

    public interface GuestRegisterListener {
        void onRegisterFinished(boolean successful, String promptText);
    }

    GuestRegisterListener listener;

    public GuestRegisterTask(GuestRegisterListener listener) {
        this.listener = listener;
    }

    private void changeAccountData(JSONObject data) {
        long mid = data.optLong("mid");
        String pw = data.optString("pw");
        String token = data.optString("token");
        AccountImpl acc = AccountImpl.instance();
        acc.setAccountData(true, mid, pw, token);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void execute() {
        JSONObject json = new JSONObject();
        // The returned task is not kept, so this class has no cancel.
        AccountImpl.helper().post(AccountUrlSuffix.kGuestRegister.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            // Credentials are written only while the current user id is 0, so an existing account
            // is left as it is. The listener still hears success in that case.
            if (0 == AccountImpl.instance().getUserId()) {
                changeAccountData(task.m_result._data);
                saveAccountData();
            }
            if (null != this.listener) {
                this.listener.onRegisterFinished(true, null);
            }
        } else {
            if (null != this.listener) {
                this.listener.onRegisterFinished(false, r.errMsg());
            }
        }
        // Cleared on both paths, so the listener gets one callback per task.
        this.listener = null;
    }
}

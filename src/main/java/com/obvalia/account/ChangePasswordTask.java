/*
 * Changes the account password. execute posts the current token, the new password run through
 * PasswordEncoder and the password currently stored on AccountImpl to the kModifyPassword path.
 * onTaskFinish, on success only, stores the pw the server returns on AccountImpl and saves it to
 * preferences.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号修改密码Task
 */
public class ChangePasswordTask implements HttpTask.TaskListener {
    private String mPassword;
    private HttpTask task;
    private ChangePasswordListener listener;

    public ChangePasswordTask(String password, ChangePasswordListener listener) {
        mPassword = password;
    }

    public interface ChangePasswordListener {
    }

    private void changeAccountData(JSONObject json) {
        // A missing pw field stores null rather than keeping the old value.
        String password = json.optString("pw", null);
        AccountImpl.instance().setPassword(password);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        // task is assigned only in execute, so cancel needs execute to have run.
        task.cancel();
    }

    public void execute() {

        JSONObject json = new JSONObject();
        try {
            json.put("token", AccountImpl.instance().getToken());
            json.put("pw", PasswordEncoder.encodePassword(mPassword));
            json.put("old_pw", AccountImpl.instance().getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyPassword.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;


        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
        }
    }
}

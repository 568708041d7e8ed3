/*
 * Changes the account password by posting the token, the new password passed through
 * StringUtil.encodePassword, and the password stored in AccountImpl as old_pw. On success the pw
 * value from the server reply replaces the stored password, and the account is saved to
 * preferences before the listener is told. On failure only the listener is told.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPassWordTask implements HttpTask.Listener {

    public interface OnPasswordModifiedListener {
        public void OnPasswordModified(boolean success, String errMessage);
    }

    private String mPassword;
    private HttpTask task;
    private OnPasswordModifiedListener listener;

    public ModifyPassWordTask(String password, OnPasswordModifiedListener listener) {
        mPassword = password;
        this.listener = listener;
    }

    public void execute() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", AccountImpl.instance().getToken());
            object.put("pw", StringUtil.encodePassword(mPassword));
            object.put("old_pw", AccountImpl.instance().getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl
                .helper()
                .post(AccountUrlSuffix.kModifyPassword.value(), object, this);
    }

    /**
     * Valid only after execute, which is where task is set.
     */
    public void cancel() {
        task.cancel();
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            changeAccountData(task.m_result._data);
            saveAccountData();
            if (listener != null) {
                listener.OnPasswordModified(true, null);
            }
        }
        else {
            if (listener != null) {
                listener.OnPasswordModified(false, task.m_result.errMsg());
            }
        }

        listener = null;
    }

    private void changeAccountData(JSONObject object) {
        // If the reply has no pw key, optString returns the null default and null is stored as the
        // password.
        String password = object.optString("pw", null);
        AccountImpl.instance().setPassword(password);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }
}

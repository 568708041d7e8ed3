/*
 * Changes the account's phone number by posting the token, the new number, its area code, a
 * verification code and a password. On success it stores the phone number from the server reply,
 * and the given password if one was passed. It then saves the account to preferences and notifies
 * the listener once.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneNumberTask implements HttpTask.Listener {

    public interface OnPhoneNumberModifiedListener {
        public void OnPhoneNumberModified(boolean success, String errMessage);
    }
    private String mPhoneNumber;
    private String mVerifyCode;
    private String mCountryCode;
    private String mPassword;
    private HttpTask task;
    private OnPhoneNumberModifiedListener listener;

    /**
     * The country code comes first, ahead of the phone number, and the password comes before the
     * verification code, so callers must keep this argument order.
     */
    public ModifyPhoneNumberTask(String countryCode, String phoneNumber, String password, String verifyCode, OnPhoneNumberModifiedListener listener) {
        mPhoneNumber = phoneNumber;
        mVerifyCode = verifyCode;
        mCountryCode = countryCode;
        mPassword = password;
        this.listener = listener;
    }

    public void execute() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", AccountImpl.instance().getToken());
            object.put("phone", mPhoneNumber);
            object.put("area", mCountryCode);
            object.put("code", mVerifyCode);
            object.put("pw", mPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl
                .helper()
                .post(AccountUrlSuffix.kModifyPhone.value(), object, this);
    }

    /**
     * Valid only after execute has assigned task.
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
                listener.OnPhoneNumberModified(true, null);
            }
        }
        else {
            if (listener != null) {
                listener.OnPhoneNumberModified(false, task.m_result.errMsg());
            }
        }

        listener = null;
    }

    private void changeAccountData(JSONObject object) {
        // The stored number comes from the reply's phone key, not from mPhoneNumber. If that key
        // is missing, null is stored.
        String phoneNumber = object.optString("phone", null);
        // An empty or null password leaves the stored password unchanged. For example, passing ""
        // skips the setPassword call entirely.
        if (!TextUtils.isEmpty(mPassword)) {
            AccountImpl.instance().setPassword(mPassword);
        }
        AccountImpl.instance().setPhoneNumber(phoneNumber);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }
}

/*
 * Changes the account phone number. execute posts the token, phone, area code, verification code
 * and password to the kModifyPhone path. onTaskFinish updates AccountImpl, saves to preferences
 * and reports the outcome to the listener. On failure nothing on the account changes, and the
 * listener gets the result's errMsg.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号修改手机号Task
 */
public class ChangePhoneTask implements HttpTask.TaskListener {
    private String mPhoneNumber;
    private String mVerifyCode;
    private String mCountryCode;
    private String mPassword;
    private ChangePhoneListener listener;
    private HttpTask task;

    public ChangePhoneTask(String countryCode, String phoneNumber, String password, String verifyCode, ChangePhoneListener listener) {
        mPhoneNumber = phoneNumber;
        mVerifyCode = verifyCode;
        mCountryCode = countryCode;
        mPassword = password;
        this.listener = listener;
    }

    /**
     * 修改手机号操作返回结果
     */
    public interface ChangePhoneListener {
        /**
         * 修改手机号操作返回结果
         *
         * @param success 是否成功
         * @param errMsg  错误信息
         */
        void OnPhoneNumberModified(boolean success, String errMsg);
    }

    private void changeAccountData(JSONObject json) {
        // The stored phone comes from the response, not from mPhoneNumber; a missing phone field
        // stores null.
        String phoneNumber = json.optString("phone", null);
        // A null or empty password keeps the stored one; otherwise the constructor's password is
        // stored exactly as passed, with no encoding here.
        if (!TextUtils.isEmpty(mPassword)) {
            AccountImpl.instance().setPassword(mPassword);
        }
        AccountImpl.instance().setPhoneNumber(phoneNumber);
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        // Needs execute first, the only place task is set.
        task.cancel();
    }

    public void execute() {

        JSONObject json = new JSONObject();
        try {
            json.put("token", AccountImpl.instance().getToken());
            json.put("phone", mPhoneNumber);
            json.put("area", mCountryCode);
            json.put("code", mVerifyCode);
            json.put("pw", mPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kModifyPhone.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;


        if (result._succ) {
            changeAccountData(result._data);
            saveAccountData();
            if (null != listener) {
                listener.OnPhoneNumberModified(true, null);
            }
        } else {
            if (null != listener) {
                listener.OnPhoneNumberModified(false, result.errMsg());
            }
        }
        // With the listener dropped, a second onTaskFinish on this task reports nothing.
        listener = null;
    }
}

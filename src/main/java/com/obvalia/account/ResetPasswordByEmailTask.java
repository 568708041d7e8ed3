/*
 * Resets a password using an email verification code and logs the user in with the result. The
 * constructor encodes the new password. execute posts the email, the code and that encoded
 * password to the reset-by-email endpoint. On a successful reply with a positive "mid",
 * onTaskFinish stores the mid, the token and the encoded password in AccountImpl, saves it, and
 * records last login type 4, the same type as the email login.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过邮箱重置密码
 */
public class ResetPasswordByEmailTask implements HttpTask.TaskListener {

    String email;
    String verifyCode;
    String newPassword;
    ResetPasswordListener listener;

    HttpTask task;

    /**
     * 通过邮件重置密码
     *
     * @param email       邮箱
     * @param verifyCode  验证码
     * @param newPassword 新密码
     * @param listener    重置密码的监听
     */
    public ResetPasswordByEmailTask(String email, String verifyCode, String newPassword, ResetPasswordListener listener) {
        this.email = email;
        this.verifyCode = verifyCode;
        // Encoded once here; the same value is both sent to the server and stored in the account.
        this.newPassword = PasswordEncoder.encodePassword(newPassword);
    }

    private void changeAccountData(JSONObject loginResultData) {
        long mid = loginResultData.optLong("mid");
        String token = loginResultData.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.setAccountData(false, mid, newPassword, token);
        accountImpl.parseAccountInfo(loginResultData);
    }

    private boolean parseBasicAccountInfo(JSONObject loginResultData) {
        final long uid = loginResultData.optLong("mid");

        return uid > 0;
    }

    private void saveAccountData() {
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.saveToPreference();
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {

            data.put("email", email);
            data.put("code", verifyCode);
            // This endpoint takes the new password under "passwd", not the "pw" key used by the
            // other tasks.
            data.put("passwd", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kResetPasswordByEmail.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {

            JSONObject data = r._data;
            // A reply without a positive "mid" changes nothing locally, even though _succ was set.
            if (parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(4);
            }
        }
    }

    public interface ResetPasswordListener {

    }
}

/*
 * Resets a password with a phone verification code and logs the user in with the result. The
 * constructor encodes the new password. execute posts the phone, area, code and encoded password
 * to the find-password endpoint. On a successful reply with a positive "mid", onTaskFinish stores
 * the mid, the token and that encoded password in AccountImpl, saves it, and sets last login type
 * 1, the same type the phone login uses.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordTask implements HttpTask.TaskListener {

    String phone;
    String countryCode;
    String verifyCode;
    String newPassword;
    FindPasswordListener listener;

    HttpTask task;

    /**
     * The parameter order puts countryCode before phone; callers must pass them in that order.
     */
    public FindPasswordTask(String countryCode, String phone, String verifyCode, String newPassword, FindPasswordListener listener) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.verifyCode = verifyCode;
        this.newPassword = PasswordEncoder.encodePassword(newPassword);
    }

    private void changeAccountData(JSONObject loginResultData) {
        long mid = loginResultData.optLong("mid");
        String token = loginResultData.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        // The encoded new password chosen by the user becomes the stored password; no password is
        // read from the reply.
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
            data.put("phone", phone);
            data.put("area", countryCode);
            data.put("code", verifyCode);
            // Sent under "pw", already encoded by the constructor.
            data.put("pw", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kFindPassword.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            // Only a positive "mid" in the reply causes the account to be changed and saved.
            if (parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(1);
            }
        }
    }

    public interface FindPasswordListener {
    }
}

/*
 * Registers, or logs in, an account by phone number. execute copies an AccountRegisterFields
 * instance into a JSON body, with the password passed through PasswordEncoder, and posts it to the
 * kLoginRegister endpoint. On a successful response with a positive mid, onTaskFinish sets
 * credentials, parses the profile, saves, and records last-login type 1, in that order. The body
 * matches the email register task except that the number goes under the phone key.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterTask implements HttpTask.TaskListener {

    public interface LoginRegisterListener {
    }

    HttpTask task;
    LoginRegisterListener listener;

    AccountRegisterFields accountRegisterFields;

    public LoginRegisterTask(AccountRegisterFields fields, LoginRegisterListener listener) {
        this.accountRegisterFields = fields;
    }

    private void changeAccountData(JSONObject data) {
        long mid = data.optLong("mid");
        String pw = data.optString("pw");
        String token = data.optString("token");
        AccountImpl.instance().setAccountData(false, mid, pw, token);
    }

    /**
     * optLong's default of 0 for a missing mid makes such responses fail this test.
     */
    private boolean parseBasicAccountInfo(JSONObject data) {
        long mid = data.optLong("mid");
        return mid > 0;
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            long mid = AccountImpl.instance().getUserId();
            // mid is included only for an existing positive user id.
            if (mid > 0) {
                json.put("mid", mid);
            }
            json.put("phone", accountRegisterFields.phone);
            json.put("area", accountRegisterFields.countryCode);
            json.put("code", accountRegisterFields.verifyCode);
            String pwd = PasswordEncoder.encodePassword(accountRegisterFields.password);
            json.put("pw", pwd);
            json.put("name", accountRegisterFields.nickname);
            json.put("version", accountRegisterFields.version);
            // Gender 0 and birthTime -1 are the unset values, and each leaves its key out of the
            // body.
            if (accountRegisterFields.gender > 0) {
                json.put("gender", accountRegisterFields.gender);
            }
            if (accountRegisterFields.birthTime != -1) {
                json.put("birthday", accountRegisterFields.birthTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only printed, so the request still goes out with the keys added
        // before it.
        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginRegister.value(), json, this);
    }

    // 实现TaskListener接口，获取Task结果
    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            if (this.parseBasicAccountInfo(data)) {
                // setAccountData must come before saveAccountData, or the save would run before
                // the new credentials are set.
                changeAccountData(data);
                AccountImpl.instance().parseAccountInfo(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(1);
            }
        }
    }
}

/*
 * Registers an account by email. execute copies an AccountRegisterFields instance into a JSON body
 * and posts it to the email-register endpoint, passing this task as the listener. onTaskFinish
 * then stores the returned account in a fixed order: credentials through setAccountData, then the
 * full profile through parseAccountInfo, then saveToPreference, then the last-login type. Nothing
 * is stored unless the result succeeded and its data carries a positive mid.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRegisterTask implements HttpTask.TaskListener {

    public interface RegisterListener {
    }

    HttpTask task;
    RegisterListener listener;

    AccountRegisterFields accountRegisterFields;

    public EmailRegisterTask(AccountRegisterFields fields, RegisterListener listener) {
        this.accountRegisterFields = fields;
    }

    private void changeAccountData(JSONObject data) {
        long mid = data.optLong("mid");
        String pw = data.optString("pw");
        String token = data.optString("token");
        AccountImpl.instance().setAccountData(false, mid, pw, token);
    }

    /**
     * optLong yields 0 for a missing or non-numeric mid, so such a response is rejected the same
     * way as an explicit 0 or negative id.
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
            // mid is included only when a user id is already known and positive; with no current
            // user the key is left out.
            if (mid > 0) {
                json.put("mid", mid);
            }
            // The email address is read from the phone field of the shared fields object and sent
            // under the email key.
            json.put("email", accountRegisterFields.phone);
            json.put("area", accountRegisterFields.countryCode);
            json.put("code", accountRegisterFields.verifyCode);
            String pwd = PasswordEncoder.encodePassword(accountRegisterFields.password);
            json.put("pw", pwd);
            json.put("name", accountRegisterFields.nickname);
            json.put("version", accountRegisterFields.version);
            // A gender of 0, the int default, omits the key. birthday is likewise omitted while
            // birthTime keeps its -1 default.
            if (accountRegisterFields.gender > 0) {
                json.put("gender", accountRegisterFields.gender);
            }
            if (accountRegisterFields.birthTime != -1) {
                json.put("birthday", accountRegisterFields.birthTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only printed, so the post still goes out with whatever keys
        // were added before the failure.
        task = AccountImpl.helper().post(AccountUrlSuffix.kEmailRegister.value(), json, this);
    }

    // 实现TaskListener接口，获取Task结果
    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            if (this.parseBasicAccountInfo(data)) {
                changeAccountData(data);
                AccountImpl.instance().parseAccountInfo(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(1);
            }
        }
    }
}

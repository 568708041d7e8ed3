/*
 * Logs in with an email address and password. The constructor encodes the password unless told not
 * to. execute posts the email, the encoded password and cate to the email-login endpoint. On a
 * successful reply with a positive "mid", onTaskFinish writes the id, the token and the locally
 * encoded password into the AccountImpl singleton, saves it, and records last login type 4. The
 * account data must be changed before saveToPreference so that the new values are what gets
 * persisted.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱登录
 */
public class EmailLoginTask implements HttpTask.TaskListener {
    /**
     * password holds the encoded form after construction, and that same value is both sent and
     * stored in the account.
     */
    String email, password;
    /**
     * Stays 0 unless the constructor taking cate was used.
     */
    int cate;
    EmailLoginListener listener;

    HttpTask task;

    /**
     * 邮箱登录
     *
     * @param email       邮箱号码
     * @param password    密码
     * @param listener    邮箱登录监听
     */
    public EmailLoginTask(String email, String password, EmailLoginListener listener) {
        this.email = email;
        this.password = PasswordEncoder.encodePassword(password);
    }

    /**
     * Passing false keeps the password exactly as given, for callers that already hold an encoded
     * value.
     */
    public EmailLoginTask(String email, String password, boolean isEncodePassword, EmailLoginListener listener) {
        this.email = email;
        this.password = isEncodePassword ? PasswordEncoder.encodePassword(password) : password;
    }

    public EmailLoginTask(String email, String password, int cate, EmailLoginListener listener) {
        this.email = email;
        this.password = PasswordEncoder.encodePassword(password);
        this.cate = cate;
    }

    private void changeAccountData(JSONObject loginResultData) {
        long mid = loginResultData.optLong("mid");
        String token = loginResultData.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        // Unlike AccountUtils.changeAccountData, the password stored here comes from this task
        // rather than from a "pw" field in the reply.
        accountImpl.setAccountData(false, mid, password, token);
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
            // With a null email the body stays empty, but the post below is still sent.
            if (email != null) {
                data.put("email", email);
                data.put("pw", password);
                data.put("cate", cate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kEmailLogin.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {

            JSONObject data = r._data;
            if (data != null) {
                boolean isNeedBindPhoned = data.optBoolean("isneedbindphone", false);
                int isForceBindPhoned = data.optInt("forcebindphone", 0);
            }

            // Only a reply whose "mid" is above 0 updates and saves the account; any other reply
            // leaves the current session as it was.
            if (parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(4);
            }
        }
    }

    public interface EmailLoginListener {

    }
}

/*
 * Logs in with area code, phone and password. Each constructor stores the password ready to send:
 * encoded through PasswordEncoder, or, in the third constructor, kept raw when haveCreatePassword
 * is false. execute posts it to the kLogin endpoint, and onTaskFinish saves the account when the
 * response has a positive mid. The stored password is this task's own value, the same one sent in
 * the request, not a pw read from the response. LoginListener and its extension declare no
 * methods.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginTask2 implements HttpTask.TaskListener {

    public interface LoginListener {
    }

    public interface ExtendedLoginListener extends LoginListener {
    }

    HttpTask task;
    String code;
    String phone;
    String password;
    LoginListener listener;
    /**
     * Stays 0 unless the second constructor sets it, and is sent with every body that has a phone.
     */
    int cate;

    public PhoneLoginTask2(String code, String phone, String password, LoginListener listener) {
        this.code = code;
        this.phone = phone;
        this.password = PasswordEncoder.encodePassword(password);
    }

    public PhoneLoginTask2(String code, String phone, String password, int cate, LoginListener listener) {
        this.code = code;
        this.phone = phone;
        this.password = PasswordEncoder.encodePassword(password);
        this.cate = cate;
    }

    public PhoneLoginTask2(String code, String phone, String password, boolean haveCreatePassword, LoginListener listener) {
        this.code = code;
        this.phone = phone;
        // When haveCreatePassword is false, the password is stored exactly as given, with no
        // encoding.
        this.password = haveCreatePassword ? PasswordEncoder.encodePassword(password) : password;
    }

    private void changeAccountData(JSONObject data) {
        long mid = data.optLong("mid");
        String token = data.optString("token");
        AccountImpl acc = AccountImpl.instance();
        // Passes this.password, the value posted under pw, rather than a pw from the response.
        // Profile parsing follows in the same call.
        acc.setAccountData(false, mid, this.password, token);
        acc.parseAccountInfo(data);
    }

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
            // With a null phone, none of the keys are added and an empty body is posted.
            if (null != this.phone) {
                json.put("area", this.code);
                json.put("phone", this.phone);
                json.put("pw", this.password);
                json.put("cate", this.cate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kLogin.value(), json, this);
    }

    // 实现TaskListener接口，获取Task结果
    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            // optLong gives 0 when mid is missing, which the check below rejects.
            JSONObject data = r._data;
            if (null != data) {
                boolean isNeedBindPhone = data.optBoolean("isneedbindphone");
                int isForceBindPhone = data.optInt("forcebindphone");
            }
            // This runs only when data is present.
            if (null != data && this.parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(1);
            }
        }
    }
}

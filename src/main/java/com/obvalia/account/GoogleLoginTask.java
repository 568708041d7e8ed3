/*
 * Signs in with a third-party id token. execute posts the current user id, the app id, the token
 * and the third-party user id to the kGoogleLogin endpoint, and returns this so a caller can keep
 * the task and cancel it. onTaskFinish stores the account when a successful response carries a
 * positive mid. Here changeAccountData also calls parseAccountInfo, so the success path sets the
 * credentials, parses the profile, saves, and records last-login type 5, in that order.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginTask implements HttpTask.TaskListener {
    HttpTask task;
    private String appId;
    private String idToken;
    private String usetid;
    private PhoneLoginTask2.LoginListener listener;


    /**
     * idToken is sent as thirdpartyToken and usetid as thirdpartyId.
     */
    public GoogleLoginTask(String appId, String idToken, String usetid, PhoneLoginTask2.LoginListener listener) {
        this.appId = appId;
        this.idToken = idToken;
        this.usetid = usetid;

    }

    /**
     * pw and token fall back to empty strings through optString when the response lacks them.
     */
    private void changeAccountData(JSONObject data) {
        long mid = data.optLong("mid");
        String pw = data.optString("pw");
        String token = data.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.setAccountData(false, mid, pw, token);
        accountImpl.parseAccountInfo(data);
    }

    private boolean parseBasicAccountInfo(JSONObject data) {
        long mid = data.optLong("mid");
        return mid > 0;
    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    public void cancel() {
        if (null != this.task) {
            this.task.cancel();
            this.task = null;
        }
    }

    public GoogleLoginTask execute() {
        JSONObject json = new JSONObject();

        try {
            long mid = AccountImpl.instance().getUserId();
            // mid is sent even when it is 0, whereas the register tasks drop a non-positive id.
            json.put("mid", mid);
            json.put("appid", appId);
            json.put("thirdpartyToken", idToken);
            json.put("thirdpartyId", usetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.task = AccountImpl.helper().post(AccountUrlSuffix.kGoogleLogin.value(),
                json, this);

        return this;
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (r._succ) {
            JSONObject data = r._data;
            if (null != data) {
                boolean isNeedBindPhone = data.optBoolean("isneedbindphone");
                int isForceBindPhone = data.optInt("forcebindphone");
            }
            // A missing mid gives optLong's default of 0, which fails the positive-id check, so no
            // account state changes.
            if (this.parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(5);
            }

        }
    }

}

/*
 * Exchanges a third-party access token for a session. execute posts the current user id, app id,
 * access token and third-party user id to the Facebook-login endpoint, and returns this so it can
 * be chained. On a successful reply with a positive "mid", onTaskFinish copies mid, pw and token
 * from the reply into the AccountImpl singleton, saves it, and records last login type 6. cancel
 * stops the request and forgets it.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginTask implements HttpTask.TaskListener {

    HttpTask task;
    private String appId;
    private String accessToken;
    private String usetid;
    private PhoneLoginTask2.LoginListener listener;

    public FacebookLoginTask(String appId, String accessToken, String usetid,
                             PhoneLoginTask2.LoginListener listener) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.usetid = usetid;
    }

    private void changeAccountData(JSONObject loginResultData) {
        final long mid = loginResultData.optLong("mid");
        // The stored password is the "pw" the server returns, because this login carries no local
        // password.
        final String pw = loginResultData.optString("pw");
        final String token = loginResultData.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.setAccountData(false, mid, pw, token);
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

    public void cancel() {
        if (task != null) {
            task.cancel();
            // Clearing task makes a second cancel a no-op.
            task = null;
        }
    }

    /**
     * Returning this lets the caller construct, execute and keep the instance for cancel in one
     * expression.
     */
    public FacebookLoginTask execute() {
        JSONObject data = new JSONObject();
        try {
            // Reads the id held by AccountImpl when execute runs, not when the task is
            // constructed.
            data.put("mid", AccountImpl.instance().getUserId());
            data.put("appid", appId);
            data.put("thirdpartyToken", accessToken);
            data.put("thirdpartyId", usetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kFacebookLogin.value(), data, this);

        return this;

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

            // A reply with no positive "mid" leaves the account untouched and nothing is saved.
            if (parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(6);
            }
        }
    }

}

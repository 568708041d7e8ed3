/*
 * Signs in with a third-party access token. execute posts the current user id, the app id, the
 * token and the third-party user id to the kLineLogin endpoint, returning this for chaining or a
 * later cancel. On a successful response with a positive mid, onTaskFinish runs changeAccountData,
 * which both sets credentials and parses the profile, then saves and records last-login type 7.
 * The request and storage steps match the kGoogleLogin task; only the endpoint and the recorded
 * type differ.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LineLoginTask implements HttpTask.TaskListener {
    HttpTask task;
    private String appId;
    private String accessToken;
    private String usetid;
    private PhoneLoginTask2.LoginListener listener;


    /**
     * accesstoken is sent as thirdpartyToken and usetid as thirdpartyId.
     */
    public LineLoginTask(String appId, String accesstoken, String usetid, PhoneLoginTask2.LoginListener listener) {
        this.appId = appId;
        this.accessToken = accesstoken;
        this.usetid = usetid;

    }

    /**
     * pw and token become empty strings through optString when absent.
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
            // Nulling the task makes a second cancel do nothing.
            this.task = null;
        }
    }

    public LineLoginTask execute() {
        JSONObject json = new JSONObject();

        try {
            long mid = AccountImpl.instance().getUserId();
            // mid goes into the body even when it is 0, with no positive-id check.
            json.put("mid", mid);
            json.put("appid", appId);
            json.put("thirdpartyToken", accessToken);
            json.put("thirdpartyId", usetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.task = AccountImpl.helper().post(AccountUrlSuffix.kLineLogin.value(),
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
            // optLong returns 0 for a missing mid, which fails this check and skips all storage.
            if (this.parseBasicAccountInfo(data)) {
                changeAccountData(data);
                saveAccountData();
                AccountImpl.instance().setLastLoginType(7);
            }

        }
    }

}

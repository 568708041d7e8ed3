/*
 * Logs in with an app id and an access token. execute posts both to the flash-login endpoint.
 * onTaskFinish either reports the failure with the result's error code and message, or stores the
 * account from the response's logininfo object and reports whether the user is new. The listener
 * is cleared right after its first call, so it hears at most one outcome.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashLoginTask implements HttpTask.TaskListener {
    public interface FlashLoginListener {
        void onLoginFinished(boolean isNew);

        void onLoginError(int errorCode, String errorText);
    }

    HttpTask task;
    FlashLoginListener mListener;
    String mAppId;
    String mAccessToken;

    public FlashLoginTask(String appId, String accessToken, FlashLoginListener listener) {
        this.mAppId = appId;
        this.mAccessToken = accessToken;
        this.mListener = listener;
    }

    public void cancel() {
        if (null != this.task) {
            this.task.cancel();
            // Clearing the reference makes a repeated cancel a no-op.
            this.task = null;
        }
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", this.mAppId);
            json.put("accessToken", this.mAccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginFlash.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (!r._succ) {
            if (mListener != null) {
                mListener.onLoginError(r._errorCode, r.errMsg());
                mListener = null;
            }
            return;
        }

        JSONObject data = r._data;
        // isnew defaults to false when absent. It is read before storage, so onLoginFinished still
        // reports it even when logininfo fails the mid check and nothing is stored.
        boolean isNew = data.optBoolean("isnew", false);
        JSONObject loginInfo = data.optJSONObject("logininfo");
        // optJSONObject returns null when logininfo is missing or not an object. Storage follows
        // only if AccountUtils.parseBasicAccountInfo accepts what it received.
        if (AccountUtils.parseBasicAccountInfo(loginInfo)) {
            AccountUtils.changeAccountData(loginInfo);
            AccountImpl.instance().parseAccountInfo(loginInfo);
            AccountUtils.saveAccountData();
            AccountImpl.instance().setLastLoginType(1);
        }
        if (mListener != null) {
            mListener.onLoginFinished(isNew);
            mListener = null;
        }
        mListener = null;
    }
}

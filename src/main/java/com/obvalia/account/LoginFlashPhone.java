/*
 * Logs in by posting an app id and access token to the flash-login endpoint and, when the reply
 * succeeds, loads the returned login info into the shared account state. execute builds the
 * request and keeps the HttpTask so cancel can stop it, and the helper later calls onTaskFinish
 * with the result. Each path that calls the listener clears mListener afterwards, so it is
 * notified at most once.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFlashPhone implements HttpTask.Listener {

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isNew);

        void onLoginError(int errno, String reason);
    }

    OnLoginFinishedListener mListener;
    String mAppId;
    String mAccessToken;
    HttpTask task;

    public LoginFlashPhone(String appId, String accessToken,
                           OnLoginFinishedListener listener) {
        mAppId = appId;
        mAccessToken = accessToken;
        mListener = listener;
    }

    /**
     * A JSONException from put is only printed, so the request is still posted with whatever
     * fields were set before it.
     */
    public void execute() {
        JSONObject param = new JSONObject();
        try {
            param.put("appId", mAppId);
            param.put("accessToken", mAccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginFlash.value(), param, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (!task.m_result._succ) {
            if (null != mListener) {
                mListener.onLoginError(task.m_result._errorCode, task.m_result.errMsg());
                mListener = null;
            }
            return;
        }

        JSONObject object = task.m_result._data;
        // A reply without isnew counts as an existing account (false).
        boolean isNew = object.optBoolean("isnew", false);
        JSONObject loginInfo = object.optJSONObject("logininfo");
        // The listener still gets onLoginFinished when this check returns false; only the account
        // update, save and login type 1 are skipped.
        if (AccountUtil.parseBasicAccountInfo(loginInfo)) {
            AccountUtil.changeAccountData(loginInfo);
            AccountImpl.instance().parseAccountInfo(loginInfo);
            AccountUtil.saveAccountData();
            AccountImpl.instance().setLastLoginType(1);
        }
        if (null != mListener) {
            mListener.onLoginFinished(isNew);
            mListener = null;
        }
        mListener = null;
    }

    public void cancel() {
        if (null != task) {
            task.cancel();
            task = null;
        }
    }
}

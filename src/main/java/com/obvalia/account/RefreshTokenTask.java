/*
 * Renews the session token in two requests. execute posts the user id to the nonce endpoint. On
 * success, authWithNonce hashes the stored password, the nonce and the user id into a key and
 * posts it to the auth endpoint. A successful auth sets the new token and account info on
 * AccountImpl and saves it. Failures at either step are logged through TkLog.behavior with the
 * result details. The listener hears the outcome at most once, because notifyRefreshFinish clears
 * it. mTask always points at the request in flight, so cancel stops whichever step is running.
 */
package com.obvalia.account;

import com.obvalia.log.JsonMap;
import com.obvalia.log.TkLog;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新授权的 task
 */
public class RefreshTokenTask {

    /**
     * Set to null after the first notification, so later results never call back again.
     */
    private RefreshTokenListener listener;
    /**
     * Sent as "loginident" in the auth step only.
     */
    private String loginIdentify;
    /**
     * Never sent as is; it is only mixed into the MD5 key in authWithNonce.
     */
    private String password;
    /**
     * Fixed at construction; the auth step compares it with the current account id to drop replies
     * that belong to another account.
     */
    private long userId;
    private HttpTask mTask;
    /**
     * Used as the event name for TkLog.behavior on both failure paths.
     */
    private String tag = "RefreshTokenTask";

    public RefreshTokenTask(long userId, String password, String loginIdentify,
                            RefreshTokenListener listener) {
        this.userId = userId;
        this.password = password;
        this.loginIdentify = loginIdentify;
        this.listener = listener;
    }

    public void cancel() {
        if (mTask != null) {
            mTask.cancel();
            // Nulling mTask makes a second cancel a no-op.
            mTask = null;
        }
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {
            data.put("mid", userId);
        } catch (JSONException ignored) {
        }

        mTask = AccountImpl.helper().post(AccountUrlSuffix.kNonce.value(), data
                , new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                // Cleared first so that a later cancel does not touch a finished task;
                // authWithNonce then sets it to the second request.
                mTask = null;
                HttpEngine.Result r = task.m_result;
                if (r._succ) {
                    // optString yields an empty string when "nonce" is missing, and the auth step
                    // still runs with it.
                    String nonce = r._data.optString("nonce");
                    authWithNonce(nonce);
                } else {
                    // On this step a failure only notifies and logs; logout happens only on an
                    // auth failure.
                    notifyRefreshFinish(false, r.errMsg());
                    JsonMap properties = new JsonMap();
                    properties.set("Uid", AccountImpl.instance().getUserId());
                    properties.set("task.m_result.isAuthFail()", task.m_result.isAuthFail());
                    properties.set("task.m_result.errMsg", task.m_result.errMsg());
                    if (task.m_result._data != null) {
                        properties.set("task.m_result._data", task.m_result._data.toString());
                    }
                    TkLog.behavior(tag, properties);
                }
            }
        });
    }

    private void authWithNonce(String nonce) {

        // The hashed text is the password, then the nonce, then userId in decimal. For example,
        // password "p", nonce "n" and id 42 hash "pn42". Changing this order changes the key.
        String key = PasswordEncoder.toMD5Hex(password + nonce + userId);
        JSONObject data = new JSONObject();
        try {
            data.put("mid", userId);
            data.put("key", key);
            data.put("nonce", nonce);
            data.put("loginident", loginIdentify);
        } catch (JSONException ignored) {
        }

        mTask = AccountImpl.helper().post(AccountUrlSuffix.kAuth.value(), data
                , new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                mTask = null;
                // If the current account changed while the request was pending, the reply is
                // dropped and the listener is not notified.
                if (AccountImpl.instance().getUserId() != userId) {
                    return;
                }
                HttpEngine.Result r = task.m_result;
                if (r._succ) {
                    applyAccountData(r._data);
                    persistAccountData();
                    notifyRefreshFinish(true, null);
                } else {
                    // isAuthFail returns an int; any value other than -1 logs the account out with
                    // the server message before the listener hears about the failure.
                    if (r.isAuthFail() != -1) {
                        AccountImpl.instance().logout(true, r.errMsg());
                    }
                    notifyRefreshFinish(false, r.errMsg());
                    JsonMap properties = new JsonMap();
                    properties.set("Uid", AccountImpl.instance().getUserId());
                    properties.set("task.m_result.isAuthFail()", r.isAuthFail());
                    properties.set("task.m_result.errMsg", r.errMsg());
                    if (r._data != null) {
                        properties.set("task.m_result._data", r._data.toString());
                    }
                    TkLog.behavior(tag, properties);
                }
            }
        });
    }

    /**
     * Only the token is replaced directly; the id and password stay as they were, and
     * parseAccountInfo applies any other fields from the reply.
     */
    private void applyAccountData(JSONObject data) {
        String token = data.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.setToken(token);
        accountImpl.parseAccountInfo(data);

    }

    private void persistAccountData() {
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.saveToPreference();
    }

    /**
     * Clears the listener even when it was null, so each task reports at most one result.
     */
    private void notifyRefreshFinish(boolean succ, String errMsg) {
        if (listener != null) {
            listener.onGetAuthFinished(succ, errMsg);
        }
        listener = null;
    }


    public interface RefreshTokenListener {
        void onGetAuthFinished(boolean succ, String errMsg);
    }
}

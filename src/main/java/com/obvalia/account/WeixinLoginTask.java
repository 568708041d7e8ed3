/*
 * Logs in with a Weixin authorization code. execute() posts the current user id, the app id,
 * opentype 2 and the code to the Weixin login endpoint and returns this so the caller can keep it
 * for cancel(). onTaskFinish accepts a response with a positive "mid". It then stores the uid with
 * the response's "pw" and "token" in AccountImpl, parses the remaining info, saves to preferences,
 * records last login type 3 and notifies the listener. It uses the bind-aware callback when the
 * listener implements UserLoginTask.OnLoginFinishWithBindInfoListener.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinLoginTask implements HttpTask.Listener {

    public WeixinLoginTask(String appId, String code, UserLoginTask.OnLoginFinishedListener listener) {
        this.appId = appId;
        this.code = code;
        this.listener = listener;
    }

    public WeixinLoginTask execute() {
        JSONObject data = new JSONObject();


        try {
            // "mid" is always sent, even when getUserId returns 0 or less.
            data.put("mid", AccountImpl.instance().getUserId());
            data.put("appid", appId);
            data.put("opentype", 2);
            data.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The returned task is kept so that cancel() can stop it.
        task = AccountImpl.helper().post(AccountUrlSuffix.kWeixinLogin.value(), data, this);
        return this;
    }

    /**
     * task is set to null after cancelling, so repeated calls, or a call before execute, do
     * nothing.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // These defaults remain when the response has no data.
            boolean isNeedBoundPhone = false;
            int forceBind = 0;
            JSONObject jdata = task.m_result._data;
            if (jdata != null) {
                isNeedBoundPhone = jdata.optBoolean("isneedbindphone");
                forceBind = jdata.optInt("forcebindphone");
            }
            // A success without data is reported as a parse failure, because parseBasicAccountInfo
            // reads jdata directly.
            if (jdata != null && parseBasicAccountInfo(jdata)) {
                // The uid and token must be set before saveAccountData writes them to preferences.
                changeAccountData(jdata);
                saveAccountData();

                AccountImpl.instance().setLastLoginType(3);

                if (null != listener) {
                    // The subinterface is tested first because it extends the plain listener
                    // interface.
                    if (listener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                        ((UserLoginTask.OnLoginFinishWithBindInfoListener) listener).onLoginFinished(true, 0, null, isNeedBoundPhone, forceBind);
                    } else {
                        listener.onLoginFinished(true, 0, null);
                    }
                }
            } else {
                if (null != listener) {
                    if (listener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                        ((UserLoginTask.OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, 0, "解析数据失败", false, 0);
                    } else {
                        listener.onLoginFinished(false, 0, "解析数据失败");
                    }
                }
            }
        } else {
            // A failed request passes on the result's error code and message; the parse-failure
            // branch above uses 0.
            if (null != listener) {
                if (listener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                    ((UserLoginTask.OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg(), false, 0);
                } else {
                    listener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                }
            }
        }
    }

    /**
     * optLong returns 0 when "mid" is absent, so a response without a positive id is rejected.
     */
    private boolean parseBasicAccountInfo(JSONObject jdata) {
        long uid = jdata.optLong("mid");

        return (uid > 0);
    }

    /**
     * The password stored is the response's "pw" value, since this login sends none.
     */
    private void changeAccountData(JSONObject jdata) {
        long uid = jdata.optLong("mid");
        String password = jdata.optString("pw");
        String token = jdata.optString("token");
        AccountImpl ai = AccountImpl.instance();
        ai.setAccountData(false, uid, password, token);
        ai.parseAccountInfo(jdata);
    }

    private void saveAccountData() {
        AccountImpl ai = AccountImpl.instance();
        ai.saveToPreference();
    }

    private String code;
    private String appId;
    private HttpTask task;
    private UserLoginTask.OnLoginFinishedListener listener;
}

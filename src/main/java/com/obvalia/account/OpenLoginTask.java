/*
 * Logs in with a third-party account by posting the open type, id, key and access token together
 * with the current user id. After the post, installs the returned credentials in AccountImpl.
 * execute builds the body and posts it with this object as the callback. onTaskFinish reads the
 * bind-phone hints, then accepts the reply only if it has a positive mid. On success it overwrites
 * and saves the account data and records the last login type. Every outcome goes to the listener,
 * through the five-argument callback when the listener also implements
 * OnLoginFinishWithBindInfoListener.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenLoginTask implements HttpTask.Listener{
    /**
     * Sent as "opentype"; the QQ and WX values also decide the stored last login type.
     */
    public static final int kOpenTypeQQ = 1;

    public static final int kOpenTypeWX = 2;

    public static final int kOpenTypeSina = 3;

    HttpTask mTask;
    UserLoginTask.OnLoginFinishedListener mListener;
    int mOpenType;
    String mOpenKey;
    String mOpenID;
    String mAccessToken;


    public OpenLoginTask(int openType,String openKey,String openID,String accessToken,UserLoginTask.OnLoginFinishedListener l) {
        mOpenType = openType;
        mOpenKey = openKey;
        mOpenID = openID;
        mAccessToken = accessToken;
        mListener = l;
    }



    /**
     * Returns this so a caller can build, execute and keep the task in one expression.
     */
    public OpenLoginTask execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("mid", AccountImpl.instance().getUserId());
            json.put("opentype", mOpenType);
            json.put("openid", mOpenID);
            json.put("openkey", mOpenKey);
            json.put("access_token", mAccessToken);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        mTask = AccountImpl.helper().post(AccountUrlSuffix.kOpenLogin.value(), json, this);
       return this;
    }
    /**
     * The null check and reset make repeated cancel calls, or a cancel before execute, do nothing.
     */
    public void cancel() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }


    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // Defaults stand when the reply has no data. The hints are read before validation so
            // the success callback can pass them on.
            boolean bindphone = false;
            int forcebindphone = 0;
            JSONObject j = task.m_result._data;
            if (null != j) {
                bindphone = j.optBoolean("isneedbindphone",false);
                forcebindphone = j.optInt("forcebindphone",0);
            }


            // Both checks must pass, so a reply with mid 0 or no mid goes to the parse-failure
            // branch. For example, optLong returns 0 when mid is absent, and the listener then
            // gets success false with code 0.
            if (null != j && parseBasicAccountInfo(j)) {
                changeAccountData(j);
                saveAccountData();
                // last login type: 2 for QQ, 3 for WeChat
                if (mOpenType == OpenLoginTask.kOpenTypeQQ){
                    AccountImpl.instance().setLastLoginType(2);
                }else if (mOpenType == OpenLoginTask.kOpenTypeWX){
                    AccountImpl.instance().setLastLoginType(3);
                }
                if (mListener != null) {
                    if(mListener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                        ((UserLoginTask.OnLoginFinishWithBindInfoListener) mListener).onLoginFinished(true, 0, null, bindphone, forcebindphone);
                    }else {
                        mListener.onLoginFinished(true, 0, null);
                    }
                }
            } else {
                // Parse failure has no server error code, so 0 is passed with a fixed message and
                // no bind hints.
                if (mListener != null) {
                    if(mListener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                        ((UserLoginTask.OnLoginFinishWithBindInfoListener) mListener).onLoginFinished(false, 0, "解析数据失败", false, 0);
                    }else {
                        mListener.onLoginFinished(false, 0, "解析数据失败");
                    }
                }
            }
        } else {
            // Server-side failure forwards the server's code and message unchanged.
            if (mListener != null) {
                if(mListener instanceof UserLoginTask.OnLoginFinishWithBindInfoListener) {
                    ((UserLoginTask.OnLoginFinishWithBindInfoListener) mListener).onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg(), false, 0);
                }else {
                    mListener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                }
            }

        }
    }





    private boolean parseBasicAccountInfo(JSONObject j) {
        // optLong yields 0 when mid is missing or not numeric, so only a positive id counts as
        // valid.
        long mid = j.optLong("mid");
        return mid > 0;
    }



    private void changeAccountData(JSONObject j) {
        long mid = j.optLong("mid");
        String psw = j.optString("pw");
        String token = j.optString("token");
        AccountImpl account = AccountImpl.instance();
        // Sets mid, pw and token first; parseAccountInfo then fills the remaining fields from the
        // same reply.
        account.setAccountData(false, mid, psw, token);

        account.parseAccountInfo(j);

    }

    private void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }
}

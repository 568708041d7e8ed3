/*
 * Logs a user in by phone number and area code. A constructor stores both with the password, which
 * is encoded with StringUtil unless already encoded, and an optional cate. execute() posts them as
 * JSON to the login endpoint. onTaskFinish accepts a response with a positive "mid", stores the
 * uid, this task's password and the token in AccountImpl, parses the remaining info, saves to
 * preferences and records last login type 1. The listener gets the bind-aware callback when it
 * implements OnLoginFinishWithBindInfoListener and is cleared after its single call.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginTask implements HttpTask.Listener {

    /**
     * Encodes the plain password, and cate stays 0.
     */
    public UserLoginTask(String areaCode, String phone, String password, OnLoginFinishedListener listener) {
        this.code = areaCode;
        this.phone = phone;
        this.password = StringUtil.encodePassword(password);
        this.listener = listener;
    }

    /**
     * originPassword false stores the password unchanged, for a caller that already holds the
     * encoded value.
     */
    public UserLoginTask(String area, String phone, String password, boolean originPassword, OnLoginFinishedListener listener) {
        this.code = area;
        this.phone = phone;
        if (originPassword) {
            this.password = StringUtil.encodePassword(password);
        } else {
            this.password = password;
        }
        this.listener = listener;
    }

    public UserLoginTask(String area, String phone, String password, int cate, OnLoginFinishedListener listener) {
        this.code = area;
        this.phone = phone;
        this.password = StringUtil.encodePassword(password);
        this.cate = cate;
        this.listener = listener;
    }

    /**
     * A null phone skips all keys, so an empty JSON object is posted. The HttpTask is kept in
     * task.
     */
    public void execute() {
        JSONObject data = new JSONObject();

        try {
            if (null != phone) {
                data.put("area", code);
                data.put("phone", phone);
                data.put("pw", password);
                data.put("cate", cate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kLogin.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // These defaults are what the success callback reports when the response has no data.
            boolean isNeedBoundPhone = false;
            int forceBind = 0;
            JSONObject jdata = task.m_result._data;
            if (jdata != null) {
                isNeedBoundPhone = jdata.optBoolean("isneedbindphone");
                forceBind = jdata.optInt("forcebindphone");
            }
            // A null jdata is treated as a parse failure.
            if (jdata != null && parseBasicAccountInfo(jdata)) {
                // The account data is changed before it is saved, so the preferences receive the
                // new uid and token.
                changeAccountData(jdata);
                saveAccountData();

                AccountImpl.instance().setLastLoginType(1);

                if (null != listener) {
                    // The subinterface check comes first because every bind-aware listener is also
                    // a plain listener.
                    if (listener instanceof OnLoginFinishWithBindInfoListener) {
                        OnLoginFinishWithBindInfoListener loginWithListener = (OnLoginFinishWithBindInfoListener) listener;
                        loginWithListener.onLoginFinished(true, 0, null, isNeedBoundPhone, forceBind);
                    } else {
                        listener.onLoginFinished(true, 0, null);
                    }
                }
            } else {
                // A success with null data or a "mid" of 0 or less is reported with error code 0
                // and the fixed message.
                if (null != listener) {
                    if (listener instanceof OnLoginFinishWithBindInfoListener) {
                        ((OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, 0, "解析数据失败", false, 0);
                    } else {
                        listener.onLoginFinished(false, 0, "解析数据失败");
                    }
                }
            }
        } else {
            // A failed request passes on the result's error code and errMsg().
            if (null != listener) {
                if (listener instanceof OnLoginFinishWithBindInfoListener) {
                    ((OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg(), false, 0);
                } else {
                    listener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                }
            }
        }
        // Clearing the listener limits the report to one call.
        listener = null;
    }

    /**
     * optLong yields 0 for a missing "mid", so only a positive id counts as a valid login.
     */
    private boolean parseBasicAccountInfo(JSONObject jdata) {
        long uid = jdata.optLong("mid");

        return (uid > 0);
    }

    /**
     * Uses the password this task holds, in encoded or given form, not one from the response.
     */
    private void changeAccountData(JSONObject jdata) {
        long uid = jdata.optLong("mid");
        String token = jdata.optString("token");
        AccountImpl ai = AccountImpl.instance();
        ai.setAccountData(false, uid, password, token);

        ai.parseAccountInfo(jdata);
    }

    private void saveAccountData() {
        AccountImpl ai = AccountImpl.instance();
        ai.saveToPreference();
    }

    String phone; // accountID
    /**
     * Area code sent under "area".
     */
    String code;
    String password;
    int cate;
    HttpTask task;
    OnLoginFinishedListener listener;

    public interface OnLoginFinishedListener {
        public void onLoginFinished(boolean success, int errorCode, String errorValue);
    }

    public interface OnLoginFinishWithBindInfoListener extends OnLoginFinishedListener {
        public void onLoginFinished(boolean success, int errorCode, String errorValue, boolean isnedBoundPhone, int forceBind);
    }
}

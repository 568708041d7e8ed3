/*
 * Logs a user in by email. A constructor stores the email, the password and an optional cate; the
 * password is encoded with StringUtil unless the caller says it is already encoded. execute()
 * posts these as JSON to the email-login endpoint with this object as the HttpTask listener.
 * onTaskFinish then checks the response for a positive "mid", writes the uid, this task's password
 * and the token into the AccountImpl singleton, and saves it to preferences. It reports to the
 * listener once and then drops it.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEmailLoginTask implements HttpTask.Listener {
    /**
     * Stores the encoded form of the plain password, and cate keeps its default of 0.
     */
    public UserEmailLoginTask(String email, String password, OnLoginFinishedListener listener) {
        this.email = email;
        this.password = StringUtil.encodePassword(password);
        this.listener = listener;
    }

    /**
     * originPassword true means the password is plain and is encoded here; false stores it as
     * given, for a value encoded earlier.
     */
    public UserEmailLoginTask(String email, String password, boolean originPassword, OnLoginFinishedListener listener) {
        this.email = email;
        if (originPassword) {
            this.password = StringUtil.encodePassword(password);
        } else {
            this.password = password;
        }
        this.listener = listener;
    }

    public UserEmailLoginTask(String email, String password, int cate, OnLoginFinishedListener listener) {
        this.email = email;
        this.password = StringUtil.encodePassword(password);
        this.cate = cate;
        this.listener = listener;
    }

    /**
     * When email is null, all four keys are skipped together and an empty JSON object is posted.
     * The returned HttpTask is kept in task.
     */
    public void execute() {
        JSONObject data = new JSONObject();

        try {
            if (null != email) {
                data.put("email", email);
                data.put("pw", password);
                data.put("cate", cate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kEmailLogin.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            // The bind flags start at false and 0, so a success without data reports no binding
            // requirement.
            boolean isNeedBoundPhone = false;
            int forceBind = 0;
            JSONObject jdata = task.m_result._data;
            if (jdata != null) {
                isNeedBoundPhone = jdata.optBoolean("isneedbindphone");
                forceBind = jdata.optInt("forcebindphone");
            }
            // A success result without data is reported as a parse failure.
            if (jdata != null && parseBasicAccountInfo(jdata)) {
                // setAccountData and parseAccountInfo run before saveToPreference, so the saved
                // state holds the new uid and token.
                changeAccountData(jdata);
                saveAccountData();

                AccountImpl.instance().setLastLoginType(4);

                if (null != listener) {
                    // The wider interface is tested first because it extends the plain one, so a
                    // bind-aware listener gets the five-argument callback rather than the
                    // three-argument one.
                    if (listener instanceof OnLoginFinishWithBindInfoListener) {
                        OnLoginFinishWithBindInfoListener loginWithListener = (OnLoginFinishWithBindInfoListener) listener;
                        loginWithListener.onLoginFinished(true, 0, null, isNeedBoundPhone, forceBind);
                    } else {
                        listener.onLoginFinished(true, 0, null);
                    }
                }
            } else {
                if (null != listener) {
                    if (listener instanceof OnLoginFinishWithBindInfoListener) {
                        ((OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, 0, "解析数据失败", false, 0);
                    } else {
                        listener.onLoginFinished(false, 0, "解析数据失败");
                    }
                }
            }
        } else {
            // Server failures pass on the result's error code and message, while the parse-failure
            // branch above always sends error code 0.
            if (null != listener) {
                if (listener instanceof OnLoginFinishWithBindInfoListener) {
                    ((OnLoginFinishWithBindInfoListener) listener).onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg(), false, 0);
                } else {
                    listener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                }
            }
        }
        // Once cleared, a later onTaskFinish call reaches no listener.
        listener = null;
    }

    /**
     * A response is valid only when "mid" gives a positive long. optLong returns 0 for a missing
     * or non-numeric key, so {"mid":0} or a body without "mid" fails.
     */
    private boolean parseBasicAccountInfo(JSONObject jdata) {
        long uid = jdata.optLong("mid");

        return (uid > 0);
    }

    /**
     * Sends the password held by this task, not a value from the response, then lets AccountImpl
     * read its other fields from the same object.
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

    String email;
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

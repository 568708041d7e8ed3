/*
 * Logs in with a single code posted to the UID login endpoint. When the server says the user is
 * logged in, it loads the returned login info into the shared account state. It reuses
 * UserLoginTask's listener type, which reports success, an error code and a message.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUidTask implements HttpTask.Listener {
    HttpTask task;
    String mCode;
    UserLoginTask.OnLoginFinishedListener mListener;

    public LoginUidTask(String code, UserLoginTask.OnLoginFinishedListener listener) {
        mCode = code;
        mListener = listener;
    }

    public void execute() {
        JSONObject param = new JSONObject();
        try {
            param.put("code", mCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginUID.value(), param, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (!task.m_result._succ) {
            if (null != mListener) {
                mListener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                mListener = null;
            }
            return;
        }

        JSONObject object = task.m_result._data;
        // A missing islogin reads as false, which is reported as a failure with the result's error
        // code and message even though the request itself succeeded.
        Boolean isLogin = object.optBoolean("islogin");
        if (!isLogin) {
            if (null != mListener) {
                mListener.onLoginFinished(false, task.m_result._errorCode, task.m_result.errMsg());
                mListener = null;
            }
            return;
        }
        JSONObject loginInfo = object.optJSONObject("logininfo");
        // Success is reported with code 0 and a null message only when the basic account info
        // parses.
        if (AccountUtil.parseBasicAccountInfo(loginInfo)) {
            AccountUtil.changeAccountData(loginInfo);
            AccountImpl.instance().parseAccountInfo(loginInfo);
            AccountUtil.saveAccountData();
            AccountImpl.instance().setLastLoginType(1);
            if (mListener != null) {
                mListener.onLoginFinished(true, 0, null);
            }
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

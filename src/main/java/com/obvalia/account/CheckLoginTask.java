/*
 * Checks with the account server whether a one-time code already belongs to a logged-in session
 * and, if so, adopts that login locally. execute posts the code, and the network layer then calls
 * onTaskFinish with the result. Only a successful reply whose islogin flag is true and whose
 * logininfo parses is copied into the account data, saved and recorded as login type 1. Failed or
 * logged-out replies return without any further action.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查是否已登陆
 */
public class CheckLoginTask implements HttpTask.TaskListener {
    public CheckLoginTask(String code, PhoneLoginTask2.LoginListener listener) {
        mCode = code;
    }

    /**
     * The null check and reset let this run before execute, or more than once, without touching a
     * task again.
     */
    public void cancel() {
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", mCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The returned task is kept so cancel can stop the request.
        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginUID.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask httpTask) {
        HttpEngine.Result result = httpTask.m_result;
        if (!result._succ) {
            return;
        } else {
            JSONObject obj = result._data;
            boolean isLogin = obj.optBoolean("islogin");
            if (!isLogin) {
                return;
            }
            JSONObject loginDataobj = obj.optJSONObject("logininfo");
            // parseBasicAccountInfo decides whether the login is adopted. Saving runs after both
            // updates, and the login type is recorded last.
            boolean ret = AccountUtils.parseBasicAccountInfo(loginDataobj);
            if (ret) {
                AccountUtils.changeAccountData(loginDataobj);
                AccountImpl.instance().parseAccountInfo(loginDataobj);
                AccountUtils.saveAccountData();
                AccountImpl.instance().setLastLoginType(1);
            }
        }
    }

    PhoneLoginTask2.LoginListener mListener;
    String mCode;
    HttpTask task;
}

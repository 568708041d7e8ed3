/*
 * Logs in with a code. execute posts cate, code, atype and codetype to the login-code endpoint.
 * onTaskFinish, on success, hands the response data to the AccountUtils helpers to set
 * credentials, parse the profile, save, and record last-login type 1, in that order.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeTask implements HttpTask.TaskListener {

    public interface LoginCodeListener {
    }

    HttpTask task;
    LoginCodeListener mListener;
    private int mCate;
    private int mAtype;
    private String mCode;
    private int mCodetype;

    public LoginCodeTask(int cate, String code, int atype, int codetype, LoginCodeListener listener) {
        this.mCate = cate;
        this.mCode = code;
        this.mAtype = atype;
        this.mCodetype = codetype;
    }

    public void cancel() {
        if (null != this.task) {
            this.task.cancel();
            // Nulling the task makes a repeated cancel a no-op.
            this.task = null;
        }
    }

    public void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("cate", this.mCate);
            json.put("code", this.mCode);
            json.put("atype", this.mAtype);
            json.put("codetype", this.mCodetype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginCode.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        // A failed result returns without touching stored account state.
        if (!r._succ) {
            return;
        }

        JSONObject data = r._data;
        // Nothing is stored unless AccountUtils.parseBasicAccountInfo accepts the data.
        // parseAccountInfo runs after changeAccountData and before saving, so the save comes after
        // both.
        if (AccountUtils.parseBasicAccountInfo(data)) {
            AccountUtils.changeAccountData(data);
            AccountImpl.instance().parseAccountInfo(data);
            AccountUtils.saveAccountData();
            AccountImpl.instance().setLastLoginType(1);
        }
    }
}

/*
 * Registers a phone account with the server, or signs it in, and installs the returned login as
 * the current account. execute copies the request fields into JSON, adding optional ones only when
 * they are set, and posts them. onTaskFinish parses logininfo, updates and saves the shared
 * account data, and tells the listener whether it worked and whether the account is new. The
 * listener is called at most once per finish and then cleared.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask implements HttpTask.TaskListener {
    public RegisterTask(AccountRequestParams search, RegisterListener listener) {
        mAccountRegisterFields = search;
        mListener = listener;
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
            json.put("area", mAccountRegisterFields.mArea);
            json.put("cate", mAccountRegisterFields.mCate);
            json.put("atype", mAccountRegisterFields.mAtype);
            json.put("phone", mAccountRegisterFields.mPhone);
            json.put("code", mAccountRegisterFields.mCode);
            // These six fields go in unconditionally, whatever their values.
            json.put("vtype", mAccountRegisterFields.mVtype);

            // The password is encoded before sending and left out when it is empty or null.
            if (!TextUtils.isEmpty(mAccountRegisterFields.mPassword)) {
                String pwd = PasswordEncoder.encodePassword(mAccountRegisterFields.mPassword);
                json.put("pw", pwd);
            }

            if (!TextUtils.isEmpty(mAccountRegisterFields.mReferCode)){
                json.put("refer_code", mAccountRegisterFields.mReferCode);
            }

            if (!TextUtils.isEmpty(mAccountRegisterFields.mSrcreg)){
                json.put("srcreg", mAccountRegisterFields.mSrcreg);
            }

            // Gender counts as set only when positive, so 0 is omitted. Birthday uses -1 as its
            // unset marker, so a birthday of 0 is still sent.
            if (mAccountRegisterFields.mGender > 0) {
                json.put("gender", mAccountRegisterFields.mGender);
            }

            if (mAccountRegisterFields.mBirthTime != -1) {
                json.put("birthday", mAccountRegisterFields.mBirthTime);
            }
        } catch (JSONException ex) {
            // A JSON error stops adding fields at that point, but the request is still posted with
            // what was built.
            ex.printStackTrace();
        }
        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginRegisterV2.value(), json, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result result = task.m_result;
        // On failure isNew is always reported as false.
        if (!result._succ) {
            if (mListener != null) {
                mListener.onRegisterFinished(false, false, result.errMsg());
                mListener = null;
            }
        } else {
            JSONObject obj = result._data;
            // isnew defaults to true when the server leaves it out.
            boolean isNew = obj.optBoolean("isnew", true);
            // optJSONObject gives null when logininfo is absent or not an object, and that value
            // goes straight to parseBasicAccountInfo, whose result picks the branch.
            JSONObject loginDataobj = obj.optJSONObject("logininfo");
            boolean ret = AccountUtils.parseBasicAccountInfo(loginDataobj);
            if (ret) {
                AccountUtils.changeAccountData(loginDataobj);
                AccountImpl.instance().parseAccountInfo(loginDataobj);
                AccountUtils.saveAccountData();
                // Records login type 1, the same value CheckLoginTask sets when it adopts a login.
                AccountImpl.instance().setLastLoginType(1);
                if (mListener != null) {
                    // Success is reported only after the account data has been saved.
                    mListener.onRegisterFinished(true, isNew, null);
                }
            } else {
                if (mListener != null) {
                    // A parse failure is reported as failure with a fixed message and isNew set to
                    // false.
                    mListener.onRegisterFinished(false, false, "解析数据失败");
                }
            }
           
        
            // Cleared after either outcome of a successful request, matching the clearing in the
            // failure branch.
            mListener = null;
        }
    }

    HttpTask task;

    AccountRequestParams mAccountRegisterFields;

    RegisterListener mListener;

    public interface RegisterListener {
        void onRegisterFinished(boolean ret, boolean isnew, String errMsg);
    }
}

/*
 * Registers or logs in with a phone number and verification code, sending the fields held in a
 * UserRegisterFieldsV2 and applying the returned login info to the shared account state. execute
 * posts the request and keeps the task for cancel. onTaskFinish reports through one three-argument
 * callback carrying success, the new-account flag and the error text.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册/登录V2
 */
public class LoginRegisterV2Task implements HttpTask.Listener {
    /**
     * errMsg is null on success, and isNew is false on every failure.
     */
    public interface OnRegisterFinishedListener {
        public void onRegisterFinished(boolean success, boolean isNew, String errMsg);
    }

    HttpTask task;
    UserRegisterFieldsV2 mAccountRegisterFields;
    OnRegisterFinishedListener mListener;

    public LoginRegisterV2Task(UserRegisterFieldsV2 fields, OnRegisterFinishedListener listener) {
        mAccountRegisterFields = fields;
        mListener = listener;
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        // On a failed result the helper's error text is reported and the listener is dropped, so
        // no second callback can follow.
        if (!task.m_result._succ) {
            if (null != mListener) {
                mListener.onRegisterFinished(false, false, task.m_result.errMsg());
                mListener = null;
            }
            return;
        }


        JSONObject object = task.m_result._data;
        // Unlike flash login, a missing isnew flag defaults to true here, so the account is
        // treated as new.
        boolean isNew = object.optBoolean("isnew", true);
        JSONObject loginInfo = object.optJSONObject("logininfo");
        // The account data is changed, parsed into AccountImpl and saved, and the login type is
        // set to 1, only when the basic info parses. Otherwise the caller gets a failure with a
        // fixed error message.
        if (AccountUtil.parseBasicAccountInfo(loginInfo)) {
            AccountUtil.changeAccountData(loginInfo);
            AccountImpl.instance().parseAccountInfo(loginInfo);
            AccountUtil.saveAccountData();
            AccountImpl.instance().setLastLoginType(1);
            if (null != mListener) {
                mListener.onRegisterFinished(true, isNew, null);
            }
        } else {
            if (null != mListener) {
                mListener.onRegisterFinished(false, false, "解析数据失败");
            }
        }
        mListener = null;
    }

    public void execute() {
        JSONObject param = new JSONObject();
        try {
            param.put("area", mAccountRegisterFields.mArea);
            param.put("cate", mAccountRegisterFields.mCate);
            param.put("atype", mAccountRegisterFields.mAtype);
            param.put("phone", mAccountRegisterFields.mPhone);
            param.put("code", mAccountRegisterFields.mCode);
            param.put("vtype", mAccountRegisterFields.mVtype);

            // Optional fields are added only when present. Empty or null strings are skipped,
            // gender is sent only when positive, and birthday only when mBirthTime is not -1. For
            // example, mGender 0 sends no gender key.
            if (!TextUtils.isEmpty(mAccountRegisterFields.mPassword)) {
                // The password is sent only in the form returned by StringUtil.encodePassword.
                param.put("pw", StringUtil.encodePassword(mAccountRegisterFields.mPassword));
            }

            if (!TextUtils.isEmpty(mAccountRegisterFields.mReferCode)) {
                param.put("refer_code", mAccountRegisterFields.mReferCode);
            }

            if(!TextUtils.isEmpty(mAccountRegisterFields.mSrcreg)) {
                param.put("srcreg", mAccountRegisterFields.mSrcreg);
            }

            if (mAccountRegisterFields.mGender > 0) {
                param.put("gender", mAccountRegisterFields.mGender);
            }

            if (mAccountRegisterFields.mBirthTime != -1) {
                param.put("birthday", mAccountRegisterFields.mBirthTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kLoginRegisterV2.value(), param, this);
    }

    public void cancel() {
        if (null != task) {
            task.cancel();
            task = null;
        }
    }
}

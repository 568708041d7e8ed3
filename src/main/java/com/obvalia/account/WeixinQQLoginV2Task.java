/*
 * Runs a second-version third-party login for Weixin or QQ. Which constructor is used fixes
 * mLoginType, and execute() sends code and cate for Weixin or the third-party token and id for QQ,
 * each to its own endpoint. onTaskFinish splits results three ways: a failed request goes to
 * onLoginError, and a response without "islogin" true reports failure with the server's "code".
 * Otherwise the nested "logininfo" object is checked and stored through AccountUtil and
 * AccountImpl, then saved. The listener gets at most one callback and is then cleared.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinQQLoginV2Task implements HttpTask.Listener {

    public interface OnLoginFinishedListener {
        public void onLoginError(int errorCode, String errorValue);

        public void onLoginFinished(boolean success, String code, boolean isneedBoundPhone, boolean forceBind);
    }


    /**
     * 微信登录构造函数
     */
    public WeixinQQLoginV2Task(String appid, String code, int atype, int cate, OnLoginFinishedListener listener) {
        // mThirdpartyId and mThirdpartyToken stay null on this path.
        this.mAppId = appid;
        this.mCode = code;
        this.mAtype = atype;
        this.mCate = cate;
        mLoginType = LOGIN_TYPE_WECHAT;
        this.mListener = listener;
    }

    /**
     * QQ登录构造函数
     */
    public WeixinQQLoginV2Task(String appid, int atype, String token, String code, OnLoginFinishedListener listener) {
        // The code argument is stored as the third-party id, while mCode and mCate stay unset.
        this.mAppId = appid;
        this.mAtype = atype;
        this.mThirdpartyId = code;
        this.mThirdpartyToken = token;
        mLoginType = LOGIN_TYPE_QQ;
        this.mListener = listener;
    }

    /**
     * Any mLoginType other than the Weixin value takes the QQ keys and endpoint.
     */
    public WeixinQQLoginV2Task execute() {
        JSONObject data = new JSONObject();

        try {
            data.put("appid", mAppId);
            data.put("atype", mAtype);
            if (mLoginType == LOGIN_TYPE_WECHAT) {
                data.put("code", mCode);
                data.put("cate", mCate);
            } else {
                data.put("thirdpartyToken", mThirdpartyToken);
                data.put("thirdpartyId", mThirdpartyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mLoginType == LOGIN_TYPE_WECHAT) {
            task = AccountImpl.helper().post(AccountUrlSuffix.kWeixinLoginV2.value(), data, this);
        } else {
            task = AccountImpl.helper().post(AccountUrlSuffix.kQQLogin.value(), data, this);
        }
        return this;
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        // A failed request skips all response parsing.
        if (!task.m_result._succ) {
            if (mListener != null) {
                mListener.onLoginError(task.m_result._errorCode, task.m_result.errMsg());
                mListener = null;
            }
            return;
        }

        JSONObject jdata = task.m_result._data;
        boolean isNeedBoundPhone = false;
        boolean forceBind = false;
        if (null != jdata) {
            isNeedBoundPhone = jdata.optBoolean("isneedbindphone", false);
            // The force flag is read as a boolean from "isforcebindphone", whereas the other login
            // tasks read "forcebindphone" as an int.
            forceBind = jdata.optBoolean("isforcebindphone", false);
        }
        // A null jdata is treated as not logged in.
        if (null == jdata || !jdata.optBoolean("islogin", false)) {
            // The server's "code" is passed on only for a not-logged-in response.
            String code = null == jdata ? null : jdata.optString("code");
            if (null != mListener) {
                mListener.onLoginFinished(false, code, isNeedBoundPhone, forceBind);
                mListener = null;
            }
            return;
        }
        // Account fields come from the nested "logininfo" object, not from jdata itself.
        JSONObject logininfoData = jdata.optJSONObject("logininfo");
        // When logininfo is missing or cannot be parsed the listener gets success false with no
        // code, and is then cleared.
        if (null != logininfoData && AccountUtil.parseBasicAccountInfo(logininfoData)) {
            // The account data is changed and parsed before saveAccountData runs, so the saved
            // state is the new one.
            AccountUtil.changeAccountData(logininfoData);
            AccountImpl.instance().parseAccountInfo(logininfoData);
            AccountUtil.saveAccountData();

            AccountImpl.instance().setLastLoginType(3);

            if (null != mListener) {
                mListener.onLoginFinished(true, null, isNeedBoundPhone, forceBind);
            }
        } else if (null != mListener) {
            mListener.onLoginFinished(false, null, isNeedBoundPhone, forceBind);
        }
        // Cleared on both the success and the failure path of the "logininfo" check.
        mListener = null;
    }

    private HttpTask task;
    private String mAppId;
    private int mAtype;
    private String mCode;
    private String mThirdpartyId;
    private String mThirdpartyToken;
    private int mCate;

    /**
     * Set only by the constructors, to 1 for Weixin or 2 for QQ.
     */
    private int mLoginType;
    private final int LOGIN_TYPE_WECHAT = 1;
    private final int LOGIN_TYPE_QQ = 2;

    private OnLoginFinishedListener mListener;


}

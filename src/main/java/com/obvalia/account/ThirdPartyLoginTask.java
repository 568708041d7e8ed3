/*
 * Logs in through one of two third-party flows chosen by the constructor. The first sets
 * LOGIN_TYPE_WECHAT and sends a code with cate; the second sets LOGIN_TYPE_QQ and sends a
 * third-party token and id. execute builds the matching body, posts it to kWeixinLoginV2 or
 * kQQLogin, and returns this. onTaskFinish stores the account only when a successful response has
 * islogin true and its logininfo object passes AccountUtils.parseBasicAccountInfo. It then sets
 * credentials, parses the profile, saves, and records last-login type 3.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginTask implements HttpTask.TaskListener {
    public interface ThirdPartyLoginListener {
    }

    private HttpTask task;
    private String mCode;
    private ThirdPartyLoginListener mListener;
    private String mAppId;
    private int mCate;
    private int mAtype;
    /**
     * Mode tags compared in execute. The mode is fixed at construction and decides both the body
     * keys and the endpoint.
     */
    private final int LOGIN_TYPE_WECHAT = 1;
    private final int LOGIN_TYPE_QQ = 2;
    private int mLoginType;
    private String mThirdpartyId;
    private String mThirdpartyToken;

    /**
     * This form leaves the token and id null, and they are not sent in this mode.
     */
    public ThirdPartyLoginTask(String appId, String code, int atype, int cate,
                               ThirdPartyLoginListener listener) {
        this.mAppId = appId;
        this.mCode = code;
        this.mAtype = atype;
        this.mCate = cate;
        this.mLoginType = LOGIN_TYPE_WECHAT;
    }

    /**
     * This form leaves mCode null and mCate 0, and neither is sent in this mode.
     */
    public ThirdPartyLoginTask(String appId, int atype, String thirdpartyToken, String thirdpartyId,
                               ThirdPartyLoginListener listener) {
        this.mAppId = appId;
        this.mAtype = atype;
        this.mThirdpartyId = thirdpartyId;
        this.mThirdpartyToken = thirdpartyToken;
        this.mLoginType = LOGIN_TYPE_QQ;
    }

    public void cancel() {
        if (null != this.task) {
            this.task.cancel();
            // Nulling the task makes a repeated cancel a no-op.
            this.task = null;
        }
    }

    public ThirdPartyLoginTask execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", this.mAppId);
            json.put("atype", this.mAtype);
            // Any mode other than LOGIN_TYPE_WECHAT takes the token branch.
            if (this.mLoginType == LOGIN_TYPE_WECHAT) {
                json.put("code", this.mCode);
                json.put("cate", this.mCate);
            } else {
                json.put("thirdpartyToken", this.mThirdpartyToken);
                json.put("thirdpartyId", this.mThirdpartyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same mode test picks the endpoint, so body and URL always agree.
        if (this.mLoginType == LOGIN_TYPE_WECHAT) {
            task = AccountImpl.helper().post(AccountUrlSuffix.kWeixinLoginV2.value(), json, this);
        } else {
            task = AccountImpl.helper().post(AccountUrlSuffix.kQQLogin.value(), json, this);
        }
        return this;
    }

    // 实现TaskListener接口，获取Task结果
    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (!r._succ) {
            return;
        }

        JSONObject data = r._data;
        if (data != null) {
            boolean isNeedBindPhone = data.optBoolean("isneedbindphone", false);
            boolean isForceBindPhone = data.optBoolean("isforcebindphone", false);
        }

        // islogin defaults to false, so a response without it returns here and changes no account
        // state.
        boolean isuser = data.optBoolean("islogin", false);
        if (!isuser) {
            String msg = data.optString("code");
            return;
        }

        // optJSONObject yields null if logininfo is missing or not an object. The AccountUtils
        // check decides whether anything is stored.
        JSONObject loginInfo = data.optJSONObject("logininfo");
        if (AccountUtils.parseBasicAccountInfo(loginInfo)) {
            AccountUtils.changeAccountData(loginInfo);
            AccountImpl.instance().parseAccountInfo(loginInfo);
            AccountUtils.saveAccountData();
            AccountImpl.instance().setLastLoginType(3);
        }
    }
}

/*
 * Logs in by phone in one of two modes, chosen by the constructor. The first constructor sets
 * flash mode, which carries an app id and access token. The second sets message mode, which
 * carries the phone, area, code and vtype. execute builds the body and picks the endpoint from
 * that same mode. onTaskFinish takes the nested "logininfo" object and runs it through the
 * AccountUtils helpers in check, change, save order, then records last login type 1.
 */
package com.obvalia.account;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginTask implements HttpTask.TaskListener {

    HttpTask task;
    LoginListener mListener;
    /**
     * Holds either FLASH_PHONE_LOGIN or MESSAGE_PHONE_LOGIN, fixed by whichever constructor ran;
     * execute branches on it twice so that the body and the endpoint stay in step.
     */
    int mLoginType;
    //闪电登录
    private final int FLASH_PHONE_LOGIN = 1;
    //短信登录
    private final int MESSAGE_PHONE_LOGIN = 2;
    String mAppId;
    String mAccessToken;
    String mPhone;
    String mArea;
    String mCode;
    String mVtype;
    /**
     * Sent in both modes.
     */
    String mThirdpartycode;


    public PhoneLoginTask(String appId, String accessToken, String thirdpartycode, LoginListener listener) {
        mAppId = appId;
        mAccessToken = accessToken;
        mThirdpartycode = thirdpartycode;
        mLoginType = FLASH_PHONE_LOGIN;
    }

    public PhoneLoginTask(String phone, String area,
                          String code, String vtype, String thirdpartycode, LoginListener listener) {
        mPhone = phone;
        mArea = area;
        mCode = code;
        mVtype = vtype;
        mThirdpartycode = thirdpartycode;
        mLoginType = MESSAGE_PHONE_LOGIN;
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
            // Clearing task makes a repeated cancel harmless.
            task = null;
        }
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {
            // Any value other than FLASH_PHONE_LOGIN takes the message branch.
            if (mLoginType == FLASH_PHONE_LOGIN) {
                data.put("appId", mAppId);
                data.put("accessToken", mAccessToken);
                data.put("thirdpartycode", mThirdpartycode);
            } else {
                data.put("phone", mPhone);
                data.put("area", mArea);
                data.put("code", mCode);
                data.put("vtype", mVtype);
                data.put("thirdpartycode", mThirdpartycode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mLoginType == FLASH_PHONE_LOGIN) {
            task = AccountImpl.helper().post(AccountUrlSuffix.kBindFlashPhone.value(), data, this);
        } else {
            task = AccountImpl.helper().post(AccountUrlSuffix.kBindMessage.value(), data, this);
        }

    }

    @Override
    public void onTaskFinish(HttpTask task) {
        HttpEngine.Result r = task.m_result;
        if (!r._succ) {
            return;
        }

        // The account fields come from "logininfo", not from the top-level reply; the top level
        // carries the isnew, phoneuesd and code values.
        JSONObject data = r._data;
        boolean isnew = data.optBoolean("isnew", false);
        boolean isuesd = data.optBoolean("phoneuesd", false);
        String code = data.optString("code");

        JSONObject loginData = data.optJSONObject("logininfo");
        if (AccountUtils.parseBasicAccountInfo(loginData)) {
            AccountUtils.changeAccountData(loginData);

            final AccountImpl accountImpl = AccountImpl.instance();
            // parseAccountInfo runs again here on the same object that
            // AccountUtils.changeAccountData has already parsed, before the save below.
            accountImpl.parseAccountInfo(loginData);
            AccountUtils.saveAccountData();
            accountImpl.setLastLoginType(1);
        }
    }

    public interface LoginListener {

    }
}

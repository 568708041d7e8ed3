/*
 * Binds a phone number to an account by posting either a one-tap token (appId, accessToken) or an
 * SMS code with area and vtype; thirdpartycode is sent in both cases. The constructor used fixes
 * the mode, and execute builds the JSON body and posts it to the matching URL suffix. onTaskFinish
 * stores any returned login info and reports to the listener at most once.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneTask implements HttpTask.Listener {
	
	final private int FLASH_PHONE_LOGIN = 1;
	final private int MESSAGE_PHONE_LOGIN = 2;
	
	HttpTask task;
	/**
	 * Both constructors overwrite this with FLASH_PHONE_LOGIN or MESSAGE_PHONE_LOGIN. execute
	 * treats any value other than FLASH_PHONE_LOGIN as the message mode.
	 */
	int mLoginType = 0;
	String mAppId;
	String mAccessToken;
	String mThirdpartycode;

	String mPhone;
	String mArea;
	String mCode;	
	String mVtype;
	
	OnLoginFinishedListener mListener;
	
	public BindPhoneTask(String phone, String area, String code, String vtype, String thirdpartycode, OnLoginFinishedListener listener) {
		mPhone = phone;
		mArea = area;
		mCode = code;
		mVtype = vtype;
		mThirdpartycode = thirdpartycode;
		mLoginType = MESSAGE_PHONE_LOGIN;
		mListener = listener;
	}

	public BindPhoneTask(String appId, String accessToken, String thirdpartycode, OnLoginFinishedListener listener) {
		mAppId = appId;
		mAccessToken = accessToken;
		mThirdpartycode = thirdpartycode;
		mLoginType = FLASH_PHONE_LOGIN;
		mListener = listener;
	}

	@Override
	public void onTaskFinish(HttpTask task) {
		if (!task.m_result._succ) {
			if (mListener != null) {
				mListener.onLoginError(task.m_result._errorCode, task.m_result.errMsg());
				// Clearing the listener after either outcome means a later onTaskFinish call
				// reports nothing.
				mListener = null;
			}
			return;
		}
		JSONObject data = task.m_result._data;

		boolean newuser = data.optBoolean("isnew", false);
		// The key is read exactly as spelled here and must match the field name in the server
		// response.
		boolean phoneused = data.optBoolean("phoneuesd", false);
		String code = data.optString("code");
		JSONObject logininfo = data.optJSONObject("logininfo");
		// Account data is replaced, parsed and saved only when logininfo passes the basic check.
		// The listener is told of success either way.
		if (AccountUtil.parseBasicAccountInfo(logininfo)) {
			AccountUtil.changeAccountData(logininfo);
			AccountImpl.instance().parseAccountInfo(logininfo);
			AccountUtil.saveAccountData();
			AccountImpl.instance().setLastLoginType(1);
		}
		
		if (mListener != null) {
			mListener.onLoginFinished(newuser, phoneused, code);
		}
		mListener = null;
	}

	public void execute() {
		JSONObject ent = new JSONObject();
		try {
			if (mLoginType == FLASH_PHONE_LOGIN) {
				ent.put("appId", mAppId);
				ent.put("accessToken", mAccessToken);
				ent.put("thirdpartycode", mThirdpartycode);
			} else {
				ent.put("phone", mPhone);
				ent.put("area", mArea);
				ent.put("code", mCode);
				ent.put("vtype", mVtype);
				ent.put("thirdpartycode", mThirdpartycode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (mLoginType == FLASH_PHONE_LOGIN) {
			this.task = AccountImpl.helper()
					.post(AccountUrlSuffix.kBindFlashPhone.value(), ent, this);
		} else {
			this.task = AccountImpl.helper()
					.post(AccountUrlSuffix.kBindMessage.value(), ent, this);
		}
	}

	public void cancel() {
		if (task != null) {
			this.task.cancel();
			// Nulling the task makes repeated cancel calls do nothing.
			this.task = null;
		}
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean newUser, boolean phoneused, String code);

		void onLoginError(int errorCode, String errorMsg);
	}
}

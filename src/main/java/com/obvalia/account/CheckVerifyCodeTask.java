/*
 * Asks the server whether a phone verification code, sent with its area, is valid. The first
 * constructor adds a vtype and uses the default kCheckVerifyCode suffix; the second omits vtype
 * and posts to its own suffixUrl. onTaskFinish turns the response into a single onCheckFinished
 * call carrying the code sent and any ext fields.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpTask;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVerifyCodeTask implements HttpTask.Listener {

	private String area;
	private String phone;
	private String verifyCode;
	private GetVerifyCodeTask.KVerifyCodeType type;
	private OnCheckFinished listener;
	private String suffixUrl;

	HttpTask task;

	public CheckVerifyCodeTask(String area, String phone, String verifyCode,
			GetVerifyCodeTask.KVerifyCodeType type, OnCheckFinished listener) {
		this.phone = phone;
		this.type = type;
		this.verifyCode = verifyCode;
		this.area = area;
		this.listener = listener;
	}

	public CheckVerifyCodeTask(String area, String phone, String verifyCode,
			String suffixUrl, OnCheckFinished listener) {
		this.phone = phone;
		this.suffixUrl = suffixUrl;
		this.verifyCode = verifyCode;
		this.area = area;
		this.listener = listener;
	}

	/**
	 * Replaces the code used by the next execute and echoed back in the result.
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void execute() {
		JSONObject ent = new JSONObject();
		try {
			ent.put("phone", this.phone);
			ent.put("area", this.area);
			// vtype is sent only on the first constructor's path, as the enum's toString value.
			if (this.type != null) {
				ent.put("vtype", this.type.toString());
			}
			ent.put("version", 1);
			ent.put("code", this.verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.task = AccountImpl.helper().post(
				TextUtils.isEmpty(suffixUrl) ? AccountUrlSuffix.kCheckVerifyCode
						.value()
						: this.suffixUrl, ent, this);

	}

	@Override
	public void onTaskFinish(HttpTask task) {
		// Filled with each key of the response's ext object, so the listener gets an empty map
		// rather than null when ext is missing or the call fails.
		HashMap<String, Object> resultExt = new HashMap<String, Object>();

		if (task.m_result._succ) {
			JSONObject obj = task.m_result._data;
			if (obj != null) {
				JSONObject join = obj.optJSONObject("ent");
				boolean ok = join.optBoolean("ok");
				JSONObject ext = obj.optJSONObject("ext");
				if (ext != null) {
					Iterator<String> iter = ext.keys();
					while (iter.hasNext()) {
						String key = iter.next();
						resultExt.put(key, ext.opt(key));
					}
				}

				// ok must be true for success; a missing data object or false ok falls through to
				// a plain failure with no message.
				if (ok) {
					listener.onCheckFinished(true, this.verifyCode, false,
							null, resultExt);
					return;
				}
			}

			listener.onCheckFinished(false, this.verifyCode, false, null,
					resultExt);
		} else {
			// Error code -4 sets specialError true; all other failures pass false, and both carry
			// the server message.
			if (task.m_result._errorCode == -4) {
				listener.onCheckFinished(false, this.verifyCode, true,
						task.m_result.errMsg(), resultExt);
			} else {
				listener.onCheckFinished(false, this.verifyCode, false,
						task.m_result.errMsg(), resultExt);
			}
		}
	}

	public void cancel() {
		if (task != null) {
			this.task.cancel();
		}
	}

	public interface OnCheckFinished {
		void onCheckFinished(boolean success, String verifycode,
				boolean specialError, String errormsg,
				HashMap<String, Object> resultExt);
	}
}

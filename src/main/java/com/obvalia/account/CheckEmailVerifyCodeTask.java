/*
 * Asks the server whether an email verification code is valid. The first constructor adds a vtype
 * and uses the default check-email URL suffix; the second omits vtype and posts to the given
 * suffixUrl. onTaskFinish turns the response into one onCheckFinished call that carries the code
 * sent and any ext fields.
 */
package com.obvalia.account;

import android.text.TextUtils;

import com.obvalia.network.HttpTask;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckEmailVerifyCodeTask implements HttpTask.Listener {

	private String email;
	private String verifyCode;
	private GetVerifyCodeTask.KVerifyCodeType type;
	private OnCheckFinished listener;
	private String suffixUrl;
	HttpTask task;

	public CheckEmailVerifyCodeTask(String email, String verifyCode,
			GetVerifyCodeTask.KVerifyCodeType type, OnCheckFinished listener) {
		this.email = email;
		this.verifyCode = verifyCode;
		this.listener = listener;
		this.type = type;
	}

	public CheckEmailVerifyCodeTask(String email, String verifyCode,
			String suffixUrl, OnCheckFinished listener) {
		this.email = email;
		this.suffixUrl = suffixUrl;
		this.verifyCode = verifyCode;
		this.listener = listener;
	}

	/**
	 * Lets the code be replaced before execute. The field is read when the body is built and again
	 * when the result is reported.
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void execute() {
		JSONObject ent = new JSONObject();
		try {
			ent.put("email", this.email);
			if (this.type != null) {
				ent.put("vtype", this.type.toString());
			}
			ent.put("version", 1);
			ent.put("code", this.verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty or null suffixUrl falls back to kCheckEmailVerifyCode; the first constructor
		// always leaves it null.
		this.task = AccountImpl.helper().post(
				TextUtils.isEmpty(suffixUrl) ? AccountUrlSuffix.kCheckEmailVerifyCode
						.value()
						: this.suffixUrl, ent, this);
	}

	@Override
	public void onTaskFinish(HttpTask task) {
		HashMap<String, Object> resultExt = new HashMap<String, Object>();

		// success is true only when the call succeeded and data.ent.ok is true. Every other case
		// reports false.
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

				if (ok) {
					listener.onCheckFinished(true, this.verifyCode, false,
							null, resultExt);
					return;
				}
			}

			listener.onCheckFinished(false, this.verifyCode, false, null,
					resultExt);
		} else {
			// Error code -4 is reported with specialError true and the server message; other
			// failures pass false.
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

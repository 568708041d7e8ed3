/*
 * The constructor creates the IWXAPI for appId; pay() registers the app, turns paraStr into a
 * PayReq, sends it and waits on a one-count latch. The answer comes back through handleIntent,
 * which lets the SDK parse the intent and call onResp, or directly through handleBaseResp. Both
 * paths end in finish, which records the code and message and releases the latch. Every early
 * failure also goes through finish, so the result getters hold a value once pay returns. Because
 * the latch opens only once, an instance serves a single attempt.
 */
package com.obvalia.fishpay.pays.wxpay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvalia.fishpay.PayError;
import com.obvalia.fishpay.pays.Payment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

/**
 * One WeChat Pay attempt. pay() sends the PayReq built from the order's para_str and blocks until
 * WeChat's answer reaches handleIntent or handleBaseResp, so it must run off the main thread.
 */
public class WXPay implements Payment, IWXAPIEventHandler {

	private final IWXAPI api;
	private final String appId;
	private final String paraStr;
	private final CountDownLatch done = new CountDownLatch(1);
	/**
	 * Stays FAILED if nothing ever records an outcome.
	 */
	private int errorCode = PayError.FAILED;
	private String errorMessage = "";

	public WXPay(Context context, String appId, String paraStr) {
		this.appId = appId;
		this.paraStr = paraStr;
		api = WXAPIFactory.createWXAPI(context, appId);
	}

	@Override
	public void pay() {
		if (!api.registerApp(appId)) {
			finish(PayError.WX_REGISTERAPP_FAILED, "WeChat register app failed.");
			return;
		}
		PayReq req;
		try {
			// Same keys as the order sheet's para_str, including the server's "packagvalue" spelling.
			JSONObject json = new JSONObject(paraStr);
			req = new PayReq();
			req.appId = json.optString("appid");
			req.partnerId = json.optString("partnerid");
			req.prepayId = json.optString("prepayid");
			req.packageValue = json.optString("packagvalue");
			req.nonceStr = json.optString("noncestr");
			req.timeStamp = json.optString("timestamp");
			req.sign = json.optString("sign");
		} catch (JSONException e) {
			finish(PayError.PARSE_ERROR, e.getMessage());
			return;
		}
		// false when WeChat is not installed or refuses the request; nothing will answer then.
		if (!api.sendReq(req)) {
			finish(PayError.WX_SENDREQ_FAILED, "WeChat send request failed.");
			return;
		}
		try {
			// Waits with no timeout; only finish on another thread opens it.
			done.await();
		} catch (InterruptedException e) {
			// Recorded as CANCEL unless an answer already arrived, since finish keeps only the
			// first outcome.
			finish(PayError.CANCEL, "Pay request canceled.");
		}
	}

	public void handleIntent(Intent intent) {
		api.handleIntent(intent, this);
	}

	/**
	 * Only the pay answer counts; the first one ends the wait and later ones are ignored.
	 */
	public void handleBaseResp(BaseResp resp) {
		if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			finish(resp.errCode, resp.errStr);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		handleBaseResp(resp);
	}

	/**
	 * The synchronized check-then-set makes this one-shot: an answer arriving after a cancel, or a
	 * second answer, changes nothing.
	 */
	private synchronized void finish(int code, String message) {
		if (done.getCount() == 0) {
			return;
		}
		errorCode = code;
		// getErrorMessage therefore never returns null.
		errorMessage = message == null ? "" : message;
		done.countDown();
	}

	@Override
	public boolean checkSucceed() {
		return errorCode == BaseResp.ErrCode.ERR_OK;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}
}

/*
 * Builds a WeChat Pay request from a caller's order input and, once the order output arrives,
 * starts a WXPay with its parameter string. The started payment is kept so that later WeChat
 * callbacks can be forwarded to it.
 */
package com.obvalia.fishpay.pays.wxpay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obvalia.fishpay.pays.Payment;
import com.obvalia.fishpay.pays.PayOrderInput;
import com.obvalia.fishpay.pays.PayOrderOutput;
import com.obvalia.fishpay.pays.PayRequest;

public class WXPayRequest extends PayRequest {

	private PayOrderInput input;
	private Context context;
	/**
	 * Set only by pay(); until then handleIntent and handleBaseResp do nothing.
	 */
	private WXPay pay;
	private String appId;

	private WXPayRequest(Context context, String appId, PayOrderInput input) {
		this.context = context;
		this.appId = appId;
		this.input = input;
	}

	public static WXPayRequest newRequest(Context context, String appId, PayOrderInput input) {
		// -1 means no pay method chosen yet; 2 is WeChat Pay
		if(input.pay_method == -1) {
			input.pay_method = 2;
		}
		// Overwrites any ip the caller set, changing the caller's own input object in place.
		input.ip = "1.1.1.1";
		return new WXPayRequest(context, appId, input);
	}

	@Override
	public PayOrderInput body() {
		return input;
	}

	@Override
	public Payment pay(PayOrderOutput output) {
		pay = new WXPay(context, appId, output.para_str);
		pay.pay();
		return pay;
	}

	public void handleIntent(Intent intent) {
		if(pay != null) {
			pay.handleIntent(intent);
		}
	}

	public void handleBaseResp(BaseResp resp) {
		if(pay != null) {
			pay.handleBaseResp(resp);
		}
	}

}

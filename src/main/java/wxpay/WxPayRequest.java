/*
 * newRequest is the only way to create one: it fills in pay_method and ip on the caller's
 * OrderParams and wraps them. The payment flow reads body() to place the order, then calls pay()
 * with the response, which builds and starts a WXPay from para_str and keeps it. handleIntent and
 * handleBaseResp forward WeChat callbacks to the most recent WXPay and do nothing before pay() has
 * run.
 */
package wxpay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obvalia.fishpay.pays.BasePay;
import com.obvalia.fishpay.pays.OrderParams;
import com.obvalia.fishpay.pays.OrderResponse;
import com.obvalia.fishpay.pays.Payment;
import com.obvalia.fishpay.pays.wxpay.WXPay;

/**
 * The PayManager form of WXPayRequest: a WeChat Pay order on BasePay, keeping the started WXPay so
 * later WeChat callbacks reach it.
 */
public class WxPayRequest extends BasePay {

	private OrderParams input;
	private Context context;
	private WXPay pay;
	private String appId;

	private WxPayRequest(Context context, String appId, OrderParams input) {
		this.context = context;
		this.appId = appId;
		this.input = input;
	}

	public static WxPayRequest newRequest(Context context, String appId, OrderParams input) {
		// -1 means no pay method chosen yet; 2 is WeChat Pay
		if (input.pay_method == -1) {
			input.pay_method = 2;
		}
		// Both assignments change the caller's OrderParams in place: ip is always overwritten,
		// while a pay_method already chosen is kept.
		input.ip = "1.1.1.1";
		return new WxPayRequest(context, appId, input);
	}

	@Override
	public OrderParams body() {
		return input;
	}

	@Override
	public Payment pay(OrderResponse response) {
		// Each call replaces the kept WXPay, so callbacks reach only the latest one.
		pay = new WXPay(context, appId, response.para_str);
		pay.pay();
		return pay;
	}

	public void handleIntent(Intent intent) {
		if (pay != null) {
			pay.handleIntent(intent);
		}
	}

	public void handleBaseResp(BaseResp resp) {
		if (pay != null) {
			pay.handleBaseResp(resp);
		}
	}
}

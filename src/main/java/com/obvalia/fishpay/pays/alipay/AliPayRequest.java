package com.obvalia.fishpay.pays.alipay;

import android.app.Activity;

import com.obvalia.fishpay.pays.PayOrderInput;
import com.obvalia.fishpay.pays.PayOrderOutput;
import com.obvalia.fishpay.pays.PayRequest;
import com.obvalia.fishpay.pays.Payment;

/**
 * The FishPay form of AlipayRequest: same order fields and the same Alipay step, for PayRequest.
 */
public class AliPayRequest extends PayRequest {

    private PayOrderInput input;

    private Activity activity;

    private AliPayRequest(Activity context, PayOrderInput input) {
        this.activity = context;
        this.input = input;
    }

    /**
     * Like AlipayRequest.newRequest, this changes the caller's PayOrderInput in place.
     */
    public static AliPayRequest newRequest(Activity context, PayOrderInput input) {
        if (input.pay_method == -1) {
            input.pay_method = 1;
        }
        input.ip = "1.1.1.1";

        return new AliPayRequest(context, input);
    }

    @Override
    public Payment pay(PayOrderOutput output) {
        AlipayPayment payment = new AlipayPayment(activity, output.para_str);
        payment.pay();
        return payment;
    }

    @Override
    public PayOrderInput body() {
        return input;
    }
}

/*
 * Alipay version of BasePay: it sends the caller's OrderParams and pays with the para_str from the
 * reply.
 */
package com.obvalia.fishpay.pays.alipay;

import android.app.Activity;

import com.obvalia.fishpay.pays.BasePay;
import com.obvalia.fishpay.pays.OrderParams;
import com.obvalia.fishpay.pays.OrderResponse;
import com.obvalia.fishpay.pays.Payment;

public class AlipayRequest extends  BasePay{

    private OrderParams input;

    private Activity activity;


    private AlipayRequest(Activity context, OrderParams input) {
        this.activity=context;
        this.input = input;
    }

    /**
     * Changes the caller's params in place: pay_method becomes 1 only when it is unset, and ip is
     * always replaced with a fixed address.
     */
    public static AlipayRequest newRequest(Activity context, OrderParams input) {
        if(input.pay_method==-1 ){
            input.pay_method=1;
        }
        input.ip="1.1.1.1";

        return new AlipayRequest(context, input);
    }

    @Override
    public Payment pay(OrderResponse response) {
        // Waits for the SDK result before returning the payment.
        AlipayPayment payment = new AlipayPayment(activity, response.para_str);
        payment.pay();
        return payment;
    }

    @Override
    public OrderParams body() {
        return input;
    }



}

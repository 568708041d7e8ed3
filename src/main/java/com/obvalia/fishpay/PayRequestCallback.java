/*
 * Handles the order-creation result for one payment, linking PayManager, the caller's result
 * callback and the BasePay request. A failure is reported and payRequest is cleared. A success is
 * first announced with onGetOrderSucceed. It is then either completed at once or handed to a
 * PayExecutionTask on a new thread.
 */
package com.obvalia.fishpay;

import com.obvalia.fishpay.pays.BasePay;
import com.obvalia.fishpay.pays.OrderCallback;
import com.obvalia.fishpay.pays.OrderParams;
import com.obvalia.fishpay.pays.OrderResponse;

class PayRequestCallback implements OrderCallback {

    final PayManager payManager;
    final PayResultCallback payResultCallback;
    final BasePay request;
    PayRequestCallback(PayManager payManager, PayResultCallback payResultCallback, BasePay basePay) {
        this.payManager = payManager;
        this.payResultCallback = payResultCallback;
        request = basePay;
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        this.payManager.onFailedInMain(this.payResultCallback, errorCode, errorMessage);
        this.payManager.payRequest = null;
    }

    @Override
    public void onSucceed(final OrderResponse orderOutput) {
        this.payManager.onGetOrderSuccessInMain(this.payResultCallback);
        // request.body() supplies the order parameters. Their pay_method decides between immediate
        // success and running the payment.
        OrderParams orderInput = request.body();
        if (orderInput.pay_method == 8
                || orderInput.pay_method == 5) { //这两种支付方式不发起真实支付，直接回调成功
            this.payManager.onSucceedInMain(this.payResultCallback, new PayResult(orderOutput.order_id, orderOutput.para_str, orderOutput.order_id_str));
            this.payManager.payRequest = null;
            return;
        }

        //在新线程中发起支付
        new Thread(new PayExecutionTask(this, orderOutput,orderInput)).start();
    }
}

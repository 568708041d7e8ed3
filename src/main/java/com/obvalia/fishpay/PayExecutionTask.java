package com.obvalia.fishpay;

import com.obvalia.fishpay.pays.OrderApi;
import com.obvalia.fishpay.pays.OrderParams;
import com.obvalia.fishpay.pays.OrderResponse;
import com.obvalia.fishpay.pays.Payment;

/**
 * Runs the payment on a worker thread, then has the server confirm the order.
 */
class PayExecutionTask implements Runnable {

    final PayRequestCallback payRequestCallback;
    final OrderResponse orderOutput;
    final OrderParams orderInput;

    PayExecutionTask(PayRequestCallback payRequestCallback, OrderResponse orderOutput, OrderParams orderInput) {
        this.payRequestCallback = payRequestCallback;
        this.orderOutput = orderOutput;
        this.orderInput = orderInput;
    }

    @Override
    public void run() {
        // An active request other than this one at this point means the payment was cancelled after
        // the order succeeded; the caller receives code -100.
        if (payRequestCallback.payManager.payRequest != payRequestCallback.request) {
            payRequestCallback.payManager.onFailedInMain(payRequestCallback.payResultCallback,
                    -100, "Pay request canceled.");
            return;
        }
        Payment payment = payRequestCallback.request.pay(orderOutput);
        if (payment.checkSucceed()) {

            //需检查服务器订单状态
            OrderApi.checkOrder(orderInput.pay_method, orderOutput.order_id, new OrderCheckCallback(this));

        } else {
            payRequestCallback.payManager.onFailedInMain(payRequestCallback.payResultCallback,
                    payment.getErrorCode(), payment.getErrorMessage());
        }
        // Cleared on both branches, possibly before the order check calls back, unless a newer request is active.
        synchronized (payRequestCallback.payManager) {
            if (payRequestCallback.payManager.payRequest == payRequestCallback.request) {
                payRequestCallback.payManager.payRequest = null;
            }
        }

    }

}

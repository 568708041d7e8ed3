/*
 * Runs one payment at a time. It asks the current PayRequest to create an order on the server.
 * Scan-pay orders are reported at once; other orders run the platform payment on a background
 * thread and then have the server confirm the order, and every outcome reaches the caller on the
 * main thread. payRequest is the state shared by pay, cancel, the background task and the two
 * WeChat hooks, and pay always cancels any request still held before it starts.
 */
package com.obvalia.fishpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obvalia.fishpay.pays.Payment;
import com.obvalia.fishpay.pays.OrderHelper;
import com.obvalia.fishpay.pays.OrderResultCallback;
import com.obvalia.fishpay.pays.PayOrderInput;
import com.obvalia.fishpay.pays.PayOrderOutput;
import com.obvalia.fishpay.pays.PayRequest;
import com.obvalia.fishpay.pays.wxpay.WXPayRequest;

public class FishPay {
    /**
     * Created eagerly with the class, so every caller of instance() shares the same payRequest.
     */
    private static final FishPay ourInstance = new FishPay();
    private PayRequest payRequest;

    public static FishPay instance() {
        return ourInstance;
    }

    private FishPay() {
    }

    public void pay(final PayRequest request, final PayResultCallback payResultCallback) {
        // Clears and cancels any earlier request first, so a new pay() call supersedes a pending
        // one instead of running beside it.
        cancel();
        // request() returns the request object itself, so payRequest == request holds until cancel
        // or another pay replaces it; the background task relies on this identity check.
        payRequest = request.request(new OrderResultCallback() {
            @Override
            public void onSucceed(final PayOrderOutput orderOutput) {
                // Posted for every created order, before any payment step, including scan-pay
                // orders.
                onGetOrderSuccessInMain(payResultCallback);

                final PayOrderInput orderInput = request.body();
                // Scan-pay methods (8 and 5) skip request.pay and the server check; the caller
                // gets para_str and the order ids to show the payment itself.
                if (PayConstants.ALI_SCAN_PAY == orderInput.pay_method ||
                        PayConstants.WE_CHAT_SCAN_PAY == orderInput.pay_method) {
                    onSucceedInMain(payResultCallback, new PayResult(orderOutput.order_id, orderOutput.para_str, orderOutput.order_id_str));
                    payRequest = null;
                    return;
                }

                Runnable checkTask = new Runnable() {
                    @Override
                    public void run() {
                        // A payRequest other than this request here means cancel() ran, or another pay() replaced it,
                        // after the order was created; report CANCEL instead of paying.
                        if (payRequest != request) {
                            onFailedInMain(payResultCallback, PayError.CANCEL, "Pay request canceled.");
                            return;
                        }

                        // Runs on the worker thread, so pay() may block while the platform payment
                        // completes.
                        Payment pay = request.pay(orderOutput);
                        if (pay.checkSucceed()) {
                            // The check result is ignored apart from success, and the caller
                            // receives a PayResult built from the original order output.
                            OrderHelper.checkOrder(orderInput.pay_method, orderOutput.order_id, new PayResultCallback() {
                                @Override
                                public void onGetOrderSucceed() {
                                }

                                @Override
                                public void onSucceed(PayResult result) {
                                    onSucceedInMain(payResultCallback, new PayResult(orderOutput.order_id, orderOutput.para_str, orderOutput.order_id_str));
                                }

                                @Override
                                public void onFailed(int errorCode, String message) {
                                    onFailedInMain(payResultCallback, errorCode, message);
                                }
                            });
                        } else {
                            onFailedInMain(payResultCallback, pay.getErrorCode(), pay.getErrorMessage());
                        }
                        // Only clears the slot if no newer pay() has taken it, so a later request
                        // is not lost. This runs as soon as checkOrder starts, not when it
                        // finishes.
                        if (payRequest == request) {
                            payRequest = null;
                        }
                    }
                };
                new Thread(checkTask).start();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onFailedInMain(payResultCallback, errorCode, message);
                payRequest = null;
            }
        });
    }

    public void handleWXIntent(Intent intent) {
        // Forwarded only while the current request is a WeChat one; otherwise the intent is
        // dropped.
        if (payRequest instanceof WXPayRequest) {
            WXPayRequest wxPayRequest = (WXPayRequest) payRequest;
            wxPayRequest.handleIntent(intent);
        }
    }

    public void handleWXResp(BaseResp resp) {
        if (payRequest instanceof WXPayRequest) {
            WXPayRequest wxPayRequest = (WXPayRequest) payRequest;
            wxPayRequest.handleBaseResp(resp);
        }
    }

    /**
     * A null callback drops the result. Posting through the main looper lets callers touch UI from
     * the callback even when the failure comes from the worker thread.
     */
    private void onFailedInMain(final PayResultCallback payResultCallback, final int errorCode, final String message) {
        if (payResultCallback == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onFailed(errorCode, message);
            }
        });
    }

    private void onSucceedInMain(final PayResultCallback payResultCallback, final PayResult result) {
        if (payResultCallback == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onSucceed(result);
            }
        });
    }

    private void onGetOrderSuccessInMain(final PayResultCallback payResultCallback) {
        if (payResultCallback == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onGetOrderSucceed();
            }
        });
    }

    /**
     * Safe to call when idle; it cancels the order request's network task and forgets the request.
     */
    public void cancel() {
        if (payRequest != null) {
            payRequest.cancel();
            payRequest = null;
        }
    }
}

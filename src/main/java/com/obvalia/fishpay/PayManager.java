/*
 * Single shared coordinator for payments. pay cancels any running request, starts the new one
 * through BasePay.request with a PayRequestCallback, and keeps the returned BasePay in payRequest.
 * Package helpers compare against payRequest to detect cancellation and clear it when done. They
 * report progress through the three *InMain methods, which post to the main looper. Incoming
 * intents and responses go to payRequest when it is a WxPayRequest.
 */
package com.obvalia.fishpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obvalia.fishpay.pays.BasePay;

import wxpay.WxPayRequest;

public class PayManager {

    private static final PayManager ourInstance = new PayManager();

    /**
     * The active request, or null. It is package-private so PayRequestCallback and
     * PayExecutionTask can read and clear it.
     */
    BasePay payRequest;
    private PayManager() {
    }

    public static PayManager instance() {
        return ourInstance;
    }

    final void onFailedInMain(final PayResultCallback payResultCallback, final int errorCode, final String errorMessage) {
        if (payResultCallback == null) {
            return;
        }
        // Each call creates a Handler on the main looper, so the callback runs on the main thread
        // whatever thread reported the failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onFailed(errorCode, errorMessage);
            }
        });

    }

    final void onGetOrderSuccessInMain(final PayResultCallback payResultCallback) {
        if (payResultCallback == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onGetOrderSucceed();
            }
        });
    }

    final void onSucceedInMain(final PayResultCallback payResultCallback, final PayResult callBackContent) {
        if (payResultCallback == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                payResultCallback.onSucceed(callBackContent);
            }
        });
    }

    /**
     * Nothing is sent to the caller here. A PayExecutionTask that runs afterwards sees payRequest
     * no longer matching and reports code -100.
     */
    public void cancel() {
        if (payRequest != null) {
            payRequest.cancel();
            payRequest = null;
        }
    }

    public void handleWXIntent(Intent intent) {
        if (payRequest instanceof WxPayRequest) {
            ((WxPayRequest) payRequest).handleIntent(intent);
        }
    }

    public void  handleWXResp(BaseResp baseResp) {
        if (payRequest instanceof WxPayRequest) {
            ((WxPayRequest) payRequest).handleBaseResp(baseResp);
        }
    }


    /**
     * 支付
     * @param request 支付请求参数
     * @param payResultCallback 支付回调
     */
    public void pay(BasePay request, PayResultCallback payResultCallback) {
        cancel();
        // The value returned by request.request, not request itself, becomes the active
        // payRequest.
        payRequest = (BasePay) request.request(new PayRequestCallback(this,
                payResultCallback, request));

    }


}

/*
 * Caller's payment listener: order created, then a final success or failure.
 */
package com.obvalia.fishpay;

public interface PayResultCallback {
    void onGetOrderSucceed();

    void onFailed(final int errorCode, final String errorMessage);

    void onSucceed(PayResult callBackContent);
}

/*
 * Outcome of OrderApi.order: a parsed reply, or an error code and message.
 */
package com.obvalia.fishpay.pays;

public interface OrderCallback {

    void onSucceed(OrderResponse response);

    void onFailed(int errCode, String internalErrMsg);

}

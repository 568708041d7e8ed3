/*
 * Receives the result of creating an order on the server.
 */
package com.obvalia.fishpay.pays;

public interface OrderResultCallback {
    void onSucceed(PayOrderOutput orderOutput);
    void onFailed(int errorCode, String message);
}

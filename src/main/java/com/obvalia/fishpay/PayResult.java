/*
 * Holds the result given to onSucceed: the order id as a number and as a string, plus para_str
 * from the order response. It is read-only after construction.
 */
package com.obvalia.fishpay;

/**
 * 终端支付结果
 */
public class PayResult {
    private long orderId;

    private String paraStr;

    private String orderIdStr;

    public PayResult(long orderId, String paraStr, String orderIdStr) {
        this.orderId = orderId;
        this.paraStr = paraStr;
        this.orderIdStr = orderIdStr;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderIdStr() {
        return orderIdStr;
    }

    public String getParaStr() {
        return paraStr;
    }

}

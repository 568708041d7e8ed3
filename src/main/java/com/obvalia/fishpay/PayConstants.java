/*
 * Numeric pay_method codes sent in orders; FishPay compares them to detect the scan-pay methods.
 */
package com.obvalia.fishpay;

public interface PayConstants {
    int PAY_METHOD_ALI_PAY = 1;
    int PAY_METHOD_WECHAT_PAY = 2;
    int WE_CHAT_SCAN_PAY = 5;
    int ALI_SCAN_PAY = 8;
}

/*
 * Copies the payment fields out of the reply JSON that OrderApi.order hands to
 * OrderCallback.onSucceed.
 */
package com.obvalia.fishpay.pays;

import org.json.JSONObject;

/**
 下单接口返回的数据
 "para_str": 支付宝支付需要该参数
 **/
public class OrderResponse {
    public String para_str;
    public String direct_pay_para_str;
    public long order_id;
    public String mweb_url;
    public String prepay_id;
    public String code_url;
    public String paratring;
    public String appid;
    public String order_id_str;

    /**
     * Missing keys become "" for text and 0 for order_id. AlipayRequest.pay therefore gets an
     * empty para_str rather than null when the server omits it.
     */
    public OrderResponse(JSONObject jsonObject) {
        para_str = jsonObject.optString("para_str", "");
        direct_pay_para_str = jsonObject.optString("direct_pay_para_str", "");
        order_id = jsonObject.optLong("order_id", 0);
        mweb_url = jsonObject.optString("mweb_url", "");
        prepay_id = jsonObject.optString("prepay_id", "");
        code_url = jsonObject.optString("code_url", "");
        paratring = jsonObject.optString("paratring", "");
        appid = jsonObject.optString("appid", "");
        order_id_str = jsonObject.optString("order_id_str", "");
    }
}

/*
 * Parses the order-creation reply into plain fields that FishPay and the platform-specific pay
 * step read.
 */
package com.obvalia.fishpay.pays;

import org.json.JSONObject;

public class PayOrderOutput {
    public String para_str;	                 		// json 格式额外参数
    public String direct_pay_para_str;	   		 	// 直接支付的参数
    public long order_id;						 	// 付款返回的单号
    public String mweb_url;                         //微信h5支付链接
    public String prepay_id;                        //微信预支付id
    public String code_url;                         //微信扫码支付链接
    public String paratring;                        //阿里扫码支付链接
    public String appid;
    public String order_id_str;

    /**
     * Missing keys become "" for strings and 0 for order_id, so callers can read every field
     * without a null check after a sparse reply.
     */
    public PayOrderOutput(JSONObject data) {
        para_str = data.optString("para_str", "");
        direct_pay_para_str = data.optString("direct_pay_para_str", "");
        order_id = data.optLong("order_id", 0);
        mweb_url = data.optString("mweb_url", "");
        prepay_id = data.optString("prepay_id", "");
        code_url = data.optString("code_url", "");
        paratring = data.optString("paratring", "");
        appid = data.optString("appid", "");
        order_id_str = data.optString("order_id_str","");
    }
}

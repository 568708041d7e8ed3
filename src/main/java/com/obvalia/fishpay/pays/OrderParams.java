/*
 * Holds the fields of an order request, which callers such as AlipayRequest fill in, and builds
 * the JSON body that OrderApi.order posts. payOrderJson runs every field through a type-matched
 * helper that drops unset values, so a fresh instance yields an empty object.
 */
package com.obvalia.fishpay.pays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 付款订单参数，值为 -1 或 null 的字段不会写入请求
 uid : 用户ID(long)
 buyuid : 购买用户id(long)
 payee : 领取用户id(long)
 amount : 金额(int)
 channel : 支付渠道(int)
 paytype : 支付类型(int)
 pay_method : 支付方式(int)
 cate : 付款类型(int)
 paysrc : 支付来源(int)
 saleorder_id : 商户订单id(str)
 productname : 产品名(str)
 paycontext : 支付上下文(str)
 paycontextid : 支付上下文id(str)
 appsrc : 应用和版本号(str)
 ip : 用户的ip(str)
 **/
public class OrderParams {

    /**
     * -1 doubles as the unset marker, so a real value of -1 can never be sent. h_src and
     * service_type are missing from the listing above but are sent the same way.
     */
    public long uid = -1;
    public long buyuid = -1;
    public long payee = -1;
    public int amount = -1;
    public int channel = -1;
    public int paytype = -1;
    public int pay_method = -1;
    public int cate = -1;
    public int paysrc = -1;
    public long h_src = -1;
    public int service_type = -1;

    /**
     * Unset strings stay null. An empty string counts as set and is sent as "".
     */
    public String saleorder_id;
    public String appsrc;
    public String paycontext;
    public String paycontextid;
    public String ip;
    public String h_lc;
    public String thirdad_source;
    public String productname;
    public String paychanneltype;
    public String mhtorderdetail;
    public String mhtgoodstag;
    public String subject;
    public String openid;
    public String extra_param;
    public String show_url;

    public String hb_fq_num;

    /**
     * Example: amount 500 is written as "amount":500, while the default -1 leaves the key out.
     */
    private void setInt(JSONObject jsonObject, String key, int value) throws JSONException {
        if (value != -1) {
            jsonObject.put(key, value);
        }
    }

    private void setLong(JSONObject jsonObject, String key, long value) throws JSONException {
        if (value != -1) {
            jsonObject.put(key, value);
        }
    }

    private void setString(JSONObject jsonObject, String key, String value) throws JSONException {
        if (value != null) {
            jsonObject.put(key, value);
        }
    }

    /**
     * Builds a new object on each call, so later field changes need another call. On a
     * JSONException it logs the stack trace and returns null, and BasePay passes that null on to
     * OrderApi.order.
     */
    public JSONObject payOrderJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Key names are literal strings, so renaming a field keeps the wire key, but editing
            // these strings changes it.
            setInt(jsonObject, "amount", amount);
            setInt(jsonObject, "channel", channel);
            setInt(jsonObject, "paytype", paytype);
            setInt(jsonObject, "pay_method", pay_method);
            setInt(jsonObject, "cate", cate);
            setInt(jsonObject, "paysrc", paysrc);
            setInt(jsonObject, "service_type", service_type);

            setLong(jsonObject, "uid", uid);
            setLong(jsonObject, "buyuid", buyuid);
            setLong(jsonObject, "payee", payee);
            setLong(jsonObject, "h_src", h_src);

            setString(jsonObject, "saleorder_id", saleorder_id);
            setString(jsonObject, "appsrc", appsrc);
            setString(jsonObject, "paycontext", paycontext);
            setString(jsonObject, "paycontextid", paycontextid);
            setString(jsonObject, "ip", ip);
            setString(jsonObject, "h_lc", h_lc);
            setString(jsonObject, "thirdad_source", thirdad_source);
            setString(jsonObject, "productname", productname);
            setString(jsonObject, "paychanneltype", paychanneltype);
            setString(jsonObject, "mhtorderdetail", mhtorderdetail);
            setString(jsonObject, "mhtgoodstag", mhtgoodstag);
            setString(jsonObject, "subject", subject);
            setString(jsonObject, "openid", openid);
            setString(jsonObject, "extra_param", extra_param);
            setString(jsonObject, "show_url", show_url);

            setString(jsonObject, "hb_fq_num", hb_fq_num);

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

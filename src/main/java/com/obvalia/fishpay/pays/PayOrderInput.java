/*
 * Holds the fields of an order request and turns them into the JSON body sent when the order is
 * created. Each field starts at a sentinel: -1 for numbers and null for strings. The setter
 * helpers leave such fields out, so the server only sees the values the caller assigned. For
 * example, with amount 100 and everything else unset, payOrderJson gives {"amount":100}.
 */
package com.obvalia.fishpay.pays;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderInput {
    /**
     * -1 means unset, so this key is omitted from the JSON; a genuine value of -1 cannot be sent.
     */
    public long uid = -1;		                 // 买家 id
    public long buyuid = -1;	                 // 送礼物给谁 uid
    public long payee = -1;	                     // 收款者 uid
    public int amount = -1;		                     // 交易金额 单位：分
    public int channel = -1;			             // 业务类型，具体类型参考 t_business_type_enum
    public int paytype = -1;		                 // 交易类型：1 入账，2 出账（现金入账出账都体现在现金帐户）
    public int pay_method = -1;		     // 交易方式 1：支付宝，2：微信，3：账户扣减，4：账户入帐 5：微信扫码支付 6：钱包转账, 7: 苹果应用内购买, 8: 支付宝扫码支付
    public int cate = -1;			                 // 交易业务分类 1 正常交易付款 2 首充奖励 3 首次开充奖励 4 分享奖励 5 系统赠送 6 分享礼物
    public int paysrc = -1;		                 // 交易来源
    public String saleorder_id;	         // 开放平台外部反馈的关联订单 id
    public String appsrc;	                 // 来自哪个渠道：如批发商 id 来源
    public String paycontext;	             // 付款描述：人可读
    public String paycontextid;    	     // 付款描述：人不可读，用于数据分析统计，缩写都是大写
    public String ip;	                     // 交易方 ip 地址
    public long h_src = -1;	                 // hylive 产生交易的来源
    public String h_lc;	                 // hylive 地域编码
    public int service_type = -1;             // hylive 服务分类
    public String thirdad_source;		     // 第三方广告来源信息
    public String productname;		         // 商品名称
    public String paychanneltype;		     // 支付渠道类型
    public String mhtorderdetail;		     // 支付订单详情,json格式字符串,需要url编码
    public String mhtgoodstag;		         // 商品优惠字段
    public String subject;		             // h5支付的标题
    public String openid;	             // h5支付的openid
    public String extra_param;	         // json 格式额外参数
    public String show_url;	             // 交易成功时支付宝跳转的路径, 仅对h5支付宝有效

    public String hb_fq_num;             // 分期数, 限微信小程序

    /**
     * Builds a fresh object on each call, in the same field order each time. Any JSONException
     * discards the partial object and returns null, which the order request then posts as its
     * body.
     */
    public JSONObject payOrderJson() {
        JSONObject order = null;
        try {
            order = new JSONObject();
            setInt(order, "amount", amount);
            setInt(order, "channel", channel);
            setInt(order, "paytype", paytype);
            setInt(order, "pay_method", pay_method);
            setInt(order, "cate", cate);
            setInt(order, "paysrc", paysrc);
            setInt(order, "service_type", service_type);

            setLong(order, "uid", uid);
            setLong(order, "buyuid", buyuid);
            setLong(order, "payee", payee);
            setLong(order, "h_src", h_src);

            setString(order, "saleorder_id", saleorder_id);
            setString(order, "appsrc", appsrc);
            setString(order, "paycontext", paycontext);
            setString(order, "paycontextid", paycontextid);
            setString(order, "ip", ip);
            setString(order, "h_lc", h_lc);
            setString(order, "thirdad_source", thirdad_source);
            setString(order, "productname", productname);
            setString(order, "paychanneltype", paychanneltype);
            setString(order, "mhtorderdetail", mhtorderdetail);
            setString(order, "mhtgoodstag", mhtgoodstag);
            setString(order, "subject", subject);
            setString(order, "openid", openid);
            setString(order, "extra_param", extra_param);
            setString(order, "show_url", show_url);
            setString(order, "hb_fq_num", hb_fq_num);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return order;
    }

    /**
     * Null strings are skipped, but an empty string is still sent as an empty value.
     */
    private void setString(JSONObject order, String key, String value) throws JSONException {
        if (value != null) {
            order.put(key, value);
        }
    }

    /**
     * Uses -1 as the unset marker to match the field defaults. A value of 0 is sent, so 0 and
     * "unset" stay distinct.
     */
    private void setInt(JSONObject order, String key, int value) throws JSONException {
        if (value != -1) {
            order.put(key, value);
        }

    }

    private void setLong(JSONObject order, String key, long value) throws JSONException {
        if (value != -1) {
            order.put(key, value);
        }

    }
}

/*
 * Event type tag for EventMessage; PayOperator reads a BaseResp from its data.
 */
package com.alvevel.base.pay.model;

public enum  WeiXinPayEvent {

    /**
     * 微信支付完成回调 ,{@link com.tencent.mm.opensdk.modelbase.BaseResp}
     */
    kWeiXinPayReturn,
}

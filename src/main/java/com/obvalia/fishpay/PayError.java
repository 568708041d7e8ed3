/*
 * Error codes passed to PayResultCallback.onFailed: this library's own codes, WeChat codes copied
 * from the SDK's BaseResp.ErrCode, and Alipay result codes.
 */
package com.obvalia.fishpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface PayError {
    int NO_ERROR = 0;
    int FAILED = 2;
    int PARSE_ERROR = 3;

    int ORDER_CHECK_FAILED = 20;

    /**
     * Reported when the request was cancelled or replaced after its order was created but before
     * payment began.
     */
    int CANCEL = -100;

    //微信错误码
    int WX_SENDREQ_FAILED = 12;
    int WX_REGISTERAPP_FAILED = 11;
    int WX_ERR_COMM = BaseResp.ErrCode.ERR_COMM;
    int WX_ERR_USER_CANCEL = BaseResp.ErrCode.ERR_USER_CANCEL;
    int WX_ERR_SENT_FAILED = BaseResp.ErrCode.ERR_SENT_FAILED;
    int WX_ERR_AUTH_DENIED = BaseResp.ErrCode.ERR_AUTH_DENIED;
    int WX_ERR_UNSUPPORT = BaseResp.ErrCode.ERR_UNSUPPORT;
    int WX_ERR_BAN = BaseResp.ErrCode.ERR_BAN;

    //支付宝错误码
    int ALI_ORDER_FAILED = 4000;    //订单支付失败
    int ALI_DUPLICATE_REQUEST = 5000;   //重复请求
    int ALI_PAYING = 8000;  //正在处理中
    int ALI_CANCEL = 6001;  //用户中途取消
    int ALI_NET_ERROR = 6002;   //网络连接出错
    int ALI_UNKNOWN = 6004;
}

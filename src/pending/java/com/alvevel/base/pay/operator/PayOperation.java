/*
 * Places payment orders, hands them to the Alipay or WeChat clients, and asks the server for an
 * order's final status. Orders take one of two routes: posting /order/requiredepositorder and
 * launching the client from the returned sheet (getSheetAliPay, getSheetWeiXin), or going through
 * FishPay with a PayOrderInput (dealAliPay, dealWeixinPay). QR methods instead load the sheet's
 * request string as an image and show it in QrPayDlg. Every order placed saves its numeric id as
 * the last order id, and dealAliPay later sends that id as "orderid". Results go back through
 * OnGetSheetResultListener, and checkSheetStatus reports through OnCheckSheetStatus.
 */
package com.alvevel.base.pay.operator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.AndroidPlatformUtil;
import cn.cydevex.webimage.ImageLoader;

import com.alipay.sdk.app.PayTask;
import com.alvevel.base.R;
import com.alvevel.base.app.AppServices;
import com.alvevel.base.pay.model.PayOrderSheet;
import com.alvevel.base.pay.model.WXPayReq;
import com.alvevel.base.pay.ui.QrPayDlg;
import com.alvevel.business.server.ServerHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obvalia.data.SocialConfig;
import com.obvalia.fishpay.FishPay;
import com.obvalia.fishpay.PayResult;
import com.obvalia.fishpay.PayResultCallback;
import com.obvalia.fishpay.pays.PayOrderInput;
import com.obvalia.fishpay.pays.alipay.AliPayRequest;
import com.obvalia.fishpay.pays.wxpay.WXPayRequest;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付中转类
 */
public class PayOperation {
    /**
     * Set as extData on every WeChat PayReq that getSheetWeiXin sends.
     */
    public static final String kPay_HUIBEN_PAY = "huibencompay";

    public static final int kPayTypeNone = 0;               //占位用
    public static final int kPayTypeOrder = 1;              //购买绘本
    public static final int kPayTypeVip = 2;                //购买会员

    public static final int kPayMethodAliPay = 1;                   //支付宝支付
    public static final int kPayMethodWeiXinPay = 2;                   //微信支付
    public static final int kPayMethodWeixinQrPay = 5;                   //微信扫码支付
    public static final int kPayMethodAliQrPay = 8;                   //支付宝扫码支付


    /**
     * The what code of the Message that carries an Alipay result string to the caller's Handler;
     * PayHelper's handler acts only on this value.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * Wraps the VIP type as {"viptype": n} and orders through the server route with pay type
     * kPayTypeVip and an empty sale order id; kDepositType is passed on as the pay method.
     */
    public static void aliPayVip(final Activity activity, int kDepositType, int kViptype, int kAmount, int kSrc, final Handler mHandler, final OnGetSheetResultListener listener) {
        JSONObject tempJson = new JSONObject();
        try {
            tempJson.put("viptype", kViptype);
        } catch (JSONException e) {
        }
        PayOperation.getSheetAliPay(activity, kDepositType, tempJson.toString(), PayOperation.kPayTypeVip, kAmount, kSrc, "", mHandler, listener);
    }

    /**
     * Hides the keyboard, shows a progress HUD and posts the order; the callback dismisses the HUD
     * first on every outcome. payContext must be a JSON object string; if it does not parse, the
     * catch leaves "paycontext" out while the fields put before it are still sent.
     */
    public static void getSheetAliPay(final Activity activity, final int payMethod, final String payContext, final int payType, final int amount, final int paysrc, final String saleorder_id, final Handler handler, final OnGetSheetResultListener listener) {
        AndroidPlatformUtil.hideSoftInput(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pay_method", payMethod);
            jsonObject.put("amount", amount);
            jsonObject.put("paytype", payType);
            jsonObject.put("channel", paysrc);
            jsonObject.put("saleorder_id", saleorder_id);
            JSONObject paycontextJson = new JSONObject(payContext);
            // Re-serialised, so paycontext travels as a JSON string inside the outer object rather
            // than as a nested object.
            jsonObject.put("paycontext", paycontextJson.toString());
        } catch (JSONException e) {
        }

        XCProgressHUD.showProgressHUB(activity, true);
        ServerHelper.post(activity, "/order/requiredepositorder", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                XCProgressHUD.dismiss(activity);
                if (task.m_result._succ) {
                    final PayOrderSheet mPaySheet = new PayOrderSheet();
                    mPaySheet.parse(task.m_result._data);

                    // Saved before the client runs, so the id is kept even if the user abandons
                    // the payment.
                    PayOrderSheet.saveLastOrderId(mPaySheet.getOrderId());
                    // Only Alipay QR (8) shows a dialog here; every other method, including plain
                    // Alipay (1), launches the Alipay client.
                    if (payMethod == kPayMethodAliQrPay) {
                        showQrPayDlg(activity, mPaySheet, listener, false);
                    } else {
                        // PayTask.pay blocks until the Alipay client returns, so it runs on its
                        // own thread, and the result string goes back through the handler to the
                        // handler's thread.
                        Thread payThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPaySheet == null) {
                                    return;
                                }
                                String paraString = mPaySheet.getRequestString();
                                PayTask alipay = new PayTask(activity);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(paraString, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        });
                        payThread.start();
                    }
                    // onResult fires right after the client thread starts or the dialog is
                    // requested, before any payment result, so it means "order placed", not
                    // "paid".
                    if (null != listener) {
                        listener.onResult(mPaySheet, true, "");
                    }
                } else {
                    // The server message is both shown as a toast and passed to the listener with
                    // a null sheet.
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                    if (null != listener) {
                        listener.onResult(null, false, task.m_result.errMsg());
                    }
                }
            }
        });
    }

    /**
     * Orders through FishPay instead of the server endpoint. paysrc is fixed at 12, the caller's
     * paysrc goes into channel, and bubugaoFq is sent as hb_fq_num. Any exception, including a
     * payContext that is not JSON, is only printed.
     */
    public static void dealAliPay(final Activity activity, final int payMethod, final String payContext, final int payType, int amount, int paysrc, String saleorder_id, String bubugaoFq, final Handler handler, final OnGetSheetResultListener listener) {
        try {
            PayOrderInput inputParams = new PayOrderInput();
            inputParams.pay_method = payMethod;
            inputParams.amount = amount;
            inputParams.paytype = payType;
            inputParams.paysrc = 12;
            inputParams.channel = paysrc;
            inputParams.saleorder_id = saleorder_id;
            inputParams.hb_fq_num = bubugaoFq;
            JSONObject contextObject = new JSONObject(payContext);
            // Example: if the last order saved id 42, paycontext gains "orderid":42; with nothing
            // saved yet it carries 0.
            contextObject.put("orderid", PayOrderSheet.getLastOrderId());
            inputParams.paycontext = contextObject.toString();

            XCProgressHUD.showProgressHUB(activity, true);

            AliPayRequest request = AliPayRequest.newRequest(activity, inputParams);
            FishPay.instance().pay(request, new PayResultCallback() {
                @Override
                public void onSucceed(PayResult result) {
                    XCProgressHUD.dismiss(activity);
                    PayOrderSheet payOrderSheet = new PayOrderSheet();
                    payOrderSheet.setmRequestString(result.getParaStr());
                    payOrderSheet.setmOrderId(result.getOrderId());
                    PayOrderSheet.saveLastOrderId(payOrderSheet.getOrderId());
                    // A QR Alipay order opens the dialog and also reports the finished order; for
                    // any other method the listener alone decides what happens next.
                    if (payMethod == kPayMethodAliQrPay) {
                        showQrPayDlg(activity,payOrderSheet, listener, false);
                    }
                    if (null != listener) {
                        listener.payMiddleGroundFinish(payOrderSheet, true, "");
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // Failure here is reported through onResult, whereas the WeChat FishPay route
                    // reports it through payMiddleGroundFinish.
                    XCProgressHUD.dismiss(activity);
                    ToastUtil.showLENGTH_SHORT(message);
                    if (null != listener) {
                        listener.onResult(null, false, message);
                    }
                }

                @Override
                public void onGetOrderSucceed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet's request string is used as the image address. A loaded bitmap opens the WeChat or
     * Alipay QR dialog; a failed load reports onResult failure with the sheet still attached.
     */
    public static void showQrPayDlg(final Activity activity,final PayOrderSheet payOrderSheet ,final OnGetSheetResultListener listener, boolean weixin) {

        AppServices.getImageLoader().loadImage(payOrderSheet.getRequestString(), new ImageLoader.OnLoadComplete() {
            @Override
            public void onLoadComplete(boolean succ, Bitmap bitmap, String url) {
                if (succ && null != bitmap) {
                    if (weixin) {
                        QrPayDlg.openForWeixin(activity, bitmap);
                    } else {
                        QrPayDlg.openForAli(activity, bitmap);
                    }
                } else {
                    if (null != listener) {
                        listener.onResult(payOrderSheet, false, "获取支付订单失败");
                    }
                }
            }
        });
    }

    /**
     * Same as aliPayVip but through getSheetWeiXin; the empty sale order id sends it down the
     * server route.
     */
    public static void wxPayVip(final Activity activity, int kDepositType, int kViptype, int kAmount, int kSrc, IWXAPI msgApi, final OnGetSheetResultListener listener) {
        JSONObject tempJson = new JSONObject();
        try {
            tempJson.put("viptype", kViptype);
        } catch (JSONException e) {
        }
        PayOperation.getSheetWeiXin(activity, kDepositType, tempJson.toString(), PayOperation.kPayTypeVip, kAmount, kSrc, "", msgApi, listener);
    }

    /**
     * Used only when a sale order id is present. Orders through FishPay with the configured WeChat
     * app id and, unlike dealAliPay, shows no progress HUD. The sheet built from FishPay's result
     * also carries orderIdStr, which PayHelper passes on success.
     */
    private static void dealWeixinPay(final Activity activity, final int payMethod, final String payContext, final int payType, final int amount, final int paysrc, final String saleorder_id, final IWXAPI msgApi, final OnGetSheetResultListener listener) {

        try {
            PayOrderInput inputParams = new PayOrderInput();
            inputParams.pay_method = payMethod;
            inputParams.amount = amount;
            inputParams.paytype = payType;
            inputParams.channel = paysrc;
            inputParams.saleorder_id = saleorder_id;
            JSONObject contextObject = new JSONObject(payContext);
            inputParams.paycontext = contextObject.toString();

            WXPayRequest request = WXPayRequest.newRequest(activity, SocialConfig.getWeiXinAppID(), inputParams);
            FishPay.instance().pay(request, new PayResultCallback() {
                @Override
                public void onSucceed(PayResult result) {
                    PayOrderSheet payOrderSheet = new PayOrderSheet();
                    payOrderSheet.setmRequestString(result.getParaStr());
                    payOrderSheet.setmOrderId(result.getOrderId());
                    payOrderSheet.setOrderIdStr(result.getOrderIdStr());
                    PayOrderSheet.saveLastOrderId(payOrderSheet.getOrderId());

                    // Both branches report the finished order; the QR method (5) also opens the
                    // WeChat QR dialog.
                    if (payMethod == kPayMethodWeixinQrPay) {
                        showQrPayDlg(activity,payOrderSheet, listener, true);
                        if (null != listener) {
                            listener.payMiddleGroundFinish(payOrderSheet, true, "");
                        }
                    } else {
                        if (null != listener) {
                            listener.payMiddleGroundFinish(payOrderSheet, true, "");
                        }
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // Failure goes through payMiddleGroundFinish with a null sheet, which
                    // PayHelper treats as a failure.
                    ToastUtil.showLENGTH_SHORT(message);
                    if (null != listener) {
                        listener.payMiddleGroundFinish(null, false, message);
                    }
                }

                @Override
                public void onGetOrderSucceed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getSheetWeiXin(final Activity activity, final int payMethod, final String payContext, final int payType, final int amount, final int paysrc, final String saleorderId, final IWXAPI msgApi, final OnGetSheetResultListener listener) {
        AndroidPlatformUtil.hideSoftInput(activity);

        // TextUtils.isEmpty is true for both null and "", so below this point saleorderId is
        // always one of those two.
        if (!TextUtils.isEmpty(saleorderId)) {
            dealWeixinPay(activity, payMethod, payContext, payType, amount, paysrc, saleorderId, msgApi, listener);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pay_method", payMethod);
            jsonObject.put("amount", amount);
            jsonObject.put("paytype", payType);
            jsonObject.put("channel", paysrc);
            // With a null id, org.json's put removes the key, so saleorder_id is sent as "" or
            // left out.
            jsonObject.put("saleorder_id", saleorderId);
            JSONObject tempJson = new JSONObject(payContext);
            jsonObject.put("paycontext", tempJson.toString());
        } catch (JSONException e) {
        }

        XCProgressHUD.showProgressHUB(activity, true);
        ServerHelper.post(activity, "/order/requiredepositorder", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                XCProgressHUD.dismiss(activity);

                if (task.m_result._succ) {
                    PayOrderSheet payOrderSheet = new PayOrderSheet();
                    payOrderSheet.parse(task.m_result._data);

                    PayOrderSheet.saveLastOrderId(payOrderSheet.getOrderId());

                    if (payMethod == kPayMethodWeixinQrPay) {
                        showQrPayDlg(activity,payOrderSheet, listener, true);
                        if (null != listener) {
                            listener.onResult(payOrderSheet, true, "");
                        }
                    } else {
                        // WXPayReq parses the sheet's request string into a PayReq, which is then
                        // tagged with kPay_HUIBEN_PAY.
                        final PayReq req = new WXPayReq().parse(payOrderSheet.getRequestString()).getReq();
                        req.extData = PayOperation.kPay_HUIBEN_PAY;
                        // A false from sendReq is taken as WeChat not being installed: the user
                        // sees a toast, and the listener gets a failure with an empty message.
                        if (msgApi.sendReq(req)) {
                            if (null != listener) {
                                listener.onResult(payOrderSheet, true, "");
                            }
                        } else {
                            ToastUtil.showLENGTH_SHORT(activity.getString(R.string.my_wallet_no_we_chat_installed_prompt));
                            if (null != listener) {
                                listener.onResult(payOrderSheet, false, "");
                            }
                        }
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                    if (null != listener) {
                        listener.onResult(null, false, task.m_result.errMsg());
                    }
                }
            }
        });
    }

    /**
     * Asks /order/checkdepositorder at most twice; callers start with checkTime 1. s_code 1
     * reports success. On the first try, -1 and 0 wait 2000 ms and retry with checkTime 2. On the
     * second try, -1 reports onSheetStatusSuccess(false) and 0 reports onSheetStatusFailed. Any
     * other s_code calls nothing.
     */
    public static void checkSheetStatus(final Activity activity, final int checkTime, final long orderid, final int payMethod, final OnCheckSheetStatus listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderid);
            jsonObject.put("pay_method", payMethod);
        } catch (JSONException e) {
        }
        XCProgressHUD.showProgressHUB(activity, true);
        ServerHelper.post(activity, "/order/checkdepositorder", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                XCProgressHUD.dismiss(activity);

                if (task.m_result._succ) {
                    // optInt defaults to 0, so a response without s_code is handled like status 0.
                    int status = task.m_result._data.optInt("s_code");
                    String desc = task.m_result._data.optString("message");
                    if (null != listener) {
                        if (status == 1) {
                            listener.onSheetStatusSuccess(true, desc, false);
                        } else if (status == -1) {
                            // Trace: checkTime 1 gives 2 (the retry), and checkTime 2 gives -1, so
                            // the canCancel value passed on the second try (nextCheckTime == 2) is
                            // always false.
                            int nextCheckTime = checkTime == 1 ? 2 : -1;

                            if (1 == checkTime) {
                                try {
                                    // The sleep runs inside the HTTP completion callback, holding
                                    // the thread that delivered it for two seconds before the
                                    // retry is posted.
                                    Thread.sleep(2000);
                                    checkSheetStatus(activity, nextCheckTime, orderid, payMethod, listener);
                                } catch (InterruptedException ignored) {
                                }
                            } else {
                                listener.onSheetStatusSuccess(false, desc, nextCheckTime == 2);
                            }
                        } else if (status == 0) {
                            int nextCheckTime = checkTime == 1 ? 2 : -1;
                            if (1 == checkTime) {
                                try {
                                    Thread.sleep(2000);
                                    checkSheetStatus(activity, nextCheckTime, orderid, payMethod, listener);
                                } catch (InterruptedException ignored) {
                                }
                            } else {
                                listener.onSheetStatusFailed(desc, nextCheckTime == 2);
                            }
                        }
                    }
                } else {
                    if (null != listener) {
                        // A failed request ends the check at once, with canCancel false, whichever
                        // try it was.
                        listener.onSheetStatusFailed(task.m_result.errMsg(), false);
                    }
                }
            }
        });
    }


    /**
     * onResult carries server-route orders and their failures, and also the Alipay FishPay
     * failure. payMiddleGroundFinish carries FishPay-route orders and the WeChat FishPay failure.
     */
    public interface OnGetSheetResultListener {
        //返回订单信息
        void onResult(PayOrderSheet payOrderSheet, boolean succ, String desc);

        //中转并下完单
        void payMiddleGroundFinish(PayOrderSheet payOrderSheet, boolean succ, String desc);
    }

    /**
     * Callbacks of checkSheetStatus; every call made there passes canCancel as false.
     */
    public interface OnCheckSheetStatus {
        void onSheetStatusSuccess(boolean succ, String desc, boolean canCancel);

        void onSheetStatusFailed(String desc, boolean canCancel);
    }
}

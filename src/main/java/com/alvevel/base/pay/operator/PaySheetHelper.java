/*
 * Creates payment orders, starts the Alipay or WeChat payment for them, and reports back through
 * two listener interfaces. getSheetAliPay and getSheetWeiXin post the order request to the server,
 * parse the reply into a PayOrder and save its id as the last order id. They then either show a QR
 * code dialog or hand the order string to the pay SDK. WeChat orders that already carry a sale
 * order id go through PayManager instead. checkSheetStatus asks the server whether an order was
 * paid, retrying once. Every server call shows the progress HUD before posting and dismisses it
 * when the reply arrives.
 */
package com.alvevel.base.pay.operator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.resources.StringResources;

import com.alipay.sdk.app.PayTask;
import com.alvevel.base.app.AppServices;
import com.alvevel.base.pay.ui.QrPayDlg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obvalia.data.SocialConfig;
import com.obvalia.fishpay.PayManager;
import com.obvalia.fishpay.PayResult;
import com.obvalia.fishpay.PayResultCallback;
import com.obvalia.fishpay.pays.OrderParams;
import com.obvalia.fishpay.pays.alipay.AlipayRequest;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.webimage.ImageLoader;
import com.alvevel.business.server.ServerApi;

import wxpay.WxPayRequest;

import payment.PayOrder;
import payment.PayRequestParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySheetHelper {

    /**
     * Message codes for the handler passed to getSheetAliPay; only SDK_PAY_FLAG is sent here,
     * carrying the raw Alipay result string.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * Set as extData on every WeChat PayReq sent from getSheetWeiXin.
     */
    public static final String kPay_HUIBEN_PAY = "huibencompay";

    /**
     * Order type codes sent as paytype; the VIP helpers always use kPayTypeVip.
     */
    public static final int kPayTypeNone = 0;
    public static final int kPayTypeOrder = 1;
    public static final int kPayTypeVip = 2;

    /**
     * Pay method codes sent as pay_method; the two QR methods make the helpers show a QR code
     * dialog instead of launching a pay app.
     */
    public static final int kPayMethodAliPay = 1;
    public static final int kPayMethodWeiXinPay = 2;
    public static final int kPayMethodAliQrPay = 8;
    public static final int kPayMethodWeixinQrPay = 5;


    /**
     * onResult reports whether an order was created and handed on. The PayManager paths use
     * payMiddleGroundFinish for a created order, and the WeChat one also uses it for its failure.
     */
    public interface PayResultListener {
        void payMiddleGroundFinish(PayOrder sheet, boolean success, String message);
        void onResult(PayOrder payOrderSheet,boolean status,String msg);
    }

    /**
     * onSheetStatusSuccess gets s_code 1 as true and a repeated s_code -1 as false;
     * onSheetStatusFailed gets a repeated s_code 0 or a failed request.
     */
    public interface PaySheetStatusListener {
        void onSheetStatusSuccess(boolean success, String msg, boolean showToast);
        void onSheetStatusFailed(String error, boolean showToast);
    }

    /**
     * 确认支付完成状态
     *
     * @param curTime
     * @param orderId
     * @param version
     * @param listener
     */
    public static void checkSheetStatus(final Activity activity, final int curTime,
                                        long orderId, int version,
                                        final PaySheetStatusListener listener) {
        // The version argument is sent as pay_method, and PayOperator passes 2, equal to
        // kPayMethodWeiXinPay. A JSONException is ignored, so the request goes out with whatever
        // keys were already put.
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("pay_method", version);
        } catch (JSONException e) {
        }

        XCProgressHUD.showProgressHUB(activity, true);

        final HttpTask.TaskListener taskListener = new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                XCProgressHUD.dismiss(activity);

                if (task.m_result._succ) {
                    final int status = task.m_result._data.optInt("s_code");
                    final String message = task.m_result._data.optString("message");
                    // The retry sits inside this check, so with a null listener there is neither a
                    // retry nor a callback.
                    if (listener != null) {
                        // s_code 1 means paid, while -1 and 0 each get one retry. Example: the
                        // first call with curTime 1 gets 0, waits 2000 ms and calls again with
                        // curTime 2. If that also gets 0, onSheetStatusFailed is called with
                        // showToast false, since 1 == curTime is then false. Any other s_code
                        // produces no callback.
                        if (status == 1) {
                            listener.onSheetStatusSuccess(true, message, false);
                        } else if (status == -1) {
                            if (1 != curTime) { // 前一次失败机会使用完了
                                listener.onSheetStatusSuccess(false, message, 1 == curTime);
                            } else { // 2秒后重试
                                try {
                                    // Sleeps on the thread that delivers the reply before posting
                                    // again; if interrupted, no retry and no callback follow.
                                    Thread.sleep(2000);
                                    // 支付结果存疑, 重新拿一次
                                    checkSheetStatus(activity, 2, orderId, version, listener);
                                } catch (InterruptedException e1) {
                                }
                            }
                        } else if (status == 0) {
                            if (1 != curTime) { // 前一次失败机会使用完了
                                listener.onSheetStatusFailed(message, 1 == curTime);
                            } else { // 2秒后重试
                                try {
                                    Thread.sleep(2000);
                                    // 支付一次失败, 重试一次
                                    checkSheetStatus(activity, 2, orderId, version, listener);
                                } catch (InterruptedException e1) {
                                }
                            }
                        }
                    }

                } else {
                    // A failed request is final, with no retry.
                    if (listener != null) {
                        listener.onSheetStatusFailed(task.m_result.errMsg(), false);
                    }
                }
            }
        };
        ServerApi.post(activity, "/order/checkdepositorder", json, taskListener);
    }

    /**
     * Starts a WeChat payment through PayManager for an order that already has a sale order id,
     * skipping the server order request. paysrc travels as channel. payContext must parse as JSON;
     * otherwise the exception is printed and the listener is never called.
     */
    private static void dealWeixinPay(final Activity activity, final int pay_method,
                                      String payContext, final int paytype, final int amount,
                                      final int paysrc, final String saleorder_id, final IWXAPI msgApi,
                                      final PayResultListener listener) {

        try {
            OrderParams params = new OrderParams();
            params.pay_method = pay_method;
            params.amount = amount;
            params.paytype = paytype;
            params.channel = paysrc;
            params.saleorder_id = saleorder_id;
            JSONObject jsonObject = new JSONObject(payContext);
            params.paycontext = jsonObject.toString();

            WxPayRequest request = WxPayRequest.newRequest(activity, SocialConfig.getWeiXinAppID(), params);
            PayManager.instance().pay(request, new PayResultCallback() {
                @Override
                public void onGetOrderSucceed() {

                }

                // The created order's id is saved as the last order id. For the WeChat QR method
                // the QR dialog is also opened, and the listener hears success in both cases.
                @Override
                public void onSucceed(PayResult payResult) {
                    PayOrder payOrderSheet = new PayOrder();
                    payOrderSheet.setmRequestString(payResult.getParaStr());
                    payOrderSheet.setmOrderId(payResult.getOrderId());
                    payOrderSheet.setOrderIdStr(payResult.getOrderIdStr());
                    PayOrder.saveLastOrderId(payOrderSheet.getOrderId());
                    if (pay_method == kPayMethodWeixinQrPay) {
                        showQrPayDlg(activity, payOrderSheet, listener, true);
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
                    // The failure message is shown as a toast and passed on with a null order.
                    ToastUtil.showLENGTH_SHORT(message);
                    if (listener != null) {
                        listener.payMiddleGroundFinish(null, false, message);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an Alipay payment through PayManager: the paysrc argument goes to channel, while the
     * paysrc field is fixed at 12. The last saved order id is added to the pay context as orderid.
     * A payContext that is not JSON throws before the HUD is shown, so the exception is printed
     * and no callback follows.
     */
    public static void dealAliPay(final Activity activity, final int pay_method, final String payContext, final int paytype,
                                   final int amount, final int paysrc, final String saleorder_id, final String hb_fq_num
            , final Handler handler, final PayResultListener listener) {

        try {
            OrderParams params = new OrderParams();
            params.pay_method = pay_method;
            params.amount = amount;
            params.paytype = paytype;
            params.paysrc = 12;
            params.channel = paysrc;
            params.saleorder_id = saleorder_id;
            params.hb_fq_num = hb_fq_num;
            JSONObject jsonObject = new JSONObject(payContext);
            // Reads the id saved when the previous order was created, so the value depends on
            // which order came before.
            jsonObject.put("orderid", PayOrder.getLastOrderId());
            params.paycontext = jsonObject.toString();

            XCProgressHUD.showProgressHUB(activity, true);

            AlipayRequest request = AlipayRequest.newRequest(activity, params);
            PayManager.instance().pay(request, new PayResultCallback() {
                @Override
                public void onGetOrderSucceed() {
                }

                @Override
                public void onSucceed(PayResult payResult) {
                    XCProgressHUD.dismiss(activity);

                    PayOrder payOrderSheet = new PayOrder();
                    payOrderSheet.setmRequestString(payResult.getParaStr());
                    payOrderSheet.setmOrderId(payResult.getOrderId());
                    PayOrder.saveLastOrderId(payOrderSheet.getOrderId());
                    // The QR image loads asynchronously, so the listener is told of success right
                    // away, before the dialog appears.
                    if (pay_method == kPayMethodAliQrPay) {
                        showQrPayDlg(activity, payOrderSheet, listener, false);
                    }
                    if (null != listener) {
                        listener.payMiddleGroundFinish(payOrderSheet, true, "");
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    XCProgressHUD.dismiss(activity);
                    ToastUtil.showLENGTH_SHORT(message);
                    // Failures here go to onResult, whereas the WeChat PayManager path uses
                    // payMiddleGroundFinish.
                    if (listener != null) {
                        listener.onResult(null, false, message);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求订单支付信息
     *
     * @param pay_method   [in] 支付类型
     * @param payContext   [in] 支付上下文
     * @param paytype      [in] 支付订单类型
     * @param amount       [in] 支付金额
     * @param paysrc       [in] 支付来源
     * @param saleorder_id [in] 销售ID
     * @param listener     [out] 回调接口
     */
    public static void getSheetWeiXin(final Activity activity, final int pay_method,
                                      String payContext, final int paytype, final int amount,
                                      final int paysrc, final String saleorder_id, final IWXAPI msgApi,
                                      final PayResultListener listener) {

        DeviceUtils.hideSoftInput(activity);

        // A non-empty sale order id skips the server request and goes to dealWeixinPay. wxPayVip
        // passes an empty one, so it always takes the server path.
        if (!TextUtils.isEmpty(saleorder_id)) {
            dealWeixinPay(activity, pay_method, payContext, paytype, amount, paysrc, saleorder_id, msgApi, listener);
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("pay_method", pay_method);
            json.put("amount", amount);
            json.put("paytype", paytype);
            json.put("channel", paysrc);
            json.put("saleorder_id", saleorder_id);

            // paycontext is sent as a JSON string; if payContext fails to parse, the keys put
            // above are still sent, without paycontext.
            JSONObject jsonContext = new JSONObject(payContext);
            json.put("paycontext", jsonContext.toString());
        } catch (JSONException e) {
        }

        XCProgressHUD.showProgressHUB(activity, true);

        HttpTask.TaskListener taskListener = new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                XCProgressHUD.dismiss(activity);

                if (task.m_result._succ) {
                    PayOrder payOrderSheet = new PayOrder();
                    // Saving the parsed order id here is what dealAliPay later reads as the last
                    // order id.
                    payOrderSheet.parse(task.m_result._data);
                    PayOrder.saveLastOrderId(payOrderSheet.getOrderId());
                    // For the QR method the order's request string is the image source. The
                    // listener hears success at once and no PayReq is sent.
                    if (pay_method == kPayMethodWeixinQrPay) {
                        showQrPayDlg(activity, payOrderSheet, listener, true);
                        if (null != listener) {
                            listener.onResult(payOrderSheet, true, "");
                        }
                        return;
                    }

                    String requestString = payOrderSheet.getRequestString();
                    PayReq paySheet = new PayRequestParser().parse(requestString).getReq();
                    paySheet.extData = kPay_HUIBEN_PAY;

                    // 检测是否安装微信
                    if (!msgApi.sendReq(paySheet)) {
                        ToastUtil.showLENGTH_SHORT(activity.getString(StringResources.my_wallet_no_we_chat_installed_prompt));
                        // On a false return the order is still passed back, with status false and
                        // an empty message.
                        if (listener != null) {
                            listener.onResult(payOrderSheet, false, "");
                        }
                        return;
                    }

                    // True here only means the request was handed to WeChat, not that the payment
                    // finished.
                    if (listener != null) {
                        listener.onResult(payOrderSheet, true, "");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                    if (listener != null) {
                        listener.onResult(null, false, task.m_result.errMsg());
                    }
                }
            }
        };
        ServerApi.post(activity, "/order/requiredepositorder", json, taskListener);
    }

    /**
     * 请求订单支付信息
     *
     * @param activity
     * @param pay_method   [in] 支付类型
     * @param payContext   [in] 支付上下文
     * @param paytype      [in] 支付订单类型
     * @param amount       [in] 支付金额
     * @param paysrc       [in] 支付来源
     * @param saleorder_id [in] 销售ID
     * @param listener     [out] 回调接口
     */
    public static void getSheetAliPay(final Activity activity, final int pay_method,
                                      String payContext, final int paytype, final int amount,
                                      final int paysrc, final String saleorder_id,
                                      final Handler handler, final PayResultListener listener) {

        DeviceUtils.hideSoftInput(activity);

        // Unlike getSheetWeiXin, the sale order id never changes the path: every call requests a
        // new order from the server.
        JSONObject json = new JSONObject();
        try {
            json.put("pay_method", pay_method);
            json.put("amount", amount);
            json.put("paytype", paytype);
            json.put("channel", paysrc);
            json.put("saleorder_id", saleorder_id);
            JSONObject jsonContext = new JSONObject(payContext);
            json.put("paycontext", jsonContext.toString());
        } catch (JSONException e) {
        }

        XCProgressHUD.showProgressHUB(activity, true);

        HttpTask.TaskListener taskListener = new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                XCProgressHUD.dismiss(activity);

                if (task.m_result._succ) {
                    final PayOrder payOrderSheet = new PayOrder();
                    payOrderSheet.parse(task.m_result._data);
                    PayOrder.saveLastOrderId(payOrderSheet.getOrderId());

                    // The QR method shows the dialog and never starts PayTask. Otherwise
                    // PayTask.pay runs on a new thread, and its result string goes to the handler
                    // as SDK_PAY_FLAG.
                    if (pay_method == kPayMethodAliQrPay) {
                        showQrPayDlg(activity, payOrderSheet, listener, false);
                    } else {
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                if (payOrderSheet == null) {
                                    return;
                                }

                                PayTask alipay = new PayTask(activity);
                                // PayTask.pay blocks until the Alipay flow returns, which is why
                                // it runs on its own thread.
                                String result = alipay.pay(payOrderSheet.getRequestString(), true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    // Fires as soon as the order exists, before the pay thread returns.
                    // PayOperator only stores the order at this point and waits for the handler
                    // message.
                    if (listener != null) {
                        listener.onResult(payOrderSheet, true, "");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                    if (listener != null) {
                        listener.onResult(null, false, task.m_result.errMsg());
                    }
                }
            }
        };
        ServerApi.post(activity, "/order/requiredepositorder", json, taskListener);
    }

    /**
     * Treats the order's request string as an image source, loads it, and opens the WeChat or
     * Alipay QR dialog with the bitmap. A failed load or null bitmap is reported through onResult
     * with status false. payOrderSheet must be non-null, since its request string is read right
     * away.
     */
    public static void showQrPayDlg(final Activity activity, final PayOrder payOrderSheet,
                                    final PayResultListener listener, final boolean isWeixin) {

        AppServices.getImageLoader().loadImage(payOrderSheet.getRequestString(), new ImageLoader.LoadCallback() {
            @Override
            public void onLoadComplete(boolean success, Bitmap bmp, String path) {
                if (success && bmp != null) {
                    if (isWeixin) {
                        QrPayDlg.openForWeixin(activity, bmp);
                    } else {
                        QrPayDlg.openForAli(activity, bmp);
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(payOrderSheet, false, "获取支付订单失败");
                    }
                }
            }
        });

    }

    //给vip版用户发送购买请求
    public static void wxPayVip(final Activity activity, final int payMethod, final int vipType,
                                final int amount, final int payContext, final IWXAPI msgApi,
                                final PayResultListener listener) {

        // Requests a VIP order over WeChat with the pay context {"viptype": vipType}. The int
        // named payContext is passed in the paysrc position, so it is sent as channel. The empty
        // sale order id forces the server path.
        JSONObject json = new JSONObject();
        try {
            json.put("viptype", vipType);
        } catch (JSONException e) {
        }

        getSheetWeiXin(activity, payMethod, json.toString(), kPayTypeVip, amount, payContext, "", msgApi, listener);
    }

    //给vip版用户发送购买请求
    public static void aliPayVip(final Activity activity, final int payMethod, final int vipType,
                                 final int amount, final int payContext,
                                 final Handler handler, final PayResultListener listener) {

        // Alipay counterpart of wxPayVip, with the same pay context and the same use of the int
        // payContext as channel.
        JSONObject json = new JSONObject();
        try {
            json.put("viptype", vipType);
        } catch (JSONException e) {
        }

        getSheetAliPay(activity, payMethod, json.toString(), kPayTypeVip, amount, payContext, "", handler, listener);
    }
}

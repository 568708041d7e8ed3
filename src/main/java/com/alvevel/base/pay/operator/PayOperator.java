/*
 * Runs a payment started from a web page and reports one success (with the order id string) or one
 * failure to the page's PayListener. pay() asks PaySheetHelper for an Alipay or WeChat order, and
 * the helper answers through the PayResultListener methods, which store the order in
 * mPayOrderSheet. The Alipay SDK result comes back through mHandler. The WeChat result arrives as
 * an EventBus event and triggers a server status check, answered through the
 * PaySheetStatusListener methods. The constructor registers with EventBus, so release() must be
 * called afterwards.
 */
package com.alvevel.base.pay.operator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.cydevex.util.DeviceUtils;
import cn.cydevex.util.JuniorHelper;
import cn.cydevex.web.WebBridge;
import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.pay.model.WeiXinPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvalia.data.SocialConfig;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.SessionManager;

import com.alvevel.base.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.AlipayResult;
import payment.PayOrder;

public class PayOperator implements PaySheetHelper.PayResultListener, PaySheetHelper.PaySheetStatusListener, WebBridge.PayHandler {

    private final Activity mActivity;

    /**
     * The order being paid, null until the helper reports a created order. notifyPaySucc reads it
     * for the order id string, and the WeChat return handler reads it for the status check.
     */
    private PayOrder mPayOrderSheet;

    /**
     * Receives every outcome report; while it is null, outcomes only dismiss the HUD.
     */
    private WebBridge.PayListener mPayListener;

    /**
     * Created once from the application context and the configured WeChat app ID, then handed to
     * getSheetWeiXin so it can send the pay request.
     */
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(JuniorHelper.getContext(), SocialConfig.getWeiXinAppID());

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs this object; the Alipay worker thread posts its raw result string here.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PaySheetHelper.SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // Only 9000 counts as paid. Success is broadcast as a PaySuccessEvent, which
                    // this instance receives in onMessageEvent, as does any other registered
                    // subscriber.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        EventBus.getDefault().post(new PaySuccessEvent());

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            String msg2 = DeviceUtils.isLanguageChinese() ? "支付结果确认中" : "Confirming";
                            notifyPayFail(true, msg2);
                        } else {
                            // 其他值判断为支付失败
                            String msg2 = DeviceUtils.isLanguageChinese() ? "支付失败" : "Failed";
                            notifyPayFail(true, msg2);
                        }
                    }
                    break;
                }
                case PaySheetHelper.SDK_CHECK_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reports success only when both the listener and the order are known; the HUD is dismissed
     * either way.
     */
    private void notifyPaySucc() {
        if (null != mPayListener && null != mPayOrderSheet) {
            mPayListener.onPaySucc(mPayOrderSheet.getOrderIdStr());
        }

        XCProgressHUD.dismiss(mActivity);
    }

    private void notifyPayFail(boolean showToast, String msg) {
        if (null != mPayListener) {
            mPayListener.onPayFail(showToast, msg);
        }

        XCProgressHUD.dismiss(mActivity);
    }

    public PayOperator(Activity activity) {
        this.mActivity = activity;
        // EventBus throws on a second registration of the same object, and it keeps this object
        // referenced until release() unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (WeiXinPayEvent.kWeiXinPayReturn == event.getEventType()) {
            BaseResp resp = (BaseResp) event.getData();
            if (null != resp) {
                String result = "";
                // A successful WeChat return is not final yet. The server is asked with pay method
                // 2 and attempt 1, and the answer comes back through onSheetStatusSuccess or
                // onSheetStatusFailed. With no stored order, nothing further happens.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    result = "";
                    //查询充值状态
                    if (null != mPayOrderSheet) {
                        PaySheetHelper.checkSheetStatus(mActivity, 1, mPayOrderSheet.getOrderId(), 2 ,this);
                    }
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    result = DeviceUtils.isLanguageChinese() ? "认证被否决" : "Authentication failed";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    result = DeviceUtils.isLanguageChinese() ? "一般错误" : "General errors";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                    result = DeviceUtils.isLanguageChinese() ? "发送失败" : "Unable to send";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                    result = DeviceUtils.isLanguageChinese() ? "不支持错误" : "Unsupport error";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    result = DeviceUtils.isLanguageChinese() ? "用户取消" : "User canceled";
                }

                // Error codes not matched above still end in a failure, with an empty message.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    if (null != mPayListener) {
                        notifyPayFail(true, result);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        notifyPaySucc();
    }

    /**
     * Called when a PayManager path in PaySheetHelper finishes: a created order is stored and
     * reported as paid at once, and a failure is reported without a toast.
     */
    @Override
    public void payMiddleGroundFinish(PayOrder sheet, boolean success, String message) {
        if (null != sheet && success) {
            mPayOrderSheet = sheet;
            notifyPaySucc();
        } else {
            notifyPayFail(false, message);
        }
    }

    /**
     * Final answer of the server status check; an unpaid answer is always shown with a toast,
     * whatever the showToast argument says.
     */
    @Override
    public void onSheetStatusSuccess(boolean success, String msg, boolean showToast) {
        if (success) {
            notifyPaySucc();
        } else {
            notifyPayFail(true, msg);
        }
    }

    @Override
    public void onSheetStatusFailed(String error, boolean showToast) {
        XCProgressHUD.dismiss(mActivity);
        notifyPayFail(true, error);
    }

    /**
     * Only payMethod 1 and 2 are handled, and the helpers get the literal codes 1 and 2, so a QR
     * method such as 8 ends in the unsupported-type failure. For Alipay, channels whose name
     * starts with the checked prefix must have the Alipay app installed; otherwise the page gets a
     * failure without a toast.
     */
    @Override
    public void pay(int payMethod, int paySrc, int payType, int amount, String payContext, String saleOrderId) {
        if (payMethod == PaySheetHelper.kPayMethodAliPay) {
            if (SessionManager.getAppHelper().packageChannel().startsWith("bubugao_")) {
                if (isAlipayInstalled()) {
                    PaySheetHelper.getSheetAliPay(mActivity, 1, payContext, payType
                            , amount, paySrc, saleOrderId, mHandler, this);
                } else {
                    notifyPayFail(false, "请安装支付宝app");
                }
            } else {
                PaySheetHelper.getSheetAliPay(mActivity, 1, payContext, payType
                        , amount, paySrc, saleOrderId, mHandler, this);
            }
        } else if (payMethod == PaySheetHelper.kPayMethodWeiXinPay) {
            PaySheetHelper.getSheetWeiXin(mActivity, 2, payContext,
                    payType, amount, paySrc, saleOrderId, msgApi, this);
        } else {
            notifyPayFail(false, "不支持的支付类型");
        }
    }

    @Override
    public void onResult(PayOrder payOrderSheet, boolean status, String msg) {
        // The order went to the pay app: the page hears the outcome from the app's result.
        if (status) {
            mPayOrderSheet = payOrderSheet;
        } else {
            notifyPayFail(false, msg);
        }
    }

    @Override
    public void setPayListener(WebBridge.PayListener listener) {
        mPayListener = listener;
    }

    /**
     * 判断是否已经安装支付宝
     */
    static public boolean isAlipayInstalled() {
        // getPackageInfo throws when the package is absent, and any exception here is read as not
        // installed.
        PackageManager packageManager = ContextHolder2.getContext().getPackageManager();
        try {
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Must be called when the owner is done, or this object keeps receiving pay events.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

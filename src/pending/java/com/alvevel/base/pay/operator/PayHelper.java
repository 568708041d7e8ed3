/*
 * Takes a pay request from a web page and sees it through to a single success or failure callback
 * on the web listener. pay() chooses Alipay or WeChat and asks PayOperation for an order, which
 * reports back through the listener callbacks here. An Alipay client result arrives on mHandler;
 * code "9000" is posted as a PaySuccessEvent and onMessageEvent turns it into success. A WeChat
 * client reply arrives as an EventBus Event; on success a server status check runs, and its
 * callbacks finish the flow. mPayOrderSheet is stored when an order arrives and is shared by every
 * path; release() must be called to stop the EventBus delivery.
 */
package com.alvevel.base.pay.operator;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.AndroidPlatformUtil;
import cn.cydevex.util.AppUtil;
import cn.cydevex.web.WebBridge;

import com.alvevel.base.event.PaySuccessEvent;
import com.alvevel.base.pay.model.PayOrderSheet;
import com.alvevel.base.pay.model.PayResult;
import com.alvevel.base.pay.model.WeiXinPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvalia.data.SocialConfig;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayHelper implements PayOperation.OnGetSheetResultListener, PayOperation.OnCheckSheetStatus, WebBridge.Pay {

    private WebBridge.PayListener mPayListener;
    private PayOrderSheet mPayOrderSheet;

    private final IWXAPI msgApi;
    private final Activity mActivity;

    /**
     * The WeChat API handle is built from the application context rather than the activity.
     * Registering on the bus here is what lets WeChat replies and PaySuccessEvent reach this
     * instance.
     */
    public PayHelper(Activity activity) {
        msgApi = WXAPIFactory.createWXAPI(AppUtil.getContext(), SocialConfig.getWeiXinAppID());
        mActivity = activity;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setPayListener(WebBridge.PayListener payListener) {
        mPayListener = payListener;
    }

    @Override
    public void pay(int method, int paysrc, int paytype, int amount, String payloadJson, String saleOrderId) {
        if (method == PayOperation.kPayMethodAliPay) {
            if (AppInstanceHelper.getAppHelper().packageChannel().startsWith("bubugao_")) {
                if (isAlipayInstalled()) {
                    PayOperation.getSheetAliPay(mActivity, PayOperation.kPayMethodAliPay, payloadJson, paytype, amount, paysrc, saleOrderId, mHandler, this);
                } else {
                    notifyPayFail(false, "请安装支付宝app");
                }
            } else {
                PayOperation.getSheetAliPay(mActivity, PayOperation.kPayMethodAliPay, payloadJson, paytype, amount, paysrc, saleOrderId, mHandler, this);
            }
        } else if (method == PayOperation.kPayMethodWeiXinPay) {
            PayOperation.getSheetWeiXin(mActivity, PayOperation.kPayMethodWeiXinPay, payloadJson, paytype, amount, paysrc, saleOrderId, msgApi, this);
        } else {
            notifyPayFail(false, "不支持的支付类型");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (WeiXinPayEvent.kWeiXinPayReturn == event.getEventType()) {
            final BaseResp resp = (BaseResp) event.getData();
            String payErrString = "";
            if (resp != null) {
                if (resp.errCode == 0) {
                    if (null != mPayOrderSheet) {
                        PayOperation.checkSheetStatus(mActivity, 1, mPayOrderSheet.getOrderId(), PayOperation.kPayMethodWeiXinPay, PayHelper.this);
                    }
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    payErrString = AndroidPlatformUtil.isLanguageChinese() ? "认证被否决" : "Authentication failed";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    payErrString = AndroidPlatformUtil.isLanguageChinese() ? "一般错误" : "General errors";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                    payErrString = AndroidPlatformUtil.isLanguageChinese() ? "发送失败" : "Unable to send";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                    payErrString = AndroidPlatformUtil.isLanguageChinese() ? "不支持错误" : "Unsupport error";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    payErrString = AndroidPlatformUtil.isLanguageChinese() ? "用户取消" : "User canceled";
                }

                // A non-zero code outside the listed ones still reports failure, but with an empty
                // message.
                if (0 != resp.errCode && null != mPayListener) {
                    notifyPayFail(true,payErrString);
                }
            }
        }
    }

    @Override
    public void onResult(PayOrderSheet payOrderSheet, boolean success, String errString) {
        if (success) {
            mPayOrderSheet = payOrderSheet;
        } else {
            notifyPayFail(false,errString);
        }
    }

    @Override
    public void payMiddleGroundFinish(PayOrderSheet payOrderSheet, boolean success, String errString) {
        if (payOrderSheet != null && success) {
            mPayOrderSheet = payOrderSheet;
            notifyPaySucc();
        } else {
            notifyPayFail(false,errString);
        }
    }

    @Override
    public void onSheetStatusSuccess(boolean success, String errString, boolean canCancel) {
        if (success) {
            notifyPaySucc();
        } else {
            notifyPayFail(true,errString);
        }
    }

    @Override
    public void onSheetStatusFailed(String msg, boolean canCancel) {
        XCProgressHUD.dismiss(mActivity);
        notifyPayFail(true,msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        notifyPaySucc();
    }

    /**
     * Success reaches the listener only when an order sheet is stored. The id passed is the string
     * form, which is null for sheets built without setOrderIdStr. The progress HUD is dismissed in
     * every case.
     */
    private void notifyPaySucc(){
        if (null != mPayListener && mPayOrderSheet != null) {
            mPayListener.onPaySucc(mPayOrderSheet.getOrderIdStr());
        }
        XCProgressHUD.dismiss(mActivity);
    }

    /**
     * showVipDesc is false for failures before or while ordering and true for failures reported
     * after the payment client or status check has run.
     */
    private void notifyPayFail(boolean showVipDesc,String errString){
        if(mPayListener != null){
            mPayListener.onPayFail(showVipDesc,errString);
        }
        XCProgressHUD.dismiss(mActivity);
    }

    /**
     * Until this runs, EventBus keeps a reference to this helper and keeps delivering pay events
     * to it.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * getPackageInfo throws when the package is absent; any exception counts as "not installed".
     */
    public static boolean isAlipayInstalled() {
        PackageManager mPackageManager = ContextUtil.getContext().getPackageManager();
        try {
            mPackageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs
     * PayHelper, so the Alipay worker thread's message is handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PayOperation.SDK_PAY_FLAG) {
                // msg.obj is the raw result string that PayTask.pay returned on the worker thread.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    String errDesc;
                    // "8000" gets its own "confirming" text but still goes through the failure
                    // path.
                    if(TextUtils.equals(resultInfo, "8000")){
                        errDesc =  AndroidPlatformUtil.isLanguageChinese() ? "支付结果确认中" : "Confirming";
                    }else {
                        errDesc = AndroidPlatformUtil.isLanguageChinese() ? "支付失败" : "Failed";
                    }
                    notifyPayFail(true,errDesc);
                }
            }
        }
    };
}

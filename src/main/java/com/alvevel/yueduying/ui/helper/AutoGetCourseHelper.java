/*
 * Routes the user after a course check and, when the server allows it, claims a course package
 * order for them. checkCourse asks CampServer for the main-page book list and sends the activity
 * to HomeActivity or NewCusHomeActivity; it retries with a delay on the splash screen and shows a
 * retry dialog elsewhere. The order path runs preCheck, then obtainUtmSource, then orderGive. For
 * certain store channels, obtainUtmSource first fetches a dynamic utm_source using the OAID. The
 * singleton instance and its tryCount are shared by every caller, so retry counting spans all
 * checkCourse calls.
 */
package com.alvevel.yueduying.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alvevel.base.service.CampServer;

import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.HandlerTaskScheduler;
import com.alvevel.business.server.ServerApi;
import com.alvevel.business.util.OaidManager;
import com.alvevel.yueduying.dialog.NetExceptionDialog;
import com.alvevel.yueduying.ui.home.CusAddTeacherActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.home.NewCusHomeActivity;
import com.alvevel.yueduying.ui.SplashActivity;
import com.obvalia.data.EventReporter;
import com.obvalia.log.TkLog;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.toast.ToastUtil;

import kotlin.Unit;

import org.json.JSONObject;

import callback.VoidCallback;

public class AutoGetCourseHelper {
    private static final String UM_TAG = "auto_get_coures";

    /**
     * Counts splash-screen retries across the shared instance; it starts at 1, is incremented
     * after each delayed retry runs, and is set to 0 after any successful response.
     */
    private int tryCount = 1;

    private AutoGetCourseHelper() {

    }

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile AutoGetCourseHelper instance;

    /**
     * The unsynchronized null check skips locking once the instance exists. The second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static AutoGetCourseHelper getInstance() {
        if (instance == null) {
            synchronized (AutoGetCourseHelper.class) {
                if (instance == null) {
                    instance = new AutoGetCourseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the key under which OAID/IMEI data is attached to the order context. For example,
     * "oppo" gives "oppo_app_callback" and "xiaomi" gives "emi_app_callback". Any other channel
     * gives an empty string, which makes orderGive skip the attachment.
     */
    private String getKeyAppCallbackByChannel(String channel) {
        String callback = "";
        if ("weibo".equals(channel)
                || "oppo".equals(channel)
                || "huawei".equals(channel)
                || "vivo".equals(channel)
                || "honor".equals(channel)
                || "yingyongbao".equals(channel)
                || "youdao".equals(channel)
                || "ximalaya".equals(channel)
                || "zhihu".equals(channel)) {
            callback = channel + "_app_callback";
        } else if ("xiaomi".equals(channel)) {
            callback = "emi_app_callback";
        }
        return callback;
    }

    //广告系统的utm
    public static String getutm_sourceByChannel() {
        String channel = SessionManager.getAppHelper().packageChannel();
        String utm = "";
        if (TextUtils.equals("bubugao_main", channel)) {
            utm = "1000172";
        } else if (TextUtils.equals("bubugao_xiaodu", channel)) {
            utm = "1000173";
        } else if (TextUtils.equals("bubugao_dushulang", channel)) {
            utm = "1000174";
        } else if (TextUtils.equals("zuoyebang", channel)) {
            //作业帮渠道
            utm = "1000192";
        } else {
            utm = "1000074";
        }
        return utm;
    }

    //H5商品系统的utm
    public static String getutm_sourceByChannel4H5() {
        // Only the default code is swapped for "99". Channel-specific codes such as "1000172" are
        // returned unchanged.
        String utm = getutm_sourceByChannel();
        if ("1000074".equals(utm)) {
            utm = "99";
        }
        return utm;
    }

    /**
     * Null-safe chain that is false for a null entity, a missing course list, a null user-course
     * list or an empty one.
     */
    private boolean hasCourse(MainBookList entity) {
        return entity != null && entity.getCourseList() != null && entity.getCourseList().getUserCourses() != null && !entity.getCourseList().getUserCourses().isEmpty();
    }

    /**
     * Lists the same ten channels that getKeyAppCallbackByChannel maps, so any channel passing
     * this check also gets a non-empty callback key.
     */
    private boolean obtainUtmByChannel(String channel) {
        return "weibo".equals(channel)
                || "youdao".equals(channel)
                || "oppo".equals(channel)
                || "huawei".equals(channel)
                || "xiaomi".equals(channel)
                || "vivo".equals(channel)
                || "honor".equals(channel)
                || "yingyongbao".equals(channel)
                || "ximalaya".equals(channel)
                || "zhihu".equals(channel);
    }

    /**
     * The dynamic-utm request is made only for the listed channels. Every failure branch, and
     * every other channel, calls orderGive with nulls, which then uses the channel-based utm code.
     */
    private void obtainUtmSource(final Activity activity, final boolean fromNative) {
        String channel = SessionManager.getAppHelper().packageChannel();
        if (obtainUtmByChannel(channel)) {
            OaidManager.getOaid(activity, new OaidManager.OaidCallback() {
                @Override
                public void onResult(final String oaid) {
                    // A failing put is only logged, so the request is still sent with whatever
                    // fields were set.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("oaid", oaid);
                        jsonObject.put("imei", DeviceUtils.getPhoneDeviceID(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ServerApi.post(null, "/base/soldazo/utm_source/dynamic/get", jsonObject, new HttpTask.TaskListener() {
                        @Override
                        public void onTaskFinish(HttpTask task) {
                            if (task.m_result._succ) {
                                try {
                                    // Builds a fresh copy of the OAID/IMEI payload to nest under
                                    // the channel's callback key in the order context.
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("oaid", oaid);
                                    jsonObject1.put("imei", DeviceUtils.getPhoneDeviceID(activity));
                                    // If the response has no "ent" object, optJSONObject returns
                                    // null. The resulting exception is caught below, and the order
                                    // falls back to the channel utm.
                                    String utmSource = task.m_result._data.optJSONObject("ent").optString("utm_source");
                                    orderGive(activity, utmSource, getKeyAppCallbackByChannel(channel), jsonObject1, fromNative);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    orderGive(activity, null, null, null, fromNative);
                                }
                            } else {
                                orderGive(activity, null, null, null, fromNative);
                            }
                        }
                    });
                }
            });
        } else {
            orderGive(activity, null, null, null, fromNative);
        }
    }

    /**
     * Builds the give-order request, with the order context serialized as a string. On success it
     * navigates away and finishes the activity; on failure it keeps the activity and shows a
     * toast.
     */
    private void orderGive(final Activity activity, final String utmSource, String keyAppCallback, JSONObject dataAppCallback, final boolean fromNative) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", SessionManager.getAccount().getUserId());
            jsonObject.put("package_id", packId());
            JSONObject context = new JSONObject();
            String resultUtmSource;
            // Outside production the fixed code "1090000" is always used, ignoring both the
            // fetched and the channel-based utm.
            if (ServerApi.isProductEnv()) {
                if (TextUtils.isEmpty(utmSource)) {
                    resultUtmSource = getutm_sourceByChannel();
                } else {
                    resultUtmSource = utmSource;
                }
            } else {
                resultUtmSource = "1090000";
            }
            context.put("utm_source", resultUtmSource);
            context.put("package_id", packId());
            context.put("uid", SessionManager.getAccount().getUserId());
            context.put("native", fromNative);
            // Both the data and a non-empty key are required. The null-argument fallback calls
            // therefore never add a callback entry.
            if (dataAppCallback != null && !TextUtils.isEmpty(keyAppCallback)) {
                context.put(keyAppCallback, dataAppCallback);
            }
            // order_context is sent as a JSON string, not as a nested object.
            jsonObject.put("order_context", context.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(null, "/financeklapi/saleorder/order/give", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                EventReporter.reportEvent(UM_TAG, task.m_result._succ ? "自动获取订单成功" : "自动获取订单失败");
                XCProgressHUD.dismiss(activity);
                if (task.m_result._succ) {
                    // fromNative, passed down unchanged from preCheck, chooses the destination
                    // screen.
                    if (fromNative) {
                        activity.startActivity(new Intent(activity, CusAddTeacherActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, HomeActivity.class));
                    }
                    XCProgressHUD.dismiss(activity);
                    activity.finish();
                } else {
                    ToastUtil.showLENGTH_SHORT("领课失败,请重试");
                    XCProgressHUD.dismiss(activity);
                }
            }
        });
    }

    /**
     * Production and non-production use different package ids. preCheck and orderGive both call
     * this, so the checked package and the ordered package always match.
     */
    private long packId() {
        if (ServerApi.isProductEnv()) {
            return 588780500355342L;
        }
        return 503636680126722L;
    }

    /**
     * isKeep leaves the current activity in place when no course is found. tag names a scheduler
     * handler that is released only when a course exists.
     */
    public void checkCourse(final FragmentActivity activity, final boolean isKeep, final String tag) {
        CampServer.INSTANCE.getMainPageBookList(new HttpCallback.SimpleHttpCallback<MainBookList>() {
            @Override
            public void onResponse(MainBookList entity) {
                super.onResponse(entity);
                if (hasCourse(entity)) {
                    // The tag handler is released only on the has-course path, before leaving for
                    // HomeActivity.
                    if (tag != null) {
                        HandlerTaskScheduler.INSTANCE.releaseHandler(tag);
                    }
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                } else {
                    // With isKeep true, the no-course case just logs and stays on the current
                    // screen.
                    if (!isKeep) {
                        activity.startActivity(new Intent(activity, NewCusHomeActivity.class));
                        activity.finish();
                    }
                    TkLog.reportEvent(UM_TAG, "checkCourse onResponse isKeep is : " + isKeep);
                }
                // Cancels any pending delayed retry queued under UM_TAG, so a successful response
                // does not trigger another check.
                HandlerTaskScheduler.INSTANCE.releaseHandler(UM_TAG);
                XCProgressHUD.dismiss(activity);
                tryCount = 0;
            }

            @Override
            public void onFailure(Integer errorCode, String msg, Throwable e) {
                super.onFailure(errorCode, msg, e);
                XCProgressHUD.dismiss(activity);
                TkLog.reportEvent(UM_TAG, "checkCourse onFailure errorMsg is : " + msg);
                // Only the splash screen retries automatically. Failures at tryCount 1 to 5 each
                // schedule a retry 2000 ms later; the next failure, with tryCount at 6, shows the
                // dialog instead. The dialog retry does not reset the counter, so later splash
                // failures go straight to the dialog until a success resets it.
                if (activity instanceof SplashActivity) {
                    if (tryCount > 5) {
                        HandlerTaskScheduler.INSTANCE.releaseHandler(UM_TAG);
                        NetExceptionDialog dialog = new NetExceptionDialog();

                        dialog.build(msg, new VoidCallback() {
                            @Override
                            public Unit invoke() {
                                checkCourse(activity, isKeep, tag);
                                return null;
                            }
                        }).showSafely(activity);
                    } else {
                        // retry after a delay while still on the splash screen
                        HandlerTaskScheduler.INSTANCE.postDelayRunnable(new VoidCallback() {
                            @Override
                            public Unit invoke() {
                                // The progress HUD was dismissed when the failure arrived, so it
                                // is shown again before the retried request.
                                XCProgressHUD.showProgressHUB(activity);
                                checkCourse(activity, isKeep, tag);
                                tryCount += 1;
                                return null;
                            }
                        }, 2000, UM_TAG);
                    }
                } else {
                    // Off the splash screen the retry dialog appears on the first failure, and
                    // tryCount is neither read nor changed.
                    NetExceptionDialog dialog = new NetExceptionDialog();

                    dialog.build(msg, new VoidCallback() {
                        @Override
                        public Unit invoke() {
                            checkCourse(activity, isKeep, tag);
                            return null;
                        }
                    }).showSafely(activity);
                }
            }
        });
    }

    /**
     * Asks the server whether the package can be ordered. An "ent.result" of 0 continues to the
     * utm lookup and order. Any other value goes straight to HomeActivity. A failed request only
     * dismisses the HUD.
     */
    public void preCheck(final Activity activity, final boolean fromNative) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The package id goes out as a string here, while orderGive sends it as a number.
            jsonObject.put("package_id", packId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(null, "/base/soldazo/order/precheck", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    HttpEngine.Result result = task.m_result;
                    if (result._succ) {
                        // A missing "ent" object makes this line throw. The catch below then
                        // dismisses the HUD, and the activity stays where it is.
                        if (result._data.optJSONObject("ent").optInt("result") == 0) {
                            obtainUtmSource(activity, fromNative);
                        } else {
                            activity.startActivity(new Intent(activity, HomeActivity.class));
                            XCProgressHUD.dismiss(activity);
                            activity.finish();
                        }
                    } else {
                        XCProgressHUD.dismiss(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XCProgressHUD.dismiss(activity);
                }
            }
        });
    }
}

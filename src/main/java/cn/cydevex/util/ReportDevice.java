/*
 * Sends a device-info JSON to the report endpoint with retries, first adding whether notifications
 * are enabled. The last saved report is kept in memory and in shared preferences under "dinfo".
 * The singleton loads that saved report when first built and registers a foreground/background
 * listener. When the app comes back to the front after at least the interval in the background,
 * the saved report is sent again without being resaved. Calls made with isSaveDevicesInfo true are
 * what supply the data for these resends.
 */
package cn.cydevex.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.obvalia.data.AppLifeMgr;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.log.TkLog;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.RetryTask;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

class ReportDevice {
    /**
     * Double-checked locking in getInstance relies on this being volatile, so no thread sees a
     * half-built instance.
     */
    private volatile static ReportDevice reportDevice;
    /**
     * Last report saved or loaded; null when none exists or it failed to parse, which turns off
     * the foreground resend.
     */
    private volatile JSONObject mDevicesData = null;

    /**
     * Stays 0 until the first move to the background, so a front event seen before any background
     * event always passes the elapsed-time check.
     */
    private long mBackgroundStart = 0;
    private final String TAG = "ReportDevice";
    /**
     * 150 * 1000 = 150000 ms, i.e. 150 seconds; setReReportTime can change it.
     */
    private long mInterval = 150 * 1000;

    private static final String DEVICES_INFO = "dinfo";

    /**
     * The saved report is loaded before the listener is registered, so the very first return to
     * the front can already resend it.
     */
    private ReportDevice() {
        getDevicesInfo();
        AppLifeMgr.getInstance().addFrontBackgroundListener(new AppLifeMgr.FrontBackgroundListener() {
            @Override
            public void frontToBackground() {
                mBackgroundStart = System.currentTimeMillis();
            }

            @Override
            public void backgroundToFront() {
                // Example: background at 1,000,000 ms and front at 1,200,000 ms gives 200,000 ≥
                // 150,000, so the report is sent. It is sent with false, so the stored copy is not
                // rewritten.
                if (System.currentTimeMillis() - mBackgroundStart >= mInterval && mDevicesData != null) {
                    LogEx.d("report devices");
                    reportDevicePushInfo(mDevicesData, false);
                } else {
                    LogEx.d("no report devices");
                }
            }
        });
    }

    public static ReportDevice getInstance() {
        if (reportDevice == null) {
            synchronized (ReportDevice.class) {
                if (reportDevice == null) {
                    reportDevice = new ReportDevice();
                }
            }
        }
        return reportDevice;
    }

    /**
     * Modifies deviceInfo in place: its "device" object is created if absent and gets
     * push_enabled. With no context it reports an analytics event and sends nothing.
     */
    public void reportDevicePushInfo(JSONObject deviceInfo, boolean isSaveDevicesInfo) {
        if (ContextUtil.getContext() == null) {
            TkLog.d(TAG, "context is null");
            UMAnalyticsHelper.reportEvent("reportDevice", "context is null");
            return;
        }

        // Read on every send, so a resend carries the current notification setting rather than the
        // saved one.
        boolean isEnabled = NotificationManagerCompat.from(ContextUtil.getContext()).areNotificationsEnabled();
        try {
            JSONObject deviceJOSN = deviceInfo.optJSONObject("device");
            if (deviceJOSN == null) {
                deviceJOSN = new JSONObject();
                deviceInfo.put("device", deviceJOSN);
            }
            deviceJOSN.put("push_enabled", isEnabled);
        } catch (Exception e) {
            TkLog.d(TAG, "report device info error " + e);
        }
        // Taken after push_enabled is added, so the saved copy includes it.
        final String saveData = deviceInfo.toString();
        TkLog.d(TAG, "saveData " + saveData);
        HttpEngine engine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        RetryTask task = new RetryTask.Builder()
                .setUrl("/stat/report_device_info")
                .setEngine(engine)
                .setJsonObject(deviceInfo)
                .setTimeOut(15)
                .setInterval(3)
                .setListener(new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        // Only failures are reported, with the task's error message; success has
                        // no side effect.
                        if (!task.m_result._succ) {
                            UMAnalyticsHelper.reportEvent("reportDevice", "上报失败："+task.m_result.errMsg());
                        }
                    }
                }).build();
        // The report is saved only when execute does not throw; a rejected task is logged as an
        // event and leaves the stored copy unchanged.
        try {
            task.execute();
            if (isSaveDevicesInfo) {
                saveDevicesInfo(saveData);
            }
        } catch (RejectedExecutionException e) {
            UMAnalyticsHelper.reportEvent("RejectedExecutionException", "/stat/report_device_info");
        }

    }

    /**
     * If parsing or writing the preference throws, the in-memory copy is cleared so no resend
     * happens.
     */
    private void saveDevicesInfo(String data) {
        if (data != null) {
            try {
                mDevicesData = new JSONObject(data);
                SharedPreferences pre = AppInstanceHelper.getAppHelper().getCommonPreferences();
                pre.edit().putString(DEVICES_INFO, data).apply();
            } catch (Exception e) {
                TkLog.d(TAG, "" + e.getMessage());
                mDevicesData = null;
            }
        }
    }

    private void getDevicesInfo() {
        SharedPreferences pre = AppInstanceHelper.getAppHelper().getCommonPreferences();
        // A missing or empty value leaves mDevicesData null.
        String data = pre.getString(DEVICES_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            try {
                mDevicesData = new JSONObject(data);
                TkLog.d(TAG, "getDevicesInfo:"+mDevicesData);
            } catch (Exception e) {
                TkLog.d(TAG, "" + e.getMessage());
                mDevicesData = null;
            }
        }
    }

    public void setReReportTime(long time) {
        // Clamps to a minimum of 3000: 1000 becomes 3000, while 60000 is kept.
        this.mInterval = time < 3000 ? 3000 : time;
    }
}

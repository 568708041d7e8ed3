/*
 * Sends device information as JSON to the "/stat/report_device_info" endpoint, adding whether app
 * notifications are enabled, and resends the last saved report when the app comes back to the
 * foreground. A single instance comes from getInstance. Its constructor loads the last forced
 * report from common SharedPreferences under "dinfo" and registers a foreground/background
 * listener. Only forced reports (forceReport true) are written back to preferences, so they become
 * the data resent later. The listener resends only after the app has spent at least mInterval ms
 * in the background, and those resends do not save again.
 */
package cn.cydevex.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.obvalia.data.AppLifecycleTracker;
import com.obvalia.data.EventReporter;
import com.obvalia.log.TkLog;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkRequest2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.SessionManager;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

class DeviceReporter {
    private DeviceReporter() {
        getDevicesInfo();
        // The listener measures time in the background: frontToBackground records when it started,
        // and backgroundToFront compares the elapsed time with mInterval.
        AppLifecycleTracker.getInstance().addFrontBackgroundListener(new AppLifecycleTracker.FrontBackgroundListener() {
            @Override
            public void backgroundToFront() {
                // mBackgroundStart starts at 0, so a return to the front with no earlier
                // background event passes the time test. With the default 150000 ms, a return
                // after 100 s is skipped and a return after 200 s resends.
                if (System.currentTimeMillis() - mBackgroundStart >= mInterval
                        && mDevicesData != null) {
                    Logger.d("report devices");
                    // Passing false resends the saved data without writing it to preferences
                    // again, although push_enabled is updated inside the cached object.
                    reportDevicePushInfo(mDevicesData, false);
                } else {
                    Logger.d("no report devices");
                }
            }

            @Override
            public void frontToBackground() {
                mBackgroundStart = System.currentTimeMillis();
            }
        });
    }

    private final String TAG = "ReportDevice";
    private static final String DEVICES_INFO = "dinfo";
    /**
     * Minimum time in the background, in ms, before a return to the foreground resends;
     * setReReportTime changes it.
     */
    private long mInterval = 150000;
    /**
     * Last forced report, or null. It is volatile so that a write from one thread is seen by the
     * listener and by report calls on other threads.
     */
    private volatile JSONObject mDevicesData = null;
    private long mBackgroundStart = 0;

    private static volatile DeviceReporter reportDevice;

    private void getDevicesInfo() {
        SharedPreferences commonPreferences = SessionManager.getAppHelper()
                .getCommonPreferences();
        // A missing key gives an empty string, which leaves mDevicesData null, so nothing is
        // resent.
        String devicesData = commonPreferences.getString(DEVICES_INFO, "");
        if (!TextUtils.isEmpty(devicesData)) {
            try {
                mDevicesData = new JSONObject(devicesData);
                TkLog.d(TAG, "getDevicesInfo:" + mDevicesData);

            } catch (Exception e) {
                TkLog.d(TAG, "" + e.getMessage());
                // Saved text that cannot be parsed is dropped from memory, so the listener has
                // nothing to resend.
                mDevicesData = null;
            }
        }
    }

    /**
     * Double-checked locking on the class. The volatile field keeps other threads from seeing a
     * partly built instance.
     */
    public static DeviceReporter getInstance() {
        if (reportDevice == null) {
            synchronized (DeviceReporter.class) {
                if (reportDevice == null) {
                    reportDevice = new DeviceReporter();
                }
            }
        }
        return reportDevice;
    }

    private void saveDevicesInfo(String deviceData) {
        // The text is parsed before it is written, so text that is not valid JSON is never stored
        // and clears the in-memory copy instead.
        if (deviceData != null) {
            try {
                mDevicesData = new JSONObject(deviceData);
                SharedPreferences commonPreferences = SessionManager.getAppHelper()
                        .getCommonPreferences();
                commonPreferences.edit().putString(DEVICES_INFO, deviceData).apply();
            } catch (Exception e) {
                TkLog.d(TAG, "" + e.getMessage());
                mDevicesData = null;
            }
        }
    }

    public void reportDevicePushInfo(JSONObject deviceData, boolean forceReport) {
        if (ContextHolder2.getContext() == null) {
            TkLog.d(TAG, "context is null");
            EventReporter.reportEvent("reportDevice", "context is null");
            return;
        }
        boolean enabled = NotificationManagerCompat.from(ContextHolder2.getContext())
                .areNotificationsEnabled();
        try {
            // push_enabled is written into the caller's own object, creating a "device" sub-object
            // if absent, so the sent JSON carries the current notification setting.
            JSONObject device = deviceData.optJSONObject("device");
            if (device == null) {
                device = new JSONObject();
                deviceData.put("device", device);
            }
            device.put("push_enabled", enabled);
        } catch (Exception e) {
            TkLog.d(TAG, "report device info error " + e);

        }
        // The JSON is turned into text after the flag is added, so the saved copy matches what is
        // sent.
        final String saveData = deviceData.toString();
        TkLog.d(TAG, "saveData " + saveData);
        HttpEngine engine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        HttpTask httpTask = new NetworkRequest2.RequestBuilder()
                .setUrl("/stat/report_device_info")
                .setEngine(engine)
                .setJsonObject(deviceData)
                .setTimeOut(15)
                .setInterval(3)
                .setListener(new HttpTask.TaskListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (!task.m_result._succ) {
                            EventReporter.reportEvent("reportDevice", "上报失败：" + task.m_result.errMsg());
                        }
                    }
                })
                .build();
        try {
            httpTask.execute();
            // Saving happens only after execute returns. A rejected task skips both the send and
            // the save.
            if (forceReport) {
                saveDevicesInfo(saveData);
            }
        } catch (RejectedExecutionException exception) {
            EventReporter.reportEvent("RejectedExecutionException", "/stat/report_device_info");
        }
    }

    public void setReReportTime(long millisecond) {
        // Clamps the interval to at least 3000 ms: 1000 becomes 3000, while 60000 stays 60000.
        if (millisecond < 3000) {
            millisecond = 3000;
        }
        mInterval = millisecond;
    }
}

// Stand-in for the OPPO (HeyTap) push SDK's HeytapPushManager: on OPPO devices it registers with a
// register id made on this device (a random UUID kept in SharedPreferences) and reports it through
// ICallBackResultService; the notification calls open the system notification settings.
package com.heytap.msp.push;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static final String TAG = "HeytapPushManager";
    private static final String PREFS = "heytap_push_standin";
    private static final String KEY_REGISTER_ID = "register_id";
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NOT_SUPPORTED = -1;

    private static Context appContext;
    private static ICallBackResultService callback;

    public static boolean isSupportPush(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callBackResultService) {
        appContext = context.getApplicationContext();
        callback = callBackResultService;
        if (!isSupportPush(context)) {
            if (callback != null) {
                callback.onRegister(CODE_NOT_SUPPORTED, null, "push not supported on this device", null);
            }
            return;
        }
        SharedPreferences prefs = prefs(appContext);
        String registerId = prefs.getString(KEY_REGISTER_ID, null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        if (callback != null) {
            callback.onRegister(CODE_SUCCESS, registerId, "success", null);
        }
    }

    public static void unRegister() {
        if (appContext == null) {
            return;
        }
        prefs(appContext).edit().remove(KEY_REGISTER_ID).apply();
        if (callback != null) {
            callback.onUnRegister(CODE_SUCCESS, "success", null);
        }
    }

    /** The register id this device holds, or null when not registered. */
    public static String getRegisterId(Context context) {
        return prefs(context).getString(KEY_REGISTER_ID, null);
    }

    public static void openNotificationSettings() {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no notification settings page", e);
        }
    }

    /** Sends the user to the settings page only while notifications are off. */
    public static void requestNotificationPermission() {
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && !manager.areNotificationsEnabled()) {
            openNotificationSettings();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

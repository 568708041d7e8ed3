// Stand-in for the Xiaomi push SDK's MiPushClient: on Xiaomi devices, registering gives a
// registration id made on this device (a random UUID kept in SharedPreferences), which reaches the
// app as the SDK hands it on: a register command result broadcast to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final String PREFS = "mipush_standin";
    private static final String KEY_REG_ID = "reg_id";

    public static void registerPush(Context context, String appId, String appKey) {
        // Other makers get no registration id here, while the real MiPush SDK also registers on
        // phones from other makers.
        if (!"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Logger.log("register failed: push not supported on this device");
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REG_ID, null) == null) {
            prefs.edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        Logger.log("register success");
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(getRegId(context)), ErrorCode.SUCCESS);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND, result));
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).apply();
        Logger.log("unregister success");
    }

    /** The registration id of this device, or null before registering. */
    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

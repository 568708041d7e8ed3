// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver: the base of the app's push
// receiver. A notification click arrives only through deliverNotificationClick, which a test calls.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.vivo.push.PushClient;

import message.PushNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, PushNotificationMessage message) {
    }

    /** The stand-in calls the callbacks directly; broadcasts carry nothing for it. */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    /**
     * Hands a clicked notification to the manifest-declared subclass. Returns false when push is
     * off on this device or no such receiver is declared.
     */
    public static boolean deliverNotificationClick(Context context, PushNotificationMessage message) {
        if (!PushClient.getInstance(context).isPushOn()) {
            return false;
        }
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (receivers == null) {
            return false;
        }
        for (ActivityInfo info : receivers) {
            OpenClientPushMessageReceiver receiver;
            try {
                Class<?> cls = Class.forName(info.name, true, context.getClassLoader());
                if (!OpenClientPushMessageReceiver.class.isAssignableFrom(cls)) {
                    continue;
                }
                receiver = (OpenClientPushMessageReceiver) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            receiver.onNotificationMessageClicked(context.getApplicationContext(), message);
            return true;
        }
        return false;
    }
}

// Stand-in for the HMS Core push SDK's HmsMessageService: the base of the app's push service.
// Messages arrive only through deliverMessage, which a test calls.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.huawei.hms.aaid.HmsInstanceId;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hands the message to the manifest-declared subclass, as the push channel would. Returns
     * false when this device holds no token or no such service is declared.
     */
    public static boolean deliverMessage(Context context, RemoteMessage message) {
        if (HmsInstanceId.currentToken(context) == null) {
            return false;
        }
        HmsMessageService service = findDeclared(context);
        if (service == null) {
            return false;
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onCreate();
        service.onMessageReceived(message);
        service.onDestroy();
        return true;
    }

    private static HmsMessageService findDeclared(Context context) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (services == null) {
            return null;
        }
        for (ServiceInfo info : services) {
            try {
                Class<?> cls = Class.forName(info.name, true, context.getClassLoader());
                if (HmsMessageService.class.isAssignableFrom(cls)) {
                    return (HmsMessageService) cls.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not loadable here: skip it
            }
        }
        return null;
    }
}

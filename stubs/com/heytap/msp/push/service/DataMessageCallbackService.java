// Stand-in for the OPPO (HeyTap) push SDK's DataMessageCallbackService: the base of the app's
// data-message service. Messages arrive only through deliverMessage, which a test calls.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage dataMessage) {
        if (dataMessage != null) {
            Log.i("DataMessageCallback", "data message: " + dataMessage.getContent());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hands the message to the first manifest-declared subclass (this one or the compatible one),
     * as the push channel would. Returns false when this device is not registered or no such
     * service is declared.
     */
    public static boolean deliverMessage(Context context, DataMessage dataMessage) {
        if (HeytapPushManager.getRegisterId(context) == null) {
            return false;
        }
        DataMessageCallbackService service = findDeclared(context);
        if (service == null) {
            return false;
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onCreate();
        service.processMessage(service, dataMessage);
        service.onDestroy();
        return true;
    }

    private static DataMessageCallbackService findDeclared(Context context) {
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
                if (DataMessageCallbackService.class.isAssignableFrom(cls)) {
                    return (DataMessageCallbackService) cls.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not loadable here: skip it
            }
        }
        return null;
    }
}

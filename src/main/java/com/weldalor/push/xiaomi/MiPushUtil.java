/*
 * Registers the app with MiPushClient and routes the SDK's log output to Android Log. Registration
 * runs only in the app's main process, as checked by shouldInit. It uses the app id and key read
 * from manifest meta-data through ThirdPushHelper, so kAPP must be set first. The logger is
 * installed on every init call, in any process.
 */
package com.weldalor.push.xiaomi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.weldalor.push.utils.ThirdPushHelper;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushUtil {
    private static final String TAG = "XiaomiPush";

    public static void init(Application application) {
        if (shouldInit(application)) {
            MiPushClient.registerPush(
                    application,
                    ThirdPushHelper.getStringMetaData("MI_APPKID", ""),
                    ThirdPushHelper.getStringMetaData("MI_APPKEY", ""));
        }

        //打开Log
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(application, newLogger);
    }

    private static boolean shouldInit(Application application) {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // If the system returns no running-process list, registration is skipped.
        if (processInfos == null || processInfos.size() == 0){
            return false;
        }

        // Compares the running entry that has this process's pid against the application's
        // declared processName. A secondary process declared with a suffix such as ":push" has a
        // different name, so it returns false.
        String mainProcessName = application.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    public static void unRegister(Application application) {
        try {
            // Exceptions from unregistering are printed and swallowed. The success log is written
            // only when unregisterPush returns normally.
            MiPushClient.unregisterPush(application);
            Log.d(TAG, "注销成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

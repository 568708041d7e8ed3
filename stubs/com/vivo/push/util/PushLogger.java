// Stand-in for the vivo push SDK's PushLogger: writes to the Android log.
package com.vivo.push.util;

import android.util.Log;

public final class PushLogger {
    private PushLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

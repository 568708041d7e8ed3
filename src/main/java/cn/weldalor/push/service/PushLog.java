package cn.weldalor.push.service;

import android.util.Log;

/**
 * Verbose log of the push connection.
 */
public class PushLog {
    private static final String TAG = "PushLog";

    /**
     * With arguments the message is a String.format pattern; without, it is logged as it is.
     */
    public static void v(String msg, Object... args) {
        Log.v(TAG, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}

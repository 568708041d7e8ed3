/*
 * Sends every message and throwable to the Android log at warning level.
 */
package log;

import android.util.Log;

/**
 * Log output of the crash module.
 */
public class LogUtil {
    public static void log(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }
}

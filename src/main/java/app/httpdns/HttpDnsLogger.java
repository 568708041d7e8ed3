/*
 * Static logging front end under the tag "httpdns" with two outputs. Logcat output happens only
 * while the debug flag is on. Every registered ILogger gets each message whatever that flag is,
 * prefixed with its level. The two-argument w and e variants also send the throwable's stack trace
 * to the loggers.
 */
package app.httpdns;

import android.util.Log;

import com.alibaba.sdk.android.httpdns.ILogger;

import java.util.HashSet;

public class HttpDnsLogger {
    /**
     * A HashSet, so registering the same logger twice keeps one entry, and loggers are not called
     * in registration order.
     */
    private static HashSet<ILogger> loggers = new HashSet<ILogger>();

    /**
     * Gates only the logcat output; registered loggers are called whether this is true or false.
     */
    private static boolean debugEnabled = false;

    public static void enable(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    /**
     * Adds to the set rather than replacing earlier loggers; null is ignored.
     */
    public static void setLogger(ILogger logger) {
        if (logger != null) {
            loggers.add(logger);
        }
    }

    /**
     * Null is ignored, and removing a logger that was never added changes nothing.
     */
    public static void removeLogger(ILogger logger) {
        if (logger != null) {
            loggers.remove(logger);
        }
    }


    // Forwards the stack trace to every registered logger.
    private static void logThrowable(Throwable t) {
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log(Log.getStackTraceString(t));
            }
        }
    }

    /**
     * Each logger gets the text with a level prefix, e.g. d("start") sends "[D]start".
     */
    public static void d(String message) {
        if (debugEnabled) {
            Log.d("httpdns", message);
        }
        // Logcat output above happens first; then every registered logger gets the message.
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[D]" + message);
            }
        }
    }

    public static void i(String message) {
        if (debugEnabled) {
            Log.i("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[I]" + message);
            }
        }
    }

    public static void e(String message) {
        if (debugEnabled) {
            Log.e("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[E]" + message);
            }
        }
    }

    public static void w(String message) {
        if (debugEnabled) {
            Log.w("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[W]" + message);
            }
        }
    }

    /**
     * Loggers first all get "[W]" plus the message, then a second pass gives each one the stack
     * trace as its own unprefixed entry. Logcat gets the message and trace in one call.
     */
    public static void w(String message, Throwable t) {
        if (debugEnabled) {
            Log.e("httpdns", message, t);
        }
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[W]" + message);
            }
            logThrowable(t);
        }
    }

    /**
     * Same two-pass order as the warning variant: every "[E]" message first, then the stack
     * traces.
     */
    public static void e(String message, Throwable t) {
        if (debugEnabled) {
            Log.e("httpdns", message, t);
        }
        if (loggers.size() > 0) {
            for (ILogger logger : loggers) {
                logger.log("[E]" + message);
            }
            logThrowable(t);
        }
    }
}

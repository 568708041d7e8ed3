package app.httpdns;

import android.support.v4.media.session.f_2;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.g_2;

import java.util.HashSet;

public class HttpDnsLogger {
    /**
     * Shared static set with no synchronization; add and remove from several threads can race with
     * the loops below.
     */
    private static HashSet<g_2> loggers = new HashSet<g_2>();

    /**
     * Controls only logcat output; registered loggers are visited regardless of this flag.
     */
    private static boolean debugEnabled = false;

    public static void enable(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    /**
     * Null is ignored, and a logger already present is not added twice because the set keeps one
     * entry per equal element.
     */
    public static void setLogger(g_2 logger) {
        if (logger != null) {
            loggers.add(logger);
        }
    }

    public static void removeLogger(g_2 logger) {
        if (logger != null) {
            loggers.remove(logger);
        }
    }


    // Forwarding to registered loggers ends in a null throw on the first logger.
    private static void logThrowable(Throwable t) {
        // Any registered logger makes this throw, so callers passing a Throwable with a non-empty
        // logger set never return normally.
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                Log.getStackTraceString(t);
                throw null;
            }
        }
    }

    public static void d(String message) {
        if (debugEnabled) {
            Log.d("httpdns", message);
        }
        // Logcat output above happens first; the forwarding loop then throws on the first
        // registered logger, so an empty set is the only path that returns.
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[D]").append(message);
                throw null;
            }
        }
    }

    public static void i(String message) {
        if (debugEnabled) {
            Log.i("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[I]").append(message);
                throw null;
            }
        }
    }

    public static void e(String message) {
        if (debugEnabled) {
            Log.e("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[E]").append(message);
                throw null;
            }
        }
    }

    public static void w(String message) {
        if (debugEnabled) {
            Log.w("httpdns", message);
        }
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[W]").append(message);
                throw null;
            }
        }
    }

    public static void w(String message, Throwable t) {
        if (debugEnabled) {
            // Warnings with a Throwable go to logcat at error level, not warning level.
            Log.e("httpdns", message, t);
        }
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[W]").append(message);
                throw null;
            }
            // Reached only when the loop body completes, which the throw inside it prevents while
            // any logger is registered.
            logThrowable(t);
        }
    }

    public static void e(String message, Throwable t) {
        if (debugEnabled) {
            Log.e("httpdns", message, t);
        }
        if (loggers.size() > 0) {
            for (g_2 logger : loggers) {
                f_2.a(logger);
                new StringBuilder("[E]").append(message);
                throw null;
            }
            logThrowable(t);
        }
    }
}

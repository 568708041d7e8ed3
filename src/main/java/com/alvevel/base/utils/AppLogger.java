/*
 * Static helpers that write messages to the Android log under one shared tag, splitting any
 * message longer than 3072 characters into several entries. The d and v levels log only while a
 * process-wide debug flag is on, and they prefix each entry with the calling class and method that
 * getPrefix finds. The e, i and w levels always log non-empty messages and add no prefix.
 */
package com.alvevel.base.utils;

import android.util.Log;

public class AppLogger {
    /**
     * Tag used for every entry written here.
     */
    private static String TAG = "applog";
    /**
     * Starts false, so d and v log nothing until setIsDebug(true) is called.
     */
    private static boolean sIsDebug;

    /**
     * Null or empty messages are dropped. The prefix is computed once and repeated on every chunk,
     * and a message of exactly 3072 characters still goes out in a single call.
     */
    public static void d(String message) {
        if (sIsDebug && message != null && message.length() != 0) {
            String prefix = getPrefix();
            if (message.length() <= 3072) {
                Log.d(TAG, prefix + message);
                return;
            }
            // Sends 3072-character pieces from the front until the remainder fits, then logs that
            // remainder after the loop.
            while (message.length() > 3072) {
                String logContent = message.substring(0, 3072);
                message = message.replace(logContent, "");
                Log.d(TAG, prefix + logContent);
            }
            Log.d(TAG, prefix + message);
        }
    }

    public static void e(String message) {
        if (message != null && message.length() != 0) {
            if (message.length() <= 3072) {
                Log.e(TAG, message);
                return;
            }
            while (message.length() > 3072) {
                String logContent = message.substring(0, 3072);
                message = message.replace(logContent, "");
                Log.e(TAG, logContent);
            }
            Log.e(TAG, message);
        }
    }

    /**
     * In a fresh stack trace, index 0 is getPrefix, 1 is d or v, and 2 is their caller, so the
     * right frame is named only when getPrefix is called directly from d or v. The value 46 is the
     * '.' character: class a.b.Reader with method open yields [Reader.open]. A class with no
     * package keeps its full name, and a trace of two frames or fewer gives an empty prefix.
     */
    private static String getPrefix() {
        StackTraceElement[] elements = new Exception().getStackTrace();
        if (elements != null && elements.length > 2) {
            StackTraceElement curElement = elements[2];
            String clsName = curElement.getClassName();
            int index = clsName.lastIndexOf(46);
            if (index > 0) {
                clsName = clsName.substring(index + 1);
            }
            return "[" + clsName + "." + curElement.getMethodName() + "]";
        }
        return "";
    }

    /**
     * Unlike d and v, ignores the debug flag and adds no caller prefix; e and w follow the same
     * rule.
     */
    public static void i(String message) {
        if (message != null && message.length() != 0) {
            if (message.length() <= 3072) {
                Log.i(TAG, message);
                return;
            }
            while (message.length() > 3072) {
                String logContent = message.substring(0, 3072);
                message = message.replace(logContent, "");
                Log.i(TAG, logContent);
            }
            Log.i(TAG, message);
        }
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    /**
     * Same gating and chunking as d, written as an early return, at verbose priority.
     */
    public static void v(String message) {
        if (!sIsDebug || message == null || message.length() == 0) {
            return;
        }
        String prefix = getPrefix();
        if (message.length() <= 3072) {
            Log.v(TAG, prefix + message);
            return;
        }
        while (message.length() > 3072) {
            String logContent = message.substring(0, 3072);
            message = message.replace(logContent, "");
            Log.v(TAG, prefix + logContent);
        }
        Log.v(TAG, prefix + message);
    }

    public static void w(String message) {
        if (message != null && message.length() != 0) {
            if (message.length() <= 3072) {
                Log.w(TAG, message);
                return;
            }
            while (message.length() > 3072) {
                String logContent = message.substring(0, 3072);
                message = message.replace(logContent, "");
                Log.w(TAG, logContent);
            }
            Log.w(TAG, message);
        }
    }
}

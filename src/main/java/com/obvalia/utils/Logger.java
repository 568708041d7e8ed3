/*
 * Static logger that writes to android.util.Log under one fixed tag and does nothing unless debug
 * output has been switched on through setIsDebug. Each level drops null and empty messages and
 * splits long ones across several Log calls; only d and v prefix each line with the calling class
 * and method taken from getPrefix.
 */
package com.obvalia.utils;

import android.util.Log;

public class Logger {
    /**
     * Off by default, so nothing is logged until setIsDebug(true) is called; it is a plain static
     * field with no synchronization.
     */
    private static boolean sIsDebug = false;
    private static String TAG = "palfishlog";

    public static void d(String msg) {
        if (sIsDebug) {
            if (msg != null && msg.length() != 0) {
                String prefix = getPrefix();
                // Messages up to 3072 characters go out in one call; longer ones are logged in
                // 3072-character pieces until at most 3072 remain, which form the last call, and
                // every piece carries the same prefix.
                if ((long)msg.length() <= 3072L) {
                    Log.d(TAG, prefix + msg);
                } else {
                    while(msg.length() > 3072) {
                        String str = msg.substring(0, 3072);
                        msg = msg.replace(str, "");
                        Log.d(TAG, prefix + str);
                    }

                    Log.d(TAG, prefix + msg);
                }
            }
        }

    }

    public static void e(String msg) {
        if (!sIsDebug) {
            return;
        }

        if (msg == null) {
            return;
        }

        if (msg.length() == 0) {
            return;
        }

        if ((long)msg.length() <= 3072L) {
            Log.e(TAG, msg);
        } else {
            while(msg.length() > 3072) {
                String str = msg.substring(0, 3072);
                msg = msg.replace(str, "");
                Log.e(TAG, str);
            }

            Log.e(TAG, msg);
        }

    }

    /**
     * Builds "[Class.method]" for the code that called d or v: the Exception is created here, so
     * frame 0 is getPrefix, frame 1 the logging method and frame 2 its caller, which is why it
     * must be called directly from a logging method. A trace of two frames or fewer gives an empty
     * string.
     */
    private static String getPrefix() {
        StackTraceElement[] stacks = (new Exception()).getStackTrace();
        if (stacks != null && stacks.length > 2) {
            StackTraceElement stack = stacks[2];
            String staceStr = stack.getClassName();
            // Keeps only the text after the last occurrence of character 46 in the class name,
            // leaving the name whole when there is none or it is at index 0.
            int idx = staceStr.lastIndexOf(46);
            if (idx > 0) {
                staceStr = staceStr.substring(idx + 1);
            }

            String prefix = "[" + staceStr + '.' + stack.getMethodName() + ']';
            return prefix;
        } else {
            return "";
        }
    }

    public static void i(String msg) {
        if (!sIsDebug) {
            return;
        }

        if (msg == null) {
            return;
        }

        if (msg.length() == 0) {
            return;
        }

        if ((long)msg.length() <= 3072L) {
            Log.i(TAG, msg);
        } else {
            while(msg.length() > 3072) {
                String str = msg.substring(0, 3072);
                msg = msg.replace(str, "");
                Log.i(TAG, str);
            }

            Log.i(TAG, msg);
        }

    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void v(String msg) {
        if (!sIsDebug) {
            return;
        }

        if (msg == null) {
            return;
        }

        if (msg.length() == 0) {
            return;
        }

        String prefix = getPrefix();
        if ((long)msg.length() <= 3072L) {
            Log.v(TAG, prefix + msg);
        } else {
            while(msg.length() > 3072) {
                String str = msg.substring(0, 3072);
                msg = msg.replace(str, "");
                Log.v(TAG, prefix + str);
            }

            Log.v(TAG, prefix + msg);
        }

    }

    public static void w(String msg) {
        if (!sIsDebug) {
            return;
        }

        if (msg == null) {
            return;
        }

        if (msg.length() == 0) {
            return;
        }

        if ((long)msg.length() <= 3072L) {
            Log.w(TAG, msg);
        } else {
            while(msg.length() > 3072) {
                String str = msg.substring(0, 3072);
                msg = msg.replace(str, "");
                Log.w(TAG, str);
            }

            Log.w(TAG, msg);
        }

    }
}

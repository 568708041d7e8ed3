/*
 * Debug, error and info logging that forwards to android.util.Log only while one shared static
 * switch is on; the switch starts off, so nothing is written until setLogEnabled(true) is called.
 */
package net.peldefen;

import android.util.Log;

public class IpLog {
    private static boolean sLogEnabled = false;
    private static final String TAG = "IP_";


    public static void d(String mod, String message) {
        if (sLogEnabled) {
            // The tag is the fixed prefix joined to the module name, so mod "ams.Inet64Util" logs
            // under "IP_ams.Inet64Util".
            Log.d(TAG + mod, message);
        }
    }

    public static void d(String mod, String message, Throwable error) {
        if (sLogEnabled) {
            Log.d(TAG + mod, message, error);
        }
    }

    public static void e(String mod, String message) {
        if (sLogEnabled) {
            Log.e(TAG + mod, message);
        }
    }

    public static void e(String mod, String message, Throwable error) {
        if (sLogEnabled) {
            Log.e(TAG + mod, message, error);
        }
    }

    public static void i(String mod, String message) {
        if (sLogEnabled) {
            Log.i(TAG + mod, message);
        }
    }

    public static void i(String mod, String message, Throwable error) {
        if (sLogEnabled) {
            Log.i(TAG + mod, message, error);
        }
    }

    /**
     * Takes effect for every later call of d, e and i.
     */
    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}

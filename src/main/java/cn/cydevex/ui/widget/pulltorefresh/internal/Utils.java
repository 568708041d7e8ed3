/*
 * Holds the shared log tag and a helper that logs a warning naming a deprecated attribute and its
 * replacement.
 */
package cn.cydevex.ui.widget.pulltorefresh.internal;

import android.util.Log;

/**
 * Internal Utility Class for PullToRefresh
 *
 */
public class Utils {
	
	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
        Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
    }

}

/*
 * Static helpers that unwrap a context chain to its activity and test whether an activity can
 * still be used.
 */
package cn.cydevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context and tells whether an activity is gone.
 */
public class ActivityUtils {

    public static Activity getActivityFromContext(Context context) {
        // Activity is itself a ContextWrapper, so it is checked before each unwrap; a context that
        // is not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True for a null, finishing or destroyed activity. */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed needs API 17 or later; isFinishing covers an activity that is closing but
        // not yet destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

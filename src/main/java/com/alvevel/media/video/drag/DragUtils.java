/*
 * Two static helpers, visible only inside the drag package, read screen details from an Activity.
 * One reads the navigation bar height from the platform dimension resource, and the other checks
 * the decor view's insets for a display cutout.
 */
package com.alvevel.media.video.drag;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Screen facts the floating video window needs to place itself.
 */
class DragUtils {

    /**
     * Height of the system navigation bar in px, 0 when the system names none.
     */
    static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // The name is resolved at run time; getIdentifier returns 0 when not found. The value is
        // the resource size, so it is the same whether or not the bar is currently shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the window reports a display cutout (Android 9 and later).
     */
    static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the decor view is attached, so a call made that early
        // reports no notch.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}

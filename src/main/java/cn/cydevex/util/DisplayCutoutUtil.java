/*
 * Sets how a window lays out around the display cutout by writing the given mode into its layout
 * params; the caller must still apply those params to the window.
 */
package cn.cydevex.util;

import android.view.WindowManager;

public abstract class DisplayCutoutUtil {

    /**
     * 设置刘海屏模式
     * @param mode {@link android.view.WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS}
     * {@link android.view.WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES}
     * {@link android.view.WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER}
     * */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}

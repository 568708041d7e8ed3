// Stand-in for me.jessyan.autosize.AutoSize (AndroidAutoSize, not served on Maven here): rewrites the
// activity's and the application's DisplayMetrics so that a design size in dp spans the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        autoConvertDensity(activity, customAdapt.getSizeInDp(), customAdapt.isBaseOnWidth());
    }

    public static void autoConvertDensityOfExternalAdaptInfo(Activity activity, ExternalAdaptInfo info) {
        autoConvertDensity(activity, info.getSizeInDp(), info.isBaseOnWidth());
    }

    /** Puts the system density, font scale and dpi back on the activity and the application. */
    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        apply(activity, system.density, system.scaledDensity, system.densityDpi);
    }

    /**
     * density = screen size in px / design size in dp, along the width or the height; the text scale
     * keeps the user's font size ratio and the dpi follows the density.
     */
    private static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        // A size of 0 or less restores the system density here, while real AndroidAutoSize falls
        // back to the design size set in the manifest.
        if (sizeInDp <= 0) {
            cancelAdapt(activity);
            return;
        }
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (isBaseOnWidth ? screen.widthPixels : screen.heightPixels) / sizeInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        apply(activity, density, scaledDensity, (int) (density * DisplayMetrics.DENSITY_DEFAULT));
    }

    private static void apply(Activity activity, float density, float scaledDensity, int densityDpi) {
        set(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        if (activity.getApplication() != null) {
            set(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        }
    }

    /**
     * Only density, scaledDensity and densityDpi change here; real AndroidAutoSize also rewrites
     * xdpi for its subunits and the Configuration's screen width and height in dp.
     */
    private static void set(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}

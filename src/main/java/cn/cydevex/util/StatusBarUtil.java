/*
 * Static helpers that change window flags, system UI flags and the status bar colour, plus two
 * helpers that move a view down by the status bar height. Flags are ORed into the current values,
 * so earlier settings stay in place. The padding and margin helpers add on each call, so calling
 * either one twice moves the view down twice.
 */
package cn.cydevex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws activities under a transparent or coloured status bar, switches the bar's icons to dark,
 * hides or shows the bar, and pushes views below it.
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT);
    }

    public static void immersive(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour set below takes effect only with the translucent flag cleared and the
        // bar-background flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content draw under the bar, and LAYOUT_STABLE keeps the
        // insets from changing when bars hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void darkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // LIGHT_STATUS_BAR needs API 23 or later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark icons over the given colour, drawn at the given opacity (0..1). */
    public static void darkMode(Activity activity, int color, float alpha) {
        // Clamps alpha and scales it to 0–255; 0.5 rounds 127.5 to 128, and 2.0 becomes 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        // Replaces the top byte of the colour, so 0xFF123456 at alpha 0.5 becomes 0x80123456.
        activity.getWindow().setStatusBarColor((color & 0x00FFFFFF) | (a << 24));
        darkMode(activity);
    }

    public static void hideStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity, boolean show) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            hideStatusBar(activity.getWindow());
        }
    }

    /** Adds the bar's height to the view's top padding (and to a fixed height). */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows, so a view of 48 px with a 24 px bar becomes 72 px and keeps
        // its content area; MATCH_PARENT and WRAP_CONTENT are negative and are skipped.
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Adds the bar's height to the view's top margin. */
    public static void setMargin(Context context, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin += getStatusBarHeight(context);
            // Setting the params again asks for a new layout so the new margin is applied.
            view.setLayoutParams(lp);
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen by name and gives 0 when it does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

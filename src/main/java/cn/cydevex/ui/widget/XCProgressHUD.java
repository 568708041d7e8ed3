/*
 * A full-screen busy overlay that static calls add to, update in, or remove from the outermost
 * activity's content frame. show, updateMessage and dismiss all resolve that frame the same way,
 * and they find the overlay again through a private tag instead of holding a reference to it.
 * Because there is a single tag, there is at most one overlay per root activity; a second show
 * reuses it and changes only its message.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cydevex.ui.ViewUtils;

/**
 * Busy overlay on the root activity's root view: a spinner with an optional message. It takes the
 * touches under it until dismissed; one overlay per activity, showing it again updates the message.
 */
public class XCProgressHUD extends FrameLayout {
    /**
     * A private Object compared by identity, so findViewWithTag matches only overlays made by this
     * class.
     */
    private static final Object TAG = new Object();

    private final TextView tvMessage;

    private XCProgressHUD(Activity activity, boolean hasBackground) {
        super(activity);
        setTag(TAG);
        // A clickable view consumes the touches it receives, so the views under the overlay get no
        // input while it is shown.
        setClickable(true);
        if (hasBackground) {
            // Black at 0x66 alpha, which dims the page without hiding it.
            setBackgroundColor(0x66000000);
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp turned into pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC333333);
        box.addView(new ProgressBar(activity));
        tvMessage = new TextView(activity);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setVisibility(GONE);
        box.addView(tvMessage);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void showProgressHUB(Activity activity) {
        // A null message leaves the text hidden, and it also hides any message an overlay that is
        // already shown was carrying.
        showProgressHUB(activity, false);
    }

    public static void showProgressHUB(Activity activity, boolean hasBackground) {
        show(activity, hasBackground, null);
    }

    public static void showProgressHUB(Activity activity, String message) {
        show(activity, false, message);
    }

    public static void updateMessage(Activity activity, String message) {
        // Does nothing when no overlay is shown.
        XCProgressHUD hud = find(activity);
        if (hud != null) {
            hud.setMessage(message);
        }
    }

    public static void dismiss(Activity activity) {
        XCProgressHUD hud = find(activity);
        // The overlay was found below the content frame, so its parent is a ViewGroup; when none
        // is shown, nothing happens.
        if (hud != null) {
            ((ViewGroup) hud.getParent()).removeView(hud);
        }
    }

    private static void show(Activity activity, boolean hasBackground, String message) {
        // Nothing is shown when the root activity has no content frame yet.
        ViewGroup rootView = ViewUtils.getRootView(ViewUtils.getRootActivity(activity));
        if (rootView == null) {
            return;
        }
        XCProgressHUD hud = find(activity);
        // hasBackground is applied only when the overlay is created; a later show with a different
        // value leaves the existing background as it is.
        if (hud == null) {
            hud = new XCProgressHUD(ViewUtils.getRootActivity(activity), hasBackground);
            rootView.addView(hud, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        hud.setMessage(message);
    }

    private static XCProgressHUD find(Activity activity) {
        ViewGroup rootView = ViewUtils.getRootView(ViewUtils.getRootActivity(activity));
        return rootView == null ? null : (XCProgressHUD) rootView.findViewWithTag(TAG);
    }

    private void setMessage(String message) {
        tvMessage.setText(message);
        // Null or empty text hides the message row so that only the spinner stays.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }
}

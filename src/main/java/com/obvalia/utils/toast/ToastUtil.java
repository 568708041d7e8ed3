/*
 * All public helpers funnel into show. It drops null or empty text, then builds the toast with
 * ContextUtil's context on the main thread: directly when the caller is already there, otherwise
 * through a post on a main-looper handler. The resId overloads resolve the string first, so an
 * empty string resource shows nothing either.
 */
package com.obvalia.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalia.utils.ContextUtil;

/**
 * Shows a toast from any thread with the application context; empty text shows nothing.
 */
public class ToastUtil {

    /**
     * Bound to the main looper once, so a post from any thread lands where toasts may be shown.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showLENGTH_SHORT(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLENGTH_SHORT(int resId) {
        showLENGTH_SHORT(ContextUtil.getContext().getString(resId));
    }

    public static void showLENGTH_LONG(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLENGTH_LONG(int resId) {
        showLENGTH_LONG(ContextUtil.getContext().getString(resId));
    }

    private static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextUtil.getContext(), text, duration).show();
        } else {
            // Text and duration are captured final so the queued runnable shows the same values;
            // the toast appears only when the main thread reaches the post.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ContextUtil.getContext(), text, duration).show();
                }
            });
        }
    }
}

package com.alvevel.business.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class TopActivityHolder {
    public static final TopActivityHolder INSTANCE = new TopActivityHolder();

    /**
     * Nothing shown assigns this, so getTop returns null unless it is set elsewhere.
     */
    private static WeakReference<Activity> weakTop;

    private TopActivityHolder() {}

    public final Activity getTop() {
        if (weakTop != null) {
            return weakTop.get();
        }
        return null;
    }
}

package com.alvevel.business.app;

import android.app.Activity;

import com.alvevel.base.app.ActivityLifecycleTracker;

import java.lang.ref.WeakReference;

public final class TopActivityHolder {
    public static final TopActivityHolder INSTANCE = new TopActivityHolder();

    /**
     * The last resumed activity, as the tracker that the Application registers records it.
     */
    private static WeakReference<Activity> weakTop;

    private TopActivityHolder() {}

    public final Activity getTop() {
        weakTop = ActivityLifecycleTracker.Companion.getMTopActivity();
        if (weakTop != null) {
            return weakTop.get();
        }
        return null;
    }
}

package com.alvevel.base.viewhelper;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to clickView only when the previous one handled by this listener was at least
 * MIN_INTERVAL ms ago, so a quick double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 800;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        clickView(v);
    }

    protected abstract void clickView(View v);
}

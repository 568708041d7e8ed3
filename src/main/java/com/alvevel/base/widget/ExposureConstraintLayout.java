/*
 * Wraps a ConstraintLayout around an ExposureHandler built from the view itself, forwarding window
 * attach, detach, aggregated visibility and window focus changes to it, each after the superclass
 * has handled the event. Callers set the handler's callback, show ratio and time limit through the
 * public setters. Because every constructor creates the handler first, those setters and the
 * lifecycle overrides can run as soon as the view exists.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ad.track.ExposureHandler;

public class ExposureConstraintLayout extends ConstraintLayout {

    protected AdItem adItem;
    protected ExposureHandler exposureHandler;

    public ExposureConstraintLayout(Context context) {
        super(context);
        initExHandler();
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExHandler();
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initExHandler();
    }

    /**
     * Called from all three constructors so the handler is never null when a lifecycle override or
     * setter uses it.
     */
    private void initExHandler() {
        exposureHandler = new ExposureHandler(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        exposureHandler.onDetachedFromWindow();
    }

    @Override public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        exposureHandler.onVisibilityAggregated(isVisible);
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        exposureHandler.onWindowFocusChanged(hasWindowFocus);
    }

    public void setIExposureCallback(ExposureHandler.IExposureCallback iExCallback) {
        exposureHandler.setExposureCallback(iExCallback);
    }

    public void setShowRatio(float showRatio) {
        exposureHandler.setShowRatio(showRatio);
    }

    public void setTimeLimit(int timeLimit) {
        exposureHandler.setTimeLimit(timeLimit);
    }
}

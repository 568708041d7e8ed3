/*
 * An ImageView that passes its click listener and touches to InteractViewHelper, which gives press
 * feedback by fading or bouncing and can play a click sound. The listener is stored only in the
 * helper, so the click reaches the listener from the helper after its release animation, not from
 * ImageView's own click handling.
 */
package com.alvevel.business.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 交互ImageView
 */

public class InteractImageView extends ImageView {
    private InteractViewHelper mInteractViewHelper;

    public InteractImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InteractImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractImageView(Context context) {
        super(context);
        init();
    }
    @TargetApi(21)
    public InteractImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor creates the helper before any setter can reach it.
        mInteractViewHelper = new InteractViewHelper(this);
    }

    public void setInteractType(int type) {
        mInteractViewHelper.setInteractType(type);
    }

    public void enableClickSound() {
        mInteractViewHelper.enableClickSound();
    }

    public void setSmallBounce() {
        mInteractViewHelper.setSmallBounce();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mInteractViewHelper.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the helper returns false and ImageView's default touch handling runs.
        if (mInteractViewHelper.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}

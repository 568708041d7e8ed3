/*
 * A spinning image that turns from 0 to 360 degrees each second, repeating without end at constant
 * speed. It starts on its own when it is visible at construction, and stopLoading cancels the spin
 * and makes it invisible.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 等待读取
 */

public class LoadingIndicator extends AppCompatImageView {

    private ObjectAnimator mAnimator;

    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingIndicator(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The super constructor has already applied the XML visibility, so a view declared gone or
        // invisible does not start spinning.
        if(getVisibility() == View.VISIBLE) {
            startLoading();
        }
    }

    @TargetApi(21)
    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void startLoading() {
        if (mAnimator != null && mAnimator.isRunning()) {
            // Cancelling first keeps two rotation animators from running at once.
            mAnimator.cancel();
        }

        mAnimator = null;
        // startLoading also makes the view visible.
        setVisibility(View.VISIBLE);
        mAnimator = ObjectAnimator.ofFloat(this, "rotation", new float[]{
                0, 360f
        });

        mAnimator.setDuration(1000);
        // INFINITE keeps it running until stopLoading cancels it.
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Linear timing keeps the speed even through the jump from 360 back to 0, so there is no
        // pause at the end of each turn.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    public void stopLoading() {

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cleared so the next startLoading builds a fresh animator.
        mAnimator = null;

        // INVISIBLE keeps the view's layout space, so the views around it do not move when it
        // stops.
        setVisibility(View.INVISIBLE);
    }

}

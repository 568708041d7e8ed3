/*
 * Spins one view without end, turning it 0 to 360 degrees every 2000 ms at constant speed. rotate
 * ignores calls while a spin is running. stop ends the animator, and the end callback resets the
 * rotation to 0, clears the animator and the flag, and notifies an optional listener.
 */
package com.alvevel.base.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewRotateLoadingAnimHelper {
    private View view;
    private ValueAnimator animator;
    private IAnimListener animListener;
    private boolean isAniming;

    public ViewRotateLoadingAnimHelper(View view) {
        this.view = view;
    }

    /**
     * With an infinite repeat count the end callback never fires on its own, so isAniming stays
     * true until stop is called.
     */
    public void rotate() {
        if (isAniming) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setRotation(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animListener != null) {
                    animListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The rotation is reset to 0 so the view rests upright rather than at the
                // 360-degree end value.
                view.setRotation(0);
                animator = null;
                isAniming = false;
                if (animListener != null) {
                    animListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        isAniming = true;
    }

    /**
     * Does nothing when no spin is running. end() rather than cancel() fires onAnimationEnd, whose
     * reset is what allows rotate to start a new spin.
     */
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public boolean isAniming() {
        return isAniming;
    }

    public interface IAnimListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}

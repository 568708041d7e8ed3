/*
 * Fades one view in or out over 150 ms by animating its alpha from 0 to 1 or 1 to 0. A fade-in
 * makes the view VISIBLE when it starts, and a fade-out sets it GONE when it ends. The isAniming
 * flag makes fade ignore calls while a fade is running, and an optional listener is told of start
 * and end.
 */
package com.alvevel.base.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ViewFadeAnimHelper {
    private View view;
    private ValueAnimator animator;
    private IAnimListener animListener;
    private boolean isAniming;

    public ViewFadeAnimHelper(View view) {
        this.view = view;
    }

    /**
     * A call during a running fade is dropped, not queued, so fade(false) issued mid fade-in is
     * lost. isAniming is set only after start() returns, while the start callback may already have
     * run inside start().
     */
    public void fade(final boolean isFadeIn) {
        if (isAniming) {
            return;
        }
        if (isFadeIn) {
            animator = ValueAnimator.ofFloat(0, 1f);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0);
        }
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isFadeIn) {
                    view.setVisibility(View.VISIBLE);
                }
                if (animListener != null) {
                    animListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is reset to 1 even after a fade-out, so the GONE view isn't left
                // transparent if it is later shown without a fade.
                view.setAlpha(1f);
                animator = null;
                isAniming = false;
                if (!isFadeIn) {
                    view.setVisibility(View.GONE);
                }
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

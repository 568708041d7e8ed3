/*
 * Fades one view's alpha in or out over 150 ms with accelerate-decelerate easing, switches its
 * visibility at the ends, and forwards start and end to an optional listener. isAniming blocks
 * overlapping fades: fade sets it true after starting and the end callback resets it.
 */
package com.alvevel.base.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class FadeHelper {

    private View view;
    private ValueAnimator animator;
    private boolean isAniming;
    private AnimListener animListener;

    public FadeHelper(View view){
        this.view = view;
    }

    /**
     * Fade-in makes the view VISIBLE when the animation starts. Fade-out hides it with GONE when
     * the animation ends.
     */
    public void fade(final boolean isFadeIn){
        if (isAniming){
            return;
        }
        if (isFadeIn) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        } else {
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        }
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isFadeIn) {
                    view.setVisibility(View.VISIBLE);
                }
                if (animListener != null){
                    animListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Alpha is reset to 1 on every end, so a fade-out leaves a GONE view that a later
                // plain setVisibility(VISIBLE) shows fully opaque.
                view.setAlpha(1.0f);
                FadeHelper.this.animator = null;
                isAniming = false;
                if (!isFadeIn) {
                    view.setVisibility(View.GONE);
                }
                if (animListener != null){
                    animListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
        // Set only after start(), which calls onAnimationStart right away for an animator with no
        // delay, so a fade requested from that callback is not yet blocked.
        isAniming = true;
    }

    public boolean isAniming() {
        return isAniming;
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimListener{
        void onAnimationStart();
        void onAnimationEnd();
    }
}

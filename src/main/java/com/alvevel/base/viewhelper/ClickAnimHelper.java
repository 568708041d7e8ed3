/*
 * Lazily created process-wide singleton that plays a short press animation on a view and then runs
 * a callback. clickAnim posts the work to the view's queue. postClickAnim cancels any animator
 * still running, shrinks the view from full scale to 0.7 and back over 150 ms, and on end restores
 * scale 1 and runs the action. Every caller shares the one animator field, so a new click cancels
 * the previous animation.
 */
package com.alvevel.base.viewhelper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ClickAnimHelper {
    private ValueAnimator animator;
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private volatile static ClickAnimHelper instance = null;
    private ClickAnimHelper() {

    }
    public static ClickAnimHelper getInstance(){
        if (instance == null){
            synchronized (ClickAnimHelper.class){
                if (instance == null)
                    instance = new ClickAnimHelper();
            }
        }
        return instance;
    }

    public void clickAnim(final View v, final Runnable action){
        // View.post runs the animation on the view's UI thread queue, so clickAnim can be called
        // from any thread.
        v.post(new Runnable() {
            @Override
            public void run() {
                try {
                    postClickAnim(v, action);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    private void postClickAnim(final View v, final Runnable action){
        if (animator != null) {
            // If the old animator is still running, cancel goes through its listener, and Android
            // also calls onAnimationEnd after a cancel. That end callback resets its view's scale
            // and runs its action before the new animation starts.
            animator.cancel();
            animator = null;
        }
        v.setPivotX(v.getWidth() / 2);
        v.setPivotY(v.getHeight() / 2);
        // The values run from 1 to 0.7 and back to 1, so the view is at 70% size at mid-time and
        // at full size again at the end.
        animator = ValueAnimator.ofFloat(1, 0.7f, 1f);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                v.setScaleX(currentValue);
                v.setScaleY(currentValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setScaleX(1f);
                v.setScaleY(1f);
                action.run();
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}

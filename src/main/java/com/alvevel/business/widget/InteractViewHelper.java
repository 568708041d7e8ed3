/*
 * Gives a view press feedback and delivers its click only after a release animation.
 * TouchGestureDetector reports down, cancel and click. On down the view fades to 0.4 or scales
 * toward 0.8, on cancel it goes back to 1, and on click a release animation ends by calling the
 * listener. One ObjectAnimator field is shared, and each new animation cancels a running one and
 * starts from mScale or mAlpha, so steps chain without jumps. Touches are handled only while a
 * click listener is set.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.SoundPlayer;

import com.obvalia.utils.Logger;

import app.res.ids.InteractionIds;
import androidx.annotation.Keep;

/**
 * 交互View的实现类
 */
public class InteractViewHelper implements TouchGestureDetector.Listener {

    /**
     * Any type other than INTERACT_TYPE_BOUNCE gets alpha feedback, and alpha is the default.
     */
    private static final int INTERACT_TYPE_ALPHA = 1;
    public static final int INTERACT_TYPE_BOUNCE = 2;

    private final View mView;
    private final TouchGestureDetector mGestureDetector;
    private View.OnClickListener mOnClickListener;
    private ObjectAnimator mAnimator;
    /**
     * mScale and mAlpha track the last applied values so each animation starts where the previous
     * one stopped.
     */
    private float mScale = 1.f;
    private float mAlpha = 1.f;
    private int mInteractType = INTERACT_TYPE_ALPHA;
    private boolean mEnableClickSound = false;
    private boolean mSmallBounce = false;

    public InteractViewHelper(View view) {
        mView = view;
        mGestureDetector = new TouchGestureDetector(view.getContext(), this);
    }

    @Override
    public void onDown(MotionEvent event) {
        if (mEnableClickSound) {
            // The sound plays on press, so a press that is later cancelled still plays it.
            SoundPlayer.playSound(mView.getContext(), InteractionIds.interact_click);
        }

        if (mInteractType == INTERACT_TYPE_BOUNCE) {
            animateScaleDown();
        } else {
            animateAlphaDown();
        }
    }

    @Override
    public void onCancel(MotionEvent event) {
        if (mInteractType == INTERACT_TYPE_BOUNCE) {
            animateCancelScale();
        } else {
            animateAlphaCancel();
        }
    }

    @Override
    public void onClick(MotionEvent event) {
        if (mInteractType == INTERACT_TYPE_BOUNCE) {
            animateScaleUp();
        } else {
            animateAlphaUp();
        }
    }

    @Keep
    public void setScale(float scale) {
        mScale = scale;
        mView.setScaleX(scale);
        mView.setScaleY(scale);
        ViewCompat.postInvalidateOnAnimation(mView);
    }

    @Keep
    public void setAlpha(float alpha) {
        mAlpha = alpha;
        mView.setAlpha(alpha);
        ViewCompat.postInvalidateOnAnimation(mView);
    }

    private void animateAlphaCancel() {

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        mAnimator = null;
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{
                mAlpha, 1.f
        });

        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    private void animateAlphaDown() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // The press sets alpha at once, without animating.
        setAlpha(0.4f);
    }

    private void animateAlphaUp() {

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        mAnimator = null;
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{
                mAlpha, 1.f
        });

        mAnimator.setDuration(100);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // ObjectAnimator.cancel also calls onAnimationEnd, so a new press that cancels this fade
        // still delivers the click at that moment.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                safeTriggerClick();
            }
        });
        mAnimator.start();
    }

    private void animateCancelScale() {

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        mAnimator = null;
        mAnimator = ObjectAnimator.ofFloat(this, "scale", new float[]{
                mScale, 1.f
        });

        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    private void animateScaleDown() {

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        mAnimator = null;
        mAnimator = ObjectAnimator.ofFloat(this, "scale", new float[]{
                mScale, .8f
        });

        // The press shrinks to 0.8 over 200 ms, starting from whatever scale is current.
        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    private void animateScaleUp() {

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        mAnimator = null;
        //仅当mSmallBounce为true时Bounce幅度较小
        if(mSmallBounce){
            // Square roots shrink the swing: about 1.095, 0.894, 1.049 and 0.949 instead of 1.2,
            // 0.8, 1.1 and 0.9.
            mAnimator = ObjectAnimator.ofFloat(this, "scale", mScale, (float)Math.sqrt(1.2f),
                (float)Math.sqrt(0.8f), (float)Math.sqrt(1.1f), (float)Math.sqrt(0.9f), 1.f);
        } else {
            mAnimator = ObjectAnimator.ofFloat(this, "scale", mScale, 1.2f, 0.8f, 1.1f, 0.9f, 1.f);
        }
        // 500 ms for the whole bounce, spread over its keyframes; the click fires only at the end.
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                safeTriggerClick();
            }
        });
        mAnimator.start();
    }

    private void safeTriggerClick() {
        if (mOnClickListener == null) {
            return;
        }

        // The click arrives after an animation delay, so it is dropped if the view's activity has
        // been destroyed by then.
        if (ActivityUtils.isDestroy(ViewUtils.getActivityFromView(mView))) {
            return;
        }

        // Exceptions from the listener are logged and not rethrown out of the animator callback.
        try {
            mOnClickListener.onClick(mView);
        } catch (Exception e) {
            Logger.e("trigger on click exception:" + e);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the host view handle the touch itself.
        if (mOnClickListener == null) {
            return false;
        } else {
            return mGestureDetector.onTouchEvent(event);
        }
    }

    public void enableClickSound() {
        mEnableClickSound = true;
    }

    public void setInteractType(int type) {
        mInteractType = type;
    }
    public void setSmallBounce(){
        mSmallBounce = true;
    }
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }
}

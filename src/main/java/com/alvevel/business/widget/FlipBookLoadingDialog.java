/*
 * Shows a full-window loading overlay by adding it to the activity's decor view, and finds it
 * again by its view id, so repeated show calls reuse one instance. show fades it in over 300 ms
 * and clears mHiding. hide runs from the static hide, from back handling or from a touch while
 * onTouchHide is set. It cancels the Lottie animation, fades the overlay out and removes it from
 * its parent when the fade ends. mHiding makes a second hide during the fade-out do nothing.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.business.app.BaseActivity;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResString;

/**
 * 绘本loading dialog
 */
public class FlipBookLoadingDialog extends RelativeLayout implements BaseActivity.BackHandler {
    private TextView tvDesc;
    private LottieFixView lottieView;
    /**
     * Starts true so hiding an overlay that show has not yet set up does nothing.
     */
    private boolean mHiding = true;

    public FlipBookLoadingDialog(Context context) {
        super(context);
    }

    public FlipBookLoadingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipBookLoadingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public FlipBookLoadingDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static boolean hasHide(Activity activity) {
        // The view id lookup in the decor view is the only link between the static methods and an
        // instance.
        FlipBookLoadingDialog dialog = (FlipBookLoadingDialog)
                ((FrameLayout) activity.getWindow().getDecorView()).findViewById(EngErrorIds.viewWavingProcessDialog);
        // An overlay that is still fading out counts as present until it is removed from its
        // parent.
        return null == dialog;
    }

    public static boolean hide(Activity activity) {
        // Returns true whenever an overlay is found, even when it is already fading out.
        FlipBookLoadingDialog dialog = (FlipBookLoadingDialog) ((FrameLayout) activity.getWindow().getDecorView()).findViewById(EngErrorIds.viewWavingProcessDialog);
        if (dialog != null) {
            dialog.hide();
            return true;
        } else {
            return false;
        }
    }

    public static boolean onBackPressed(Activity activity) {
        // Returning true consumes the back press while an overlay is attached.
        return hide(activity);
    }

    public static FlipBookLoadingDialog show(Activity activity) {
        return show(activity, activity.getString(ResString.loading));
    }

    public static FlipBookLoadingDialog show(Activity activity, String text) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FlipBookLoadingDialog dialog = (FlipBookLoadingDialog) rootView.findViewById(EngErrorIds.viewWavingProcessDialog);
        if (dialog == null) {
            // The root is passed for layout params with attachToRoot false, and the view is then
            // added on the next line.
            dialog = (FlipBookLoadingDialog) inflater.inflate(EngErrorLayouts.view_flip_book_loading_dialog, rootView, false);
            rootView.addView(dialog);
        }
        // Alpha is reset to 0 on every call, so calling show on an overlay that is already visible
        // restarts the fade-in.
        dialog.setAlpha(0);
        dialog.setButtonText(text);
        dialog.setHiding(false);
        // setListener(null) replaces the removal listener that hide may have set on the same view
        // animator, so that listener does not run for this fade-in.
        dialog.animate().setListener(null).alpha(1).setDuration(300).start();
        return dialog;
    }

    private void setButtonText(String text) {
        // tvDesc is bound in onFinishInflate, so this relies on the view having been inflated from
        // its layout, as show does.
        tvDesc.setText(text);
    }

    @Override
    public boolean handleBack(Activity activity) {
        return onBackPressed(activity);
    }

    private void setHiding(boolean hiding) {
        mHiding = hiding;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvDesc = (TextView) findViewById(EngErrorIds.tvDesc);
        lottieView = (LottieFixView) findViewById(EngErrorIds.lottieUpload);

        init();
    }

    private void init() {
        if (null != lottieView) {
            // The asset loops until hide cancels it.
            lottieView.setAnimation("progress.json");
            lottieView.loop(true);
            lottieView.playAnimation();
        }
    }

    private void hide() {
        if (mHiding) {
            return;
        }
        mHiding = true;

        if (null != lottieView) {
            lottieView.cancelAnimation();
        }
        animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The parent is read when the fade ends, and may already be null by then.
                ViewGroup vg = (ViewGroup) getParent();
                if (vg != null) {
                    vg.removeView(FlipBookLoadingDialog.this);
                }
            }
        }).start();
    }

    /**
     * Defaults to true, so any touch on the overlay hides it.
     */
    private boolean onTouchHide = true;
    public void setOnTouchHide(boolean onTouchHide) {
        this.onTouchHide = onTouchHide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchHide) {
            hide();
        }
        // Always returns true, so touches never reach the views under the overlay, even when
        // touching does not hide it.
        return true;
    }
}

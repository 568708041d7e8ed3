/*
 * Shows a full-window loading overlay with a looping Lottie animation and a text line, added to
 * the activity's decor view and reused by id. show() fades it in and re-arms hiding; hide() pauses
 * the animation, fades it out and removes it when the fade ends. The static methods and the back
 * handler look the overlay up by id, so any of them can close an overlay opened elsewhere.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.ui.widget.LottieFixView;
import com.airbnb.lottie.LottieDrawable;

import com.alvevel.business.app.BaseActivity;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResString;

public class WavingProcessDialog extends RelativeLayout implements BaseActivity.BackHandler {
    private LottieFixView lottieProgress;
    private TextView tvDesc;
    /**
     * Starts true so hide() is a no-op until show() clears it, and it stops a second hide from
     * restarting the fade.
     */
    private boolean mHiding = true;
    /**
     * When true, which is the default, any touch on the overlay starts hiding it.
     */
    private boolean onTouchHide = true;

    public WavingProcessDialog(Context context) {
        super(context);
    }

    public WavingProcessDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WavingProcessDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WavingProcessDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses the loading string as the default description.
     */
    public static WavingProcessDialog show(Activity activity) {
        return show(activity, activity.getString(ResString.loading));
    }

    public static WavingProcessDialog show(Activity activity, String text) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout decorView = ((FrameLayout) activity.getWindow().getDecorView());
        WavingProcessDialog processDialog = decorView.findViewById(EngErrorIds.viewWavingProcessDialog);
        if (processDialog == null) {
            processDialog = (WavingProcessDialog) inflater.inflate(EngErrorLayouts.view_waving_process_dialog, decorView, false);
            decorView.addView(processDialog);
        }
        // Alpha is reset to 0 even for a reused overlay, so each call fades in again from
        // transparent.
        processDialog.setAlpha(0);
        processDialog.setButtonText(text);
        processDialog.setHiding(false);
        // Clearing the listener removes the removal callback left by a previous hide(); otherwise
        // the end of this fade-in would detach the overlay.
        processDialog.animate().setListener(null).alpha(1).setDuration(300).start();
        return processDialog;
    }

    @Override
    public boolean handleBack(Activity activity) {
        return onBackPressed(activity);
    }

    /**
     * Stays false during the fade-out, since removal happens only when the fade animation ends.
     */
    public static boolean hasHide(Activity activity) {
        return ((FrameLayout) activity.getWindow().getDecorView())
                .findViewById(EngErrorIds.viewWavingProcessDialog) == null;
    }

    /**
     * Returns true whenever an overlay is attached, including one that is already fading out.
     */
    public static boolean hide(Activity activity) {
        WavingProcessDialog processDialog = ((FrameLayout) activity.getWindow().getDecorView())
                .findViewById(EngErrorIds.viewWavingProcessDialog);
        if (processDialog != null) {
            processDialog.hide();
            return true;
        }
        return false;
    }

    private void hide() {
        if (mHiding)
            return;
        mHiding = true;
        lottieProgress.pauseAnimation();
        // The fade takes 300 ms, and the overlay stays attached until it ends.
        animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Checks for a parent in case the overlay was already detached before the
                        // fade finished.
                        ViewGroup parent = (ViewGroup) getParent();
                        if (parent != null) {
                            parent.removeView(WavingProcessDialog.this);
                        }
                    }
                })
                .start();
    }

    /**
     * 响应回退键
     */
    public static boolean onBackPressed(Activity activity) {
        return hide(activity);
    }

    private void setButtonText(String text) {
        tvDesc.setText(text);
    }

    private void setHiding(boolean hiding) {
        mHiding = hiding;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieProgress = findViewById(EngErrorIds.lottieProgress);
        // The animation is loaded from the progress.json asset and set to repeat forever; init
        // starts it as soon as inflation completes.
        lottieProgress.setAnimation("progress.json");
        lottieProgress.setRepeatCount(LottieDrawable.INFINITE);
        tvDesc = findViewById(EngErrorIds.tvDesc);
        init();
    }

    private void init() {
        lottieProgress.playAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event in a gesture calls hide(), but the mHiding guard makes the calls after the
        // first do nothing.
        if (onTouchHide) {
            hide();
        }
        // 等待期间不响应touch事件
        return true;
    }

    public void setOnTouchHide(boolean hide) {
        onTouchHide = hide;
    }
}

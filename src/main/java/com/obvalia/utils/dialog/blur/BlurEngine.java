package com.obvalia.utils.dialog.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.obvalia.image.BitmapBlur;
import com.obvalia.utils.DeviceUtils;

/**
 * Lays a blurred snapshot of the activity window under a dialog: the window is drawn at
 * 1/downScaleFactor size, blurred with the radius, and shown above the content until the dialog is
 * dismissed or detached. Areas that are not to be blurred (status bar, action bar, navigation bar)
 * are left out of the snapshot.
 */
public class BlurEngine {

    private static final String TAG = "BlurEngine";

    private Activity mHoldingActivity;
    private ImageView mBlurredView;
    private int mBlurRadius = 8;
    private float mDownScaleFactor = 4f;
    private boolean mDebug;
    private boolean mBlurredStatusBar;
    private boolean mBlurredActionBar;
    private boolean mBlurredNavigationBar;
    private int mAnimationDuration = 300;
    private Toolbar mToolbar;
    private boolean mUseRenderScript;

    public BlurEngine(Activity holdingActivity) {
        mHoldingActivity = holdingActivity;
    }

    public void onAttach(Activity activity) {
        mHoldingActivity = activity;
    }

    /**
     * Shows the blurred background, once; a retained instance shown again keeps its view.
     */
    public void onResume(boolean retainedInstance) {
        if (mBlurredView == null || retainedInstance) {
            if (mBlurredView != null && mBlurredView.getParent() != null) {
                return;
            }
            blur();
        }
    }

    public void onDismiss() {
        removeBlurredView(true);
    }

    public void onDetach() {
        removeBlurredView(false);
        mHoldingActivity = null;
    }

    public void setBlurRadius(int radius) {
        if (radius >= 0) {
            mBlurRadius = radius;
        }
    }

    public void setDownScaleFactor(float factor) {
        if (factor >= 1f) {
            mDownScaleFactor = factor;
        }
    }

    public void debug(boolean enable) {
        mDebug = enable;
    }

    public void setBlurredStatusBar(boolean blur) {
        mBlurredStatusBar = blur;
    }

    public void setBlurActionBar(boolean blur) {
        mBlurredActionBar = blur;
    }

    public void setBlueBottomNavigationBar(boolean blur) {
        mBlurredNavigationBar = blur;
    }

    public void setAnimationDuration(int duration) {
        mAnimationDuration = duration;
    }

    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /** Kept for callers; the blur here always runs on the CPU. */
    public void setUseRenderScript(boolean useRenderScript) {
        mUseRenderScript = useRenderScript;
    }

    private void blur() {
        if (mHoldingActivity == null || mHoldingActivity.getWindow() == null) {
            return;
        }
        View decorView = mHoldingActivity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup) || decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            return;
        }
        long start = SystemClock.uptimeMillis();
        int top = 0;
        if (!mBlurredStatusBar) {
            top += DeviceUtils.getStatusBarHeight(mHoldingActivity);
        }
        if (!mBlurredActionBar && mToolbar != null) {
            top += mToolbar.getHeight();
        }
        int bottom = 0;
        if (!mBlurredNavigationBar) {
            bottom = decorView.getHeight() - decorView.getRootView().getHeight();
            bottom = Math.max(0, -bottom);
        }
        int height = decorView.getHeight() - top - bottom;
        if (height <= 0) {
            return;
        }
        int scaledWidth = Math.max(1, (int) (decorView.getWidth() / mDownScaleFactor));
        int scaledHeight = Math.max(1, (int) (height / mDownScaleFactor));
        Bitmap snapshot = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.scale(1f / mDownScaleFactor, 1f / mDownScaleFactor);
        canvas.translate(0, -top);
        decorView.draw(canvas);
        Bitmap blurred = BitmapBlur.fastBlur(snapshot, mBlurRadius, true);

        mBlurredView = new ImageView(mHoldingActivity);
        mBlurredView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBlurredView.setImageBitmap(blurred);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.topMargin = top;
        ((ViewGroup) decorView).addView(mBlurredView, params);
        mBlurredView.setAlpha(0f);
        mBlurredView.animate().alpha(1f).setDuration(mAnimationDuration).start();
        if (mDebug) {
            Log.d(TAG, "blur " + scaledWidth + "x" + scaledHeight + " in " + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }

    private void removeBlurredView(boolean animate) {
        final ImageView view = mBlurredView;
        mBlurredView = null;
        if (view == null || view.getParent() == null) {
            return;
        }
        if (animate) {
            view.animate().alpha(0f).setDuration(mAnimationDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            }).start();
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

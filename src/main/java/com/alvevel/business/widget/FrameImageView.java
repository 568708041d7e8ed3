/*
 * Plays a frame animation over an array of drawable resource ids. An ObjectAnimator on the "frame"
 * property calls setFrame. After each pass it waits mInterval ms and starts the next pass, and
 * this repeats until stopAnim. Each decode tries to reuse the previous frame's bitmap memory
 * through inBitmap and falls back to the app image loader when decoding fails. Call setImages or
 * setSingleImage before startAnim; stopAnim leaves the last frame shown.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvevel.business.app.AppComponentHolder;

import java.util.Arrays;

import androidx.annotation.Keep;

/**
 * 帧动画ImageView
 */
public class FrameImageView extends AppCompatImageView {

    enum Density {
        DENSITY_3X,
        DENSITY_4X,
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing FrameImageView instance.
     */
    public class FrameImageOptions {

        /**
         * mDuration is the length of one pass in ms, and mInterval is the pause before the next
         * pass.
         */
        public int mDuration = 500;
        public int mInterval = 200;
        public Density mDensity = Density.DENSITY_3X;  // default density is 3x
        public Interpolator mInterpolator = new LinearInterpolator();  // default linear

        public FrameImageOptions setDensity(Density density) {
            mDensity = density;
            return this;
        }
        public FrameImageOptions setDuration(int duration) {
            mDuration = duration;
            return this;
        }
        public FrameImageOptions setInterpolator(Interpolator interpolator) {
            mInterpolator = interpolator;
            return this;
        }
        public FrameImageOptions setInterval(int interval) {
            mInterval = interval;
            return this;
        }
    }

    private int[] mResIds;
    /**
     * A copy taken when a pass starts, so calling setImages during a pass does not change the ids
     * that setFrame indexes.
     */
    private int[] mAnimatingResIds;
    private FrameImageOptions mOptions = new FrameImageOptions();
    private Animator mAnimator;

    private BitmapFactory.Options mBitmapOption;
    /**
     * The last decoded frame, offered as inBitmap to the next decode so frames share one block of
     * memory.
     */
    private Bitmap mCachedBitmap;
    private Runnable mRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            startAnim();
        }
    };

    /**
     * Duration and interpolator are read when the next pass is built; only the decode density
     * changes here at once.
     */
    public void setOption(FrameImageOptions options) {
        mOptions = options;

        if (mOptions.mDensity == Density.DENSITY_4X) {
            // With inScaled, a 480 dpi source on a 320 dpi screen is scaled by 320/480, so a 300px
            // frame becomes 200px.
            mBitmapOption.inDensity = 640;
        } else {
            mBitmapOption.inDensity = 480;
        }
    }

    public FrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameImageView(Context context) {
        super(context);
        init();
    }

    @Keep
    public void setFrame(int index) {
        // index runs from 0 to length - 1, the int range the animator was built with.
        setImageBitmap(getFramBitmap(mAnimatingResIds[index]));
    }

    private Bitmap getFramBitmap(int resourceId) {
        Bitmap rt;
        try {
            // Reuse can fail, for example when the size does not fit; the catch turns any
            // throwable into a null result.
            mBitmapOption.inBitmap = mCachedBitmap;
            rt = BitmapFactory.decodeResource(getResources(), resourceId, mBitmapOption);
        } catch (Throwable e) {
            rt = null;
        }

        if (null == rt) {
            // inBitmap is cleared so the loader path does not keep a reference to the failed reuse
            // target.
            mBitmapOption.inBitmap = null;
            rt = loadBitmap(resourceId);
        }
        // Whatever is returned becomes the next reuse candidate, including the loader's bitmap or
        // null.
        mCachedBitmap = rt;
        return rt;
    }

    private void init() {
        mBitmapOption = new BitmapFactory.Options();
        // inMutable is needed for a decoded bitmap to be reusable later as inBitmap.
        mBitmapOption.inMutable = true;
        mBitmapOption.inBitmap = mCachedBitmap;
        mBitmapOption.inDensity = 480;
        mBitmapOption.inScaled = true;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Frames are scaled from inDensity to the display's real densityDpi.
        mBitmapOption.inTargetDensity = metrics.densityDpi;
    }

    private Bitmap loadBitmap(int resourceId) {
        if (mOptions.mDensity == Density.DENSITY_4X) {
            return AppComponentHolder.getAppComponent().getImageLoader().loadLocalCompat4xImage(getContext(), resourceId);
        } else {
            return AppComponentHolder.getAppComponent().getImageLoader().loadLocalCompatImage(getContext(), resourceId);
        }
    }

    public void setImages(int []imageRes) {
        // A null or empty array clears mResIds, so startAnim then stops and clears the image.
        if (null == imageRes || 0 == imageRes.length) {
            mResIds = null;
        } else {
            // The array is copied so later changes to the caller's array have no effect.
            mResIds = Arrays.copyOf(imageRes, imageRes.length);
        }
    }

    public void setSingleImage(int res) {
        mResIds = new int[1];
        mResIds[0] = res;
    }

    public void startAnim() {
        if (null == mResIds || 0 == mResIds.length) {
            stopAnim();
            return;
        }

        if (mResIds.length == 1) {
            showSingleImage();
        } else {
            showFrameAnim();
        }
    }

    public void showSingleImage() {
        stopAnim();
    }

    public void stopAnim() {
        if (null != mAnimator) {
            // Listeners are removed first because cancel also fires onAnimationEnd, which would
            // post another repeat.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }

        // 显示最后一帧
        if (null != mResIds && mResIds.length > 0) {
            setImageBitmap(getFramBitmap(mResIds[mResIds.length - 1]));
        } else {
            setImageBitmap(null);
        }
        // A pass that is waiting in its pause would otherwise restart the animation after
        // stopping.
        removeCallbacks(mRepeatRunnable);
    }

    private void showFrameAnim() {
        // While a pass is running, another startAnim does not restart it.
        if (null != mAnimator) {
            return;
        }

        mAnimatingResIds = Arrays.copyOf(mResIds, mResIds.length);
        // Example: 5 frames over 500 ms with the linear default show each index 0 to 4 for about
        // 100 ms.
        mAnimator = ObjectAnimator.ofInt(this, "frame", 0, mAnimatingResIds.length - 1);
        mAnimator.setDuration(mOptions.mDuration);
        mAnimator.setInterpolator(mOptions.mInterpolator);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared so that the startAnim from the repeat gets past the guard above.
                mAnimator = null;
                repeatAnim();
            }
        });
        removeCallbacks(mRepeatRunnable);
        mAnimator.start();

    }

    private void repeatAnim() {
        removeCallbacks(mRepeatRunnable);
        // The runnable calls startAnim, which reads mResIds again, so images set meanwhile are
        // used on the next pass.
        postDelayed(mRepeatRunnable, mOptions.mInterval);
    }
}

/*
 * Text view that clips itself to a rounded rectangle and slides a bitmap across it to show a
 * repeating light sweep. onLayout records the size and builds the clip path, onDraw clips the
 * canvas and draws the bitmap at mLeft, and the shared runnable advances mLeft and requests
 * redraws. startAnimation starts the loop; after each full pass the runnable pauses for mDuration
 * before sweeping again, and stopAnimation cancels pending steps.
 */
package com.alvevel.business.advertise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ids.DrawableIds;
import app.res.ids.ResStyleable;

public class LightBaseTextview extends AppCompatTextView {
    private int mWidth;
    private int mHeight;

    private int mRadius;

    private Path mPath;

    private Paint mPaint;
    private Bitmap mSweepBitmap;
    private int mDuration = DEFAULT_DURATION;
    private int mSpeed = DEFAULT_SPEED;
    private int mLeft = 0;

    private boolean isAnimationStart;

    private final static int DEFAULT_DURATION = 3000;
    private final static int DEFAULT_SPEED = 6;

    /**
     * Each run moves the sweep mSpeed pixels to the right and invalidates, which makes onDraw post
     * the next run. Once mLeft reaches the width it rewinds to 0, clears pending callbacks through
     * stopAnimation, then re-arms and waits mDuration. With a width of 300 and a speed of 6, one
     * pass takes 50 steps, followed by 3000 ms of rest by default.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLeft >= mWidth) {
                mLeft = 0;
                stopAnimation();
                // Set after stopAnimation has cleared it, so the delayed run continues the loop
                // instead of ending the sweep.
                isAnimationStart = true;
                postDelayed(this, mDuration);
            } else {
                mLeft += mSpeed;
                invalidate();
            }
        }
    };

    public LightBaseTextview(Context context) {
        this(context, null);
    }

    public LightBaseTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightBaseTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context,attrs);

        init(context);
    }


    private void init(Context context) {
        mPaint = new Paint();
    }

    private void initAttr(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, ResStyleable.LightBaseTextview);
        // Falls back to picbase_light when the attribute is absent, and the bitmap is decoded
        // right away.
        int src= ta.getResourceId(ResStyleable.LightBaseTextview_light_src, DrawableIds.picbase_light);
        setSweepImage(src);
        mDuration = ta.getInt(ResStyleable.LightBaseTextview_duration, DEFAULT_DURATION);
        mSpeed = ta.getInt(ResStyleable.LightBaseTextview_sweep_speed, DEFAULT_SPEED);
        // Recycling returns the TypedArray to the framework, so it must not be read afterwards.
        ta.recycle();
    }

    /**
     * 画扫光和切圆角都是调用此方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //裁剪成圆角
        canvas.clipPath(mPath);
        //画扫光
        canvas.drawBitmap(mSweepBitmap, mLeft,0,mPaint);

        // While the animation is started, every draw posts the runnable again, so each frame
        // schedules the next sweep step.
        if (isAnimationStart) {
            post(runnable);
        }
    }

    /**
     * 初始化宽高和圆角path
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is rebuilt only when the bounds change, so onDraw reuses it across frames.
        if (changed) {
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            //为了便于计算 取宽、高的较小值计算半径
            mRadius = Math.min(mWidth, mHeight) / 2;
            mPath = new Path();
            // The corner radius is half the shorter side; a 200 by 60 view gets a radius of 30,
            // which gives fully round ends.
            mPath.addRoundRect(0, 0, mWidth, mHeight, mRadius, mRadius, Path.Direction.CW);
        }
    }

    /**
     * 设置扫光的png
     *
     * @param resId
     */
    public void setSweepImage(int resId) {
        mSweepBitmap =BitmapFactory.decodeResource(getResources(),resId);
    }

    /**
     * 开始播放
     */
    public void startAnimation() {
        // The guard stops a second chain of posted steps from starting while one is already
        // running.
        if (!isAnimationStart) {
            isAnimationStart = true;
            post(runnable);
        }
    }

    /**
     * 暂停播放
     */
    public void stopAnimation() {
        // Clearing the flag stops onDraw from posting again, and removeCallbacks drops any step
        // already queued, including a delayed restart.
        isAnimationStart = false;
        removeCallbacks(runnable);
    }
}

/*
 * Custom-drawn progress track with a draggable thumb icon. The track runs from half the icon width
 * to the view width minus that half, so the icon centre sits on the track at both 0 and 1. A touch
 * that starts near the thumb enters drag mode. Moves then update a clamped drag fraction, which is
 * drawn in place of the set progress and announced through onDraging, and lifting the finger
 * reports the final fraction through onDragProgress. Drawing layers a tiled bitmap for the played
 * part, a translucent line for the rest, and the icon on top.
 */
package com.alvevel.media.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.media.R;
import com.obvalia.utils.ContextUtil;

public class PlayProgressView extends View implements IProgressView {
    /**
     * Computed once when the class loads, from ContextUtil's context. onMeasure uses it as the
     * view height.
     */
    private static final int MIN_HEIGHT = AndroidPlatformUtil.dpToPx(30, ContextUtil.getContext());

    private float mProgress = 0;

    private Paint mPaint;
    private BitmapDrawable mProgressDrawable;
    /**
     * Thumb icon. Its intrinsic width sets the track's inset and length, so getProgressWidth and
     * getInvalidWidth depend on it being present.
     */
    private Drawable mCurrentIcon;


    /**
     * When false, touches are consumed but ignored.
     */
    private boolean mCanInteraction = true;
    /**
     * While true, onDraw shows mDragProgress instead of mProgress.
     */
    private boolean mIsDraging;
    private float mDragProgress;
    private OnDragProgress mOnDragProgress;
    private boolean mHideDragIcon = false;

    public PlayProgressView(Context context) {
        super(context);
        init();
    }

    public PlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mCurrentIcon = ContextCompat.getDrawable(getContext(), R.drawable.media_video_play_node);
        if (mCurrentIcon != null) {
            mCurrentIcon.setBounds(0, 0, mCurrentIcon.getIntrinsicWidth(), mCurrentIcon.getIntrinsicHeight());
        }

        // The resource has to be a bitmap for this cast. The repeat tile mode fills any played
        // width with copies of the bitmap, and the stroke width makes the unplayed line as tall as
        // that bitmap.
        mProgressDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.media_seekbar_progress_icon);
        if (mProgressDrawable != null) {
            mProgressDrawable.setBounds(0, 0, mProgressDrawable.getIntrinsicWidth(), mProgressDrawable.getIntrinsicHeight());
            mProgressDrawable.setTileModeX(Shader.TileMode.REPEAT);
            mPaint.setStrokeWidth(mProgressDrawable.getIntrinsicHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentIcon != null) {
            // Takes the full width offered and a fixed height of MIN_HEIGHT, whatever the height
            // spec asks for.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MIN_HEIGHT);
        }
    }

    @Override
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public void hideDragIcon(boolean hide) {
        mHideDragIcon = hide;
        invalidate();
    }

    public void setCanInteraction(boolean canInteraction) {
        mCanInteraction = canInteraction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanInteraction) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                // Centre x of the thumb. Example with a 300 px view and a 20 px icon: the inset is
                // 10 and the track is 280, so at progress 0.5 the centre is 140 + 10 = 150, and a
                // touch within 15 dp of x = 150 starts a drag.
                int width = (int) (mProgress * getProgressWidth()) + getInvalidWidth();
                // dragging starts only when the touch lands near the current progress point
                if (Math.abs(x - width) < AndroidPlatformUtil.dpToPx(15, getContext())) {
                    mIsDraging = true;
                    if (getWidth() != 0) {
                        // The drag starts from the thumb's current fraction rather than from the
                        // touch point, so the thumb does not jump on touch down. The width check
                        // skips this before layout.
                        mDragProgress = (float) (width - getInvalidWidth()) / (float) getProgressWidth();
                    }
                } else {
                    mIsDraging = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.mIsDraging) {
                    // Clamped into 0–1 before reporting, which also covers a drag that never
                    // moved.
                    if (mDragProgress > 1.0f) {
                        mDragProgress = 1.0f;
                    }
                    if (mDragProgress < 0) {
                        mDragProgress = 0;
                    }
                    if (mOnDragProgress != null) {
                        mOnDragProgress.onDragProgress(mDragProgress);
                    }
                }
                this.invalidate();
                // Posting the reset keeps drag mode, and with it the drag fraction, until a later
                // main-thread turn instead of ending it inside this event.
                post(new Runnable() {
                    @Override
                    public void run() {
                        mIsDraging = false;
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDraging) {
                    x = (int) event.getX();
                    if (getWidth() != 0) {
                        // With the numbers above, x = 220 gives (220 − 10) / 280 = 0.75, and x
                        // beyond either end clamps to 0 or 1.
                        mDragProgress = (float) (x - getInvalidWidth()) / (float) getProgressWidth();
                    }
                    if (mDragProgress > 1.0f) {
                        mDragProgress = 1.0f;
                    }
                    if (mDragProgress < 0) {
                        mDragProgress = 0;
                    }
                    if (mOnDragProgress != null) {
                        mOnDragProgress.onDraging();
                    }
                    this.invalidate();
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    public void setOnDragProgressListener(OnDragProgress onDragProgress) {
        mOnDragProgress = onDragProgress;
    }

    /**
     * Turns on anti-aliasing and bitmap filtering for the canvas, so the tiled and scaled
     * drawables render smoothly.
     */
    private PaintFlagsDrawFilter flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Path path = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(flagsDrawFilter);

        float progress = mIsDraging ? mDragProgress : mProgress;

        // Played width in pixels: at 0.25 on a 280 px track it is 70.
        int progressWidth = (int) (getProgressWidth() * progress);
        int progressHeight = mProgressDrawable.getIntrinsicHeight();

        canvas.save();
        canvas.translate(getInvalidWidth(), getHeight() / 2 - mProgressDrawable.getIntrinsicHeight() / 2);

        path.reset();
        // A radius of half the bitmap height gives the played part rounded ends, and clipping to
        // this path trims the tiled bitmap to that shape.
        path.addRoundRect(0, 0, progressWidth, progressHeight, progressHeight / 2, progressHeight / 2, Path.Direction.CCW);
        canvas.clipPath(path);

        mProgressDrawable.setBounds(0, 0, progressWidth, mProgressDrawable.getIntrinsicHeight());
        mProgressDrawable.draw(canvas);
        canvas.restore();

        canvas.save();
        mPaint.setStrokeWidth(mProgressDrawable.getIntrinsicHeight());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_50));

        // The unplayed line starts at the played end and runs to the track end. The round stroke
        // cap rounds its ends.
        canvas.translate(getInvalidWidth() + progressWidth, getHeight() / 2);
        canvas.drawLine(0, 0, getProgressWidth() - progressWidth, 0, mPaint);
        canvas.restore();

        canvas.save();
        if (mCurrentIcon != null && !mHideDragIcon) {
            mCurrentIcon.setBounds(0, 0, mCurrentIcon.getIntrinsicWidth(), mCurrentIcon.getIntrinsicHeight());
            // Translating by the played width alone puts the icon's left edge there, so its centre
            // lands at inset plus played width, which is the end of the played part.
            canvas.translate(progressWidth, getHeight() / 2 - mCurrentIcon.getIntrinsicHeight() / 2);
            mCurrentIcon.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Track length is the view width minus one icon width, half taken at each end.
     */
    private int getProgressWidth() {
        return getWidth() - mCurrentIcon.getIntrinsicWidth();
    }

    private int getInvalidWidth() {
        return mCurrentIcon.getIntrinsicWidth() / 2;
    }

    public static class ViewConfig {
        public Drawable mCurrentDrawable;
        public int mPlayedColor;
    }

    /**
     * onDraging fires during a drag, and onDragProgress carries the final 0–1 fraction.
     */
    public interface OnDragProgress {
        void onDragProgress(float progress);
        void onDraging();
    }
}

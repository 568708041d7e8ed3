/*
 * Draws a white disc with a red centre, and during a run a green ring that fills clockwise from
 * the top. A click starts a ValueAnimator from 0 to 1 that lasts the record time; each frame
 * stores the fraction and redraws, and at 1 the fraction is reset and the listener is told the
 * record finished. The record listener is attached through the overloaded setOnLongClickListener,
 * which also reports long presses to it.
 */
package com.mitenia.medialib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round record button. A tap runs a progress ring for the record time (seconds); when the ring is
 * full the record listener hears onRecordFinishedListener.
 */
public class CircleProgressButtonView extends View {
    /**
     * Seconds a run lasts when setTime is never called.
     */
    private static final int DEFAULT_TIME = 15;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int time = DEFAULT_TIME;
    /**
     * Fraction of the ring drawn, from 0 to 1. It is 0 whenever no run is in progress, which hides
     * the ring.
     */
    private float progress;
    private ValueAnimator animator;
    private OnRecordListener onRecordListener;

    public CircleProgressButtonView(Context context) {
        this(context, null);
    }

    public CircleProgressButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Record time in seconds.
     */
    public void setTime(int time) {
        // Only runs that start after this call use the new value; a running animation keeps its
        // duration.
        this.time = time;
    }

    public void setOnLongClickListener(OnRecordListener listener) {
        onRecordListener = listener;
        // Returning true marks the long press as consumed, so releasing the finger does not also
        // fire a click and start the ring.
        super.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onRecordListener != null) {
                    onRecordListener.onLongClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Taps while a run is in progress are ignored, so a run is never restarted halfway.
        if (animator == null || !animator.isRunning()) {
            startProgress();
        }
        return handled;
    }

    private void startProgress() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The duration is in milliseconds, so 15 seconds becomes 15,000 ms.
        animator.setDuration(time * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
                if (progress >= 1f) {
                    // Reset before the next frame is drawn, so the full ring is never shown and
                    // the button returns to its idle look.
                    progress = 0f;
                    if (onRecordListener != null) {
                        onRecordListener.onRecordFinishedListener();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // A cancelled animator does not deliver a final frame at 1, so leaving the window
            // never reports a finished recording.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example for a 120 × 120 view: stroke 10, white disc radius 50, red dot radius 30.
        // The ring's rectangle is inset by 5, so the outer edge of the stroke touches the view's
        // edge.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, size / 2f - stroke, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, size / 4f, paint);
        if (progress > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.GREEN);
            ringRect.set(cx - size / 2f + stroke / 2f, cy - size / 2f + stroke / 2f,
                    cx + size / 2f - stroke / 2f, cy + size / 2f - stroke / 2f);
            // A start angle of −90° puts the ring's start at the top, and the sweep grows
            // clockwise with progress.
            canvas.drawArc(ringRect, -90f, 360f * progress, false, paint);
        }
    }

    /**
     * onLongClick is sent on a long press and onRecordFinishedListener when a run fills the ring.
     */
    public interface OnRecordListener {
        void onLongClick();

        void onNoMinRecord(int currentTime);

        void onRecordFinishedListener();
    }
}

/*
 * Draws a row of round page dots, with the current one in white and the rest gray. setPosition
 * stores the count and index, then fixDotRange moves a five-dot window so the current dot stays
 * inside it and starts a one-spacing slide animation. Animator callbacks write mTransX, and onDraw
 * adds it to the canvas shift. When there are more than five positions, onDraw shifts the canvas
 * so the window sits in the middle of a view measured to hold exactly five dots. Dots at a window
 * edge with more dots beyond them are drawn small.
 */
package com.alvevel.business.widget.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obvalia.utils.DeviceUtils;
import res.Colors;

public class RoundDotIndicatorView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, PositionIndicator {

    private Paint mPaint;
    private Paint mCurDotPaint;

    /**
     * These pixel defaults are replaced in the constructor by dp-based sizes of 2.5dp, 2dp and
     * 8dp.
     */
    private int mBigDotRadius = 12;
    private int mSmallDotRadius = 5;
    private int mDotDistance = 40;
    /**
     * Holds 16 only until setPosition supplies the real count.
     */
    private int mTotalPosition = 16;
    private int mCurPosition = 0;
    private int mWidth;
    private int mHeight;
    // 指示点显示区域
    private int mShowDotRangeStart = 0;
    /**
     * The window is inclusive at both ends and four indices wide (end = start + 4); fixDotRange
     * always moves both ends together, so the width is kept.
     */
    private int mShowDotRangeEnd = SHOW_DOT_NUM - 1;

    private static final int SHOW_DOT_NUM = 5;
    // 显示点数量的最小值
    private static final int NUM_AT_LEAST_SHOW = 1;

    private ValueAnimator mTransAnimator;
    /**
     * Current slide offset from the animator; it is reset to 0 when the animation ends or is
     * cancelled, and onDraw multiplies it by mDirection.
     */
    private float mTransX = 0;
    private int mDirection;

    public RoundDotIndicatorView(Context context) {
        this(context, null);
    }

    public RoundDotIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundDotIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBigDotRadius = DeviceUtils.dpToPx(2.5f, context);
        mSmallDotRadius = DeviceUtils.dpToPx(2f, context);
        mDotDistance = DeviceUtils.dpToPx(8f, context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(Colors.gray_disable));
        mCurDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurDotPaint.setColor(context.getResources().getColor(Colors.white));
        // Runs from zero to one dot spacing over 300 ms, slowing down at the end; this view gets
        // both the frame updates and the start and end events.
        mTransAnimator = ValueAnimator.ofFloat(0F, mDotDistance);
        mTransAnimator.setDuration(300L);
        mTransAnimator.setInterpolator(new DecelerateInterpolator());
        mTransAnimator.addUpdateListener(this);
        mTransAnimator.addListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * reverse() plays the value list from its last entry to its first. For moveLeft, mTransX runs
     * from 0 up to mDotDistance and is drawn as a shift from 0 toward -mDotDistance.
     */
    private void animateFixRange(boolean moveLeft) {
        if (moveLeft) {
            mDirection = -1;
            mTransAnimator.setObjectValues(new Float(mDotDistance), new Float(0));
            mTransAnimator.reverse();
        } else {
            mDirection = 1;
            mTransAnimator.setObjectValues(new Float(0), new Float(mDotDistance));
            mTransAnimator.reverse();
        }
    }

    private void fixDotRange() {
        // Tries windows starting at 0, 1 and so on, stopping once the window holds mCurPosition.
        // Example: total 10, current 7, window 0..4 gives 0..4, 1..5, 2..6, 3..7 and then stops.
        // With fewer than five positions the loop does not run.
        for (int i = 0; i < mTotalPosition - 4; i++) {
            if (mShowDotRangeStart <= mCurPosition && mCurPosition <= mShowDotRangeEnd) {
                break;
            } else {
                mShowDotRangeStart = i;
                mShowDotRangeEnd = i + 4;
            }
        }

        // If the current dot sits on the first slot with more dots before it, the window moves
        // back one so the current dot is not on a shrunk edge. In the example, 3..7 with current 7
        // takes the end branch instead and becomes 4..8.
        if (mShowDotRangeStart == mCurPosition && mShowDotRangeStart > 0) {
            mShowDotRangeStart -= 1;
            mShowDotRangeEnd -= 1;
            animateFixRange(true);
        }

        if (mShowDotRangeEnd == mCurPosition && mShowDotRangeEnd < mTotalPosition - 1) {
            mShowDotRangeStart += 1;
            mShowDotRangeEnd += 1;
            animateFixRange(false);
        }

        invalidate();
    }

    @Override
    public void setPosition(int position, int totalPosition) {
        // A single page or none needs no indicator, so the view is hidden but still updated.
        if (totalPosition <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        if (mTotalPosition != totalPosition) {
            mTotalPosition = totalPosition;
            requestLayout();
        }
        mCurPosition = position;
        // An out-of-range index falls back to 0. For example, position 16 with a total of 16
        // becomes 0.
        if (mCurPosition < 0 || mCurPosition >= mTotalPosition) {
            mCurPosition = 0;
        }
        fixDotRange();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mTransX = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mTransX = 0;
        invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mTransX = 0;
        invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's size limits. The width spans five dots from the outer edge of the
        // first to the outer edge of the last, and the height is one big-dot diameter.
        setMeasuredDimension(mBigDotRadius * 2 + mDotDistance * 4, mBigDotRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x of dot 0 when the whole row is centered. With 3 positions, the dots land at W/2 - d,
        // W/2 and W/2 + d.
        int start = (int) ((mWidth - (mTotalPosition - 1) * mDotDistance) / 2F);
        if (SHOW_DOT_NUM < mTotalPosition) {
            // Moves the middle dot of the window (index mShowDotRangeStart + 2) to the view's
            // center. For start 3, dot 5 at start + 5d is shifted to W/2, plus the animated
            // offset.
            canvas.translate(mWidth / 2F - (start + mShowDotRangeStart * mDotDistance + mDotDistance * 4 / 2F) + mTransX * mDirection, 0);
        }
        for (int i = 0; i < mTotalPosition; i++) {
            boolean isVanishStartDot = mShowDotRangeStart > 0 && i == mShowDotRangeStart;
            boolean isVanishEndDot = mShowDotRangeEnd < mTotalPosition - 1 && i == mShowDotRangeEnd;
            // A window edge dot is drawn small only when more dots lie beyond it, which hints that
            // the row continues.
            int radius = !isVanishStartDot && !isVanishEndDot ? mBigDotRadius : mSmallDotRadius;
            // The current dot is always drawn big and white, even when it sits on a shrunk edge.
            if (mCurPosition == i) {
                radius = mBigDotRadius;
            }
            canvas.drawCircle(start + i * mDotDistance, mHeight / 2F, radius,
                    mCurPosition == i ? mCurDotPaint : mPaint);
        }
    }
}

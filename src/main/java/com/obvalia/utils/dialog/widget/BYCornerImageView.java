/*
 * Draws an ImageView whose four corners can each have their own radius. It does this by clipping
 * the canvas to a rounded-rectangle path before the normal image drawing. Until setCorner is
 * called, mPath is null and drawing is unchanged.
 */
package com.obvalia.utils.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可分别设置四个角圆角的 ImageView
 */
public class BYCornerImageView extends AppCompatImageView {
    public BYCornerImageView(Context context) {
        super(context);
    }

    private final PorterDuffXfermode mMode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private float[] mRound;
    private RectF mRect;
    private Path mPath;

    public BYCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BYCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == mPath) {
            super.onDraw(canvas);
        } else {
            // The bounds come from the current size on every draw, so the clip follows resizes.
            mRect.set(0, 0, getWidth(), getHeight());
            // 每次绘制前清空, 避免圆角矩形在路径中不断累积
            mPath.reset();
            mPath.addRoundRect(mRect, mRound, Path.Direction.CCW);
            try {
                // A canvas that rejects path clipping still draws the image, just with square
                // corners.
                canvas.clipPath(mPath);
            } catch (UnsupportedOperationException ignored) {
            }
            super.onDraw(canvas);
        }
    }

    public void setCorner(int lt, int rt, int rb, int lb) {
        mPath = new Path();
        // Radii go in x,y pairs in addRoundRect order: top-left, top-right, bottom-right,
        // bottom-left. So setCorner(8, 8, 0, 0) rounds only the top edge.
        mRound = new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
        mRect = new RectF();
        invalidate();
    }
}

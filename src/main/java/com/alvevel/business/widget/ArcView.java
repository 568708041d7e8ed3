/*
 * Fills the view with a solid colour whose bottom edge curves downward: a rectangle covers the
 * height minus arcHeight, and a quadratic curve bulges into that remaining strip. Attributes
 * arcHeight (default 0) and bgColor (default white) are read once at construction. onMeasure
 * stores the exact sizes given by the parent, and onDraw uses them for both shapes.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alvevel.business.R;

public class ArcView extends View {
    private int mArcHeight;
    private int mBgColor;

    private Paint mPaint;

    private Rect mRect = new Rect(0, 0, 0, 0);
    private Path mPath = new Path();

    private int mWidth;
    private int mHeight;

    public ArcView(Context context) {
        // No attributes are given here, so initAttrs falls back to the default values.
        super(context);
        initAttrs(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        mArcHeight = ta.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        mBgColor = ta.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#FFFFFF"));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // The TypedArray is recycled only after both values and the paint are set up.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);

        // An arc taller than the view is reset to 0 for good, so only the full rectangle is drawn
        // from then on.
        if (mArcHeight > mHeight) mArcHeight = 0;

        // draw rectangle
        mRect.set(0, 0, mWidth, mHeight - mArcHeight);
        // The rectangle stops where the arc begins.
        canvas.drawRect(mRect, mPaint);

        if (mArcHeight > 0) {
            // mPath is reset so each draw starts from an empty path.
            mPath.reset();
            // The path starts at the rectangle's bottom-left corner and ends at its bottom-right
            // corner.
            mPath.moveTo(0, mHeight - mArcHeight);
            // The control point sits at the bottom centre, and a quadratic curve reaches only half
            // that depth. For example, height 100 and arcHeight 20 give a rectangle down to 80 and
            // a curve whose lowest point is at 90; the fill closes the path along the chord.
            mPath.quadTo(mWidth>>1, mHeight, mWidth, mHeight - mArcHeight);
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only EXACTLY specs update the sizes; under wrap_content the previous value is kept,
        // which is 0 on the first measure.
        if (widthMode == MeasureSpec.EXACTLY) mWidth = width;
        if (heightMode == MeasureSpec.EXACTLY) mHeight = height;

        // The super call's result is replaced by the stored sizes.
        setMeasuredDimension(mWidth, mHeight);
    }
}

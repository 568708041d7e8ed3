/*
 * Custom view that measures and draws a hint bubble from a HintAttrBuilder. init stores the
 * builder and requests a layout. onMeasure takes the size from the builder's StyleAdapter and pads
 * it up to the minimum width. onDraw calls the adapter to paint the icon, then the background,
 * then the text. Until init runs, it measures and draws as a plain empty View.
 */
package com.alvevel.business.widget.hint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HintTextView extends View {
    private HintAttrBuilder mBuilder;

    private RectF mBgRect;

    public HintTextView(Context context) {
        super(context);
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    void init(HintAttrBuilder builder) {
        mBgRect = new RectF();
        mBuilder = builder;
        requestLayout();
    }

    /**
     * The parent's measure specs are ignored. The size comes only from the adapter.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBuilder == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int heigh = mBuilder.mStyleAdater.getHeight(mBuilder);
        int width = mBuilder.mStyleAdater.getWidth(mBuilder);
        // Half of the shortfall is added to each side's padding. For width 80 and min 120, 20 goes
        // on each side, and the text is drawn 20 px further in. The padding is stored in the
        // builder, so later measures already include it and reach the minimum without adding more.
        if (width < mBuilder.mMinWidth) {
            int mediumWidth = (mBuilder.mMinWidth - width) / 2;
            mBuilder.mPaddingHorizontal += mediumWidth;
            width = mBuilder.mMinWidth;
        }
        setMeasuredDimension(width, heigh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBuilder == null) {
            return;
        }

        // The background is painted after the icon, so it covers the strip where the two overlap
        // by mHintOffset. The text is painted last so it stays on top.
        mBuilder.mStyleAdater.drawHint(mBuilder, canvas);
        mBuilder.mStyleAdater.drawBg(mBuilder, canvas, mBgRect);
        mBuilder.mStyleAdater.drawText(mBuilder, canvas);
    }

}

/*
 * Base for the hint bubble layouts. init turns the builder's text into a StaticLayout, and
 * subclasses use it to size the view and draw the text. When the builder asks for a self-adapted
 * width, the text is first laid out with no width limit. The widest line, capped at mMaxWidth,
 * then becomes the wrapping width. Subclasses place the background, text and icon around that
 * layout.
 */
package com.alvevel.business.widget.hint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class StyleAdapter {

    /**
     * Only valid after init. getTextWidth, getTextHeight and every drawText read it.
     */
    protected StaticLayout mLayout;

    abstract void drawBg(HintAttrBuilder builder, Canvas canvas, RectF rect);

    abstract void drawText(HintAttrBuilder builder, Canvas canvas);

    abstract void drawHint(HintAttrBuilder builder, Canvas canvas);

    abstract int getWidth(HintAttrBuilder builder);

    abstract int getHeight(HintAttrBuilder builder);

    /**
     * The text paint takes the screen density from the default display, and its size comes from
     * the builder's paint.
     */
    protected void init(HintAttrBuilder builder) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) builder.mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        TextPaint textPaint = new TextPaint();
        textPaint.density = displayMetrics.density;
        textPaint.setColor(builder.mTextColor);
        textPaint.setTextSize(builder.mPaint.getTextSize());
        textPaint.setAntiAlias(true);
        if (builder.mWidth == HintAttrBuilder.Self_Adaption) {
            builder.mWidth = measureLines(builder, builder.mText, textPaint);
            if (builder.mWidth > builder.mMaxWidth) {
                builder.mWidth = builder.mMaxWidth;
            }
        }
        mLayout = new StaticLayout(builder.mText, textPaint, builder.mWidth, builder.mGravaty, 1.0f, builder.mLineSpace, true);
    }

    /**
     * With a width of Integer.MAX_VALUE, only explicit line breaks split the text, so each line's
     * width is its natural width. For "ab\nabcdef" the result is the width of "abcdef". This
     * reuses mLayout for the measurement, and init then replaces it.
     */
    private int measureLines(HintAttrBuilder builder, CharSequence text, TextPaint paint) {
        mLayout = new StaticLayout(text, paint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0f, builder.mLineSpace, true);
        int maxLineWidth = 0;
        for (int i = 0; i < mLayout.getLineCount(); i++) {
            int lineWidth = (int) mLayout.getLineWidth(i);
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }
        return maxLineWidth;
    }

    protected int getTextWidth() {
        // This is the layout's wrapping width, mWidth, not the widest line. With a fixed width
        // set, shorter text still takes the full width.
        return mLayout.getWidth();
    }

    protected int getTextHeight() {
        return mLayout.getHeight();
    }


}

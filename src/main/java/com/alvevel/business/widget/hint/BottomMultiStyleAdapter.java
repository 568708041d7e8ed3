/*
 * Lays out a hint bubble with its pointer icon below the text. The bubble's height is the text,
 * the vertical padding and a strip as tall as the icon. The background fills everything above that
 * strip, the text sits inside the padding, and the icon is placed horizontally by
 * mHintLocationByRadio.
 */
package com.alvevel.business.widget.hint;

import android.graphics.Canvas;
import android.graphics.RectF;

public class BottomMultiStyleAdapter extends StyleAdapter {

    @Override
    public int getHeight(HintAttrBuilder builder) {
        // The icon's height is added below the text block. For text 40, padding 4 and icon 10, the
        // height is 40 + 8 + 10 = 58.
        return getTextHeight() + builder.mPaddingVertical * 2 + builder.mHint.getIntrinsicHeight();
    }

    @Override
    public int getWidth(HintAttrBuilder builder) {
        // The icon sits below the text, so it adds no width.
        return getTextWidth() + builder.mPaddingHorizontal * 2;
    }

    @Override
    public void drawBg(HintAttrBuilder builder, Canvas canvas, RectF bgRect) {
        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = canvas.getWidth();
        // The background stops where the icon strip starts. The icon is drawn mHintOffset pixels
        // higher, so it overlaps the background by that amount.
        bgRect.bottom = canvas.getHeight() - builder.mHint.getIntrinsicHeight();
        builder.mPaint.setColor(builder.mBgColor);
        canvas.drawRoundRect(bgRect, builder.mBgCorner, builder.mBgCorner, builder.mPaint);
    }

    @Override
    public void drawText(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        // The text's top-left corner is placed inside the padding. HintTextView may already have
        // widened mPaddingHorizontal to reach the minimum width.
        canvas.translate(builder.mPaddingHorizontal, builder.mPaddingVertical);
        mLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawHint(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        // X = width*r - r*hintWidth. For width 200, hint 20, r 0.5: 100 - 10 = 90, so the icon
        // spans 90..110 and is centred. Y puts the icon in the bottom strip, raised by
        // mHintOffset.
        canvas.translate(canvas.getWidth() * builder.mHintLocationByRadio - builder.mHintLocationByRadio * builder.mHint.getIntrinsicWidth(), canvas.getHeight() - builder.mHint.getIntrinsicHeight() - builder.mHintOffset);
        // The drawable's bounds begin at 0,0, so the translate above alone decides where it is
        // drawn.
        builder.mHint.draw(canvas);
        canvas.restore();
    }


}

/*
 * Lays out a hint bubble with its pointer icon to the right of the text. The width adds a column
 * as wide as the icon. The background ends before that column, and the icon is placed vertically
 * by mHintLocationByRadio and pulled in from the right edge by mHintOffset.
 */
package com.alvevel.business.widget.hint;

import android.graphics.Canvas;
import android.graphics.RectF;

public class RightMultiStyleAdapter extends StyleAdapter {

    @Override
    public int getHeight(HintAttrBuilder builder) {
        return getTextHeight() + builder.mPaddingVertical * 2;
    }

    @Override
    public int getWidth(HintAttrBuilder builder) {
        // The icon column is added to the width. The text itself starts at the left padding.
        return getTextWidth() + builder.mPaddingHorizontal * 2 + builder.mHint.getIntrinsicWidth();
    }

    @Override
    public void drawBg(HintAttrBuilder builder, Canvas canvas, RectF bgRect) {
        bgRect.left = 0;
        bgRect.top = 0;
        // The background ends where the icon column begins.
        bgRect.right = canvas.getWidth() - builder.mHint.getIntrinsicWidth();
        bgRect.bottom = canvas.getHeight();
        builder.mPaint.setColor(builder.mBgColor);
        canvas.drawRoundRect(bgRect, builder.mBgCorner, builder.mBgCorner, builder.mPaint);
    }

    @Override
    public void drawText(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        canvas.translate(builder.mPaddingHorizontal, builder.mPaddingVertical);
        mLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawHint(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        // X = width - hintWidth - offset. For width 200, hint 20 and offset 1, that is 179, so the
        // icon spans 179..199 and overlaps the background, which ends at 180, by one pixel. Y
        // centres the icon the same way as in the left-side style.
        canvas.translate(canvas.getWidth() - builder.mHint.getIntrinsicWidth() - builder.mHintOffset, canvas.getHeight() * builder.mHintLocationByRadio - builder.mHintLocationByRadio * builder.mHint.getIntrinsicHeight());
        builder.mHint.draw(canvas);
        canvas.restore();
    }
}

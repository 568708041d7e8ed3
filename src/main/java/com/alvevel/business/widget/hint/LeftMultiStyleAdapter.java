/*
 * Lays out a hint bubble with its pointer icon to the left of the text. The width adds a column as
 * wide as the icon. The background starts after that column, the text is shifted past it, and the
 * icon is placed vertically by mHintLocationByRadio.
 */
package com.alvevel.business.widget.hint;

import android.graphics.Canvas;
import android.graphics.RectF;

public class LeftMultiStyleAdapter extends StyleAdapter {

    @Override
    public int getHeight(HintAttrBuilder builder) {
        return getTextHeight() + builder.mPaddingVertical * 2;
    }

    @Override
    public int getWidth(HintAttrBuilder builder) {
        // For text 100, padding 8 and icon 10, the width is 100 + 16 + 10 = 126.
        return getTextWidth() + builder.mPaddingHorizontal * 2 + builder.mHint.getIntrinsicWidth();
    }

    @Override
    public void drawBg(HintAttrBuilder builder, Canvas canvas, RectF bgRect) {
        // The background starts to the right of the icon column, so the icon stays outside it
        // apart from the mHintOffset overlap.
        bgRect.left = builder.mHint.getIntrinsicWidth();
        bgRect.top = 0;
        bgRect.right = canvas.getWidth();
        bgRect.bottom = canvas.getHeight();
        builder.mPaint.setColor(builder.mBgColor);
        canvas.drawRoundRect(bgRect, builder.mBgCorner, builder.mBgCorner, builder.mPaint);
    }

    @Override
    public void drawText(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        // The text is moved past the icon column as well as the padding. This matches the
        // background's left edge.
        canvas.translate(builder.mPaddingHorizontal + builder.mHint.getIntrinsicWidth(), builder.mPaddingVertical);
        mLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawHint(HintAttrBuilder builder, Canvas canvas) {
        canvas.save();
        // Y = height*r - hintHeight*r. For height 40, hint 10, r 0.5: 20 - 5 = 15, so the icon
        // spans 15..25 and is centred. X is the offset from the left edge.
        canvas.translate(builder.mHintOffset, canvas.getHeight() * builder.mHintLocationByRadio - builder.mHint.getIntrinsicHeight() * builder.mHintLocationByRadio);
        // The drawable's bounds begin at 0,0, so the translate above alone decides where it is
        // drawn.
        builder.mHint.draw(canvas);
        canvas.restore();
    }


}

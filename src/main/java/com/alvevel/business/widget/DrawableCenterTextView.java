/*
 * Centres a left compound drawable and its text together as one block by shifting the canvas
 * before the normal draw. onFinishInflate turns CENTER or CENTER_HORIZONTAL gravity into left
 * gravity, so the shift in onDraw does the horizontal centring. With any other gravity it sets
 * mSkipCenterDraw, and the view draws unchanged.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 内容居中，图标做偏移的TextView
 */

public class DrawableCenterTextView extends AppCompatTextView {

    /**
     * Set only in onFinishInflate, when the inflated gravity is exactly neither CENTER nor
     * CENTER_HORIZONTAL.
     */
    private boolean mSkipCenterDraw = false;

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mSkipCenterDraw) {
            super.onDraw(canvas);
            return;
        }
        Drawable []drawables = getCompoundDrawables();
        // Index 0 is the left drawable; without one the canvas is not shifted.
        if (drawables[0] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth  + drawables[0].getIntrinsicWidth() + drawablePadding;
            // Example: width 300, padding 10 on each side, text 100, icon 40, drawable padding 8
            // gives a body of 148 and a shift of (280 - 148) / 2 = 66 px.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth)/2, 0);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int grivate = getGravity();
        if (grivate == Gravity.CENTER) {
            // Gravity becomes left so the translate in onDraw is the only horizontal centring;
            // otherwise the content would be offset twice.
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        else if (grivate == Gravity.CENTER_HORIZONTAL) {
            setGravity(Gravity.LEFT);
        }
        else {
            mSkipCenterDraw = true;
        }
    }
}

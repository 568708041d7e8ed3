/*
 * A count badge drawn as a red circle or pill behind centred text. The constructor sets up the
 * paint, white 12 dp text and padding, then hides the view through setData(0). onMeasure keeps the
 * width at least equal to the height, so one digit gives a circle. onDraw paints the circle or a
 * pill made of two end circles joined by a rectangle, then lets the text view draw the number on
 * top. Only the constructor that takes an AttributeSet is declared.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;

public class RedPointNumberView extends AppCompatTextView {

    private Paint mPaint = new Paint();

    public RedPointNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_red));
        this.setGravity(Gravity.CENTER);
        // The text size is passed as pixels after converting 12 dp, so it does not follow the
        // user's font scale.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidPlatformUtil.dpToPx(12, context));
        this.setTextColor(getResources().getColor(R.color.white));
        int py = AndroidPlatformUtil.dpToPx(1, context);
        int px = AndroidPlatformUtil.dpToPx(5, context);
        this.setPadding(px, py, px, py);
        setData(0);
    }

    /**
     * Examples: 5 shows "5", 150 shows "99+", and 0 or any negative number hides the view with
     * GONE and leaves the old text in place.
     */
    public void setData(int number) {
        if (number > 0) {
            if (number > 99) {
                this.setText("99+");
            } else {
                this.setText(Integer.toString(number));
            }
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Widening to the height means a single digit measures square and draws as a circle.
        setMeasuredDimension(Math.max(width, height), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        // The height is rounded down to even. Example: height 45 becomes 44 and cy becomes 22.
        // Width 44 gives cx 22, so one circle of radius 22 is drawn. Width 60 gives rx 38, so
        // circles at x 22 and x 38 joined by a rectangle from 22 to 38 form a pill.
        h -= h % 2;
        // getWidth() / 2 is integer division before the float conversion, so an odd width rounds
        // down and can still match cy.
        float cx = this.getWidth() / 2;
        float cy = h / 2;
        float drect = h;
        if (cx == cy) {
            canvas.drawCircle(cx, cy, cx, mPaint);
        } else {
            float rx = this.getWidth() - drect / 2;
            canvas.drawCircle(cy, cy, cy, mPaint);
            canvas.drawCircle(rx, cy, cy, mPaint);
            canvas.drawRect(cy, 0, rx, h, mPaint);
        }
        // The superclass draws the text after the background shape, so the number appears on top
        // of the red fill.
        super.onDraw(canvas);
    }
}

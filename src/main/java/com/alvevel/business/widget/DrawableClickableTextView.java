/*
 * A TextView that reports taps on its compound drawables to a separate listener. On ACTION_UP
 * inside one of the four drawable strips, that listener runs and the event is consumed, so the
 * normal click listener does not fire for that tap. Every other event goes to the normal TextView
 * handling.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以识别点击drawable的textView
 */
public class DrawableClickableTextView extends AppCompatTextView {

    public View.OnClickListener mDrawableClickListener;

    public DrawableClickableTextView(Context context) {
        super(context);
        // Made clickable so the view receives the whole down-to-up sequence even without a click
        // listener.
        this.setClickable(true);
    }

    public DrawableClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    public DrawableClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }

    /**
     * Called with the view itself; passing null still makes drawable taps be swallowed.
     */
    public void setDrawableClickListener(OnClickListener listener) {
        mDrawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the release point is checked, not where the touch began.
            if (inDrawableBound(event.getX(), event.getY())) {
                if (mDrawableClickListener != null) mDrawableClickListener.onClick(this);
                // Consumed even when no drawable listener is set.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    private boolean inDrawableBound(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        // Checks left, top, right and bottom in that order, measuring each strip from the view's
        // edge by the drawable's bounds and ignoring padding; a 48 px wide left drawable matches
        // any x below 48.
        if (drawables[0] != null && x < drawables[0].getBounds().width()) {
            return true;
        }

        if (getCompoundDrawables()[1] != null && y < getCompoundDrawables()[1].getBounds().height()) {
            return true;
        }

        if (getCompoundDrawables()[2] != null && x > (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
            return true;
        }

        if (getCompoundDrawables()[3] != null && y > (getHeight() - getCompoundDrawables()[3].getBounds().height())) {
            return true;
        }

        return false;
    }
}

/*
 * A TextView that offers each touch to an InteractViewHelper first and falls back to TextView
 * handling only when the helper returns false. Click listeners are handed to the helper rather
 * than to TextView, so it is up to the helper whether clicks are delivered. setInteractType is
 * passed straight through to the helper.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class InteractTextView extends TextView {
    private InteractViewHelper mInteractViewHelper;

    public InteractTextView(Context context) {
        super(context);
        init();
    }

    public InteractTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InteractTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Works only after init, which every constructor calls.
     */
    public void setInteractType(int type) {
        mInteractViewHelper.setInteractType(type);
    }

    private void init() {
        // Built with this view so the helper can act on it.
        mInteractViewHelper = new InteractViewHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A true result consumes the event and TextView never sees it.
        boolean handle = mInteractViewHelper.onTouchEvent(event);
        if (handle) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * super.setOnClickListener is not called here, so TextView itself holds no listener set
     * through this method.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mInteractViewHelper.setOnClickListener(l);
    }
}

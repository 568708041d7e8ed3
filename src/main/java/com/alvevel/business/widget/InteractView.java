/*
 * A plain View that passes its touch events and click listener to an InteractViewHelper, which
 * every constructor creates through init. Each touch goes to the helper first, and the normal View
 * handling runs only when the helper does not consume it.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class InteractView extends View {
    private InteractViewHelper mInteractViewHelper;

    public InteractView(Context context) {
        super(context);
        init();
    }

    public InteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InteractView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setInteractType(int type) {
        mInteractViewHelper.setInteractType(type);
    }

    private void init() {
        mInteractViewHelper = new InteractViewHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the helper consumes the event, true is returned at once and View's own press and
        // click handling never runs for it.
        if (mInteractViewHelper.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // super.setOnClickListener is not called, so the View's own click listener stays unset and
        // only the helper holds the listener.
        mInteractViewHelper.setOnClickListener(l);
    }
}

/*
 * Tracks one press at a time for a view that forwards every touch event to onTouchEvent. The down
 * point and mPressed are shared across events: ACTION_DOWN records the point and sets the flag.
 * Whichever comes first of a move past the slop, an up or a cancel then clears it, so each press
 * ends in at most one of onCancel or onClick.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns a touch stream into press, cancel and click: a press that leaves the touch slop or is
 * cancelled reports cancel; one released within it reports click.
 */
public class TouchGestureDetector {

    public interface Listener {
        void onDown(MotionEvent event);

        void onCancel(MotionEvent event);

        void onClick(MotionEvent event);
    }

    private final Listener mListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mPressed;

    public TouchGestureDetector(Context context, Listener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mPressed = true;
                mListener.onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Slop is checked per axis, not as a distance: with a slop of 8, a move of 6 px
                // across and 7 px down still counts as a press.
                if (mPressed && (Math.abs(event.getX() - mDownX) > mTouchSlop
                        || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    mPressed = false;
                    mListener.onCancel(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press already cancelled by movement leaves mPressed false, so the following up
                // reports nothing.
                if (mPressed) {
                    mPressed = false;
                    mListener.onClick(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mPressed) {
                    mPressed = false;
                    mListener.onCancel(event);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, including down, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}

/*
 * Turns a rightward swipe across this layout into a back navigation of its activity.
 * onInterceptTouchEvent records the down position and time, and takes over the gesture once the
 * finger has moved at least 10dp right while staying within 10dp vertically. onTouchEvent then
 * checks direction and speed on release, and calls onBackPressed with a slide-right-out exit
 * animation. With fling-out disabled, both methods defer to RelativeLayout.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.res.AnimResources;

import cn.cydevex.ui.ViewUtils;

public class RelativeLayoutFlingOut extends RelativeLayout {
    /**
     * Raw screen coordinates and wall-clock time of the last down, set while intercepting and read
     * on release.
     */
    private int mDownX;
    private int mDownY;
    private long mStartT;

    private Context mContext;

    private float mDensity;

    /**
     * Thresholds in pixels, 10dp times density; for example 30 px at density 3.
     */
    private float mMinDX;
    private float mMinDY;

    private static final int MIN_VERTICAL_DISTANCE = 10;
    private static final int MIN_HORIZONTAL_DISTANCE = 10;

    private boolean mFlingOutEnable = true;

    public RelativeLayoutFlingOut(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mDensity = mContext.getResources().getDisplayMetrics().density;

        mMinDX = MIN_HORIZONTAL_DISTANCE * mDensity;
        mMinDY = MIN_VERTICAL_DISTANCE * mDensity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mFlingOutEnable) {
            return super.onInterceptTouchEvent(event);
        }

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down never intercepts, so children still receive the gesture; only the start
                // point is recorded.
                mDownX = (int) event.getRawX();
                mDownY = (int) event.getRawY();
                mStartT = System.currentTimeMillis();
                return false;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) event.getRawX() - mDownX;
                int dy = (int) event.getRawY() - mDownY;

                // dx is signed, so only rightward moves qualify. Example at density 2: dx 25 and
                // dy -5 give 25 ≥ 20 and 5 < 20, so the gesture is intercepted.
                if (dx >= mMinDX && Math.abs(dy) < mMinDY) {
                    return true;
                }
            }
            break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFlingOutEnable) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP: {
                int dx = (int) event.getRawX() - mDownX;
                int dy = (int) event.getRawY() - mDownY;

                long dt = System.currentTimeMillis() - mStartT;

                Activity activity = ViewUtils.getActivityFromView(this);

                // Requires a mostly horizontal rightward move and dx/dt above sqrt(density)/3 px
                // per ms. At density 4, 200 px in 250 ms gives 600 > 500 and passes.
                if (dx > Math.abs(dy) && dx * 3 > dt * Math.sqrt(mDensity) && activity != null) {
                    activity.onBackPressed();
                    activity.overridePendingTransition(0, AnimResources.base_slide_right_out);
                }
            }
            break;
            default:
                break;
        }

        // Consuming every event keeps the rest of the gesture, including the up, coming to this
        // view.
        return true;
    }


    public void setFlingOutEnable(boolean flingOutEnable) {
        mFlingOutEnable = flingOutEnable;
    }
}

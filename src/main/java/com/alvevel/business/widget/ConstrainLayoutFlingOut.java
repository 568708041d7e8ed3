/*
 * A ConstraintLayout that closes its Activity on a rightward swipe. onInterceptTouchEvent records
 * the down point and time and takes over the gesture once the finger moves right by at least 10 dp
 * while staying within 10 dp vertically. On ACTION_UP, onTouchEvent calls onBackPressed with a
 * slide-right exit animation if the swipe was mostly horizontal and fast enough.
 * setFlingOutEnable(false) hands both methods back to ConstraintLayout.
 */
package com.alvevel.business.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.UiUtil;

import com.alvevel.business.R;

public class ConstrainLayoutFlingOut extends ConstraintLayout {
    private final static int MIN_VERTICAL_DISTANCE = 10;
    private final static int MIN_HORIZONTAL_DISTANCE = 10;

    private Context mContext;

    /**
     * 最小滑动距离
     */
    private float mMinDX;
    private float mMinDY;

    private float mDensity;

    /**
     * 按下 X 坐标
     */
    private int mDownX;
    /**
     * 按下 Y 坐标
     */
    private int mDownY;

    private long mStartT;

    private boolean mFlingOutEnable = true;

    public ConstrainLayoutFlingOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;

        // The 10 dp threshold in pixels; with density 3 it is 30 px.
        final float minVelocity = MIN_HORIZONTAL_DISTANCE * mDensity;
        mMinDX = minVelocity;

        final float minVelocityV = MIN_VERTICAL_DISTANCE * mDensity;
        mMinDY = minVelocityV;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mFlingOutEnable) return super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the distance stays correct even if the layout
                // itself moves.
                mDownX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                mStartT = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                final int dx = (int)ev.getRawX() - mDownX;
                final int dy = (int)ev.getRawY() - mDownY;
                // dx must be positive, so leftward swipes are never intercepted.
                if (dx >= mMinDX && Math.abs(dy) < mMinDY) {
                    return true;
                }
                break;
        }

        // ACTION_DOWN returns false so children still receive the gesture until the swipe
        // threshold is crossed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFlingOutEnable) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                final int dx = (int)event.getRawX() - mDownX;
                final int dy = (int)event.getRawY() - mDownY;
                long dt = System.currentTimeMillis() - mStartT;
                Activity activity = UiUtil.getActivityFromView(this);
                // Without an Activity the swipe is ignored.
                if (activity == null) break;

                // The swipe must be mostly horizontal and fast enough. With density 4 (square root
                // 2), a 300 ms swipe needs dx × 3 > 600, so dx must be over 200 px.
                if (dx > Math.abs(dy) && dx * 3 > dt * Math.sqrt(mDensity)) {
                    activity.onBackPressed();
                    activity.overridePendingTransition(0, R.anim.business_base_slide_right_out);
                }
                break;
        }
        // Every event is consumed once this layout is the touch target, whether or not the
        // Activity closes.
        return true;
    }

    public void setFlingOutEnable(boolean enable) {
        mFlingOutEnable = enable;
    }
}

/*
 * Footer for pull-up loading: a RelativeLayout that starts collapsed at height zero and holds a
 * white SubmarineLoadingLayout across its full width. setLayoutHeight grows or shrinks the footer
 * up to a cap of twice the default height. setState records the state and drives the animation,
 * where only STATE_LOADING runs it. getDefaultHeight reports the 40dp resting height.
 */
package com.obvalia.widget.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.cydevex.ui.widget.pulltorefresh.internal.SubmarineLoadingLayout;

import com.obvalia.widget.R;

/**
 * 上拉加载更多的底部视图，使用潜水艇加载动画
 */

public class MfwRecyclerViewFoot extends RelativeLayout {

    public static final int STATE_FINISH = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_LOADING = 3;

    /**
     * Converted with the system display metrics rather than this view's context, so at density 3.0
     * it is 120px and MAX_LAYOUT_HEIGHT becomes 240px.
     */
    public static final int DEFAULT_FOOT_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, Resources.getSystem().getDisplayMetrics());

    private static final int MAX_LAYOUT_HEIGHT = DEFAULT_FOOT_HEIGHT * 2;

    private int mDefaultHeight = DEFAULT_FOOT_HEIGHT;

    private int mState = STATE_FINISH;

    private Context mContext;

    private SubmarineLoadingLayout submarineLoadingLayout;

    private LayoutParams mLayoutParams;

    public MfwRecyclerViewFoot(Context context) {
        super(context);
        init();
    }

    public MfwRecyclerViewFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MfwRecyclerViewFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();

        // A zero height keeps the footer hidden until setLayoutHeight enlarges it, and the bottom
        // rule pins it to the parent's lower edge.
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(mLayoutParams);

        // With a null attribute set this resolves only theme values for the PullToRefresh
        // styleable, and the array is recycled once the loading layout has been built from it.
        TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.PullToRefresh);
        submarineLoadingLayout = new SubmarineLoadingLayout(mContext, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL, typedArray);
        typedArray.recycle();
        submarineLoadingLayout.setBackgroundColor(Color.WHITE);
        addView(submarineLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getState() {
        return mState;
    }

    /**
     * STATE_LOADING starts the animation, and every other value (PULLING, READY, FINISH or any
     * unknown int) resets it, while mState still stores whatever was passed.
     */
    public void setState(int state) {
        this.mState = state;
        if (state == STATE_LOADING) {
            submarineLoadingLayout.refreshing();
        } else {
            submarineLoadingLayout.reset();
        }
    }

    /**
     * Returns the height requested in the layout params, not the measured height, so it matches
     * the last accepted setLayoutHeight even before a layout pass.
     */
    public int getLayoutHeight() {
        return mLayoutParams.height;
    }

    public void setLayoutHeight(int height) {
        // An oversized request is dropped rather than clamped: at density 3.0 a request of 250px
        // leaves the previous height unchanged.
        if (height > MAX_LAYOUT_HEIGHT) {
            return;
        }
        mLayoutParams.height = height;
        // The params must be set again, because mutating the shared params object alone does not
        // request a new layout.
        setLayoutParams(mLayoutParams);
    }

    public int getDefaultHeight() {
        return mDefaultHeight;
    }
}

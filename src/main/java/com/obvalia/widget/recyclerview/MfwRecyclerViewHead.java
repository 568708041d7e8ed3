/*
 * Header for pull-down refresh: a RelativeLayout that starts collapsed at height zero and holds a
 * white SubmarineLoadingLayout across its full width. setLayoutHeight changes the header height
 * with no upper bound. setState stores the state: STATE_PULLING, STATE_READY and STATE_REFRESHING
 * run the animation, and STATE_FINISH resets it. getDefaultHeight gives the resting height
 * computed from 60 through systemResourcesDp.
 */
package com.obvalia.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.cydevex.ui.widget.pulltorefresh.internal.SubmarineLoadingLayout;

import com.obvalia.widget.R;
import com.obvalia.widget.util.WidgetExtensionKt;

/**
 * 下拉刷新的头部视图，使用潜水艇加载动画
 */
public class MfwRecyclerViewHead extends RelativeLayout {

    public static final int STATE_FINISH = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_REFRESHING = 3;
    private static final int DEFAULT_HEAD_HEIGHT = WidgetExtensionKt.systemResourcesDp(60);
    private static final int MAX_LAYOUT_HEIGHT = DEFAULT_HEAD_HEIGHT + WidgetExtensionKt.systemResourcesDp(20);
    private int mDefaultHeight = DEFAULT_HEAD_HEIGHT;
    private int mState = STATE_FINISH;
    private Context mContext;
    private SubmarineLoadingLayout submarineLoadingLayout;
    private LayoutParams mLayoutParams;

    public MfwRecyclerViewHead(Context context) {
        super(context);
        init();
    }

    public MfwRecyclerViewHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MfwRecyclerViewHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();

        // A zero height hides the header until setLayoutHeight enlarges it. Unlike the footer, no
        // alignment rule is added.
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        setLayoutParams(mLayoutParams);

        // With a null attribute set only theme values are resolved, and the array is recycled once
        // the loading layout has been constructed from it.
        TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.PullToRefresh);
        submarineLoadingLayout = new SubmarineLoadingLayout(mContext, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL, typedArray);
        typedArray.recycle();
        submarineLoadingLayout.setBackgroundColor(Color.WHITE);
        addView(submarineLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
        // An unrecognised int is stored in mState but falls through every case, so the animation
        // is left in its current state.
        switch (state) {
            case STATE_PULLING:
            case STATE_READY:
            case STATE_REFRESHING:
                submarineLoadingLayout.refreshing();
                break;
            case STATE_FINISH:
                submarineLoadingLayout.reset();
                break;
        }
    }

    /**
     * Reads the requested height from the params, not the measured one, so it reflects the last
     * setLayoutHeight before layout runs.
     */
    public int getLayoutHeight() {
        return mLayoutParams.height;
    }

    public void setLayoutHeight(int height) {
        // Any int is accepted, including negative values. For example, -1 equals
        // LayoutParams.MATCH_PARENT and -2 equals WRAP_CONTENT.
        mLayoutParams.height = height;
        // Reassigning the params is what triggers a relayout, because changing the height field
        // alone does not request one.
        setLayoutParams(mLayoutParams);
    }

    public int getDefaultHeight() {
        return mDefaultHeight;
    }
}

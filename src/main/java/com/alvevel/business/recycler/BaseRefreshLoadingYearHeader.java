/*
 * Another PtrFrameLayout header that forwards prepare, begin and complete to
 * DefaultLoadingViewHelper, guarding each call against a null helper. Reset and position changes
 * do nothing here. Because of that, the image is never set back to its first frame between
 * refreshes and keeps whatever frame it last showed.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新的默认UI
 */

public class BaseRefreshLoadingYearHeader extends FrameLayout implements PtrUIHandler {

    private DefaultLoadingViewHelper mLoadingViewHelper;

    public BaseRefreshLoadingYearHeader(Context context) {
        super(context);
        init();
    }

    public BaseRefreshLoadingYearHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRefreshLoadingYearHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLoadingViewHelper = new DefaultLoadingViewHelper(this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The image is shown during prepare, so it is already visible when startWaving runs on
        // refresh begin.
        if (mLoadingViewHelper != null){
            mLoadingViewHelper.setIvHeadVisible(true);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (mLoadingViewHelper != null){
            mLoadingViewHelper.startWaving();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (mLoadingViewHelper != null){
            // stopWaving hides the image again. With the frame runnable it also cancels the
            // pending repost.
            mLoadingViewHelper.stopWaving();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This ends the AnimationDrawable or the self-reposting runnable when the header leaves
        // the window.
        if (mLoadingViewHelper != null){
            mLoadingViewHelper.stopWaving();
        }
    }

    @Override
    public void setBackgroundColor(int color){
        if (mLoadingViewHelper != null){
            // super is not called, so the helper's root view is colored and this FrameLayout's own
            // background stays unchanged.
            mLoadingViewHelper.setBackgroundColor(color);
        }
    }
}

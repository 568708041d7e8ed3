/*
 * Pull-to-refresh header for PtrFrameLayout that drives the loading image of
 * DefaultLoadingViewHelper. The library calls the PtrUIHandler methods as a refresh proceeds.
 * Prepare shows the head image, begin starts the animation, complete stops it, and reset hides the
 * image and returns it to its first frame; position changes are ignored. Every constructor creates
 * the helper, so it exists before any callback.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的默认UI
 */

public class BaseRefreshLoadingHeader extends FrameLayout implements PtrUIHandler {

    private DefaultLoadingViewHelper mLoadingViewHelper;

    public BaseRefreshLoadingHeader(Context context) {
        super(context);
        init();
    }

    public BaseRefreshLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRefreshLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLoadingViewHelper = new DefaultLoadingViewHelper(this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mLoadingViewHelper.resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mLoadingViewHelper.setIvHeadVisible(true);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mLoadingViewHelper.startWaving();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mLoadingViewHelper.stopWaving();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach removes a frame runnable still posted to the image view, which would
        // otherwise keep rescheduling itself.
        mLoadingViewHelper.stopWaving();
    }

    @Override
    public void setBackgroundColor(int color){
        // super is not called, so the color goes to the helper's inflated root view and this
        // FrameLayout's own background stays as it is.
        mLoadingViewHelper.setBackgroundColor(color);
    }
}

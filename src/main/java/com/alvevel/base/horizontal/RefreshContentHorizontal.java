/*
 * Replays the end-of-refresh spinner animation as horizontal scrolling of the wrapped content.
 * scrollContentWhenFinished decides whether to act and, if so, stores the starting spinner and
 * returns itself as the animator's update listener; each update then scrolls by the change since
 * the previous value.
 */
package com.alvevel.base.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public class RefreshContentHorizontal extends RefreshContentWrapper {

    RefreshContentHorizontal(@NonNull View contentView) {
        super(contentView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
        // A negative spinner is replayed only while the content can still scroll right, a positive
        // one only while it can scroll left; otherwise null means no listener.
        if (mScrollableView != null && spinner != 0) {
            if (spinner < 0 && ScrollBoundaryHorizontal.canScrollRight(mScrollableView)) {
                mLastSpinner = spinner;
                return this;
            } else if (spinner > 0 && ScrollBoundaryHorizontal.canScrollLeft(mScrollableView)) {
                mLastSpinner = spinner;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int spinner = (int) animation.getAnimatedValue();
        try {
            if (mScrollableView instanceof AbsListView) {
                // Scrolls by the delta, not the absolute value: an update from -100 to -60 scrolls
                // by 40.
                SmartUtil.scrollListBy((AbsListView) mScrollableView, spinner - mLastSpinner);
            } else {
                mScrollableView.scrollBy(spinner - mLastSpinner, 0);
            }
        } catch (Throwable e) {
            // ignore
        }
        // Updated even when the scroll threw, so the next delta starts from this frame.
        mLastSpinner = spinner;
    }
}

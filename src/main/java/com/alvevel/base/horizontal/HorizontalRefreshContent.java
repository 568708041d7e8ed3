/*
 * Horizontal version of the refresh-layout content wrapper. When a refresh or load spinner
 * finishes, it turns the leftover spinner distance into horizontal scrolling of the content.
 * scrollContentWhenFinished returns this object as the animation listener only when that scrolling
 * makes sense. onAnimationUpdate then scrolls by the change since the last frame and tracks it in
 * mLastSpinner.
 */
package com.alvevel.base.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

/**
 * 水平刷新
 */
public class HorizontalRefreshContent extends RefreshContentWrapper {

    HorizontalRefreshContent(View scrollableView) {
        super(scrollableView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int value = (Integer) animation.getAnimatedValue();
        try {
            if (mScrollableView instanceof AbsListView) {
                // Scrolls by the change since the last frame: a last value of 100 and a current
                // value of 60 scroll by -40.
                SmartUtil.scrollListBy((AbsListView) mScrollableView, value - mLastSpinner);
            } else {
                mScrollableView.scrollBy(value - mLastSpinner, 0);
            }
        } catch (Throwable e) {
        }
        mLastSpinner = value;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
        if (mScrollableView != null && spinner != 0) {
            // A negative spinner needs room to scroll right; a positive one needs room to scroll
            // left. Returning null means no scroll animation.
            if ((spinner < 0 && HorizontalScrollHelper.canScrollRight(mScrollableView))
                    || (spinner > 0 && HorizontalScrollHelper.canScrollLeft(mScrollableView))) {
                mLastSpinner = spinner;
                return this;
            }
        }
        return null;
    }
}

/*
 * Wraps a ViewPagerFixed so that swiping and the left/right D-pad keys cannot change pages, while
 * code can still change them. The noScroll flag gates both touch entry points: while it is set,
 * the pager neither intercepts nor consumes touches, so they go to its children or parents.
 * setNoScroll(false) restores the parent's paging.
 */
package com.alvevel.yueduying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.cydevex.ui.widget.ViewPagerFixed;

public class NoScrollViewPager extends ViewPagerFixed {
    /**
     * Starts true, so a newly built pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x,y);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Returning false reports these keys as unhandled, so arrow keys never move pages,
            // even when noScroll is false.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Page changes made from code are not gated by noScroll.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}

/*
 * Extends ViewPager so that page-change animations can be stretched by a factor or given a fixed
 * duration. At construction, reflection replaces the pager's private scroller with a FixedScroller
 * built on the pager's own interpolator. If that fails, the error is logged, mScroller stays null,
 * and the duration setters do nothing. setCurrentItem hands the custom duration to the scroller
 * only for the length of the base call, and the touch overrides catch exceptions thrown by the
 * base handlers.
 */
package cn.cydevex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.obvalia.utils.Logger;

import java.lang.reflect.Field;

public class ViewPagerFixed extends ViewPager {

    public static final int SCROLL_DURATION_SYSTEM = FixedScroller.SCROLL_DURATION_SYSTEM;
    public static int SCROLL_DURATION_CUSTOM = 1000;

    private static class FixedScroller extends Scroller {

        public static int SCROLL_DURATION_MAX = 1300;
        public static int SCROLL_DURATION_SYSTEM = 0;

        private double mScrollFactor = 1.0;
        /**
         * Zero means startScroll derives the duration from the requested one and mScrollFactor,
         * and any other value is used as it is.
         */
        private int mCustomizeDuration = SCROLL_DURATION_SYSTEM;

        /**
         * 设置自定义的结束时的时间
         *
         * @param duration 结束的时间
         */
        public void setCustomizeDuration(int duration) {
            mCustomizeDuration = duration;
        }

        FixedScroller(Context context) {
            super(context);
        }

        FixedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @SuppressLint("NewApi")
        FixedScroller(Context context, Interpolator interpolator,
                      boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        /**
         * On the system path, a requested 600 ms with factor 2 gives 1200 ms. Factor 3 gives 1800
         * ms, which is over SCROLL_DURATION_MAX, so 1300 ms is used. A custom duration bypasses
         * both the factor and the cap.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            //当前为开发者未设定过自定义的翻页时间，则使用系统逻辑处理翻页时间
            if (mCustomizeDuration == SCROLL_DURATION_SYSTEM) {
                //比超过最大限制时间则限制成最大限制时间
                if ((int) (duration * mScrollFactor) > SCROLL_DURATION_MAX) {
                    duration = SCROLL_DURATION_MAX;
                } else {
                    // The compound assignment multiplies as a double and narrows back to int,
                    // which drops any fraction.
                    duration *= mScrollFactor;
                }

                super.startScroll(startX, startY, dx, dy, duration);
                //当前为开发者有自定义过翻页时间，则使用开发者的设定时间，且不做任何限制
            } else {
                super.startScroll(startX, startY, dx, dy, mCustomizeDuration);
            }
        }
    }

    private FixedScroller mScroller = null;
    private int mCustomizeDuration = SCROLL_DURATION_SYSTEM;

    public ViewPagerFixed(Context context) {
        super(context);
        init();
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // ViewPager keeps its scroller and its static interpolator in private fields, so both
            // are reached by reflection, and get(null) reads the static one.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new FixedScroller(getContext(),
                    (android.view.animation.Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);

        } catch (Exception e) {
            Logger.e("cannot get scroller: " + e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception from the base dispatch is caught, and the event is then reported as not
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException and ArrayIndexOutOfBoundsException are caught here: the
        // trace is printed and false is returned.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * The int is widened to the scroller's double factor. If the scroller swap in init failed,
     * this does nothing.
     */
    public void setScrollDurationFactor(int scrollDurationFactor) {
        if (null != mScroller) {
            mScroller.setScrollDurationFactor(scrollDurationFactor);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // The custom duration reaches the scroller only around the base call that may start the
        // scroll. It is then reset to zero, so scrolls started elsewhere fall back to the
        // factor-based path.
        if (mCustomizeDuration != SCROLL_DURATION_SYSTEM && null != mScroller) {
            mScroller.setCustomizeDuration(mCustomizeDuration);
        }

        super.setCurrentItem(item);

        if (null != mScroller) {
            mScroller.setCustomizeDuration(FixedScroller.SCROLL_DURATION_SYSTEM);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mCustomizeDuration != SCROLL_DURATION_SYSTEM && null != mScroller) {
            mScroller.setCustomizeDuration(mCustomizeDuration);
        }

        super.setCurrentItem(item, smoothScroll);

        if (null != mScroller) {
            mScroller.setCustomizeDuration(FixedScroller.SCROLL_DURATION_SYSTEM);
        }
    }

    /**
     * 设置自定义的翻页速度
     *
     * @param duration 单位：毫秒
     */
    public void setCustomizeScrollDuration(int duration) {
        // Takes effect on the next setCurrentItem call, and 0 returns to the factor-based
        // duration.
        mCustomizeDuration = duration;
    }
}

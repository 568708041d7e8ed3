package com.alvevel.base.page2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager of banner pages (a ViewPager2 filling this layout) with an optional indicator on top.
 * With auto play on, it turns to the next page every autoTurningTime ms while attached; with
 * scroll-forever on, turning past the last page starts again at the first.
 */
public class Banner extends RelativeLayout {

    private final ViewPager2 viewPager;
    private Indicator indicator;
    private long autoTurningTime = 3000;
    private boolean autoPlay;
    private boolean scrollForever = true;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = scrollForever ? 0 : -1;
                }
                if (next >= 0) {
                    viewPager.setCurrentItem(next, next != 0);
                }
            }
            if (autoPlay) {
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            initIndicator();
        }
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        initIndicator();
        restartTurning();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartTurning();
        return this;
    }

    /** Whether turning past the last page goes back to the first. */
    public Banner setScrollForever(boolean scrollForever) {
        this.scrollForever = scrollForever;
        return this;
    }

    /** Whether the user may swipe the pages by hand. */
    public Banner setCustomScroll(boolean customScroll) {
        viewPager.setUserInputEnabled(customScroll);
        return this;
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** Turns pages from now on, one every autoTurningTime ms while auto play is on. */
    public void startTurning() {
        removeCallbacks(turningTask);
        postDelayed(turningTask, autoTurningTime);
    }

    public void stopTurning() {
        removeCallbacks(turningTask);
    }

    private void initIndicator() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (indicator != null && adapter != null) {
            indicator.initIndicatorCount(adapter.getItemCount(), viewPager.getCurrentItem());
        }
    }

    private void restartTurning() {
        removeCallbacks(turningTask);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(turningTask, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }
}

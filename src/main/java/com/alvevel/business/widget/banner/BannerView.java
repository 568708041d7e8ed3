/*
 * Shows a horizontally paging banner carousel from a BaseList, with neighbouring pages peeking in
 * at the sides and a row of dot indicators at the bottom. The frame holds an InfiniteLoopViewPager
 * and an indicator LinearLayout. setList wires the list into a BannerAdapter and, when the list is
 * a QueryList, registers for its query results. Each change of list, mode or SizeConfig ends in
 * setViewPager, which recomputes the pager's pixel size and margins from the screen width, aspect
 * ratio and shadow setting and hands that size to the adapter. Page changes update the dots,
 * mCurrent and an optional IIndicatorView, and are passed on to an outside listener.
 */
package com.alvevel.business.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.cydevex.data.list.BaseList;
import cn.cydevex.data.list.IQueryList;
import cn.cydevex.ui.widget.InfiniteLoopViewPager;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.server.QueryList;
import com.obvalia.utils.ContextUtil;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener, IQueryList.OnQueryFinishListener {
    private InfiniteLoopViewPager viewPager;
    private LinearLayout vgIndicators;
    /**
     * Source of banner items; its itemCount decides the number of dots, whether the banner is
     * visible, and the total given to a custom indicator.
     */
    private BaseList mList;
    /**
     * Last selected page, kept so a rebuilt dot row marks the same page.
     */
    private int mCurrent;
    private BannerAdapter mAdapter;
    private OnBannerClickListener mOnBannerClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Width divided by height of a banner, used as a divisor in setViewPager, so initRadio needs a
     * positive value before any sizing runs.
     */
    private float mWidthToHeight;
    private int mViewPageMargin = AndroidPlatformUtil.dpToPx(4, getContext());
    private int mPaddingVertical = AndroidPlatformUtil.dpToPx(6, getContext());
    /**
     * Width in pixels of a neighbouring page left visible at the side; zero turns clipping back on
     * in setSizeConfig.
     */
    private int mNextOffset = AndroidPlatformUtil.dpToPx(18, getContext());
    /**
     * Negative keeps the pager centred with mNextOffset on both sides; zero or more pins its left
     * edge to this margin instead.
     */
    private int mViewPagerLeftMargin = -1;
    /**
     * Static, so it is computed once from the application context and shared by all banners.
     */
    public static int mShadowSize = AndroidPlatformUtil.dpToPx(4, ContextUtil.getContext());
    private boolean mShowShadow = true;
    private OnBannerVisibleChangeListener onBannerVisibleChangeListener;
    /**
     * Copied from SizeConfig; while true, createIndicator never makes the dot row visible.
     */
    private boolean mHideScroll = false;
    private boolean mIsLand;
    private IIndicatorView mIndicatorView;

    public BannerView(Context context) {
        super(context);

        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init();
    }

    private void init() {
        viewPager = new InfiniteLoopViewPager(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        addView(viewPager, params);
        viewPager.setOnPageChangeListener(this);
        viewPager.setPageMargin(mViewPageMargin);

        vgIndicators = new LinearLayout(getContext());
        vgIndicators.setPadding(0, 0, 0, AndroidPlatformUtil.dpToPx(12, getContext()));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(vgIndicators, params);

        setClipChildren(false);
        viewPager.setClipChildren(false);
        // Keeps two pages built on each side, so neighbours drawn in the unclipped side areas are
        // already laid out.
        viewPager.setOffscreenPageLimit(2);
        setPadding(0, mPaddingVertical, 0, mPaddingVertical);

        // The pager is narrower than the frame, so touches on the side areas are forwarded to it
        // and swipes there still scroll.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

    }

    //初始化宽高比参数
    public void initRadio(float widthToHeight) {
        mWidthToHeight = widthToHeight;
    }

    /**
     * Landscape ignores the SizeConfig offsets and uses fixed screen fractions; the layout is
     * redone at once.
     */
    public void setMode(boolean isLand) {
        mIsLand = isLand;
        setViewPager();
    }

    /**
     * A negative int field leaves the current value unchanged, while the three booleans are
     * applied on every call; the layout is then recomputed.
     */
    public void setSizeConfig(SizeConfig sizeConfig) {
        if (sizeConfig.mNextOffset >= 0) {
            mNextOffset = sizeConfig.mNextOffset;
            // With no peek offset nothing needs to be drawn outside the pager, so clipping is
            // restored.
            if (mNextOffset == 0) {
                setClipChildren(true);
                viewPager.setClipChildren(true);
            } else {
                setClipChildren(false);
                viewPager.setClipChildren(false);
            }
        }

        if (sizeConfig.mViewPagerLeftMargin >= 0) {
            mViewPagerLeftMargin = sizeConfig.mViewPagerLeftMargin;
        }

        if (sizeConfig.mPaddingVertical >= 0) {
            mPaddingVertical = sizeConfig.mPaddingVertical;
            setPadding(0, mPaddingVertical, 0, mPaddingVertical);
        }

        if (sizeConfig.mViewPageMargin >= 0) {
            mViewPageMargin = sizeConfig.mViewPageMargin;
            if (viewPager != null) {
                viewPager.setPageMargin(mViewPageMargin);
            }
        }

        if (sizeConfig.mHideScroll) {
            vgIndicators.setVisibility(GONE);
        } else {
            vgIndicators.setVisibility(VISIBLE);
        }
        mHideScroll = sizeConfig.mHideScroll;

        viewPager.setAutoPlay(sizeConfig.mAutoScroll);
        mShowShadow = sizeConfig.mShowShadow;

        setViewPager();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Before setList has built an adapter the scale type is dropped, not stored.
        if (mAdapter != null && scaleType != null) {
            mAdapter.setImageScaleType(scaleType);
        }
    }

    public void setList(BaseList list) {
        mList = list;
        // Runs before the adapter exists, so visibility and indicators follow the list's count at
        // this moment.
        onQueryFinish(true, true, "");
        mAdapter = new BannerAdapter(getContext(), list, mOnBannerClickListener);
        viewPager.setAdapter(mAdapter);
        // A QueryList then reports later loads back through onQueryFinish, which rebuilds dots and
        // layout.
        if (list instanceof QueryList) {
            ((QueryList) list).registerOnQueryFinishListener(this);
        }

        createIndicator();
        // Runs again now that mAdapter is set, so the new adapter receives the computed page size.
        setViewPager();

    }

    public void setIntervalMillSeconds(int intervalMillSeconds) {
        viewPager.setIntervalMillSeconds(intervalMillSeconds);
    }


    /**
     * Writes sizes straight into the existing layout params of the pager and of this view, so the
     * view must already carry layout params from its parent.
     */
    private void setViewPager() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (mIsLand) {
            // Landscape takes 60% of the screen width with 20% margins on each side, e.g. a 1080
            // px screen gives width 648 and margins of 216.
            int viewPagerWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(getContext()) * 0.6);
            int viewPagerHeight;
            if (!mShowShadow) {
                viewPagerHeight = (int) (viewPagerWidth / mWidthToHeight);
            } else {
                // The shadow border sits outside the image, so only the width left after two
                // shadows follows the ratio: width 648, shadow 12, ratio 2 gives 24 + 312 = 336.
                viewPagerHeight = 2 * mShadowSize + (int) ((viewPagerWidth - 2 * mShadowSize) / mWidthToHeight);
            }

            viewPager.getLayoutParams().height = viewPagerHeight;
            viewPager.getLayoutParams().width = viewPagerWidth;
            // The frame is the pager plus the vertical padding above and below it.
            getLayoutParams().height = 2 * mPaddingVertical + viewPagerHeight;

            ((MarginLayoutParams) viewPager.getLayoutParams()).leftMargin = (int) (AndroidPlatformUtil.getExactScreenWidth(getContext()) * 0.2);
            ((MarginLayoutParams) viewPager.getLayoutParams()).rightMargin = (int) (AndroidPlatformUtil.getExactScreenWidth(getContext()) * 0.2);

            if (mAdapter != null) {
                mAdapter.setShowShadow(mShowShadow);
                mAdapter.handleScreenChange(viewPagerWidth, viewPagerHeight);
            }
        } else {
            // Portrait example: screen 1080, page margin 12, offset 54, no left margin gives 1080
            // - 24 - 108 = 948, and with shadow 12 and ratio 2 a height of 24 + 462 = 486 and
            // frame height 486 plus twice the padding.
            int viewPagerWidth = AndroidPlatformUtil.getExactScreenWidth(getContext()) - 2 * mViewPageMargin;
            if (mViewPagerLeftMargin >= 0) {
                // With a fixed left margin only the right side keeps room for a peeking page.
                viewPagerWidth -= mNextOffset;
                viewPagerWidth -= mViewPagerLeftMargin;

            } else {
                viewPagerWidth -= 2 * mNextOffset;
            }
            int viewPagerHeight;
            if (!mShowShadow) {
                viewPagerHeight = (int) (viewPagerWidth / mWidthToHeight);
            } else {
                viewPagerHeight = 2 * mShadowSize + (int) ((viewPagerWidth - 2 * mShadowSize) / mWidthToHeight);
            }
            viewPager.getLayoutParams().height = viewPagerHeight;
            viewPager.getLayoutParams().width = viewPagerWidth;
            getLayoutParams().height = 2 * mPaddingVertical + viewPagerHeight;
            // Left and right margins plus the width add back to the screen width, e.g. 66 + 948 +
            // 66 = 1080 in the centred case.
            if (mViewPagerLeftMargin >= 0) {
                ((MarginLayoutParams) viewPager.getLayoutParams()).leftMargin = mViewPagerLeftMargin + mViewPageMargin;
            } else {
                ((MarginLayoutParams) viewPager.getLayoutParams()).leftMargin = mNextOffset + mViewPageMargin;
            }

            ((MarginLayoutParams) viewPager.getLayoutParams()).rightMargin = mNextOffset + mViewPageMargin;
            if (mAdapter != null) {
                mAdapter.setShowShadow(mShowShadow);
                mAdapter.handleScreenChange(viewPagerWidth, viewPagerHeight);
            }
        }
    }

    private void createIndicator() {
        vgIndicators.removeAllViews();
        // One item or none needs no dots, so the row is hidden.
        if (mList == null || mList.itemCount() <= 1) {
            vgIndicators.setVisibility(GONE);
        } else {
            // Hidden rows from SizeConfig stay hidden even when there are several items.
            if (!mHideScroll) {
                vgIndicators.setVisibility(VISIBLE);
            }
            for (int i = 0; i < mList.itemCount(); ++i) {
                ImageView image = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Spacing goes only between dots, not after the last one.
                if (i != mList.itemCount() - 1) {
                    params.rightMargin = AndroidPlatformUtil.dpToPx(5, getContext());
                }
                image.setBackgroundResource(R.drawable.indicator_bg);
                vgIndicators.addView(image, params);
                // Restores the mark on the page selected before the rebuild.
                image.setSelected(mCurrent == i);
            }
        }

        // The custom indicator is reset to the first position whatever mCurrent holds.
        if (mIndicatorView != null) {
            mIndicatorView.setPosition(0, mList.itemCount());
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Child indices line up with page positions because createIndicator adds one dot per item
        // in list order.
        for (int i = 0; i < vgIndicators.getChildCount(); ++i) {
            vgIndicators.getChildAt(i).setSelected(i == position);
        }
        mCurrent = position;

        if (mIndicatorView != null) {
            // The custom indicator gets the same position along with the item count.
            mIndicatorView.setPosition(position, mList.itemCount());
        }

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onQueryFinish(boolean success, boolean loadMore, String msg) {
        // Only the list's current count matters here; success, loadMore and msg are not read.
        if (mList != null && mList.itemCount() > 0) {
            createIndicator();
            setViewPager();
            setVisibility(VISIBLE);
            if (onBannerVisibleChangeListener != null) {
                onBannerVisibleChangeListener.onBannerVisibleChange(true);
            }
        } else {
            // An empty list hides the whole banner and tells the visibility listener.
            setVisibility(GONE);
            if (onBannerVisibleChangeListener != null) {
                onBannerVisibleChangeListener.onBannerVisibleChange(false);
            }
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        // Stored so an adapter created later by setList is built with it.
        mOnBannerClickListener = onBannerClickListener;
        if (mAdapter != null) {
            mAdapter.setOnBannerClickListener(onBannerClickListener);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Receives every pager callback after the banner has updated its own indicators.
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setOnBannerVisibleChangeListener(OnBannerVisibleChangeListener onBannerVisibleChangeListener) {
        this.onBannerVisibleChangeListener = onBannerVisibleChangeListener;
    }

    public void setScrollDuration(int duration) {
        viewPager.setScrollDuration(duration);
    }

    public BannerAdapter getAdapter() {
        return mAdapter;
    }

    public void setIndicatorView(IIndicatorView indicatorView) {
        // The previous custom indicator is removed only if it is a View.
        if (mIndicatorView != null && mIndicatorView instanceof View) {
            removeView(((View) mIndicatorView));
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The new indicator is cast to View and laid full width along the bottom, over the pager.
        addView((View) indicatorView, params);
        mIndicatorView = indicatorView;
    }

    public void setCurItem(int item, boolean smooth) {
        int listCount = mList.itemCount();
        if (listCount > 1) {
            for (int i = 100; i < 200; ++i) {
                if (i % listCount == item) {
                    viewPager.setCurrentItem(item, smooth);
                    break;
                }
            }
        } else {
            // With one item or none the position is passed straight to the pager.
            viewPager.setCurrentItem(item, smooth);
        }
    }

    /**
     * Optional sizes for setSizeConfig; each int starts at -1, so a field left unset keeps the
     * banner's current value.
     */
    public static class SizeConfig {
        int mViewPageMargin = -1;
        int mPaddingVertical = -1;
        int mNextOffset = -1;
        int mViewPagerLeftMargin = -1;
        int mViewPagerRightMargin = -1;
        /**
         * Booleans have no unset state; their defaults are applied whenever a config is passed in.
         */
        boolean mShowShadow = true;
        boolean mHideScroll = false;
        boolean mAutoScroll = true;

        public int getViewPageMargin() {
            return mViewPageMargin;
        }

        public void setViewPageMargin(int viewPageMargin) {
            mViewPageMargin = viewPageMargin;
        }

        public int getPaddingVertical() {
            return mPaddingVertical;
        }

        public void setPaddingVertical(int paddingVertical) {
            mPaddingVertical = paddingVertical;
        }

        public int getNextOffset() {
            return mNextOffset;
        }

        public void setNextOffset(int nextOffset) {
            mNextOffset = nextOffset;
        }

        public int getViewPagerLeftMargin() {
            return mViewPagerLeftMargin;
        }

        public void setViewPagerLeftMargin(int viewPagerLeftMargin) {
            mViewPagerLeftMargin = viewPagerLeftMargin;
        }

        public int getViewPagerRightMargin() {
            return mViewPagerRightMargin;
        }

        public void setViewPagerRightMargin(int viewPagerRightMargin) {
            mViewPagerRightMargin = viewPagerRightMargin;
        }

        public boolean isShowShadow() {
            return mShowShadow;
        }

        public void setShowShadow(boolean showShadow) {
            mShowShadow = showShadow;
        }

        public void setHideScroll(boolean hideScroll) {
            this.mHideScroll = hideScroll;
        }

        public void setAutoScroll(boolean autoScroll) {
            mAutoScroll = autoScroll;
        }
    }

    /**
     * Handed to each BannerAdapter, and to an existing one when set later.
     */
    public interface OnBannerClickListener {
        void onBannerClick(ImageBanner data, int position);
    }

    public interface OnBannerVisibleChangeListener {
        void onBannerVisibleChange(boolean visible);
    }

    public interface OnBannerDoubleClickListener {
        void onBannerDoubleClick(ImageBanner data, int position);
    }
}

/*
 * Presents a caller's PagerAdapter as a looping carousel with optional timed auto-advance.
 * WrapperAdapter reports 2 × INFINITE_PAGE pages and maps each page to item page % count.
 * getCurrentItem, setCurrentItem and the page listener convert between these page numbers and item
 * indexes. setAdapter and data changes start at the first multiple of the count at or above
 * INFINITE_PAGE; while mPageScrollSetCurrent is set, each return to idle above INFINITE_PAGE steps
 * back one count, keeping the pager near the middle. NextPlayer is posted every mInterval ms while
 * mPlaying is true; drags, settling, detach and lost focus pause it, while idle, attach and
 * regained focus restart it if mAutoPlay is set.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class InfiniteLoopViewPager extends ViewPager {
	private static final int DEFAULT_INTERVAL = 6000;
	private static final String TAG = "InfinitLoopViewPager";

	/**
	 * Base page number; getCount reports twice this, and resetCurrentItem starts at the first
	 * multiple of the item count at or above it.
	 */
	private int INFINITE_PAGE = 100;

	private OnPageChangeListener mListener = null;

	// play image interval
	private int mInterval = DEFAULT_INTERVAL;
	/**
	 * Single shared runnable, so removeCallbacks(mNextPlayer) cancels any pending advance before a
	 * new one is posted.
	 */
	private NextPlayer mNextPlayer = new NextPlayer();

	// 是否正在自动播放状态中
	private boolean mPlaying = false;

	// cache original adapter
	private PagerAdapter mPagerAdapter;

	// 是否是自动播放模式
	private boolean mAutoPlay = true;

	/**
	 * When false, idle no longer steps the page back, so auto-play keeps raising the page number
	 * toward 2 × INFINITE_PAGE.
	 */
	private boolean mPageScrollSetCurrent = true;

	/**
	 * Installed on the base ViewPager in init; it forwards to the caller's listener with page
	 * numbers reduced to item indexes, and drives auto-play from scroll state.
	 */
	private class WrapperOnPageScrolledListener implements
			OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (mListener != null) {
				mListener.onPageScrolled(translatePosition(position),
						positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (mListener != null) {
				mListener.onPageSelected(translatePosition(position));
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// Any movement, including one started by NextPlayer, pauses play, so the next advance
			// is timed from the end of the scroll, not from its start.
			case SCROLL_STATE_DRAGGING:
			case SCROLL_STATE_SETTLING:
				pausePlay();
				break;
			case SCROLL_STATE_IDLE:
				// Stepping back by one count keeps the same item on screen: with 3 items, page 103
				// (item 1) becomes page 100 (item 1), without animation.
				int position = InfiniteLoopViewPager.super.getCurrentItem();
				if (position > INFINITE_PAGE && mPageScrollSetCurrent) {
					int cnt = mPagerAdapter.getCount();// 这里使用mPagerAdapter,也就是adapter底下的数据集
					InfiniteLoopViewPager.super.setCurrentItem(position - cnt, false);
				}

				if (mAutoPlay) {
					startPlay();
				}
				break;
			}

			if (mListener != null) {
				mListener.onPageScrollStateChanged(state);
			}
		}

	}

	/**
	 * Used by MyScroller for every scroll, user flings and setCurrentItem animations alike.
	 */
	private int mScrollDurationMills = 1000;

	/**
	 * Ignores the duration ViewPager asks for and always uses mScrollDurationMills, read at each
	 * startScroll; init puts it in place of ViewPager's own scroller.
	 */
	private class MyScroller extends Scroller {

		MyScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			super.startScroll(startX, startY, dx, dy, mScrollDurationMills);
		}
	}

	// wraps the original adapter, translate position
	private class WrapperAdapter extends PagerAdapter {
		/**
		 * The caller's adapter, and the item count cached from it; the count is refreshed only in
		 * the constructor and in the observer callbacks.
		 */
		private PagerAdapter mAdapter;
		private AdapterDataSetObserver mObserver;
		private int mAdapterCount = 0;

		/**
		 * Registered on the wrapped adapter, so its notifyDataSetChanged refreshes the cached
		 * count, reloads this wrapper and returns the pager to item 0.
		 */
		class AdapterDataSetObserver extends DataSetObserver {
			@Override
			public void onChanged() {
				mAdapterCount = mAdapter.getCount();
				notifyDataSetChanged();
				resetCurrentItem();

				if (mAutoPlay) {
					if (!mPlaying) {
						startPlay();
					}
				}
			}

			@Override
			public void onInvalidated() {
				mAdapterCount = mAdapter.getCount();
				notifyDataSetChanged();
				resetCurrentItem();
			}
		}

		// 当被移出屏幕时取消注册事件
		protected void onDetachedFromWindow() {
			// Plain methods called by the outer pager on attach and detach and by setAdapter, so a
			// detached pager stops following the wrapped adapter.
			if (mAdapter != null && mObserver != null) {
				mAdapter.unregisterDataSetObserver(mObserver);
				mObserver = null;
			}
		}

		// 当被移入屏幕时注册事件
		protected void onAttachedToWindow() {
			if (mAdapter != null && mObserver == null) {
				mObserver = new AdapterDataSetObserver();
				mAdapter.registerDataSetObserver(mObserver);
			}
		}

		/**
		 * Registers at once, so the first onAttachedToWindow finds mObserver set and does not
		 * register twice.
		 */
		WrapperAdapter(PagerAdapter adapter) {
			mAdapter = adapter;
			mAdapterCount = mAdapter.getCount();
			mObserver = new AdapterDataSetObserver();
			mAdapter.registerDataSetObserver(mObserver);
		}

		@Override
		public int getCount() {
			// With 0 or 1 items the real count is returned, so a single page neither loops nor
			// scrolls.
			if (mAdapterCount < 2) {
				return mAdapterCount;
			}
			return INFINITE_PAGE * 2;
		}

		public PagerAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return mAdapter.isViewFromObject(view, object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (mAdapterCount == 0) {
				return null;
			}
			// Maps the virtual page to an item: with 3 items, page 103 gives item 1.
			position %= mAdapterCount;
			return mAdapter.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (mAdapterCount == 0) {
				return;
			}
			// Uses the same mapping as instantiateItem, so each page is destroyed under the item
			// index it was created with.
			position %= mAdapterCount;
			mAdapter.destroyItem(container, position, object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			mAdapter.startUpdate(container);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			mAdapter.finishUpdate(container);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			mAdapter.restoreState(state, loader);
		}

		@Override
		public Parcelable saveState() {
			return mAdapter.saveState();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (mAdapterCount > 0) {
				// With an empty adapter the raw page number is passed through.
				position %= mAdapterCount;
			}
			return mAdapter.getPageTitle(position);
		}

		@Override
		public float getPageWidth(int position) {
			return mAdapter.getPageWidth(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes ViewPager drop and recreate every page on notifyDataSetChanged, since the
			// pages shown for an item change with the data.
			return POSITION_NONE;
		}
	}

	/**
	 * Set and cleared together with mPagerAdapter in setAdapter.
	 */
	private WrapperAdapter mWrappedPagerAdapter = null;

	public InfiniteLoopViewPager(Context context) {
		super(context);
		init();
	}

	public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Calls the base method directly because the override below only stores the caller's
		// listener.
		super.setOnPageChangeListener(new WrapperOnPageScrolledListener());

		try {
			// Replaces ViewPager's private scroller by reflection; if that fails, the stack trace
			// is printed and the default scroll duration stays.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(this, new MyScroller(this.getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (mAutoPlay) {
			startPlay();
		}
		if (mWrappedPagerAdapter != null) {
			mWrappedPagerAdapter.onAttachedToWindow();
		}
	}

	/**
	 * An exception thrown while dispatching is swallowed and the event is reported as not handled.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean ret = false;
		try {
			ret = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		pausePlay();
		// Unregisters ViewPager's own observer from the wrapper, then the wrapper's observer from
		// the caller's adapter.
		detachDataSetObserverFromWindowForSuper();
		if (mWrappedPagerAdapter != null) {
			mWrappedPagerAdapter.onDetachedFromWindow();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			if (mAutoPlay) {
				Log.d(TAG, "start auto-play on window focus");
				startPlay();
			}
		} else {
			Log.d(TAG, "pause auto-play on window lose focus");
			pausePlay();
		}
	}

	// unregister ViewPager's internal observer from its adapter
	void detachDataSetObserverFromWindowForSuper() {
		// Reads ViewPager's private observer by reflection and nulls the field after unregistering
		// it; on any failure the stack trace is printed.
		if (super.getAdapter() == null) {
			return;
		}
		try {
			Field observerField = ViewPager.class.getDeclaredField("mObserver");
			observerField.setAccessible(true);

			DataSetObserver observer = (DataSetObserver) observerField.get(this);
			if (observer != null) {
				super.getAdapter().unregisterDataSetObserver(observer);
			}
			observerField.set(InfiniteLoopViewPager.this, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the next postDelayed uses it; an advance already pending keeps its old delay.
	 */
	public void setIntervalMillSeconds(int milseconds) {
		mInterval = milseconds;
	}

	/**
	 * Only stores the flag; a running play stops after its next advance, since idle then declines
	 * to restart it.
	 */
	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}

	/**
	 * 设置滑动持续的时间
	 * 
	 * @param milseconds
	 */
	public void setScrollDuration(int milseconds) {
		mScrollDurationMills = milseconds;
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public int getCurrentItem() {
		int position = super.getCurrentItem();
		// Reduces the page to an item index only when looping, that is with at least 2 items.
		if (mPagerAdapter != null && mPagerAdapter.getCount() >= 2) {
			return translatePosition(position);
		}
		return position;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(itemToPage(item));
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(itemToPage(item), smoothScroll);
	}

	/**
	 * Takes an item index, as getCurrentItem returns, and gives the nearest page that shows it; a
	 * page number gives the page that shows the same item, so ViewPager's own page +1/-1 still works.
	 */
	private int itemToPage(int item) {
		int cnt = mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
		if (cnt < 2) {
			return item;
		}
		// Picks the shortest way round: with 5 items on page 102 (item 2), item 0 gives step 3,
		// which is over 5/2, so it moves -2 to page 100. A page number such as 103 gives step 1,
		// so page 103.
		int step = ((item - getCurrentItem()) % cnt + cnt) % cnt;
		return super.getCurrentItem() + (step > cnt / 2 ? step - cnt : step);
	}

	private void resetCurrentItem() {
		if (mPagerAdapter != null) {
			// base pager's count
			int cnt = mPagerAdapter.getCount();
			if (cnt == 0) {
				return;
			}
			// A single item maps to page 0, since itemToPage returns the item unchanged below 2
			// items.
			if (cnt == 1) {
				setCurrentItem(0, false);
				return;
			}

			// Rounds up to a multiple of the count so the start page shows item 0: with 3 items,
			// 100 becomes 102.
			int i = INFINITE_PAGE;
			while (i % cnt != 0) {
				i++;
			}
			super.setCurrentItem(i, false);
		}
	}

	private void startPlay() {
		// Does nothing with fewer than 2 items, so a short list never auto-advances.
		if (mPlaying) {
			return;
		}
		if (mPagerAdapter == null || mPagerAdapter.getCount() < 2) {
			return;
		}

		mPlaying = true;
		removeCallbacks(mNextPlayer);
		playNextAfterInterval();
	}

	/**
	 * 暂停自动播放
	 */
	private void pausePlay() {
		// Clears mPlaying before removing the callback, so a NextPlayer already running does not
		// post again.
		if (!mPlaying) {
			return;
		}
		mPlaying = false;
		removeCallbacks(mNextPlayer);
	}

	@Override
	public PagerAdapter getAdapter() {
		// Returns the caller's adapter, not the wrapper given to ViewPager.
		if (mPagerAdapter == null) {
			return null;
		}
		return mWrappedPagerAdapter.getWrappedAdapter();
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Unhooks the old wrapper's observer first, so changes in the old adapter no longer reset
		// this pager.
		if (mWrappedPagerAdapter != null) {
			mWrappedPagerAdapter.onDetachedFromWindow();
		}

		// cache original adapter
		mPagerAdapter = adapter;

		// Play is stopped during the swap and restarted below only if the new adapter has at least
		// 2 items.
		pausePlay();

		if (adapter == null) {
			super.setAdapter(null);
			mWrappedPagerAdapter = null;
			return;
		}

		// new wrapper adapter
		mWrappedPagerAdapter = new WrapperAdapter(mPagerAdapter);
		super.setAdapter(mWrappedPagerAdapter);

		resetCurrentItem();

		if (mAutoPlay) {
			startPlay();
		}

	}

	/**
	 * Advances one page with animation, then re-posts itself while play is on. If the pager is not
	 * shown, it skips the advance but keeps the timer running.
	 */
	private class NextPlayer implements Runnable {
		@Override
		public void run() {
			if (mPlaying && isShown()) {
				int position = InfiniteLoopViewPager.super.getCurrentItem();
				// Passes a page number; itemToPage turns it into the next page, so the carousel
				// always moves forward.
				InfiniteLoopViewPager.this.setCurrentItem(position + 1, true);
			}

			if (mPlaying) {
				playNextAfterInterval();
			}
		}
	}

	private void playNextAfterInterval() {
		postDelayed(mNextPlayer, mInterval);
	}

	private int translatePosition(int position) {
		int cnt = mPagerAdapter == null ? 0 : (mPagerAdapter.getCount());
		// Gives 0 when there is no adapter or it is empty.
		return cnt == 0 ? 0 : position % cnt;
	}

	/**
	 * 设置循环分页的基准界限
	 * 
	 * @param INFINITE_PAGE
	 */
	public void setInfinitePage(int INFINITE_PAGE) {
		// getCount doubles this value; the start page is recomputed from it on the next reset.
		this.INFINITE_PAGE = INFINITE_PAGE;
	}

	/**
	 * 是否设置轮播滚动页到基准分页
	 * 
	 * @param pageScrollSetCurrent
	 */
	public void setPageScrollSetCurrent(boolean pageScrollSetCurrent) {
		this.mPageScrollSetCurrent = pageScrollSetCurrent;
	}

}

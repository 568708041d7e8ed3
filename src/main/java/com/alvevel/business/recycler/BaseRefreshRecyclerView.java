/*
 * Wraps a RecyclerView in a pull-to-refresh frame from the in.srain.cube library, with empty and
 * error panels, a sticky header overlay and a paging footer item. A request cycle starts at
 * startUpdate or a scroll-driven update, which claims the single in-flight slot via
 * checkRequestOver and calls the overridable dataAcquire hook with the current page index. The
 * caller must answer with updateData or updateError; both end in finishRequest, which frees the
 * slot so another request can start. The scroll listener installed in init drives auto load-more,
 * the sticky header offset and the follow-up step of scrollToPosition.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alvevel.business.R;
import com.obvalia.utils.AvoidRepeatHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.List;

public class BaseRefreshRecyclerView extends FrameLayout implements PtrHandler, PtrUIHandler {

    /**
     * Inflated from the layout in init; hidden by setViewVisible or updateError whenever the empty
     * or error panel is shown.
     */
    RecyclerView mRecyclerView;
    ViewGroup mEmptyGroup;
    ViewGroup mErrorGroup;
    DisableHorizontalMovePtrFrameLayout mRefreshView;
    /**
     * Overlay that shows the current section header above the list; stickyHeaderByScroll slides it
     * with translationY.
     */
    FrameLayout mStickyHeaderGroup;
    private boolean mIsPullToRefresh = true;
    private boolean mAutoLoadMore = true;
    private boolean mPageBreak = true;
    /**
     * True while a request is in flight; set only by checkRequestOver and cleared by
     * finishRequest, startUpdate and clearData.
     */
    private boolean mIsRequestServer = false;
    /**
     * True once the last page has been seen; checkRequestOver then refuses every update until
     * startUpdate or clearData resets it.
     */
    private boolean mIsBottom = false;
    /**
     * Index handed to dataAcquire; 0 means the first page, and updateData adds one after each
     * non-empty page.
     */
    private int mPage = 0;
    /**
     * Page index saved by startUpdate so updateError can restore it when a refresh from page 0
     * fails.
     */
    private int mOldPage = 0;
    /**
     * Page size threshold: a page with fewer items than this marks the end of the data.
     */
    private int mPageCount = 10;
    /**
     * False between dataAcquire and finishRequest; a refresh arriving in that window is deferred
     * through mIsNeedRefresh.
     */
    private boolean mIsUpdataFinished = true;
    /**
     * Set by onUIRefreshPrepare and cleared by onUIReset, so together with the next flag it tells
     * whether a pull gesture is in progress.
     */
    private boolean mIsPullToRefreshStart;
    private boolean mIsPullToRefreshEnd;
    private boolean mHasStickyHeader = false;

    /**
     * recycler view 是否需要移动到某个位置
     */
    private boolean mIsMoveToPosition = false;
    /**
     * recycler view 目标移动到的位置
     */
    private int mIndex = 0;

    /**
     * 目标位置是否需要平滑移动
     */
    private boolean mIsMoveNeedSmooth = true;

    private BaseRecyclerAdapter<RecyclerDataAdapter> mAdapter;
    private LoadMoreDataAdapter mLoadMoreDataAdapter;
    /**
     * Set when startUpdate runs while an earlier request is still pending; that request's data is
     * then dropped and the refresh restarts in finishRequest.
     */
    private boolean mIsNeedRefresh;
    /**
     * Recomputed for every non-empty page in updateData; clearData leaves it unchanged.
     */
    private boolean mHasMore;
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Fallback page size used when setPageCount receives a negative value.
     */
    private static final int PAGE_COUNT = 10;

    private IStickyHeaderChangeListener mStickyHeaderChangeListener;

    public BaseRefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    private void init() {
        // Inflation must come first, since every findViewById below and the hook methods rely on
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.picbase_recyclerview_refresh, this, true);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshView = findViewById(R.id.refresh_view);
        mEmptyGroup = findViewById(R.id.empty_group);
        mErrorGroup = findViewById(R.id.error_group);
        mStickyHeaderGroup = findViewById(R.id.sticky_header_group);

        this.initEmptyHolder(mEmptyGroup);
        this.initErrorHolder(mErrorGroup);

        // This view decides when a pull may start (checkCanDoRefresh) and reacts to refresh start
        // (onRefreshBegin); it is also registered as a UI handler to track the pull state.
        mRefreshView.setPtrHandler(this);
        PtrUIHandler headView = initPrtHeadView();
        mRefreshView.addPtrUIHandler(headView);
        mRefreshView.addPtrUIHandler(this);
        // The header returned by initPrtHeadView is cast to View, so an override must return an
        // object that is both a PtrUIHandler and a View.
        mRefreshView.setHeaderView((View) headView);
        mAdapter = new BaseRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Subclasses choose the layout manager here; without one the check below throws.
        this.initRecyclerView(mRecyclerView);

        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        int spanCount = 1;
        if (lm == null) {
            throw new RuntimeException("must set layout manager in initRecyclerView");
        }

        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            // Lets each item declare its own width in grid cells through getSpan.
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getRecyclerViewSpan(position);
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step drives three features in order: load-more, the sticky header
                // offset and finishing a pending non-smooth scrollToPosition.
                autoLoadMore();
                stickyHeaderByScroll(dy);
                moveToPositionByScroll();
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state matters here; it finishes a pending smooth scrollToPosition
                // once the list stops.
                smoothMoveToPositionByScroll(newState);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });

        if (mLoadMoreDataAdapter == null) {
            // Returning null from this hook leaves no footer, and no load-more adapter is created.
            Class<? extends LoadingMoreView> cls = initLoadingMoreHolder();
            if (cls != null) {
                if (lm instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) lm).getSpanCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                }

                // The footer gets the span count of the current grid so it can cover the whole
                // row.
                mLoadMoreDataAdapter = new LoadMoreDataAdapter(cls, spanCount);
                mLoadMoreDataAdapter.setErrorClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the footer after a failure retries the same page through update,
                        // not from page 0.
                        update();
                    }
                });
            }
        }

        // init runs from the constructor, so mPageBreak still holds its initial true here unless
        // an init hook changed it; the footer then becomes the adapter's first and last item.
        if (mPageBreak) {
            if (mLoadMoreDataAdapter != null) {
                mAdapter.addItem(mLoadMoreDataAdapter);
            }
        }

        // Any insert, removal or full change recomputes which of list, empty panel and error panel
        // is shown; item-change notifications are not handled.
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setViewVisible();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setViewVisible();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setViewVisible();
            }
        };
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
    }

    /**
     * Overridable hook that fills the empty panel; the default button restarts loading from page
     * 0.
     */
    protected void initEmptyHolder(ViewGroup parent) {
        BaseRefreshEmptyView baseRefreshEmptyView = new BaseRefreshEmptyView(getContext());
        baseRefreshEmptyView.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate();
            }
        });
        AvoidRepeatHelper.of().avoidRepeat(baseRefreshEmptyView.getBtnTv());
        parent.addView(baseRefreshEmptyView);
    }

    /**
     * Overridable hook that fills the error panel; like the empty panel, its button calls
     * startUpdate.
     */
    protected void initErrorHolder(ViewGroup parent) {
        BaseRefreshErrorView baseRefreshErrorView = new BaseRefreshErrorView(getContext());
        baseRefreshErrorView.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate();
            }
        });
        AvoidRepeatHelper.of().avoidRepeat(baseRefreshErrorView.getBtnTv());
        parent.addView(baseRefreshErrorView);
    }

    /**
     * Overridable hook for the pull header; the result is used both as a UI handler and as a View.
     */
    protected PtrUIHandler initPrtHeadView() {
        return new BaseRefreshLoadingHeader(getContext());
    }

    protected Class<? extends LoadingMoreView> initLoadingMoreHolder() {
        return BaseLoadingMoreHolder.class;
    }

    /**
     * Default is a vertical list; overrides must set some layout manager or init throws.
     */
    protected void initRecyclerView(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Finds the last visible adapter position, then asks isCanAutoUpdateData whether the next page
     * should be requested.
     */
    private void autoLoadMore() {
        int lastVisibleItem = 0;
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        // Grid is tested before Linear because GridLayoutManager is a subclass of
        // LinearLayoutManager.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            lastVisibleItem = glm.findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) lm;
            // A staggered grid reports one last position per span; the largest one is the last
            // visible item.
            int[] positions = new int[sgm.getSpanCount()];
            sgm.findLastVisibleItemPositions(positions);
            lastVisibleItem = findMax(positions);
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            lastVisibleItem = llm.findLastVisibleItemPosition();
        }

        boolean isNeedLoadMore = isCanAutoUpdateData(lm, lastVisibleItem);
        if (isNeedLoadMore) {
            update();
        }
    }

    /**
     * Called when the pull header returns to rest; load-more was blocked during the pull, so it is
     * retried now.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mIsPullToRefreshEnd = true;
        mIsPullToRefreshStart = false;
        autoLoadMore();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mIsPullToRefreshEnd = false;
        mIsPullToRefreshStart = true;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    public void disableWhenHorizontalMove(boolean disable) {
        if (mRefreshView != null) {
            mRefreshView.disableWhenHorizontalMove(disable);
        }
    }

    public void setRefreshViewOverScrollMode(int overScrollMode) {
        if (mRecyclerView != null) {
            mRecyclerView.setOverScrollMode(overScrollMode);
        }
    }

    /**
     * Load-more needs every condition: enabled, more pages, no pull in progress, more laid-out
     * children than the footer alone, the last item visible and no pending footer failure. Example
     * in paged mode: 20 data items plus the footer give 21 items, so load starts once position 20
     * is visible.
     */
    private boolean isCanAutoUpdateData(RecyclerView.LayoutManager lm, int lastVisibleItem) {
        boolean isLoadFail = false;
        if (mLoadMoreDataAdapter != null) {
            isLoadFail = mLoadMoreDataAdapter.isLoadFail();
        }
        return mAutoLoadMore && hasMore() && (mIsPullToRefreshEnd || !mIsPullToRefreshStart) && lm.getChildCount() > (mPageBreak ? 1 : 0)
                && lastVisibleItem >= lm.getItemCount() - 1 && !isLoadFail;
    }

    /**
     * A pull may start only when the list is at the top (it cannot scroll up); while the list is
     * hidden behind the empty or error panel, pulling is allowed whenever it is enabled.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mRecyclerView.getVisibility() == VISIBLE) {
            return mIsPullToRefresh && !mRecyclerView.canScrollVertically(-1);
        } else {
            return mIsPullToRefresh;
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    /**
     * 设置StickyHeader视图
     * @param view
     */
    public void setStickyHeaderViewHolder(View view) {
        if (view == null) {
            return;
        }
        // At most one sticky header view is kept; a new one replaces the old.
        this.mStickyHeaderGroup.removeAllViews();
        this.mStickyHeaderGroup.addView(view);
    }

    /**
     * 设置是否启用stickyHeader
     * @param hasStickyHeader
     */
    public void setHasStickyHeader(boolean hasStickyHeader) {
        this.mHasStickyHeader = hasStickyHeader;
    }

    public void setIStickyHeaderChangeListener(IStickyHeaderChangeListener listener) {
        this.mStickyHeaderChangeListener = listener;
    }

    /**
     * Keeps the overlay showing the header of the section at the top and pushes it up as the next
     * header item arrives. Each child's tag is cast to int and used as its adapter position.
     */
    private void stickyHeaderByScroll(int dy) {
        if (!mHasStickyHeader) {
            return;
        }
        //找到位于80,mStickyHeaderGroup.getMeasuredHeight() + 1位置的child
        View view = mRecyclerView.findChildViewUnder(80,mStickyHeaderGroup.getMeasuredHeight() + 1);
        if (view == null) {
            return;
        }
        // The item just below the overlay is not a header, so the overlay rests at offset 0 and
        // that item is reported.
        if (!getItem((int)view.getTag()).isStickyHeader()) {
            mStickyHeaderGroup.setTranslationY(0);
            if (mStickyHeaderChangeListener != null) {
                mStickyHeaderChangeListener.onStickyHeardChanged(getItem((int)view.getTag()));
            }
            return;
        }
        //dy < 0表示手指向下滑动
        if (dy < 0 && (int)view.getTag() > 0) {
            if (mStickyHeaderChangeListener != null) {
                mStickyHeaderChangeListener.onStickyHeardChanged(getItem((int)view.getTag() - 1));
            }
        }
        // Example: overlay height 100 and the next header's top at 60 gives translationY -40, so
        // the old header is pushed up by the approaching one.
        int distance = view.getTop() - mStickyHeaderGroup.getMeasuredHeight();
        // Within 2 pixels of the top, the new header has reached the overlay, which then takes it
        // over and resets its offset.
        if (view.getTop() > 2) {
            mStickyHeaderGroup.setTranslationY(distance);
        } else {
            if (mStickyHeaderChangeListener != null) {
                mStickyHeaderChangeListener.onStickyHeardChanged(getItem((int)view.getTag()));
            }
            mStickyHeaderGroup.setTranslationY(0);
        }
    }
    /**
     * 更换布局管理器
     * @param layoutManager
     */
    public void changeLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (mRecyclerView != null && layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) layoutManager;
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getRecyclerViewSpan(position);
                    }
                });
            }
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Positions outside getDatas, including negative ones, take one cell.
     */
    private int getRecyclerViewSpan(int position) {
        if (position >= 0 && mAdapter != null && mAdapter.getDatas() != null
                && mAdapter.getDatas().size() > position) {
            return mAdapter.getItem(position).getSpan();
        }
        return 1;
    }

    /**
     * 添加分割线
     * @param decoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null && mRecyclerView != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * 移除分割线
     * @param decoration
     */
    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null && mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(decoration);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A finished pull gesture restarts loading from page 0.
        startUpdate();
    }

    public void setPullToRefresh(boolean isPullToRefresh) {
        mIsPullToRefresh = isPullToRefresh;
    }

    // 隐藏首次加载的加载动画
    public void hideFirstLoadingUI() {
        if (mLoadMoreDataAdapter != null) {
            mLoadMoreDataAdapter.initEmptyStatus();
        }
    }

    public void setAutoLoadMore(boolean isAutoLoadMore) {
        mAutoLoadMore = isAutoLoadMore;
    }

    public void setPageBreak(boolean pageBreak) {
        mPageBreak = pageBreak;
    }

    /**
     * Zero is accepted: then every non-empty page counts as full, so hasMore stays true until an
     * empty page arrives.
     */
    public void setPageCount(int pageCount) {
        mPageCount = pageCount < 0 ? PAGE_COUNT : pageCount;
    }

    public synchronized void refresh() {
        if (mRecyclerView != null) {
            startUpdate();
        }
    }

    public synchronized void autoPullToRefresh() {
        if (mRefreshView != null) {
            mRefreshView.autoRefresh(true);
        }
    }

    /**
     * Resetting mIsRequestServer lets a refresh pass checkRequestOver even while a request is
     * pending; update then defers it through mIsNeedRefresh. The current page is kept in mOldPage
     * for updateError.
     */
    public synchronized void startUpdate() {
        mIsBottom = false;
        mIsRequestServer = false;
        mOldPage = mPage;
        mPage = 0;
        update();
    }


    /**
     * Result callback for a successful request; it must be called once for each dataAcquire, here
     * or through updateError.
     */
    public synchronized void updateData(List<RecyclerDataAdapter> datas) {
        mErrorGroup.setVisibility(GONE);
        mEmptyGroup.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        mStickyHeaderGroup.setVisibility(mHasStickyHeader ? VISIBLE : GONE);
        // Data from a request that a refresh overtook is dropped; finishRequest then starts the
        // deferred refresh.
        if (mIsNeedRefresh) {
            setViewVisible();
            finishRequest();
            return;
        }

        if (mPage <= 0) {
            if (mPageBreak) {
                // In paged mode keepLast is used instead of clear; the footer added in init is an
                // adapter item, and later emptiness checks count one remaining item as empty.
                mAdapter.keepLast();
            } else {
                mAdapter.clear();
            }
            // 列表重新刷新后滑动到顶部
            mRecyclerView.scrollToPosition(0);
        }

        if (datas != null && !datas.isEmpty()) {
            if (mPageBreak && mAdapter.getItemCount() > 0) {
                // Inserting at itemCount - 1 places the new items before the last item, so the
                // footer stays at the end.
                mAdapter.addItems(datas, mAdapter.getItemCount() - 1);
            } else {
                mAdapter.addItems(datas);
            }
            if (mPage <= 0 && mHasStickyHeader && mStickyHeaderChangeListener != null) {
                mStickyHeaderChangeListener.onStickyHeardChanged(getItem(0));
            }
            // Example with mPageCount 10: a page of 7 items sets mHasMore false, switches the
            // footer to its no-more state and sets mIsBottom, so no further page is requested.
            mHasMore = datas.size() >= mPageCount;
            if (!hasMore()) {
                mLoadMoreDataAdapter.onLoadNoMore();
                mIsBottom = true;
            }
            mOldPage = mPage;
            mPage += 1;
        } else {
            // 加载完毕
            mLoadMoreDataAdapter.onLoadNoMore();
            mIsBottom = true;
            //首次请求数据时，如果返回空数据，隐藏stickyHeader
            if (mPage <= 0) {
                mStickyHeaderGroup.setVisibility(GONE);
            }
        }

        setViewVisible();
        finishRequest();
    }

    protected boolean hasMore() {
        return mHasMore;
    }

    public void dataAcquire(int pageNo) {

    }

    /**
     * Returns at once if a request is in flight or the last page was reached; otherwise the slot
     * is already claimed by checkRequestOver.
     */
    private void update() {
        if (!checkRequestOver()) {
            return;
        }

        // During a pull the header shows progress, so the footer's loading state is set only for
        // later pages outside a pull.
        if (!mIsPullToRefreshEnd && mIsPullToRefreshStart) {
        } else {
            if (mPage > 0) {
                mLoadMoreDataAdapter.onLoading();
            }
        }

        if (mIsUpdataFinished) {
            mIsUpdataFinished = false;
            // dataAcquire does nothing here; an overriding subclass fetches the given page and
            // replies with updateData or updateError.
            dataAcquire(mPage);

        } else {
            mIsNeedRefresh = true;
        }
    }

    /**
     * Chooses between the list and the empty panel from the adapter's item count and always hides
     * the error panel; exceptions are only printed.
     */
    private void setViewVisible() {
        if (mRecyclerView == null || mEmptyGroup == null) {
            return;
        }

        try {
            if (mPageBreak) {
                // In paged mode one item means only the footer is left, so the list counts as
                // empty.
                boolean isEmpty = mAdapter.getItemCount() <= 1;
                mEmptyGroup.setVisibility(isEmpty ? VISIBLE : GONE);
                mRecyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
                mLoadMoreDataAdapter.setLoadMoreVisible(mAdapter.getItemCount() > 1);
                if (mAdapter.getItemCount() <= 1) {
                    mLoadMoreDataAdapter.onLoadDataEmpty();
                }
            } else {
                boolean isEmpty = mAdapter.getItemCount() <= 0;
                mEmptyGroup.setVisibility(isEmpty ? VISIBLE : GONE);
                mRecyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
                // Without paging there is no next page, so the footer shows no-more and mIsBottom
                // blocks updates until startUpdate or clearData.
                mLoadMoreDataAdapter.onLoadNoMore();
                mIsBottom = true;
            }
            mErrorGroup.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean haveNoUserItem() {
        if (mPageBreak) {
            return mAdapter.getItemCount() <= 1;
        } else {
            return mAdapter.getItemCount() <= 0;
        }
    }

    /**
     * Result callback for a failed request. With no items on the first page the error panel
     * replaces the list; otherwise the list stays and only the footer reports the failure.
     */
    public void updateError() {
        if (mPage == 0 && haveNoUserItem()) {
            mEmptyGroup.setVisibility(GONE);

            mErrorGroup.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            mStickyHeaderGroup.setVisibility(GONE);
            // disable pull load more when no data
            mLoadMoreDataAdapter.setLoadMoreVisible(false);
        } else {
            // disable pull load more if necessary when error occur
            if (hasMore()) {
                mLoadMoreDataAdapter.onLoadFail();
            }
            // Example: after pages 0 to 2 mPage is 3; startUpdate saves 3 and sets 0; on failure
            // it is restored to 3, so load-more continues after the old list.
            if (mPage == 0) {
                mPage = mOldPage;
            }
        }

        finishRequest();
    }

    /**
     * Ends every request: frees the in-flight slot, stops the pull header, then runs a refresh
     * that arrived while the request was pending.
     */
    public void finishRequest() {
        mIsUpdataFinished = true;
        mIsRequestServer = false;
        mRefreshView.refreshComplete();

        if (mIsNeedRefresh) {
            startUpdate();
            mIsNeedRefresh = false;
        }
    }


    /**
     * Empties the list and resets paging flags without a request; mOldPage and mHasMore keep their
     * values.
     */
    public synchronized void clearData() {
        if (mAdapter != null) {
            if (mPageBreak) {
                mAdapter.keepLast();
            } else {
                mAdapter.clear();
            }
            mIsBottom = false;
            mIsRequestServer = false;
            mPage = 0;
            mAdapter.notifyDataSetChanged();
        }
        // 列表重新刷新后滑动到顶部
        mRecyclerView.scrollToPosition(0);
    }

    public synchronized void clearDataAndUpdateUi() {
        clearData();
        this.setViewVisible();
    }

    /**
     * 将recycler view平滑滑动到指定位置
     * @param index
     */
    public void scrollToPosition(int index) {
        scrollToPosition(index, true);
    }

    /**
     * 将recycler view滑动到指点位置position
     * @param index
     * @param isSmooth 是否平滑移动到指定位置
     */
    public void scrollToPosition(int index, boolean isSmooth) {
        // Only LinearLayoutManager and its subclasses such as GridLayoutManager are handled;
        // indexes outside the adapter's item range are ignored.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (index >= 0 && index < mAdapter.getItemCount()) {
                mIsMoveNeedSmooth = isSmooth;
                mIndex = index;
                // Stops any fling first, so it cannot override the positions read below.
                mRecyclerView.stopScroll();
                if (mIsMoveNeedSmooth) {
                    smoothMoveToPosition(index, (LinearLayoutManager) mRecyclerView.getLayoutManager());
                } else {
                    moveToPosition(index, (LinearLayoutManager) mRecyclerView.getLayoutManager());
                }
            }
        }
    }

    /**
     * 平滑移动
     * @param index
     * @param mLinearLayoutManager
     */
    private void smoothMoveToPosition(int index, LinearLayoutManager mLinearLayoutManager) {
        // 第一个可见位置
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(index);
        } else if (index <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = index - firstItem;
            // Example: first visible 5, index 8, so child 3 is the target; its top of 450 means
            // scrolling by 450 brings it to the top.
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            // 再在onScrollStateChanged 中滚动停止后通过smoothScrollBy滑动到指定位置
            mRecyclerView.smoothScrollToPosition(index);
            // smoothScrollToPosition only brings the item into view at the bottom; the idle-state
            // handler then finishes the alignment using mIndex.
            mIsMoveToPosition = true;
        }
    }

    /**
     * 通过scrollTo将recycler view滑动指定position位置
     * @param index
     * @param layoutManager
     */
    private void moveToPosition(int index, LinearLayoutManager layoutManager) {
        // 第一个可见位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            mRecyclerView.scrollToPosition(index);
        } else if (index <= lastItem) {
            int movePosition = index - firstItem;
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(index);
            mIsMoveToPosition = true;
        }
    }

    /**
     * Completes a pending non-smooth move once the jump has been laid out; the child-index bounds
     * check skips the step if the target is not on screen.
     */
    private void moveToPositionByScroll() {
        if (!mIsMoveToPosition || mIsMoveNeedSmooth) {
            return;
        }
        mIsMoveToPosition = false;
        int movePosition = mIndex - ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.scrollBy(0, top);
        }
    }

    /**
     * Completes a pending smooth move once scrolling has stopped; the flag is cleared before
     * aligning so it runs only once per request.
     */
    private void smoothMoveToPositionByScroll(int newState) {
        if (!mIsMoveToPosition || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (mIsMoveNeedSmooth) {
            mIsMoveToPosition = false;
            int movePosition = mIndex - ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemRemoved(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
        }
    }

    public List<RecyclerDataAdapter> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getDatas();
        }
        return null;
    }

    public RecyclerDataAdapter getItem(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    public BaseRecyclerAdapter<RecyclerDataAdapter> getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ViewGroup getEmptyGroup() {
        return mEmptyGroup;
    }

    /**
     * Expects at least one entry; callers pass one slot per span.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Claims the single in-flight slot: returns true and marks a request running, or false if one
     * is running or the last page was reached.
     */
    private synchronized boolean checkRequestOver() {
        if (mIsRequestServer || mIsBottom) {
            return false;
        }
        mIsRequestServer = true;

        return true;
    }

    /**
     * Detaches the observer and drops the adapter; afterwards the methods that check mAdapter for
     * null do nothing.
     */
    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            mAdapter = null;
        }
    }

    public void setRefreshViewBgColor(int color) {
        mRefreshView.setBackgroundColor(color);
    }

    public void setRecyclerViewBgColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    /**
     * StickyHeader 对应的数据项变化时回调
     **/
    public interface IStickyHeaderChangeListener {
        /**
         * Receives the item whose section header the overlay should show; it is called from
         * stickyHeaderByScroll and after the first page in updateData.
         */
        void onStickyHeardChanged(RecyclerDataAdapter adapter);
    }
}

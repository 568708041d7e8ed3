/*
 * Wraps a RecyclerView in a pull-to-refresh frame and turns gestures into calls on registered
 * RefreshListeners. A pull at the top calls pullRefresh, and a scroll-state change with the last
 * item visible calls loadMore. Both paths share one flag, which is cleared when a request starts
 * and set again only by finishRequest. So only one refresh or load runs at a time, and the caller
 * must call finishRequest when its work ends. setLayoutManager and setAdapter must come before the
 * first scroll.
 */
package com.alvevel.business.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.R;
import com.alvevel.business.recycler.BaseRefreshLoadingYearHeader;
import com.alvevel.business.recycler.DisableHorizontalMovePtrFrameLayout;
import com.obvalia.utils.LogEx;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;

/**
 * <pre>
 *
 * 1. RecycleView
 *
 * 2. 支持下拉刷新
 *
 * </pre>
 */
public class PicBaseRefreshRecycleView extends FrameLayout implements PtrHandler, PtrUIHandler {

    /**
     * Read only by checkCanDoRefresh; while true, a pull is allowed once the list cannot scroll
     * further up.
     */
    private boolean mIsPullToRefresh = true;
    private static final String tag = "XPJ";

    private ViewGroup recyclerContainer;
    private RecyclerView mRecyclerView;
    private DisableHorizontalMovePtrFrameLayout mRefreshView;
    /**
     * Built by initPrtHeadView and later cast to View for setHeaderView, so any override must
     * return a View.
     */
    private PtrUIHandler ptrHeader;

    private LinearLayoutManager mLayoutManager;
    private BaseMultipleAdapter mAdapter;

    private ArrayList<RefreshListener> mRefreshListeners = new ArrayList<>();

    private boolean mHasMore = true;

    public PicBaseRefreshRecycleView(Context context) {
        super(context);
        init();
    }

    public PicBaseRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicBaseRefreshRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated with this view as its attached parent, so findViewById here reaches
     * the refresh frame, container and list.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.base_recyclerview_refresh, this, true);

        mRecyclerView = findViewById(R.id.recycler_view);
        recyclerContainer = findViewById(R.id.recycler_contaier);
        mRefreshView = findViewById(R.id.refresh_view);

        // This view decides whether a pull may start; the header and this view both get UI
        // callbacks, header first.
        mRefreshView.setPtrHandler(this);

        ptrHeader = initPrtHeadView();

        mRefreshView.addPtrUIHandler(ptrHeader);
        mRefreshView.addPtrUIHandler(this);
        mRefreshView.disableWhenHorizontalMove(true);

        // The load-more check runs on every scroll-state change (drag, settle, idle), not on each
        // scrolled pixel.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore()) {
                    LogEx.i("XPJ student union begin pull net data.");
                    // Cleared before notifying listeners, so a listener that calls finishRequest
                    // synchronously opens loading again.
                    mIsUpdateFinished = false;
                    for (RefreshListener listener : mRefreshListeners) {
                        listener.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * With clipping off on both container and list, items scroll into the bottom padding instead
     * of being cut at it.
     */
    public void setPaddingBottomAndNotClip(int paddingBottom) {
        recyclerContainer.setClipToPadding(false);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(),
                mRecyclerView.getPaddingTop(), mRecyclerView.getPaddingRight(), paddingBottom);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener event) {
        mRecyclerView.addOnScrollListener(event);
    }

    /**
     * A LinearLayoutManager is required because canLoadMore needs findLastVisibleItemPosition.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (null != mRecyclerView) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Only the first adapter type is accepted here, not BaseMultipleAdapterV2.
     */
    public void setAdapter(BaseMultipleAdapter adapter) {
        mAdapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Called from init during construction, so an override runs before the subclass's own fields
     * are initialized.
     */
    protected PtrUIHandler initPrtHeadView() {
        return new BaseRefreshLoadingYearHeader(getContext());
    }

    /**
     * 判断下拉刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // While the list is visible, a pull starts only at its top, where canScrollVertically(-1)
        // is false; when hidden, the flag alone decides.
        if (mRecyclerView.getVisibility() == VISIBLE) {
            if (!mIsPullToRefresh) {
                return false;
            }

            return !mRecyclerView.canScrollVertically(-1);
        }

        return mIsPullToRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull that begins while a request is outstanding notifies no listener; pullRefresh also
        // requires pull refresh to be enabled.
        Log.i(tag, "onRefreshBegin  " + mIsUpdateFinished);
        // refresh to first page
        if (mIsUpdateFinished) {
            pullRefresh();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        Log.i(tag, "onUIReset");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        Log.i(tag, "onUIRefreshPrepare");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Log.i(tag, "onUIRefreshBegin");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Log.i(tag, "onUIRefreshComplete");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        Log.i(tag, "onUIPositionChange");
    }

    /**
     * Defaults to false, so pullRefresh does nothing until setIsSupportPullRefresh(true).
     */
    private boolean isSupportPullRefresh = false;

    public void setIsSupportPullRefresh(boolean supportPullRefresh) {
        isSupportPullRefresh = supportPullRefresh;
        // Passing false only clears the flag; a header set earlier stays in place.
        if (supportPullRefresh) {
            mRefreshView.setHeaderView((View) ptrHeader);
        }
    }


    /**
     * Shared by refresh and load-more: false from the moment either starts until finishRequest.
     */
    private boolean mIsUpdateFinished = true;

    /**
     * 外部通知： 刷新或者加载，外部所有的请求都已经结束了
     */
    public void finishRequest() {
        mIsUpdateFinished = true;
        // refreshComplete is called on every finish, even after a load-more, ending the frame's
        // refreshing state before RefreshListenerWithNotify listeners are told.
        mRefreshView.refreshComplete();

        for (RefreshListener refreshListener : mRefreshListeners) {
            if (refreshListener instanceof RefreshListenerWithNotify) {
                ((RefreshListenerWithNotify) refreshListener).finishRefreshAndLoad();
            }
        }
    }

    /**
     * Can be called directly to refresh without a gesture; it is ignored while a request runs.
     */
    public void pullRefresh() {
        if (isSupportPullRefresh && mIsUpdateFinished) {
            mIsUpdateFinished = false;
            for (RefreshListener listener : mRefreshListeners) {
                listener.pullRefresh();
            }
        }
    }

    /**
     * When false, reaching the end no longer calls loadMore until set true again.
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void addRefreshListener(RefreshListener refreshListener) {
        mRefreshListeners.add(refreshListener);
    }

    /**
     * With 20 items, a last visible position of 19 passes (19 >= 19) and 18 fails. An empty list
     * also passes, because NO_POSITION (-1) >= 0 - 1.
     */
    private boolean canLoadMore() {

        if (null == mLayoutManager || null == mAdapter) {
            throw new IllegalArgumentException("please set layout manager and adapter.");
        }
        int visibleItemCount = mLayoutManager.getChildCount();

        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = mLayoutManager.getItemCount();
        Log.i(tag, "lastVisibleItemPosition     visibleItemCount  " + visibleItemCount
                + " totalItemCount " + totalItemCount);
        if (lastVisibleItemPosition >= totalItemCount - 1) {
            return mHasMore && mIsUpdateFinished;
        }
        return false;
    }

    public interface RefreshListener {
        /**
         * 下拉刷新
         */
        void pullRefresh();

        /**
         * 加载更多
         */
        void loadMore();
    }

    public interface RefreshListenerWithNotify extends RefreshListener {
        /**
         * 外部通知： 刷新或者加载，外部所有的请求都已经结束了
         */
        void finishRefreshAndLoad();
    }

    /**
     * Jumps to the first item without animation.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            Log.i(tag, "year scrollTop");
            mRecyclerView.scrollToPosition(0);
        }
    }
}

/*
 * Hosts a RecyclerView inside a pull-to-refresh frame inflated from a layout, and turns user
 * gestures into calls on registered RefreshListeners. A pull that starts at the top of the list
 * reaches checkCanDoRefresh, then onRefreshBegin, then pullRefresh. When the scroll state changes
 * at the end of the list, canLoadMore decides whether to call loadMore. Both paths share the
 * mIsUpdateFinished gate: a request closes it, and the caller must call finishRequest to open it
 * again and end the refresh animation. Load-more only works after setLayoutManager and setAdapter
 * have been called on this view, and pullRefresh only notifies listeners after
 * setIsSupportPullRefresh(true).
 */
package com.alvevel.business.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
 * 年报处的新版刷新控件
 */
public class PicBaseRefreshRecycleViewV2 extends FrameLayout implements PtrHandler, PtrUIHandler {


    private static final String TAG = "XPJ";
    private DisableHorizontalMovePtrFrameLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private ViewGroup recyclerContainer;
    /**
     * Listeners are notified in the order they were added; nothing stops a duplicate, so a
     * listener added twice receives every callback twice.
     */
    private ArrayList<RefreshListener> mRefreshListeners = new ArrayList<>();

    /**
     * Both fields are filled only by setLayoutManager and setAdapter; setting them directly on
     * getRecyclerView() leaves them null, and then canLoadMore always returns false.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseMultipleAdapterV2 mAdapter;
    //是否可以下拉刷新
    private boolean mIsPullToRefresh = true;
    //是否有更多
    private boolean mHasMore = true;

    //数据源发生改变，更新后一定要finishRequest
    private boolean mIsUpdateFinished = true;
    /**
     * False by default, so pullRefresh does nothing until setIsSupportPullRefresh(true) is called.
     */
    private boolean isSupportPullRefresh = false;
    /**
     * Created and registered for UI callbacks in init, but only installed as the frame's header
     * view by setIsSupportPullRefresh(true).
     */
    private PtrUIHandler ptrHeader;
    /**
     * Optional; when set, it replaces the built-in LinearLayoutManager end-of-list check in
     * canLoadMore.
     */
    private IPicBaseRefreshProcessor refreshProcessor;

    public PicBaseRefreshRecycleViewV2(Context context) {
        super(context);
        init();
    }

    public PicBaseRefreshRecycleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicBaseRefreshRecycleViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_recyclerview_refresh, this, true);
        mRecyclerView = findViewById(R.id.recycler_view);
        recyclerContainer = findViewById(R.id.recycler_contaier);
        mRefreshView = findViewById(R.id.refresh_view);
        mRefreshView.setPtrHandler(this);
        ptrHeader = initPrtHeadView();//初始化下拉头
        mRefreshView.addPtrUIHandler(ptrHeader);
        mRefreshView.addPtrUIHandler(this);
        mRefreshView.disableWhenHorizontalMove(true);

        // The check runs on every scroll state change, not on each scrolled pixel; the closed gate
        // stops repeat loadMore calls until finishRequest.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore()) {
                    LogEx.i("XPJ student union begin pull net data.");
                    // Set before the listeners run, so a listener that calls finishRequest
                    // synchronously opens the view again.
                    mIsUpdateFinished = false;
                    for (RefreshListener refreshListener : mRefreshListeners) {
                        refreshListener.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Clipping is turned off on both the container and the list so items draw into the bottom
     * padding while scrolling; the other three paddings are kept.
     */
    public void setPaddingBottomAndNotClip(int size) {
        recyclerContainer.setClipToPadding(false);
        this.mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), size);
    }


    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mLayoutManager=layout;
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(layout);
        }
    }

    public void setRecyclerViewLeftAndRightMargin(int margin) {
        if (null != mRecyclerView) {
            // The cast needs the list's parent in the inflated layout to give RelativeLayout
            // params; any other params type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            mRecyclerView.setLayoutParams(params);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (null != mRecyclerView) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setAdapter(BaseMultipleAdapterV2 adapter) {
        mAdapter=adapter;
        if (null != mRecyclerView) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 初始化下拉头
     */
    protected PtrUIHandler initPrtHeadView() {
        // Called from init during construction, so a subclass override runs before the subclass's
        // own fields are initialized. The result is later cast to View in setIsSupportPullRefresh,
        // so an override must return a View.
        return new BaseRefreshLoadingYearHeader(getContext());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // When the list is shown, a pull starts only if it cannot scroll further up
        // (canScrollVertically(-1) is false at the top). When the list is hidden, the flag alone
        // decides.
        if (mRecyclerView.getVisibility() == VISIBLE) {
            return mIsPullToRefresh && !mRecyclerView.canScrollVertically(-1);
        } else {
            return mIsPullToRefresh;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Log.i(TAG, "onRefreshBegin  " + mIsUpdateFinished);
        // A pull that arrives while an earlier request is unfinished notifies no one.
        if (mIsUpdateFinished) {
            pullRefresh();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The UI callbacks below only log; the header handler draws the pull feedback.
        Log.i(TAG, "onUIReset");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        Log.i(TAG, "onUIRefreshPrepare");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Log.i(TAG, "onUIRefreshBegin");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Log.i(TAG, "onUIRefreshComplete");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        Log.i(TAG, "onUIPositionChange");
    }


    public void setIsSupportPullRefresh(boolean isSupport) {
        isSupportPullRefresh = isSupport;
        // Passing false later only clears the flag; an installed header view stays in place.
        if (isSupport) {
            mRefreshView.setHeaderView((View) ptrHeader);
        }
    }

    public void setRefreshProcessor(IPicBaseRefreshProcessor refreshProcessor) {
        this.refreshProcessor = refreshProcessor;
    }

    /**
     * 显示更新完成
     * <p>
     * 加载数据后，必须调用这个接口
     */
    public void finishRequest() {
        // Opening the gate again lets both pull refresh and load-more fire again. refreshComplete
        // ends the frame's refresh state, and only listeners that implement
        // RefreshListenerWithNotify are told.
        mIsUpdateFinished = true;
        mRefreshView.refreshComplete();
        for (RefreshListener refreshListener : mRefreshListeners) {
            if (refreshListener instanceof RefreshListenerWithNotify) {
                ((RefreshListenerWithNotify) refreshListener).finishRefreshAndLoad();
            }
        }
    }

    /**
     * 手动下拉刷新
     */
    public void pullRefresh() {
        // The gate is closed before any listener runs, so a second pull or a load-more during the
        // request is ignored until finishRequest.
        if (isSupportPullRefresh && mIsUpdateFinished) {
            mIsUpdateFinished = false;
            for (RefreshListener refreshListener : mRefreshListeners) {
                refreshListener.pullRefresh();
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        // False stops load-more from firing; pull refresh is unaffected.
        mHasMore = hasMore;
    }

    public void addRefreshListener(RefreshListener refreshListener) {
        mRefreshListeners.add(refreshListener);
    }

    /**
     * pullRefresh and loadMore are each called only after the gate is closed, so an implementation
     * must end with finishRequest.
     */
    public interface RefreshListener {
        void pullRefresh();

        void loadMore();
    }

    public interface RefreshListenerWithNotify extends RefreshListener {
        void finishRefreshAndLoad();
    }

    /**
     * 滑动到底部，判断是否需要加载更多
     */
    private boolean canLoadMore() {

        // Both must be set through this view's setters.
        if (mLayoutManager == null || mAdapter == null) {
            LogEx.d("XPJplease set layout manager and adapter.");
            return false;
        }

        if (refreshProcessor != null) {
            // The processor only decides whether the end of the list is reached; hasMore and the
            // gate still apply.
            return refreshProcessor.isLatestItem(mLayoutManager)
                    && mHasMore && mIsUpdateFinished;
        }

        // Only LinearLayoutManager and its subclasses are checked; any other manager never
        // triggers load-more unless a processor is set.
        if (mLayoutManager instanceof LinearLayoutManager) {
            int visibleItemCount = mLayoutManager.getChildCount();
            int lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            int totalItemCount = mLayoutManager.getItemCount();
            Log.i(TAG, "lastVisibleItemPosition     visibleItemCount  " + visibleItemCount + " totalItemCount " + totalItemCount);
            // For example, with 20 items the check passes once position 19 is visible (19 >= 19).
            // With an empty adapter, findLastVisibleItemPosition returns NO_POSITION (-1), which
            // is >= -1, so an empty list still loads more while hasMore is true.
            if (lastVisibleItemPosition >= (totalItemCount - 1) && mHasMore) {
                if (mIsUpdateFinished) {
                    return true;
                }
            }
        }
        return false;
    }


    public void scrollTop() {
        if (mRecyclerView != null) {
            Log.i(TAG, "year scrollTop");
            // Jumps to the first item without animation.
            mRecyclerView.scrollToPosition(0);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}

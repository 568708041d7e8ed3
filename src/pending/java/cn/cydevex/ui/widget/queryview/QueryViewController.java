/*
 * Links a query list, an adapter and a pull-to-refresh view in both directions. A pull-down calls
 * refresh and a pull-up calls queryMore. Reaching the last item, or a list update while the last
 * item is visible, loads more if the list has more. When the list finishes a query or is cleared,
 * the controller ends the refreshing state and recomputes the pull mode: pull-from-end is allowed
 * only while hasMore is true, and a pull-down setting from disablePullDownRefresh is kept. clear
 * cancels the query, detaches listeners and clears the adapter.
 */
package cn.cydevex.ui.widget.queryview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.cydevex.data.list.BaseList;
import cn.cydevex.data.list.IQueryList;
import cn.cydevex.ui.BaseListAdapter;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import com.obvalia.utils.toast.ToastUtil;

class QueryViewController implements IQueryList.OnQueryFinishListener, IQueryList.OnClearListener, BaseList.OnListUpdateListener {
    private PullToRefreshAdapterViewBase mRefreshView;
    private BaseListAdapter mAdapter;
    private Context mContext;
    private IQueryList mQueryList;
    /**
     * On by default. When false, reaching the last item does not load more; only a pull-up does.
     */
    private boolean mLoadMoreOnLastItemVisible = true;
    private TextView tvNoContent;

    QueryViewController(Context context, PullToRefreshAdapterViewBase refreshView) {
        this.mContext = context;
        this.mRefreshView = refreshView;
    }

    /**
     * Listeners are set before the query list is attached, and setQueryList reads the view's
     * current mode, so this order keeps the first mode update based on the view's configured mode.
     */
    void init(IQueryList queryList, BaseListAdapter adapter) {
        this.setListener();
        this.setQueryList(queryList);
        this.mAdapter = adapter;
        this.mRefreshView.setAdapter(mAdapter);
        this.mAdapter.registerOnListUpdateListener(this);
    }

    private void setListener() {
        mRefreshView.setOnRefreshListener(new OnRefreshListener2<AbsListView>() {
            public void onPullDownToRefresh(
                    PullToRefreshBase<AbsListView> refreshView) {
                // Null checks cover pulls that happen before init or after clear.
                if (mQueryList != null) {
                    mQueryList.refresh();
                }
            }

            public void onPullUpToRefresh(
                    PullToRefreshBase<AbsListView> refreshView) {
                if (mQueryList != null) {
                    mQueryList.queryMore();
                }
            }
        });

        mRefreshView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only if the list reports that more data exists.
                if (mLoadMoreOnLastItemVisible && mQueryList != null) {
                    if (mQueryList.hasMore()) {
                        mQueryList.queryMore();
                    }
                }
            }
        });
    }

    /**
     * Re-passing the same list does nothing. Otherwise the old list is detached and cancelled
     * first. queryList must not be null, because listeners are registered on it.
     */
    private void setQueryList(IQueryList queryList) {
        if (mQueryList == queryList) {
            return;
        }
        clearQueryList();
        mQueryList = queryList;
        mQueryList.registerOnQueryFinishListener(this);
        mQueryList.registerOnClearListener(this);
        // Ends any refreshing state left over from the previous list.
        mRefreshView.onRefreshComplete();

        updateLoadMoreCapability();
    }

    /**
     * Toggles only the pull-from-end side and keeps the pull-from-start side. With more data,
     * PULL_FROM_START becomes BOTH and MANUAL_REFRESH_ONLY becomes PULL_FROM_END. Without more
     * data, BOTH becomes PULL_FROM_START and PULL_FROM_END becomes MANUAL_REFRESH_ONLY. Other
     * modes stay unchanged.
     */
    private void updateLoadMoreCapability() {
        Mode mode = mRefreshView.getMode();
        if (mQueryList.hasMore()) {
            if (Mode.PULL_FROM_START == mode) {
                mode = Mode.BOTH;
            } else if (Mode.MANUAL_REFRESH_ONLY == mode) {
                mode = Mode.PULL_FROM_END;
            }
        } else {
            if (Mode.BOTH == mode) {
                mode = Mode.PULL_FROM_START;
            } else if (Mode.PULL_FROM_END == mode) {
                mode = Mode.MANUAL_REFRESH_ONLY;
            }
        }
        mRefreshView.setMode(mode);
    }

    /**
     * 禁用下拉刷新
     */
    public void disablePullDownRefresh() {
        Mode mode = mRefreshView.getMode();
        if (Mode.BOTH == mode) {
            mode = Mode.PULL_FROM_END;
        } else if (Mode.PULL_FROM_START == mode) {
            mode = Mode.MANUAL_REFRESH_ONLY;
        }
        mRefreshView.setMode(mode);
    }

    /**
     * 开启下拉刷新
     */
    public void enablePullDownRefresh() {
        Mode mode = mRefreshView.getMode();
        if (mode == Mode.PULL_FROM_END) {
            mode = Mode.BOTH;
        } else if (mode == Mode.MANUAL_REFRESH_ONLY) {
            mode = Mode.PULL_FROM_START;
        }

        mRefreshView.setMode(mode);
    }

    void refresh() {
        mRefreshView.setRefreshing();
    }

    void setLoadMoreOnLastItemVisible(boolean yes) {
        mLoadMoreOnLastItemVisible = yes;
    }

    /**
     * The first call creates the text view and sets it as the refresh view's empty view. Later
     * calls reuse the same view. colorId goes straight to setTextColor as a colour value.
     */
    void setNoContentText(String noContentText, int colorId) {

        getNoContentTextView().setText(noContentText);
        getNoContentTextView().setTextColor(colorId);
    }

    private TextView getNoContentTextView() {
        if (null == tvNoContent) {
            tvNoContent = new TextView(mContext);
            tvNoContent.setGravity(Gravity.CENTER);
            tvNoContent.setTextSize(15);
            this.mRefreshView.setEmptyView(tvNoContent);
        }
        return tvNoContent;
    }

    /**
     * Ends the refreshing state and updates the mode for both success and failure. A toast appears
     * only when the query failed and hint is non-empty.
     */
    @Override
    public void onQueryFinish(boolean succ, boolean refresh, String hint) {
        mRefreshView.onRefreshComplete();
        updateLoadMoreCapability();
        if (!succ && !TextUtils.isEmpty(hint)) {
            ToastUtil.showLENGTH_SHORT(hint);
        }
    }

    /**
     * A list update that leaves the last item on screen, for example a short page that does not
     * fill the view, would never trigger the last-item scroll callback, so more data is requested
     * here instead.
     */
    @Override
    public void onListUpdate() {
        if (mLoadMoreOnLastItemVisible && null != mRefreshView && mRefreshView.isLastItemVisible()) {
            if (null != mQueryList && mQueryList.hasMore()) {
                mQueryList.queryMore();
            }
        }
    }

    @Override
    public void onQueryListClear() {
        mRefreshView.onRefreshComplete();
        updateLoadMoreCapability();
    }

    /**
     * Detaches from the query list first, then clears the adapter and stops listening to it. Both
     * steps are guarded, so clear can run repeatedly.
     */
    void clear() {
        clearQueryList();
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.unregisterOnListUpdateListener(this);
            mAdapter = null;
        }
    }

    /**
     * Cancels any query in flight before unregistering, so no finish or clear callback reaches
     * this controller afterwards.
     */
    private void clearQueryList() {
        if (null != mQueryList) {
            mQueryList.cancelQuery();
            mQueryList.unregisterOnQueryFinishedListener(this);
            mQueryList.unregisterOnClearListener(this);
            mQueryList.unregisterOnListUpdateListener(this);
            mQueryList = null;
        }
    }

}

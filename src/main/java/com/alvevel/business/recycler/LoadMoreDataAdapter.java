/*
 * Keeps the footer's state and visibility in fields and pushes them to the last bound
 * LoadingMoreView through show. Calls made before any view is bound are stored and applied at bind
 * time, and every setter or bind re-applies both state and visibility, so once a view exists it
 * reflects the latest calls.
 */
package com.alvevel.business.recycler;

import android.view.View;


/**
 * The footer item of a paged list: keeps the loading state and shows it on its
 * {@link LoadingMoreView}, taking the whole row of a grid.
 */
public class LoadMoreDataAdapter extends RecyclerDataAdapter<LoadingMoreView> {

    /**
     * STATUS_NONE maps to no view call in show, so the view keeps whatever it last displayed.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_EMPTY = 3;
    private static final int STATUS_NO_MORE = 4;

    private int mStatus = STATUS_NONE;
    private boolean mVisible = true;
    private View.OnClickListener mErrorClickListener;
    private LoadingMoreView mView;

    @SuppressWarnings("unchecked")
    public LoadMoreDataAdapter(Class<? extends LoadingMoreView> holderClass, int spanCount) {
        // The cast lets any LoadingMoreView subclass serve as the holder class; passing spanCount
        // as the span makes the footer fill a whole grid row.
        super((Class<LoadingMoreView>) holderClass, spanCount);
    }

    @Override
    public void bindItemHolder(LoadingMoreView holder, int position, int verticalType) {
        // Only the most recently bound holder is kept, and only it receives later updates.
        mView = holder;
        holder.setErrorClickListener(mErrorClickListener);
        show();
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        mErrorClickListener = listener;
        if (mView != null) {
            mView.setErrorClickListener(listener);
        }
    }

    public void setLoadMoreVisible(boolean visible) {
        mVisible = visible;
        show();
    }

    public void initEmptyStatus() {
        // No show call here, so the view changes only on the next status, visibility change or
        // bind.
        mStatus = STATUS_NONE;
    }

    public boolean isLoadFail() {
        return mStatus == STATUS_FAIL;
    }

    public void onLoading() {
        setStatus(STATUS_LOADING);
    }

    public void onLoadFail() {
        setStatus(STATUS_FAIL);
    }

    public void onLoadDataEmpty() {
        setStatus(STATUS_EMPTY);
    }

    public void onLoadNoMore() {
        setStatus(STATUS_NO_MORE);
    }

    private void setStatus(int status) {
        mStatus = status;
        show();
    }

    private void show() {
        if (mView == null) {
            return;
        }
        mView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
        switch (mStatus) {
            case STATUS_LOADING:
                mView.onLoading();
                break;
            case STATUS_FAIL:
                mView.onLoadFail();
                break;
            case STATUS_EMPTY:
                mView.onLoadDataEmpty();
                break;
            case STATUS_NO_MORE:
                mView.onLoadNoMore();
                break;
            default:
                break;
        }
    }
}

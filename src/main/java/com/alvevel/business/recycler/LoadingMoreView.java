/*
 * Base footer whose state hooks all do nothing; a subclass overrides them to show loading,
 * failure, no-more and empty states.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The footer view of a paged {@link BaseRefreshRecyclerView}; {@link LoadMoreDataAdapter} tells it
 * the loading state.
 */
public class LoadingMoreView extends FrameLayout {

    /**
     * RecyclerViewHolderAdapter builds item views reflectively through the public (Context)
     * constructor, so a subclass must keep one.
     */
    public LoadingMoreView(Context context) {
        super(context);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setErrorClickListener(View.OnClickListener listener) {
    }

    /**
     * These hooks are package-private, so only subclasses in this package can override them.
     */
    void onLoading() {
    }

    void onLoadFail() {
    }

    void onLoadNoMore() {
    }

    void onLoadDataEmpty() {
    }
}

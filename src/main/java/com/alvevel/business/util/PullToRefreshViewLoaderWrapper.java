/*
 * Keeps a pull-to-refresh view's bottom padding in step with paging, so that a loading indicator
 * drawn into the enlarged padding appears as soon as more data is expected. Builder gathers the
 * original paddings and an optional enlarged bottom padding; wrapper() builds the object, which
 * turns off clipToPadding and registers a query-finish listener on the XCQueryList at once. Each
 * query result with more pages applies the enlarged bottom padding; a final page restores the
 * original one. release must be called to unregister the listener.
 */
package com.alvevel.business.util;

import android.content.Context;

import cn.cydevex.data.list.IQueryList;
import cn.cydevex.data.list.XCQueryList;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshBase;
import com.obvalia.utils.AndroidPlatformUtil;

/**
 * 用于 PullToRefreshView 拉取数据, 通过增大bottomPadding 实现一加载数据就显示底部菊花
 */
public class PullToRefreshViewLoaderWrapper {

    //下一页的显示距离
    private static final int NEXT_PAGE_SHOW_DISTANCE = 50;

    /**
     * Collects padding values for the wrapper; each setter returns the builder for chaining.
     */
    public static class Builder {
        /**
         * Used only to convert the default 50 dp distance into pixels.
         */
        private Context mContext;
        //显示菊花时的paddingBottom
        private int mNewPaddingBottom = -1;
        //原本的在底部的padding
        private int mOriginPaddingBottom = 0;
        /**
         * Side and top values default to 0 and are written back on every padding update, so any
         * padding the view already has must be passed here or it is replaced by 0.
         */
        private int mOriginPaddingTop = 0;
        private int mOriginPaddingLeft = 0;
        private int mOriginPaddingRight = 0;
        private XCQueryList mXCQueryList;
        private PullToRefreshBase pullToRefreshBase;

        public Builder(XCQueryList queryList, PullToRefreshBase pullToRefreshBase) {
            this.mContext = pullToRefreshBase.getContext();
            this.mXCQueryList = queryList;
            this.pullToRefreshBase = pullToRefreshBase;
        }

        public Builder setmOriginPaddingBottom(int originPaddingBottom) {
            this.mOriginPaddingBottom = originPaddingBottom;
            return this;
        }

        public Builder setmNewPaddingBottom(int newPaddingBottom) {
            this.mNewPaddingBottom = newPaddingBottom;
            return this;
        }

        public Builder setmOriginPaddingLeft(int originPaddingLeft) {
            this.mOriginPaddingLeft = originPaddingLeft;
            return this;
        }

        public Builder setmOriginPaddingTop(int originPaddingTop) {
            this.mOriginPaddingTop = originPaddingTop;
            return this;
        }

        public Builder setOriginPaddingRight(int originPaddingRight) {
            this.mOriginPaddingRight = originPaddingRight;
            return this;
        }

        /**
         * Creating the wrapper registers its listener right away; it stays registered until
         * release.
         */
        public PullToRefreshViewLoaderWrapper wrapper() {
            return new PullToRefreshViewLoaderWrapper(this);
        }
    }

    //原本的在底部的padding
    private int mOriginPaddingBottom = 0;
    private int mOriginPaddingTop = 0;
    private int mOriginPaddingLeft = 0;
    private int mOriginPaddingRight = 0;
    //下一页的显示距离
    private int mNextPageDistance = -1;
    private XCQueryList mList;
    private IQueryList.OnQueryFinishListener mListener;

    private PullToRefreshViewLoaderWrapper(final Builder builder) {
        mList = builder.mXCQueryList;
        mOriginPaddingBottom = builder.mOriginPaddingBottom;
        // Example: on a 3x density screen the default becomes 150 px; a value passed to the
        // builder is used as given.
        if (builder.mNewPaddingBottom == -1) {
            mNextPageDistance = AndroidPlatformUtil.dpToPx(NEXT_PAGE_SHOW_DISTANCE, builder.mContext);
        } else {
            mNextPageDistance = builder.mNewPaddingBottom;
        }
        mOriginPaddingTop = builder.mOriginPaddingTop;
        mOriginPaddingLeft = builder.mOriginPaddingLeft;
        mOriginPaddingRight = builder.mOriginPaddingRight;
        // Without this, content in the padding area would be clipped and the indicator in the
        // enlarged padding would not show.
        builder.pullToRefreshBase.setClipToPadding(false);
        mListener = new IQueryList.OnQueryFinishListener() {
            @Override
            public void onQueryFinish(boolean needUpdateUI, boolean hasMore, String data) {
                // More pages follow, so the enlarged bottom padding is applied.
                if (hasMore) {
                    if (mNextPageDistance != -1) {
                        builder.pullToRefreshBase.getRefreshableView().setPadding(mOriginPaddingLeft, mOriginPaddingTop, mOriginPaddingRight, mNextPageDistance);
                    }
                } else if (!builder.mXCQueryList.hasMore()) {
                    builder.pullToRefreshBase.getRefreshableView().setPadding(mOriginPaddingLeft, mOriginPaddingTop, mOriginPaddingRight, mOriginPaddingBottom);
                }
            }
        };
        // The listener holds the builder and therefore the view, so it keeps both reachable until
        // release.
        builder.mXCQueryList.registerOnQueryFinishListener(mListener);
    }

    public void release() {
        // Does nothing if called twice or before registration.
        if (mList != null && mListener != null) {
            mList.unregisterOnQueryFinishedListener(mListener);
        }
    }
}

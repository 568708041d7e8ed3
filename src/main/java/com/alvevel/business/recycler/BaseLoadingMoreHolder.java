/*
 * Footer for load-more lists that puts a tappable error view next to the loading animation driven
 * by DefaultLoadingViewHelper. The state callbacks first run the base LoadingMoreView behavior and
 * then switch the two parts. Loading shows and starts the animation and hides the error. Failure
 * shows the error and hides the head image. No-more stops the animation and hides the error.
 * Detaching from the window also stops the animation, so posted frame updates end with the view.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alvevel.business.R;

public class BaseLoadingMoreHolder extends LoadingMoreView {
    private View mErrorView;           // 加载失败的画面
    private DefaultLoadingViewHelper mLoadingViewHelper;

    public BaseLoadingMoreHolder(Context context) {
        super(context);
        init();
    }

    public BaseLoadingMoreHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLoadingMoreHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseLoadingMoreHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mLoadingViewHelper = new DefaultLoadingViewHelper(this);
        // The error view is inflated without attaching, then added after the helper's layout and
        // hidden until a load fails.
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.picbase_recyclerview_refresh_footer_error, this, false);
        addView(mErrorView);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setErrorClickListener(View.OnClickListener listener) {
        // Only the error view receives the click, so a retry listener fires only while that view
        // is visible.
        mErrorView.setOnClickListener(listener);
    }

    @Override
    void onLoading() {
        super.onLoading();
        mLoadingViewHelper.setIvHeadVisible(true);
        mLoadingViewHelper.startWaving();
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    void onLoadFail() {
        super.onLoadFail();
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingViewHelper.setIvHeadVisible(false);
    }

    @Override
    void onLoadNoMore() {
        super.onLoadNoMore();
        mLoadingViewHelper.stopWaving();
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    void onLoadDataEmpty() {
        super.onLoadDataEmpty();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLoadingViewHelper.stopWaving();
    }
}

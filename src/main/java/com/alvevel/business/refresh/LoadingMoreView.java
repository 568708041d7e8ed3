/*
 * A RelativeLayout whose methods for loading, failure, empty data, no more data and the error
 * click do nothing; a subclass can override them to show each state.
 */
package com.alvevel.business.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class LoadingMoreView extends RelativeLayout {
    public LoadingMoreView(Context context) {
        super(context);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor relies on the platform View constructor that exists from API level 21.
     */
    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void onLoadFail() {
    }

    public void onLoadDataEmpty() {
    }

    public void onLoading() {
    }

    public void onLoadNoMore() {
    }

    public void setErrorClickListener(View.OnClickListener listener) {
    }

}

/*
 * Footer shown below a list while more items load. It extends LoadingMoreView and adds a hidden
 * error view plus a DefaultLoadingViewHelper that drives the head image and the waving animation.
 * Each state override calls the base class first, then switches between the animation and the
 * error view: onLoading shows the head and starts waving, onLoadFail hides the head and shows the
 * error, and onLoadNoMore stops waving. setErrorClickListener attaches a click handler, such as a
 * retry, to the error view.
 */
package com.alvevel.business.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alvevel.business.R;
import com.alvevel.business.recycler.DefaultLoadingViewHelper;

public class PicturebookLoadingMoreView extends LoadingMoreView{

    private DefaultLoadingViewHelper mLoadingViewHelper;

    private View mErrorView;

    public PicturebookLoadingMoreView(Context context) {
        super(context);
        init();
    }

    public PicturebookLoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicturebookLoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PicturebookLoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The helper is built around this view, so it works on the children the base class already
        // holds.
        mLoadingViewHelper = new DefaultLoadingViewHelper(this);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added, so the layout's root params apply under
        // this view; it stays hidden until a load fails.
        mErrorView = layoutInflater.inflate(R.layout.picbase_recyclerview_refresh_footer_error,
                this, false);
        addView(mErrorView);
        mErrorView.setVisibility(GONE);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        if (null != mLoadingViewHelper){
            // The head image hidden by onLoadFail is shown again here before waving restarts, and
            // any earlier error view is hidden.
            mLoadingViewHelper.setIvHeadVisible(true);
            mLoadingViewHelper.startWaving();
        }

        if (null != mErrorView){
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFail() {
        super.onLoadFail();
        if (null != mLoadingViewHelper){
            // Only the head is hidden here; the waving is not stopped.
            mLoadingViewHelper.setIvHeadVisible(false);
        }
        if (null != mErrorView){
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNoMore() {
        super.onLoadNoMore();
        if (null != mLoadingViewHelper){
            // The head's visibility is left as it was.
            mLoadingViewHelper.stopWaving();
        }
        if (null != mErrorView){
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadDataEmpty() {
        super.onLoadDataEmpty();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setErrorClickListener(OnClickListener listener){
        if (null != mErrorView){
            // The listener fires only on the error view, which is visible only after onLoadFail.
            mErrorView.setOnClickListener(listener);
        }
    }
}

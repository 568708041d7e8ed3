/*
 * Placeholder shown when a refreshed list has no data: a hint image, hint text and an action
 * button inflated into this RelativeLayout. The shorter constructors pass null or 0 down to the
 * four-argument one. That constructor inflates the layout and caches the three child views, so
 * every setter and getter works on them right after construction.
 */
package com.alvevel.business.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.business.R;

/**
 * 刷新的空View
 */

public class BaseRefreshEmptyView extends RelativeLayout {
    private ImageView mHintImg;
    private TextView mHintTv;
    private TextView mBtnTv;

    public BaseRefreshEmptyView(Context context) {
        this(context, null);
    }

    public BaseRefreshEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseRefreshEmptyView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        // The four-argument RelativeLayout constructor exists only from API level 21, so every
        // constructor here needs that level.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below search them.
        inflate(context, R.layout.picbase_recyclerview_data_empty, this);
        mHintImg = (ImageView) findViewById(R.id.ivHint);
        mHintTv = (TextView) findViewById(R.id.tvHint);
        mBtnTv = (TextView) findViewById(R.id.tvBtn);
    }

    public void setHintImgResource(int resId) {
        mHintImg.setImageResource(resId);
    }

    public void setHintText(int resId) {
        mHintTv.setText(resId);
    }

    public void setHintText(String text) {
        mHintTv.setText(text);
    }

    public void setBtnText(int resId) {
        mBtnTv.setText(resId);
    }

    public void setBtnText(String text) {
        mBtnTv.setText(text);
    }

    public void setBtnShow(boolean show) {
        // The boolean form switches between VISIBLE and GONE, so a hidden button takes no space.
        // The int overload below accepts any visibility, including INVISIBLE, which keeps its
        // space.
        mBtnTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBtnShow(int visibility) {
        mBtnTv.setVisibility(visibility);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        mBtnTv.setOnClickListener(listener);
    }

    /**
     * The getters expose the cached child views for styling beyond what these setters cover.
     */
    public ImageView getHintImg() {
        return mHintImg;
    }

    public TextView getHintTv() {
        return mHintTv;
    }

    public TextView getBtnTv() {
        return mBtnTv;
    }
}

/*
 * Error placeholder for a refreshed list, built the same way as the empty view. Each constructor
 * funnels into the four-argument one, which inflates a layout into this RelativeLayout and keeps
 * the hint image, hint text and button it finds by id. Callers then fill in image, text and button
 * through the setters, or reach the views through the getters.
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
 * 刷新的错误View
 */

public class BaseRefreshErrorView extends RelativeLayout {
    private ImageView mHintImg;
    private TextView mHintTv;
    private TextView mBtnTv;

    public BaseRefreshErrorView(Context context) {
        this(context, null);
    }

    public BaseRefreshErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseRefreshErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is attached to this view, so ivHint, tvHint and tvBtn resolve among its
        // children.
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
        // Only VISIBLE or GONE can be set here. There is no int overload, so INVISIBLE must go
        // through getBtnTv().
        mBtnTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        // The listener goes on the button text view alone, so taps elsewhere in this view are not
        // handled here.
        mBtnTv.setOnClickListener(listener);
    }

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

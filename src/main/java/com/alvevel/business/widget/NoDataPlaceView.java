/*
 * An empty-state placeholder. Every constructor chains to the three-argument one, which sets
 * match-parent layout params and inflates empty_no_data into this layout. It keeps the image,
 * message and reload button, then shows the no_data drawable through the app image loader. The
 * text setters ignore null, and the reload listener goes straight onto the button.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;

public class NoDataPlaceView extends ConstraintLayout {

    private LayoutInflater mLayoutInflater;
    /**
     * Created on first use from this view's context and reused afterwards.
     */
    private LayoutInflater getmLayoutInflater(){
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(getContext());
        }
        return mLayoutInflater;
    }

    private ImageView imageNoData;
    private TextView textNoData;
    private TextView btnReLoad;

    public NoDataPlaceView(Context context) {
        this(context, null);
    }

    public NoDataPlaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        //布局参数
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //布局
        View view = getmLayoutInflater().inflate(R.layout.empty_no_data,this,true);
        imageNoData = view.findViewById(R.id.imageNoData);
        textNoData = view.findViewById(R.id.textNoData);
        btnReLoad = view.findViewById(R.id.btnReLoad);

        // The default image is set through the same setter that callers use, so a later call
        // simply replaces it.
        setNoDataImageResource(R.drawable.no_data);
    }

    /**
     * 设置图片资源
     */
    public void setNoDataImageResource(int resId) {
        AppInstance.getAppComponent().getImageLoader().displayLocalImage(resId, imageNoData);
    }

    public void setNodataText(String str) {
        // A null value leaves the current text unchanged. An empty string does clear it.
        if (str == null) {
            return;
        }
        textNoData.setText(str);
    }

    public  void setReloadText(String str) {
        // Same null rule as setNodataText, applied to the reload button's label.
        if (str == null) {
            return;
        }
        btnReLoad.setText(str);
    }

    public void setOnReloadListener(View.OnClickListener l) {
        btnReLoad.setOnClickListener(l);
    }
}

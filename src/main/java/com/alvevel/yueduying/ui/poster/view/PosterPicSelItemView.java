/*
 * One cell of the poster picture picker. Every constructor inflates its layout and keeps handles
 * to the image and the selection marker. Setters then load a picture path into the image and show
 * or hide the marker.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;

import cn.cydevex.util.DeviceUtils;

public class PosterPicSelItemView extends RelativeLayout {
    private RoundLottieView ivPic;
    private View vSel;

    public PosterPicSelItemView(Context context) {
        super(context);
        initLayout();
    }

    public PosterPicSelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterPicSelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The two lookups must follow the inflate, because the child views exist only once the layout
     * is attached to this view.
     */
    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_bottom_pic_sel_item, this);
        ivPic = findViewById(R.id.ivPic);
        vSel = findViewById(R.id.vSel);
    }

    public void setPicPath(String path) {
        GlideImageHelper.loadImg(getContext(), path, ivPic);
    }

    /**
     * GONE rather than INVISIBLE, so an unselected marker takes no layout space.
     */
    public void setIsSelected(boolean isSelected) {
        vSel.setVisibility(isSelected ? VISIBLE : GONE);
    }
}

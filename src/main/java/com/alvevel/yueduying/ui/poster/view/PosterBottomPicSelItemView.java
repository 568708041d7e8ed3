/*
 * A list item for picking a poster style: it inflates poster_bottom_pic_sel_item into itself and
 * keeps references to the picture view and the selection marker. After construction, a caller uses
 * the two setters to show an image and to mark the item as selected or not.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

/**
 * 不同海报样式选择
 */
public class PosterBottomPicSelItemView extends RelativeLayout {
    private RoundLottieView ivPic;
    private View vSel;

    public PosterBottomPicSelItemView(Context context) {
        super(context);
        initLayout();
    }

    public PosterBottomPicSelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterBottomPicSelItemView(Context context, AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        AndroidPlatformUtil.isOver7d5InchDevice(this.getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_bottom_pic_sel_item, this);
        // These lookups must follow the inflate call, because the ids only exist once the layout
        // has been added to this view.
        ivPic = findViewById(R.id.ivPic);
        vSel = findViewById(R.id.vSel);
    }

    public void setIsSelected(boolean isSelected) {
        // GONE rather than INVISIBLE, so an unselected marker takes up no layout space.
        vSel.setVisibility(isSelected ? VISIBLE : GONE);
    }

    public void setPicPath(String picPath) {
        GlideUtils.loadImg(this.getContext(), picPath, ivPic);
    }
}

/*
 * A custom RelativeLayout that inflates the poster_bottom_pic_sel_head layout into itself; each of
 * the three constructors passes its arguments to the matching superclass constructor and then
 * calls initLayout, so the view ends up with the same children whether it is built in code or from
 * XML.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

/**
 * 不同海报样式选择列表头图
 */
public class PosterBottomPicSelHeadView extends RelativeLayout {
    public PosterBottomPicSelHeadView(Context context) {
        super(context);
        initLayout();
    }

    public PosterBottomPicSelHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterBottomPicSelHeadView(Context context, AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        AndroidPlatformUtil.isOver7d5InchDevice(this.getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_bottom_pic_sel_head, this);
    }
}

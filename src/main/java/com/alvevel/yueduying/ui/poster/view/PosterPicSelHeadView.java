/*
 * Custom header view that inflates the poster picture-selection head layout into itself. Each of
 * the three constructors runs the same setup, so it behaves the same whether it is created in code
 * or from XML.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.palfish.reading.camp.R;

import cn.cydevex.util.DeviceUtils;

public class PosterPicSelHeadView extends RelativeLayout {
    public PosterPicSelHeadView(Context context) {
        super(context);
        initLayout();
    }

    public PosterPicSelHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterPicSelHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Inflates with this view as the parent, so the layout's views become children of this
     * RelativeLayout.
     */
    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_bottom_pic_sel_head, this);
    }
}

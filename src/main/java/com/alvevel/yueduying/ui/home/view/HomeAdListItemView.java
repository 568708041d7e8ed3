/*
 * Single image tile for a home ad list, inflated from the pad or phone layout chosen by
 * isOver7d5InchDevice. The image comes either from a bundled drawable through setRes or from a
 * path that GlideUtils loads through setImgPath.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.yueduying.R;

public class HomeAdListItemView extends RelativeLayout {

    private ImageView img;

    public HomeAdListItemView(Context context) {
        super(context);
        initLayout();
    }

    public HomeAdListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeAdListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean is_pad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is_pad ? R.layout.home_ad_list_item_pad :
                R.layout.home_ad_list_item, this);
        img = findViewById(R.id.img);
    }

    /**
     * Sets the drawable directly on the ImageView, with no loading step.
     */
    public void setRes(int resId) {
        img.setImageResource(resId);
    }

    /**
     * The load uses the ImageView's own context rather than a stored one.
     */
    public void setImgPath(String path) {
        GlideUtils.loadImg(img.getContext(), path, img);
    }
}

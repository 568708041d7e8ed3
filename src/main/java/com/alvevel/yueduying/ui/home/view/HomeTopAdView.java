/*
 * One tile of the home top strip, backed by a RoundLottieView inflated from the pad or phone
 * layout. The tile shows either a drawable through setRes or an animation named by an asset
 * through setLottieAssetName. getImg hands the view itself to callers that need more control.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public class HomeTopAdView extends RelativeLayout {

    private RoundLottieView img;

    public HomeTopAdView(Context context) {
        super(context);
        initLayout();
    }

    public HomeTopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeTopAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean is_pad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is_pad ? R.layout.home_top_ad_item_pad : R.layout.home_top_ad_item, this);
        img = findViewById(R.id.img);
    }

    public RoundLottieView getImg() {
        return img;
    }

    public void setRes(int resId) {
        img.setImageResource(resId);
    }

    /**
     * The name is passed unchanged to the view's setAnimation.
     */
    public void setLottieAssetName(String assetName) {
        img.setAnimation(assetName);
    }
}

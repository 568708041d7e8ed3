/*
 * Top ad item built around a single RoundLottieView, inflated from a pad or phone layout. The view
 * can play a Lottie animation from an asset name or show a static drawable, and getImg exposes it
 * for further control.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;

public class HomeTopAdItemView extends RelativeLayout {

    private RoundLottieView img ;

    public HomeTopAdItemView(Context context) {
        super(context);
        initLayout() ;
    }

    public HomeTopAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public HomeTopAdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.home_top_ad_item_pad:R.layout.home_top_ad_item, this) ;
        img = findViewById(R.id.img) ;
    }

    /**
     * Returns the inner view itself, so callers can control playback or other properties directly.
     */
    public RoundLottieView getImg(){
        return img ;
    }

    /**
     * Loads the animation by asset name through the Lottie view's setAnimation.
     */
    public void setLottieAssetName(String lottieAssetName){
        img.setAnimation(lottieAssetName);
    }

    /**
     * Shows a static drawable resource instead of an animation.
     */
    public void setRes(int res){
        img.setImageResource(res);
    }
}

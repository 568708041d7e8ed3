/*
 * Ad list item holding a single image, inflated from a pad or phone layout at construction. The
 * image comes either from a path loaded through GlideImageHelper or from a local drawable
 * resource.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.palfish.reading.camp.R;

public class HomeAdListItemView extends RelativeLayout {

    private ImageView img ;

    public HomeAdListItemView(Context context) {
        super(context);
        initLayout() ;
    }

    public HomeAdListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public HomeAdListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.home_ad_list_item_pad:R.layout.home_ad_list_item, this) ;
        img = findViewById(R.id.img) ;
    }

    /**
     * Loading goes through GlideImageHelper using the ImageView's own context, so the load is
     * asynchronous rather than immediate.
     */
    public void setImgPath(String imgPath){
        GlideImageHelper.loadImg(img.getContext(), imgPath, img);
    }

    /**
     * A direct local alternative to setImgPath, taking a drawable resource id.
     */
    public void setRes(int res){
        img.setImageResource(res);
    }
}

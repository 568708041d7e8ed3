/*
 * Wraps a zoomable subsampling image view, inflated from a layout and capped at 3x zoom, and fills
 * it with a bitmap that GlideUtils fetches from a path or URL.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.yueduying.R;

public class PublishResImgView extends RelativeLayout {

    private SubsamplingScaleImageView img;

    public PublishResImgView(Context context) {
        super(context);
        initLayout();
    }

    public PublishResImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PublishResImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout(){

        LayoutInflater.from(getContext()).inflate(R.layout.publish_res_image_item,this);

        img = findViewById(R.id.img);
        img.setMaxScale(3f);
    }


    /**
     * The image is set only when the callback delivers the bitmap, so nothing is shown until
     * loading finishes.
     */
    public void load(String path){
        GlideUtils.getBitMapFromUrl(getContext(), path, new GlideUtils.GetBitmapCallBack() {
            @Override
            public void onGetBitmapBack(Bitmap bitmap) {
                img.setImage(ImageSource.bitmap(bitmap));
            }
        });
    }

}

/*
 * Displays one image with pinch zoom using SubsamplingScaleImageView, capped at 3x magnification.
 * The image is fetched as a Bitmap through GlideImageHelper and handed to the zoom view when the
 * callback arrives.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.utils.GlideImageHelper;
import com.palfish.reading.camp.R;

public class PublishResImageView extends RelativeLayout {

    private SubsamplingScaleImageView img;

    public PublishResImageView(Context context) {
        super(context);
        initLayout();
    }

    public PublishResImageView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishResImageView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.publish_res_image_item, this);
        img = findViewById(R.id.img);
        img.setMaxScale(3);
    }

    /**
     * The context is cast to Activity, so the view must be created with an Activity context or
     * this throws ClassCastException. The image appears only once the callback runs, and until
     * then the view stays empty.
     */
    public void load(String url) {
        GlideImageHelper.getBitMapFromUrl((Activity) getContext(), url, new GlideImageHelper.BitmapCallback() {
            @Override
            public void onGetBitmapBack(Bitmap bitmap) {
                img.setImage(ImageSource.bitmap(bitmap));
            }
        });
    }
}

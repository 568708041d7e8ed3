/*
 * A media thumbnail tile. It inflates one of two layouts into itself, then lets the caller load an
 * image by URL, show or hide the video marker, and attach a close-button handler. Every
 * constructor runs initLayout, so the three child views are found before any public method can be
 * used.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public class ReadingShowMediaItemView extends RelativeLayout {

    private RoundLottieView ivCotent;
    private ImageView ivVideo;
    private ImageView ivClose;

    public ReadingShowMediaItemView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingShowMediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingShowMediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The pad layout is used when AndroidPlatformUtil.isOver7d5InchDevice returns true. Both
     * layouts must define ivCotent, ivVideo and ivClose, or these lookups return null and the
     * public methods throw.
     */
    private void initLayout(){
        boolean is7d5Device = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is7d5Device ? R.layout.publish_reading_show_media_item_pad: R.layout.publish_reading_show_media_item, this);

        ivCotent = findViewById(R.id.ivCotent);
        ivVideo = findViewById(R.id.ivVideo);
        ivClose = findViewById(R.id.ivClose);
    }

    public void load(String url){
        GlideUtils.loadImg(this.getContext(), url, ivCotent);
    }

    public void isVideo(boolean isVideo) {
        // GONE rather than INVISIBLE, so a hidden marker takes no layout space.
        ivVideo.setVisibility(isVideo ? VISIBLE : GONE);
    }

    public void setCloseClick(View.OnClickListener click) {
        ivClose.setOnClickListener(click);
    }
}

/*
 * Shows one picked media item on the publish screen: an image loaded by path, a video marker the
 * caller can toggle, and a close button whose action the caller supplies. When isOver7d5InchDevice
 * returns true, the pad layout is chosen once at inflation.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;

public class PublishMediaView extends RelativeLayout {

    private RoundLottieView ivCotent;
    private ImageView ivClose;
    private ImageView ivVideo;

    public PublishMediaView(Context context) {
        super(context);
        initLayout();
    }

    public PublishMediaView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishMediaView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.publish_reading_show_media_item_pad : R.layout.publish_reading_show_media_item, this);
        ivCotent = findViewById(R.id.ivCotent);
        ivVideo = findViewById(R.id.ivVideo);
        ivClose = findViewById(R.id.ivClose);
    }

    /**
     * Loads the path into the image slot through GlideImageHelper; the video marker is set
     * separately with isVideo.
     */
    public void load(String path) {
        GlideImageHelper.loadImg(getContext(), path, ivCotent);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden marker takes no layout space.
     */
    public void isVideo(boolean isVideo) {
        ivVideo.setVisibility(isVideo ? VISIBLE : GONE);
    }

    /**
     * The view has no close behavior of its own; whatever happens to the item is left to this
     * listener.
     */
    public void setCloseClick(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}

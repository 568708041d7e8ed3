/*
 * A custom RelativeLayout that offers two tap targets, one for pictures and one for video, and
 * passes each tap to a listener the host sets. Every constructor inflates its content into this
 * view. The tablet layout is used when DeviceUtils.isOver7d5InchDevice returns true. Both layouts
 * supply the two background views that carry the click handlers.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class MediaSelectView extends RelativeLayout {

    private View vPicsBg;
    private View vVideoBg;

    public interface OnMediaSelectListener {
        void onPicSelClick();
        void onVideoSelClick();
    }

    /**
     * This stays null until setEventListener is called, and taps before then are dropped.
     */
    private OnMediaSelectListener iEventListener;

    public MediaSelectView(Context context) {
        super(context);
        initLayout();
    }


    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());

        int layout = isPad ? R.layout.publish_reading_show_media_sel_pad : R.layout.publish_reading_show_media_sel;
        LayoutInflater.from(getContext()).inflate(layout, this);

        // Both layout files must define these ids, or findViewById returns null and the
        // setOnClickListener calls below throw.
        vPicsBg = findViewById(R.id.v_pics_bg);
        vVideoBg = findViewById(R.id.v_video_bg);

        vVideoBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iEventListener) {
                    iEventListener.onVideoSelClick();
                }
            }
        });

        vPicsBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iEventListener) {
                    iEventListener.onPicSelClick();
                }
            }
        });

    }

    /**
     * The click handlers read this field at tap time, so the listener can be set or replaced after
     * construction, and passing null turns the callbacks off.
     */
    public void setEventListener(OnMediaSelectListener listener) {
        iEventListener = listener;
    }

    public MediaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MediaSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}

/*
 * A two-choice picker for a video or for pictures. It inflates a phone or pad layout into itself,
 * puts a click handler on each of two background views, and forwards each tap to an IEventListener
 * set by the caller. Taps made before setEventListener, or after it is given null, do nothing.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class ReadingShowMediaSelView extends RelativeLayout {

    /**
     * Receives one call per tap on the matching background view.
     */
    public interface IEventListener {
        void onVideoSelClick();
        void onPicSelClick();
    }

    private View vVideoBg;
    private View vPicsBg;
    /**
     * Read when a click happens, not at setup, so the listener can be set or replaced at any time
     * after construction.
     */
    private IEventListener iEventListener;

    public ReadingShowMediaSelView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingShowMediaSelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingShowMediaSelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Both layouts must contain v_pics_bg and v_video_bg. The handlers are attached here once, by
     * each constructor.
     */
    private void initLayout() {
        boolean is7d5Device = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is7d5Device ? R.layout.publish_reading_show_media_sel_pad: R.layout.publish_reading_show_media_sel, this);

        vPicsBg = findViewById(R.id.v_pics_bg);
        vVideoBg = findViewById(R.id.v_video_bg);

        vVideoBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iEventListener != null){
                    iEventListener.onVideoSelClick();
                }
            }
        });
        vPicsBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iEventListener != null){
                    iEventListener.onPicSelClick();
                }
            }
        });
    }

    public void setEventListener(IEventListener iEventListener) {
        this.iEventListener = iEventListener;
    }
}

/*
 * Hosts a full-size video player container inside an exposure-tracking layout and hides the
 * player's resource-switch and lock controls. It ties playback to visibility: each time the
 * exposure handler reports the view shown or hidden, the player toggles between playing and
 * paused. setPath hands the source to the player, and release frees it.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.cydevex.ad.track.ExRelativeLayout;
import cn.cydevex.ad.track.ExposureHandler;

import com.alvevel.yueduying.widget.ExpVideoViewContainer;

public class PublishResVideoView extends ExRelativeLayout {

    private ExpVideoViewContainer videoView;

    private String path;

    public PublishResVideoView(Context context) {
        super(context);
        initLayout();
    }

    public PublishResVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PublishResVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout(){
        videoView = new ExpVideoViewContainer(getContext());
        this.addView(videoView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.getExpVideoMediaControl().getIvSwitchResource().setVisibility(GONE);
        videoView.getExpVideoMediaControl().getLockView().setVisibility(GONE);

        // Exposure is judged at 90% of the view being visible, with a time limit of zero.
        exposureHandler.setTimeLimit(0);
        exposureHandler.setShowRatio(0.9f);

        setIExposureCallback(new ExposureHandler.IExposureCallback() {
            @Override
            public void show() {
                // show and hide both call the same toggle, so each exposure change flips the
                // player from whatever state it is currently in.
                videoView.togglePauseAndPlay();
            }

            @Override
            public void hide() {
                videoView.togglePauseAndPlay();
            }
        });
    }


    public void setPath(String path){
        this.path = path;
        videoView.setMVideoPath(path);
    }

    public void release(){
        // Errors during release are printed and swallowed, so teardown continues.
        try {
            videoView.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Wraps an ExpVideoViewContainer in an AdExposureLayout so playback follows visibility: each
 * exposure show or hide event toggles between pause and play. The player's resource-switch, lock
 * and user-feedback controls are hidden at setup. Callers set the path and total time, and call
 * release when done.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.cydevex.ad.track.AdExposureLayout;
import cn.cydevex.ad.track.ExposureHandler;
import com.alvevel.yueduying.widget.ExpVideoViewContainer;

public class PublishVideoView extends AdExposureLayout {

    private ExpVideoViewContainer videoView;

    public PublishVideoView(Context context) {
        super(context);
        initLayout();
    }

    public PublishVideoView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishVideoView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        videoView = new ExpVideoViewContainer(getContext());
        addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.getExpVideoMediaControl().getIvSwitchResource().setVisibility(GONE);
        videoView.getExpVideoMediaControl().getLockView().setVisibility(GONE);
        videoView.getExpVideoMediaControl().hideUserFeedback();
        // exposureHandler is inherited from AdExposureLayout, and these thresholds decide when the
        // show and hide callbacks below fire.
        exposureHandler.setTimeLimit(0);
        exposureHandler.setShowRatio(0.9f);
        // Both callbacks toggle rather than set a state, so correct pause and play depends on show
        // and hide alternating and on the player's state when the first event arrives.
        setIExposureCallback(new ExposureHandler.IExposureCallback() {
            @Override
            public void show() {
                videoView.togglePauseAndPlay();
            }

            @Override
            public void hide() {
                videoView.togglePauseAndPlay();
            }
        });
    }

    /**
     * Any exception from releasing the player is caught and printed, so release never throws to
     * the caller.
     */
    public void release(){
        try {
            videoView.release();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setPath(String path) {
        videoView.setMVideoPath(path);
    }

    /**
     * Total duration in milliseconds, passed unchanged to the container.
     */
    public void setTotalTime(int mills) {
        videoView.setTotalMills(mills);
    }
}

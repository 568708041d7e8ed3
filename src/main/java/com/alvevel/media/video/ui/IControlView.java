/*
 * Lets a control overlay receive the player to drive and supply listeners for forwarded play-state
 * and progress events.
 */
package com.alvevel.media.video.ui;

import com.alvevel.base.inter.IMediaPlayerControl;
import com.alvevel.media.video.controller.VideoProxy;

public interface IControlView {
    void setMediaPlayer(IMediaPlayerControl mediaPlayerControl);
    VideoProxy.OnPlayStateChangedListener getPlayStateChangedListener();
    VideoProxy.OnPlayProgressListener getPlayProgressListener();
}

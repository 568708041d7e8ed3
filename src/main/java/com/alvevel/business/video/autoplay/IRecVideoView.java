/*
 * Contract for list items whose video the autoplay controllers can play, pause and locate in the
 * window.
 */
package com.alvevel.business.video.autoplay;

/**
 * 列表视频播放控制
 */
public interface IRecVideoView {
    /**
     * 播放Video
     */
    void playVideo();

    /**
     * 暂停播放Video
     */
    void pauseVideo();

    int getVideoWidth();
    int getVideoHeight();

    void getVideoLocationInWindow(int[] location);
}

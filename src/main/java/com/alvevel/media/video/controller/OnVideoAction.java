/*
 * Each callback returns nothing; only onDrag carries data, a float progress value.
 */
package com.alvevel.media.video.controller;

/**
 * Actions a video control view reports: close, play/pause toggle, a drag to a progress fraction
 * and full screen.
 */
public interface OnVideoAction {
    void onClose();

    void onClickPauseOrPlay();

    void onDrag(float progress);

    void onFullScreen();
}

/*
 * seekTo takes an int while getCurrentPosition and getDuration return long, so positions must be
 * narrowed before seeking.
 */
package com.alvevel.media.video.controller;

/**
 * Playback controls a progress bar or control panel drives; times are in milliseconds.
 */
public interface ControllerActions {
    void start();

    void pause();

    void seekTo(int msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();
}

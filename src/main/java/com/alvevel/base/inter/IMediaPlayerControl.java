package com.alvevel.base.inter;

/**
 * Playback contract for a single media item; positions and duration are plain ints whose unit is
 * left to the implementation.
 */
public interface IMediaPlayerControl {

    /**
     * 开始播放媒体文件
     */
    void start();

    /**
     * 暂停播放媒体文件
     */
    void pause();

    /**
     * 获取媒体文件总时长
     */
    int getDuration();

    /**
     * 获取当前播放的位置
     */
    int getCurrentPosition();

    /**
     * 移动媒体文件
     *
     * @param pos 移动媒体文件到某一位置
     */
    void seekTo(int pos);

    /**
     * 当前媒体文件是否处于播放状态
     *
     * @return true 正在播放；false 未播放
     */
    boolean isPlaying();
}

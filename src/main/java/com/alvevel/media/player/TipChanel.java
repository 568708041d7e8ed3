package com.alvevel.media.player;

/**
 * 交互音频通道
 */
public class TipChanel {
    /**
     * 默认不播放
     */
    public static final int TIP_CHANEL_NONE = 0;
    /**
     * 使用交互音频播放器
     */
    public static final int TIP_CHANEL_BY_VOICE = 1;
    /**
     * 使用第二交互音频播放器
     */
    public static final int TIP_CHANEL_SECOND_VOICE = 2;
}

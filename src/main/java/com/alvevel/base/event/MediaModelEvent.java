package com.alvevel.base.event;

/**
 * 教材模式事件
 */
public enum MediaModelEvent {

    /**
     * Events sent by the textbook media mode.
     */
    ORIGIN_VOICE,//原文音频

    ORIGIN_EXPLAIN,//资源讲解

    FULL_SCREEN,//全屏

    FOLLOW_READ,//跟读

    PUBLISH_CARD, //发布卡片

    PRACTICE_ONCE,

}

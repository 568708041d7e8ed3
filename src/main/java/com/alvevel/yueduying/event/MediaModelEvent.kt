package com.alvevel.yueduying.event

/**
 * Display modes for media playback; names are shared, so renaming breaks any code that switches on
 * them.
 */
enum class MediaModelEvent {
    ORIGIN_VOICE, // 原音
    ORIGIN_EXPLAIN, // 讲课
    FULL_SCREEN, // 全屏
    SINK_MODEL, // 沉浸式
    READING_SHOW, // 跟读配图展示
    PUBLISH_CARD, // 发布卡片
}

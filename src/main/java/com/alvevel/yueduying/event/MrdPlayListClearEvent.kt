package com.alvevel.yueduying.event

/**
 * 播放列表已清空，磨耳朵需要重置播放器
 */
class MrdPlayListClearEvent

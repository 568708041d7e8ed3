package com.alvevel.yueduying.event

/**
 * 磨耳朵播放列表空页面被点击
 */
class EmptyViewClickEvent

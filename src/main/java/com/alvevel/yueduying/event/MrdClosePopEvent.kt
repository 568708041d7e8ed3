package com.alvevel.yueduying.event

/**
 * 关闭磨耳朵播放界面上所有的pop
 */
class MrdClosePopEvent

package com.alvevel.base.exptend

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.util.AppUtil

/**
 * 将item滚动到屏幕中央
 */
fun LinearLayoutManager.scrollToScreenCenter(index: Int) {
    val width =
        AndroidPlatformUtil.getExactScreenWidth(AppUtil.getContext())
    val height =
        AndroidPlatformUtil.getExactScreenHeight(AppUtil.getContext())
    if (orientation == LinearLayoutManager.HORIZONTAL) {
        // The offset places the item's start edge at mid-screen, not its center; on a
        // 1080-pixel-wide screen the offset is 540. It uses the screen size, not the RecyclerView
        // size.
        scrollToPositionWithOffset(index, width / 2)
    } else {
        scrollToPositionWithOffset(index, height / 2)
    }
}

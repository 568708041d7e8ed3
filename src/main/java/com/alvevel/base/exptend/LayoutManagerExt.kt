package com.alvevel.base.exptend

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 将item滚动到屏幕中央
 */
fun LinearLayoutManager.scrollToScreenCenter(index: Int) {
    // Centred in the list itself: offset = (list size - item size) / 2. An item not laid out yet
    // has no size, so its start edge goes to the middle.
    val item = findViewByPosition(index)
    if (orientation == LinearLayoutManager.HORIZONTAL) {
        scrollToPositionWithOffset(index, (width - (item?.width ?: 0)) / 2)
    } else {
        scrollToPositionWithOffset(index, (height - (item?.height ?: 0)) / 2)
    }
}

/*
 * Callback contract through which playback reports its current position and total length, both as
 * millisecond ints.
 */
package com.alvevel.base.inter

interface OnMediaProgressListener {
    // 回调当前位置和视频总长度
    fun onPlayProgress(currentMills: Int, totalMills: Int);
}

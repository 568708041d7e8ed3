/*
 * Sends a fixed 15 on the caller's thread, with no dispatcher switch.
 */
package com.alvevel.base.record

/**
 * 报告进度为15%
 */
internal fun reportProgress15(listener: MediaMergeHelper.MediaMergeListener?) {
    listener?.onProgress(15)
}

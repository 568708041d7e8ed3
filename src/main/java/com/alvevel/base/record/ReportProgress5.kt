/*
 * Sends a fixed 5 on the calling thread; a null listener is skipped.
 */
package com.alvevel.base.record

/**
 * 报告进度为5%
 */
internal fun reportProgress5(listener: MediaMergeHelper.MediaMergeListener?) {
    listener?.onProgress(5)
}

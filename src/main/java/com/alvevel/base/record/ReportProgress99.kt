/*
 * Sends 99, one below the 100 that reportComplete sends, on the calling thread.
 */
package com.alvevel.base.record

/**
 * 报告进度为99%
 */
internal fun reportProgress99(listener: MediaMergeHelper.MediaMergeListener?) {
    listener?.onProgress(99)
}

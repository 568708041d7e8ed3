/*
 * Signals a finished merge to the listener, if there is one.
 */
package com.alvevel.base.record

import java.io.File

/**
 * 通知合成完成
 */
internal fun reportComplete(listener: MediaMergeHelper.MediaMergeListener?, outputFile: File) {
    // Progress reaches 100 before onSuccess runs.
    listener?.onProgress(100)
    listener?.onSuccess(outputFile)
}

/*
 * Suspends until the listener's onProgress has run on the main dispatcher; a null listener skips
 * the call.
 */
package com.alvevel.base.record

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 报告合成进度
 */
internal suspend fun reportProgress(listener: MediaMergeHelper.MediaMergeListener?, progress: Int) {
    withContext(Dispatchers.Main) {
        listener?.onProgress(progress)
    }
}

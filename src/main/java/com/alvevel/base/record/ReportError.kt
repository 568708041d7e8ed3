/*
 * Forwards the exception unchanged to the listener; a null listener drops it.
 */
package com.alvevel.base.record

/**
 * 通知合成失败
 */
internal fun reportError(listener: MediaMergeHelper.MediaMergeListener?, e: Exception) {
    listener?.onError(e)
}

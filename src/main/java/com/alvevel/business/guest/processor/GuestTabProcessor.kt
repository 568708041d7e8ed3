/*
 * Keeps one global tab listener, which each registration replaces. notifyChange posts onChange to
 * the main thread, and it does nothing when no listener is registered.
 */
package com.alvevel.business.guest.processor

import android.os.Handler
import android.os.Looper

object GuestTabProcessor {
    private var listener: TabChangeListener? = null

    fun registerTabListener(listener: TabChangeListener) {
        this.listener = listener
    }

    fun unregisterTabListener() {
        this.listener = null
    }

    fun notifyChange(index: Int, dialog: TabDialog) {
        this.listener?.let { listener ->
            Handler(Looper.getMainLooper()).post {
                listener.onChange(index, dialog)
            }
        }
    }
}

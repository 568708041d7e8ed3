/*
 * Receives a clicked item view together with the model bound to it.
 */
package com.obvalia.widget.recyclerview

import android.view.View

interface ViewClickCallBack<T> {
    fun onViewClick(view: View?, model: T)
}

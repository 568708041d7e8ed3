/*
 * Implemented by item views that want the adapter's click callback handed to them.
 */
package com.obvalia.widget.recyclerview

interface IBindClickListenerView<T> {
    fun setClickListener(viewClickCallBack: ViewClickCallBack<T>)
}

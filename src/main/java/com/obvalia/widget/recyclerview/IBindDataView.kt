/*
 * Implemented by item views that receive their bound item data.
 */
package com.obvalia.widget.recyclerview

interface IBindDataView<T> {
    fun setData(data: T)
}

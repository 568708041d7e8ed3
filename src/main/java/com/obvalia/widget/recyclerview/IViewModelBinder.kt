/*
 * Pairs an item's data with the view class that renders it.
 */
package com.obvalia.widget.recyclerview

interface IViewModelBinder {
    val data: Any?
    val viewClass: Class<*>?
}

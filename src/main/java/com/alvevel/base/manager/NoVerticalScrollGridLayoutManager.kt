/*
 * A grid layout manager whose canScrollVertically always returns false, so a RecyclerView using it
 * never scrolls vertically by itself.
 */
package com.alvevel.base.manager

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class NoVerticalScrollGridLayoutManager(context: Context,spanCount: Int) :GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

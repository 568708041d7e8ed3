/*
 * Subclasses supply the view holders, while this class owns the backing list and the item count.
 * Both replace methods clear and refill the same list object and then call notifyDataSetChanged,
 * so every bound row is rebound.
 */
package com.obvalia.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over one list of items; the list can be replaced whole, or around one item that stays.
 */
abstract class BaseRecyclerViewAdapter<T>(context: Context) : RecyclerView.Adapter<MViewHolder>() {

    protected val mContext: Context = context

    protected val mList: MutableList<T> = ArrayList()

    /**
     * Returns the live list, not a copy; changes made through it reach the screen only after a
     * notify call.
     */
    val list: MutableList<T>
        get() = mList

    override fun getItemCount(): Int = mList.size

    fun clearAndAddAll(newList: List<T>) {
        mList.clear()
        mList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Keeps [keep] as the first item and puts [newList] after it in place of everything else.
     */
    fun clearExceptDataAndAddAll(keep: T, newList: List<T>) {
        mList.clear()
        mList.add(keep)
        mList.addAll(newList)
        notifyDataSetChanged()
    }
}

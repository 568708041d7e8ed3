/*
 * Backs a RecyclerView with an internal list of untyped items, inflates every row from one layout
 * resource and hands each bound item to onBind cast to T. Each bind sets the row's click listener
 * to forward to the shared callback. Each mutator changes the list and then sends the matching
 * change notification.
 */
package com.alvevel.base.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import functions.UpdateCallback

open class BaseListAdapter<T>(
    @LayoutRes private val itemLayoutId: Int? = null
) : RecyclerView.Adapter<BaseListAdapter.ItemViewHolder>() {

    private val items = mutableListOf<Any?>()

    open var onItemClick: UpdateCallback<View, Int, Any?, Unit>? = null

    protected fun getItems(): List<Any?> = items

    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = itemLayoutId
        // With no layout id, creating a row throws unless a subclass overrides this method.
        val view = layoutId?.let { inflater.inflate(it, parent, false) } ?: run {
            throw IllegalStateException("Provide itemLayoutId or override onCreateViewHolder")
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        bindClicks(holder, position, item)
        // The cast is unchecked under erasure, so an element of the wrong type surfaces as a
        // ClassCastException inside an onBind override that uses it as its concrete type.
        @Suppress("UNCHECKED_CAST") onBind(holder, position, item as T)
    }

    protected open fun bindClicks(holder: ItemViewHolder, position: Int, bean: Any?) {
        holder.itemView.setOnClickListener { view ->
            val callback = onItemClick ?: return@setOnClickListener
            // While the holder has no adapter position, the position captured at bind time is
            // used; the item passed is always the one captured at bind time.
            val targetPosition = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
            callback.invoke(view, targetPosition, bean)
        }
    }

    open fun onBind(holder: ItemViewHolder, position: Int, item: T) {
    }

    /**
     * Copies the elements into its own list; null or an empty list leaves it empty, and every call
     * redraws all rows.
     */
    fun setItems(newItems: List<Any?>?) {
        items.clear()
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun submit(newItems: List<Any?>?) = setItems(newItems)

    fun add(item: Any?) {
        items.add(item)
        notifyItemInserted(items.lastIndex)
    }

    fun addAll(newItems: List<Any?>?) {
        if (!newItems.isNullOrEmpty()) {
            val start = items.size
            items.addAll(newItems)
            // Example: with 3 items, adding 2 notifies the range starting at 3 with count 2.
            notifyItemRangeInserted(start, newItems.size)
        }
    }

    fun update(position: Int, item: Any?) {
        // An out-of-range position is ignored here and in removeAt, with no notification sent.
        if (position in items.indices) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    fun removeAt(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Lists book lists as single-choice rows, inflating a pad layout on devices the platform utility
 * reports as over 7.5 inches. A tap toggles the tapped row's isSelected flag and clears the row
 * tapped before it. It also stores the last selected item, and whether row 0 was tapped, in public
 * fields for the caller to read.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.mrd.bean.BookListItem

/**
 * 添加到书单
 */
class DialogBookListAdapter(val dataList: MutableList<BookListItem>) :
    RecyclerView.Adapter<BookListItemVH>() {

    var addToLikeBook = false
    var bookListItem: BookListItem? = null
    private var preClickIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookListItemVH {
        val over7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(parent.context)
        val resId =
            if (over7d5InchDevice) R.layout.mrd_my_book_list_item_pad else R.layout.mrd_my_book_list_item
        val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return BookListItemVH(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BookListItemVH, position: Int) {
        val item = dataList[position]
        holder.ivSelector.isSelected = item.isSelected
        holder.tvBookName.isSelected = item.isSelected
        holder.tvBookName.text = item.name
        holder.rootView.setOnClickListener {
            // This is set on every tap, so it stays true when a tap on row 0 deselects it.
            addToLikeBook = position == 0
            if (item.isSelected) {
                item.isSelected = false
            } else {
                item.isSelected = true
                bookListItem = item
            }
            notifyItemChanged(position)
            // Example: tapping row 2 after row 0 selects row 2 and unselects row 0; tapping row 2
            // again only toggles row 2.
            if (preClickIndex != -1 && preClickIndex != position) {
                dataList[preClickIndex].isSelected = false
                notifyItemChanged(preClickIndex)
            }
            preClickIndex = position
        }
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list duplicates the rows.
     */
    fun notifyDataChange(dataList: MutableList<BookListItem>) {
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }
}

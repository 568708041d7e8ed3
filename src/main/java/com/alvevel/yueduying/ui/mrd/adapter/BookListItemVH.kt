/*
 * Holds the selector icon and name text of one book-list row, looked up once when the holder is
 * made so that rebinding reuses them.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.R

/**
 * Row of the add-to-book-list dialog (mrd_my_book_list_item layouts).
 */
class BookListItemVH(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val ivSelector: ImageView = rootView.findViewById(R.id.iv_selector)
    val tvBookName: TextView = rootView.findViewById(R.id.tv_book_name)
}

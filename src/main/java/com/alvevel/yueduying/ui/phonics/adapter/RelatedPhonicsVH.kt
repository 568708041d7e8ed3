/*
 * Holds the cover image and name text of one related-item row, looked up once when the holder is
 * built.
 */
package com.alvevel.yueduying.ui.phonics.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.yueduying.R

class RelatedPhonicsVH(val view: View) : RecyclerView.ViewHolder(view) {

    var bookCover: ImageView = view.findViewById(R.id.iv_book_cover)
    var bookName: TextView = view.findViewById(R.id.tv_book_name)

}

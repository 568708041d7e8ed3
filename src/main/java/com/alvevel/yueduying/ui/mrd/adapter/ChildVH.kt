/*
 * Holds a BookListLectureItemView as the view holder for lecture rows.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.ui.mrd.view.BookListLectureItemView

class ChildVH(var view: BookListLectureItemView) : RecyclerView.ViewHolder(view)

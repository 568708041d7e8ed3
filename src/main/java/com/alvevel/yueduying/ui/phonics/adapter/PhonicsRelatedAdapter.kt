/*
 * Lists lectures and picture books from one PhonicsRelatedModel in a single RecyclerView, with
 * lectures first and picture books after them. Each row shows a name and a rounded cover loaded
 * through GlideUtils. A tap passes the row's item to the callback, with the other argument null.
 * The model is read on every bind and count, so its lists should not change without a notify call.
 */
package com.alvevel.yueduying.ui.phonics.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cydevex.util.AndroidPlatformUtil

import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.book.model.BookInfoItem
import com.alvevel.yueduying.ui.phonics.model.PhonicsRelatedModel

class PhonicsRelatedAdapter(val data: PhonicsRelatedModel, val callback: (MainBookList.Lecture?, BookInfoItem?) -> Unit) :
    RecyclerView.Adapter<RelatedPhonicsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedPhonicsVH {
        // The pad layout is used when the size check on the parent's context is true; both layouts
        // must hold the views that RelatedPhonicsVH looks up.
        val is7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(parent.context)
        val layoutRes = if (is7d5InchDevice)
            R.layout.phonics_related_item_layout_pad
        else
            R.layout.phonics_related_item_layout

        return RelatedPhonicsVH(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: RelatedPhonicsVH, position: Int) {
        val context = holder.bookCover.context
        val lectureInfos = data.lectureInfos
        val pictureBookInfos = data.pictureBookInfos
        // Positions below the lecture count map straight to lectures.
        if (lectureInfos != null && position < lectureInfos.size) {
            val lecture = lectureInfos[position]
            holder.bookName.text = lecture.name
            GlideUtils.loadCornerPic(context, lecture.frontPicture?.url,
                    holder.bookCover, AndroidPlatformUtil.dpToPx(20f, context))
            holder.itemView.setOnClickListener {
                callback(lecture, null)
            }
        } else {
            // picture books are listed after the lectures
            val classCount = lectureInfos?.size ?: 0
            if (pictureBookInfos != null) {
                // The lecture count is subtracted to index the picture books: with 3 lectures and
                // 2 books, position 4 maps to book index 1.
                val bookInfoItem = pictureBookInfos[position - classCount]
                holder.bookName.text = bookInfoItem.title
                GlideUtils.loadCornerPic(context, bookInfoItem.cover?.tiny,
                        holder.bookCover, AndroidPlatformUtil.dpToPx(20f, context))
                holder.itemView.setOnClickListener {
                    callback(null, bookInfoItem)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return (data.lectureInfos?.size ?: 0) + (data.pictureBookInfos?.size ?: 0)
    }
}

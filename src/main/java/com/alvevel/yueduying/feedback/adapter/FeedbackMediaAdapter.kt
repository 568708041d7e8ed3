/*
 * Feeds a grid of picked feedback media thumbnails, followed by an add tile while there is room.
 * setFromMediaInfos turns the caller's media list into rows, getItemViewType picks the add or
 * thumbnail layout, and onBind connects the add tile to onAddClick and each delete icon to
 * onRemoveClick. The adapter keeps no media list of its own, so after a removal the caller
 * rebuilds the rows with setFromMediaInfos.
 */
package com.alvevel.yueduying.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.mitenia.medialib.bean.MediaInfo
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.utils.GlideImageHelper
import com.palfish.reading.camp.R

class FeedbackMediaAdapter(
    private val isPad: Boolean,
    private val onAddClick: () -> Unit,
    private val onRemoveClick: (Int) -> Unit
) : BaseListAdapter<FeedbackRow>(
    itemLayoutId = if (isPad) R.layout.item_feedback_media_add_pad else R.layout.item_feedback_media_add
) {
    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position] as FeedbackRow) {
            is FeedbackRow.AddRow -> TYPE_ADD
            is FeedbackRow.MediaRow -> TYPE_MEDIA
        }
    }

    fun setFromMediaInfos(mediaInfos: List<MediaInfo>) {
        val rows = mediaInfos.map { FeedbackRow.MediaRow(it) as FeedbackRow }.toMutableList()
        // The add tile appears only below nine items: 8 media give 9 rows ending in the add tile,
        // and 9 media give 9 thumbnails with no add tile.
        if (mediaInfos.size < 9) {
            rows.add(FeedbackRow.AddRow)
        }
        setItems(rows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (itemViewType == TYPE_ADD) {
            val v = inflater.inflate(
                if(isPad) R.layout.item_feedback_media_add_pad else R.layout.item_feedback_media_add,
                parent,
                false
            )
            ItemViewHolder(v)
        } else {
            val v = inflater.inflate(
                if(isPad) R.layout.item_feedback_media_thumb_pad else R.layout.item_feedback_media_thumb,
                parent,
                false
            )
            ItemViewHolder(v)
        }
    }

    override fun onBind(holder: ItemViewHolder, position: Int, item: FeedbackRow) {
        when (item) {
            is FeedbackRow.AddRow -> {
                holder.itemView.setOnClickListener { onAddClick.invoke() }
            }
            is FeedbackRow.MediaRow -> {
                bindMedia(holder, item.info, position)
            }
        }
    }

    /**
     * Clicks are already bound in onBind, so this hook does nothing.
     */
    override fun bindClicks(holder: ItemViewHolder, position: Int, bean: Any?) = Unit

    private fun bindMedia(holder: ItemViewHolder, info: MediaInfo, position: Int) {
        val iv = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_thumb)
        val del = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_delete)
        // The corner radius is 30 on tablets and 20 on phones.
        GlideImageHelper.loadCornerPic(iv.context, info.pathUrl, iv, if(isPad) 30 else 20)
        // Media rows always come before the add tile, so the bound position equals the index in
        // the caller's media list.
        del.setOnClickListener { onRemoveClick.invoke(position) }
    }

    companion object {
        private const val TYPE_ADD = 0
        private const val TYPE_MEDIA = 1
    }
}

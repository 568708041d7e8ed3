/*
 * Binds a list of recent lectures to MrdPlayItemView rows, marking the playing row and reporting
 * taps. A tap posts the lecture and an MrdClickEvent over EventBus, then writes the click into the
 * shared Constants PRE_* fields, so each event carries both this click and the one before it.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView

import org.greenrobot.eventbus.EventBus

class MrdRecentListPlayAdapter(
    private var playingLanguageType: String,
    private val curLanguageType: String,
    private val data: List<MainBookList.Lecture>?,
    private val childPageIndex: Int,
    private val onItemClick: (playIndex: Int) -> Unit,
): RecyclerView.Adapter<RecentPlayVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPlayVH {
        return RecentPlayVH(MrdPlayItemView(parent.context))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecentPlayVH, position: Int) {
        data?.let {
            val item = data[position]
            holder.rootView.lecture = item
            // A row counts as playing only if its lecture flag is set and either no playing
            // language is recorded or it equals this list's language; with playingLanguageType "a"
            // and curLanguageType "b" no row shows as playing.
            val isPlaying = item.isPlaying && (TextUtils.isEmpty(playingLanguageType) || playingLanguageType == curLanguageType)
            if (isPlaying) {
                holder.rootView.setLectureName(item.name)
            }else {
                // Rows that are not playing get a 1-based prefix, so position 0 named "X" reads
                // "1.X".
                holder.rootView.setLectureName("${position + 1}.${item.name}")
            }
            holder.rootView.setIsPlaying(isPlaying)
            holder.rootView.setOnClickListener {
                // Records this list's language as the playing one, so later binds in this adapter
                // pass the language check.
                playingLanguageType = curLanguageType
                EventBus.getDefault().post(item)
                val event = MrdClickEvent()
                event.viewPageIndex = 0
                event.itemCount = itemCount
                event.clickIndex = position
                event.recentPageIndex = childPageIndex
                event.recentLanguageType = curLanguageType

                // The pre* values are read from Constants before they are overwritten below, so
                // the event holds the previous click; reversing the order would make both sets
                // equal.
                event.preRecentLanguageType = Constants.PRE_RECENT_PAGE_LANGUAGE_TYPE
                event.preRecentPageIndex = Constants.PRE_RECENT_PAGE_INDEX
                event.preViewPageIndex = Constants.PRE_VIEW_PAGE_INDEX
                event.preClickIndex = Constants.PRE_CLICK_INDEX
                EventBus.getDefault().post(event)

                Constants.PRE_CLICK_INDEX = position
                Constants.PRE_VIEW_PAGE_INDEX = 0
                Constants.PRE_RECENT_PAGE_LANGUAGE_TYPE = curLanguageType
                Constants.PRE_RECENT_PAGE_INDEX = childPageIndex
                // The callback gets the lecture id as an Int, not the row position.
                onItemClick(item.id.toInt())
            }
        }
    }

    /**
     * Sets the flag on the lecture object in place and rebinds only that row; positions outside 0
     * until itemCount are ignored and any thrown error is discarded.
     */
    fun notifyPlayingStatus(position: Int, isPlaying: Boolean) {
        try {
            if (position >= 0 && position < itemCount) {
                val item = data?.get(position)
                item?.isPlaying = isPlaying
                notifyItemChanged(position)
            }
        } catch (e: Throwable) {
        }
    }
}

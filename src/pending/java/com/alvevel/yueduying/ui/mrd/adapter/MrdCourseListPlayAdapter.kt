/*
 * Binds a mutable list of user lectures to MrdPlayItemView rows with formatted lesson numbers and
 * a playing marker. A tap refills MrdPlayListCache.coursePlayCache with the whole list, posts the
 * lecture with its liked flag and an MrdClickEvent for page index 2, then updates the shared
 * Constants PRE_* fields. setData replaces the list, notifyDataChange appends to it, and
 * notifyPlayingStatus toggles one row.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.event.MrdItemCount
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdPlayListCache

import org.greenrobot.eventbus.EventBus

class MrdCourseListPlayAdapter(
    val dataList: MutableList<MainBookList.UserLectures>,
    private val onItemClick: (() -> Unit)? = null,
    ) : RecyclerView.Adapter<CoursePlayVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursePlayVH {
        return CoursePlayVH(MrdPlayItemView(parent.context))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CoursePlayVH, position: Int) {
        val item = dataList[position]
        holder.rootView.lecture = item?.lecture

        // Only an explicit true counts; a null item or lecture reads as not playing, and playing
        // rows show the bare name.
        val isPlaying = item?.lecture?.isPlaying == true
        if (isPlaying) {
            holder.rootView.lectureName = item?.lecture?.name
        } else {
            holder.rootView.lectureName = formatLecName(item?.lecture)
        }
        holder.rootView.setIsPlaying(isPlaying)

        holder.rootView.setOnClickListener {
            onItemClick?.invoke()
            // The cache is cleared and refilled from dataList on every tap, replacing whatever
            // list it held.
            MrdPlayListCache.coursePlayCache.clear()
            MrdPlayListCache.coursePlayCache.addAll(dataList)
            val lecture = item?.lecture
            // Copies liked from the UserLectures wrapper onto the lecture before posting it; a
            // null wrapper gives false.
            lecture?.liked = item?.liked ?: false
            EventBus.getDefault().post(lecture)

            val event = MrdClickEvent()
            event.viewPageIndex = 2
            // Previous values are read from Constants before the assignments below overwrite them.
            event.preViewPageIndex = Constants.PRE_VIEW_PAGE_INDEX
            event.itemCount = itemCount
            event.preClickIndex = Constants.PRE_CLICK_INDEX
            event.clickIndex = position
            EventBus.getDefault().post(event)

            Constants.PRE_CLICK_INDEX = position
            Constants.PRE_VIEW_PAGE_INDEX = 2
        }
    }

    /**
     * lectureNumber <= 0 gives the "导学课." prefix plus name; otherwise the name is aliasName,
     * falling back to name. An empty alias with lectureNumber 3 gives "3. Name", alias "第5课" gives
     * "5. Name", an alias starting "精读第" gives just the name, and alias "A1" gives "A1. Name". A
     * null lecture or thrown error yields "".
     */
    private fun formatLecName(lecture: MainBookList.Lecture?): String {
        return try {
            lecture?.let {
                val realIndex = it.lectureNumber
                if (it.lectureNumber <= 0) {
                    "导学课.${it.name}"
                } else {
                    val alias = it.aliasLectureNum
                    var name = it.aliasName
                    if (TextUtils.isEmpty(name)) {
                        name = it.name
                    }

                    if (TextUtils.isEmpty(alias)) {
                        "$realIndex. $name"
                    } else {
                        if (alias.startsWith("第") && alias.endsWith("课")) {
                            "${alias.drop(1).dropLast(1)}. $name"
                        } else if (alias.startsWith("精读第")) {
                            "$name"
                        } else {
                            "$alias. $name"
                        }
                    }
                }
            } ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    fun setData(data: List<MainBookList.UserLectures>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun notifyPlayingStatus(position: Int, isPlaying: Boolean) {
        try {
            if (position >= 0 && position < dataList.size) {
                val item = dataList[position]
                item?.lecture?.isPlaying = isPlaying
                notifyItemChanged(position)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Appends to the current list rather than replacing it, and posts MrdItemCount with the new
     * total only when playingCourseId equals selectCourseId.
     */
    fun notifyDataChange(dataList: List<MainBookList.UserLectures>, playingCourseId: Int, selectCourseId: Int) {
        try {
            this.dataList.addAll(dataList)
            notifyDataSetChanged()
            if (playingCourseId == selectCourseId) {
                val countEvent = MrdItemCount()
                countEvent.itemCount = this.dataList.size
                EventBus.getDefault().post(countEvent)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns -1 for an empty list, 0 when the last item or its lecture is null, else that
     * lecture's id.
     */
    fun getLastLectureId(): Int {
        if (dataList.size <= 0) {
            return -1
        }
        return dataList[dataList.size - 1]?.lecture?.id ?: 0
    }
}

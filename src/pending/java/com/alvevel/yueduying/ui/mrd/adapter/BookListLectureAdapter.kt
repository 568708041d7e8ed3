/*
 * Shows the lectures of one book list and keeps the shared Constants play indices in step with
 * them. Tapping a row fills the lecture with its list's name and id, posts it and an MrdClickEvent
 * on the default EventBus, and records it as the last played lecture. Tapping the delete icon
 * opens a removal dialog, and a successful result drops the row. After any change in row count,
 * the adapter finds the last played lecture's index again and posts an MrdItemCount.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.event.MrdItemCount
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.yueduying.ui.mrd.dialog.DeleteLectureInBookListDialog
import com.alvevel.yueduying.ui.mrd.view.BookListLectureItemView
import org.greenrobot.eventbus.EventBus

/**
 * 二级课程列表
 */
class BookListLectureAdapter(
    private var groupBean: BookListItem,
    private val onItemClick: ((Int?, BookListItem) -> Unit)? = null,
    private val onRemoveSuccess: ((BookListItem) -> Unit)? = null
) : RecyclerView.Adapter<ChildVH>() {

    /**
     * Last lecture clicked or marked playing; its index is looked up by id after each change.
     */
    var prePlayingLecture: MainBookList.Lecture? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildVH {
        return ChildVH(BookListLectureItemView(parent.context))
    }

    override fun getItemCount(): Int = groupBean.items.size

    override fun onBindViewHolder(holder: ChildVH, position: Int) {
        val item = groupBean.items[position]
        // The playing row shows its bare name, while other rows are prefixed with their 1-based
        // position; for example, row 0 reads "1.Name".
        if (item.isPlaying) {
            holder.view.setLectureName(item.name)
        } else {
            holder.view.setLectureName("${position + 1}." + item.name)
        }
        holder.view.setIsPlaying(item.isPlaying)
        holder.view.ivDeleteBook.setOnClickListener {
            DeleteLectureInBookListDialog(holder.view.ivDeleteBook.context) { success, byMySelf, book, lecture, pos ->
                if (success) {
                    // Rows after pos are rebound so their number prefix shifts down by one.
                    book?.items?.run {
                        remove(lecture)
                        notifyItemRemoved(pos!!)
                        notifyItemRangeChanged(pos, size - pos)
                        onItemCountChange()
                    }
                    book?.lecture = lecture
                    onRemoveSuccess?.invoke(book!!)
                }
            }.apply {
                // 3: "我喜欢" list, 2: ordinary book list
                dialogType =
                    if (TextUtils.equals(
                            groupBean.name,
                            "\u6211\u559c\u6b22"
                        )
                    ) 3 else 2
                groupBean = this@BookListLectureAdapter.groupBean
                childBean = item
                clickIndex = position
            }.show()
        }

        holder.itemView.setOnClickListener {
            onItemClick?.invoke(null, groupBean)
            item.playingBookListName = groupBean.name
            item.playingBookListId = groupBean.id

            EventBus.getDefault().post(item)

            val clickEvent = MrdClickEvent()
            clickEvent.changeGroup = true
            clickEvent.viewPageIndex = 1
            clickEvent.itemCount = itemCount
            clickEvent.clickIndex = position
            // The old PRE_VIEW_PAGE_INDEX and PRE_CLICK_INDEX go into the event before they are
            // updated, so listeners see both the previous and the new position.
            clickEvent.preViewPageIndex = Constants.PRE_VIEW_PAGE_INDEX
            clickEvent.preClickIndex = Constants.PRE_CLICK_INDEX
            EventBus.getDefault().post(clickEvent)
            prePlayingLecture = item
            // Recomputes PRE_CLICK_INDEX from the clicked lecture's id, which equals position
            // unless an earlier lecture has the same id.
            getPreClickIndex()

            Constants.PRE_VIEW_PAGE_INDEX = 1
            onItemClick?.invoke(item.id, groupBean)
        }
    }

    fun notifyDataChange(dataList: List<MainBookList.Lecture>) {
        // Appends the lectures, then reports the new count.
        runCatching {
            groupBean.items.addAll(dataList)
            notifyDataSetChanged()
            onItemCountChange()
        }
    }

    /**
     * Stops at the first id match; with no match, PRE_CLICK_INDEX keeps its old value.
     */
    private fun getPreClickIndex() {
        prePlayingLecture ?: return
        groupBean.items.forEachIndexed { index, item ->
            if (item.id == prePlayingLecture!!.id) {
                Constants.PRE_CLICK_INDEX = index
                return
            }
        }
    }

    fun removeLectureData(data: MainBookList.Lecture?) {
        runCatching {
            if (data != null) {
                // If no element is equal, indexOf gives -1 and removeAt throws; runCatching
                // catches this, so nothing changes.
                val i = groupBean.items.indexOf(data)
                groupBean.items.removeAt(i)
                notifyItemRemoved(i)
                notifyItemRangeChanged(i, itemCount - i)
                onItemCountChange()
            }
        }
    }

    fun addLectureData(data: MainBookList.Lecture?) {
        runCatching {
            if (data != null) {
                for (item in groupBean.items) {
                    // Because runCatching is inline, this return leaves addLectureData itself, so
                    // a lecture whose id is already present is not added again.
                    if (item.id == data.id) return
                }
                groupBean.items.add(0, data)
                notifyItemInserted(0)
                // New lectures go on top, so every older row moves down one and has its number
                // rebound.
                notifyItemRangeChanged(1, itemCount - 1)
                onItemCountChange()
            }
        }
    }

    /**
     * Posts only after some lecture has been clicked or marked playing.
     */
    private fun onItemCountChange() {
        if (prePlayingLecture != null) {
            getPreClickIndex()
            val countEvent = MrdItemCount()
            countEvent.clickIndex = Constants.PRE_CLICK_INDEX
            countEvent.itemCount = groupBean.items.size
            EventBus.getDefault().post(countEvent)
        }
    }

    fun notifyPlayingStatus(position: Int, isPlaying: Boolean) {
        runCatching {
            // Positions outside the list are ignored.
            if (position in 0 until itemCount) {
                groupBean.items[position].isPlaying = isPlaying
                if (isPlaying) prePlayingLecture = groupBean.items[position]
                notifyItemChanged(position)
            }
        }
    }
}

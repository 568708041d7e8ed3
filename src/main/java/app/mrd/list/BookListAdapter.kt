/*
 * A drag-enabled adapter that shows BookListItem rows. The base adapter gets the same mutable
 * list, cast to MutableList<Any>, so adds and removes here change what it sees. In edit mode,
 * tapped rows are collected in mSelectedList; removeSelectedBookItem deletes them and
 * setEditStatus clears them. Each row click sets changeGroup before onItemClick runs. The play
 * button posts a PlayListEntry and then a BookListPageState on EventBus, and asks for confirmation
 * first when the item's type is not 0.
 */
package app.mrd.list

import android.view.ViewGroup
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.dialog.OverwritePlayListDialog
import com.alvevel.yueduying.mrd.view.MrdBookListGroupItemView
import org.greenrobot.eventbus.EventBus
import play.state.BookListPageState
import play.state.PlayListEntry

/**
 * 课单列表
 */
class BookListAdapter(
    private val isAddLectureStatus: Boolean,
    private var bookList: MutableList<BookListItem>,
    private val onItemClick: ((BookListItem, Boolean) -> Unit)? = null
) : BaseDragAdapter(@Suppress("UNCHECKED_CAST") (bookList as MutableList<Any>?)) {

    /**
     * Last clicked item, compared by id on the next click. It is null until the first click, so
     * the first click always counts as a change.
     */
    private var preGroupItem: BookListItem? = null
    /**
     * Items ticked in edit mode. contains and remove match entries by BookListItem equality, and a
     * row's tick is drawn from this list when bound.
     */
    val mSelectedList: MutableList<BookListItem> = ArrayList()
    /**
     * Rewritten on every row click before onItemClick is invoked, so the callback can read whether
     * a different item was chosen.
     */
    var changeGroup = false

    fun addBookItem(groupBean: BookListItem) {
        // New items go on top, so only position 0 needs an insert notification.
        bookList.add(0, groupBean)
        notifyItemInserted(0)
    }

    fun getBookListId(): List<Long> {
        var list = ArrayList<Long>()
        bookList.forEach {
            list.add(it.id)
        }
        return list
    }

    /**
     * Only the first item with type 1 is changed, by one. For example, a count of 3 becomes 4 when
     * isLiked is true and 2 when it is false. If no item has type 1, nothing happens.
     */
    fun notifyLikeBookCount(isLiked: Boolean) {
        bookList.forEachIndexed { index, item ->
            if (item.type == 1) {
                item.lectureCount = if (isLiked)
                    ++item.lectureCount else
                    --item.lectureCount
                notifyItemChanged(index)
                // Non-local return out of the whole function, which stops the loop after the first
                // match.
                return
            }
        }
    }

    //批量删除选中课程集合
    fun removeSelectedBookItem() {
        // Removal uses the selection, so it must run before the list is cleared.
        bookList.removeAll(mSelectedList)
        notifyDataSetChanged()
        if (mSelectedList.size > 0) {
            mSelectedList.clear()
        }
    }

    //设置批量编辑状态
    fun setEditStatus(isEdit: Boolean) {
        if (mSelectedList.size > 0) {
            mSelectedList.clear()
        }
        bookList.forEach {
            it.isEdit = isEdit
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Matches on id and copies only name and lectureCount onto the existing object. It stops at
     * the first match and does nothing if no id matches.
     */
    fun updateBookItem(groupBean: BookListItem) {
        bookList.forEachIndexed { index, it ->
            if (groupBean.id == it.id) {
                it.name = groupBean.name
                it.lectureCount = groupBean.lectureCount
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onBindViewHolder(viewHolder: BaseDragAdapter.BaseViewHolder, position: Int) {
        val holder = viewHolder as BookItemViewHolder
        holder.rootView.apply {
            var itemBean = bookList.get(position)
            // In add-lecture mode the row uses the picker style, and no edit state or play handler
            // is set.
            if (isAddLectureStatus) {
                setFromBookListView()
            } else {
                setEditStatus(itemBean.isEdit, mSelectedList.contains(itemBean), itemBean.isSystem)
                setGroupPlayClickListener {
                    // The play button does nothing for an item with zero lectures. For type 0 it
                    // plays at once; for any other type it plays only after the dialog's confirm
                    // callback.
                    if (itemBean.lectureCount > 0) {
                        if (itemBean.type != 0) {
                            OverwritePlayListDialog(
                                holder.rootView.context,
                                1,
                                itemBean.name
                            ) {
                                setPlayBtnClickImpl(itemBean)
                            }.show()
                        } else {
                            setPlayBtnClickImpl(itemBean)
                        }
                    }
                }
            }
            setLectureCount(itemBean.lectureCount)
            setCourseName(itemBean.name)

            // Dragging starts from the ivMove handle, and the reporter call runs as the drag
            // callback.
            setStartDragView(ivMove, holder,
                {
                    BuriedPointReporter.swapBookItem()
                }, null)

            setOnClickListener {
                if (itemBean.isEdit) {
                    if (mSelectedList.contains(itemBean)) {
                        mSelectedList.remove(itemBean)
                        setEditStatus(itemBean.isEdit, false, itemBean.isSystem)
                    } else {
                        mSelectedList.add(itemBean)
                        setEditStatus(itemBean.isEdit, true, itemBean.isSystem)
                    }
                }

                // For example, a previous id of 5 and a clicked id of 5 give false, while a
                // clicked id of 7 gives true.
                changeGroup = if (preGroupItem == null) {
                    true
                } else {
                    itemBean.id != preGroupItem!!.id
                }

                onItemClick?.let {
                    it.invoke(itemBean, isAddLectureStatus)
                }
                // Stored after the callback, so the next click compares against this item.
                preGroupItem = itemBean
            }
        }
    }

    private fun setPlayBtnClickImpl(itemBean: BookListItem) {
        BuriedPointReporter.clickBookListPlayButton()

        // Posted before BookListPageState, so subscribers receive the entry (type and id) first.
        PlayListEntry().apply {
            bookType = itemBean.type
            id = itemBean.id
        }.also {
            EventBus.getDefault().post(it)
        }

        EventBus.getDefault().post(BookListPageState())
    }

    /**
     * Every view type gets the same group item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookItemViewHolder {
        return BookItemViewHolder(
            MrdBookListGroupItemView(parent.context),

            )
    }

}

/*
 * Displays one book group's lectures in a draggable list, and edits the group's own item list in
 * place because that same list object is handed to the base adapter. Row state lives on each
 * MrdLecture (isEdit, isSelected) and is mirrored in selectedList, which the select, edit and
 * remove methods keep in step. At bind time the adapter asks MrdMediaPlayHelper which row is
 * playing, and preClickIndex remembers that row so later calls can redraw it. Clicks leave the
 * adapter as callbacks and EventBus posts: PlayingStatusEvent for playback and PlayListEntry for
 * adding to the play list.
 */
package app.mrd.list

import android.view.ViewGroup
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.exptend.goneView
import com.alvevel.base.utils.BuriedPointReporter as UserInfoTracker
import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.view.MrdPlayItemView
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import play.state.PlayListEntry
import play.state.PlayingStatusEvent

class BookListAdapter2(
    private val groupBean: BookListItem,
    private val onItemClick: ((Long, BookListItem) -> Unit)? = null,
    private val onSelectClick: ((List<MrdLecture>) -> Unit)? = null,
    private val onSwapItemFinish: ((Long, Long) -> Unit)? = null,
) : BaseDragAdapter(@Suppress("UNCHECKED_CAST") (groupBean.items as MutableList<Any>?)) {
    /**
     * Row last bound as playing or marked by checkAndSetPlayingStatus; notifyFirstItemPlaying and
     * resetPlayingStatus redraw this row when playback moves.
     */
    private var preClickIndex = 0
    /**
     * Filled lazily with every item of the group, so until a select or edit call runs, all
     * lectures count as selected; later changes to the group list are not copied in.
     */
    val selectedList: MutableList<MrdLecture> by lazy {
        val list = ArrayList<MrdLecture>()
        groupBean.items?.run {
            list.addAll(this)
        }
        list
    }

    /**
     * Keeps selectedList order, so selecting B and then A gives [idB, idA].
     */
    fun getSelectedLectureIds(): List<Long> {
        val list = ArrayList<Long>()
        selectedList.forEach {
            list.add(it.id)
        }
        return list
    }

    /**
     * Sets every item's flag, rebuilds selectedList to match and then rebinds all rows so the
     * selectors redraw; nothing happens when the group has no item list.
     */
    fun setAllSelected(selectAll: Boolean) {
        groupBean.items?.let { list ->
            list.forEach {
                it.isSelected = selectAll
            }
            if (selectAll) {
                selectedList.clear()
                selectedList.addAll(list)
            } else {
                selectedList.clear()
            }
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Entering edit mode marks every lecture selected and leaving it clears all selections;
     * runCatching swallows any exception.
     */
    fun setEditStatus(edit: Boolean) {
        runCatching {
            groupBean.items?.also {
                it.forEach { lecture ->
                    lecture.isEdit = edit
                    lecture.isSelected = edit
                }
                selectedList.clear()
                if (edit) selectedList.addAll(it)
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    fun addLectureItem(lecture: MrdLecture) {
        groupBean.items?.also {
            it.add(0, lecture)
            notifyItemInserted(0)
            // Rows other than the playing one show a 1-based number, so after an insert at the top
            // every row is rebound to shift those numbers by one.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun removeSelectedBookItem() {
        groupBean.items?.let { list ->
            list.removeAll(selectedList)
            // The removal matches by MrdLecture equality; selectedList is cleared only after the
            // full refresh is requested.
            notifyDataSetChanged()
            selectedList.clear()
        }
    }

    /**
     * Makes the first lecture current, then redraws the previously marked row and row 0 so the
     * playing marker moves; an empty or null list changes nothing.
     */
    fun notifyFirstItemPlaying() {
        if (groupBean.items?.isNotEmpty() == true) {
            MrdMediaPlayHelper.getInstance().curLecture = groupBean.items!![0]
            notifyItemChanged(preClickIndex)
            notifyItemChanged(0)
            preClickIndex = 0
        }
    }

    /**
     * Redraws only the row with the matching id and records it in preClickIndex; the old row is
     * not redrawn here, but calling resetPlayingStatus first does that. The return leaves the
     * whole function at the first match.
     */
    fun checkAndSetPlayingStatus(id: Long) {
        runCatching {
            groupBean.items?.also {
                it.forEachIndexed { index, mrdLecture ->
                    if (mrdLecture.id == id) {
                        notifyItemChanged(index)
                        preClickIndex = index
                        return
                    }
                }
            }
        }
    }

    fun removeLectureItem(id: Long?, removeSuccess: () -> Unit) {
        if (groupBean.items == null) {
            return
        }
        groupBean.items?.also {
            it.forEachIndexed { index, mrdLecture ->
                if (id != null && id == mrdLecture.id) {
                    // The list is changed inside forEachIndexed, and the return below ends the
                    // loop before the iterator advances over the changed list. A null or unknown
                    // id removes nothing and removeSuccess is not called.
                    it.removeAt(index)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(0, itemCount)
                    removeSuccess.invoke()
                    return
                }
            }
        }

    }

    // Reports the moved lecture and the one now before it, or 0 when it was moved to the top
    override fun onSwapItemFinish(fromPosition: Int, toPosition: Int) {
        super.onSwapItemFinish(fromPosition, toPosition)

        groupBean.items?.also {
            if (toPosition <= 0) {
                onSwapItemFinish?.invoke(it[toPosition].id, 0)
            }
            else {
                onSwapItemFinish?.invoke(it[toPosition].id, it[toPosition - 1].id)
            }
        }
    }

    fun resetPlayingStatus() {
        notifyItemChanged(preClickIndex)
    }

    override fun onBindViewHolder(viewHolder: BaseDragAdapter.BaseViewHolder, position: Int) {
        val holder = viewHolder as CoursePanelHolder
        // Returns without binding when the group has no item list.
        val itemData = groupBean.items?.get(position) ?: return
        val rootView = holder.rootView
        // A playing row outside edit mode shows the bare name and records its position; any other
        // row gets a 1-based prefix, e.g. position 2 named Tea shows "3.Tea".
        if (MrdMediaPlayHelper.getInstance().isPlaying(itemData.id) && !itemData.isEdit) {
            preClickIndex = position
            rootView.setLectureName(itemData.name)
            rootView.setIsPlaying(true)
        } else {
            val name = "${position + 1}.${itemData.name}"
            rootView.setLectureName(name)
            rootView.setIsPlaying(false)
        }
        rootView.setEditStatus(itemData.isEdit)
        // Without a swap callback the drag handle is hidden, so reordering is offered only when
        // the caller listens for it.
        if (onSwapItemFinish == null) {
            rootView.ivMove.goneView()
        }
        else {
            setStartDragView(rootView.ivMove, holder, {
            }, {
            })
        }

        rootView.ivSelector.isSelected = itemData.isSelected
        rootView.ivSelector.setOnClickListener {
            // Toggling works only when onSelectClick is set; the view flag, the lecture flag and
            // selectedList flip together and the whole selection is reported.
            if (onSelectClick != null) {
                val selected = rootView.ivSelector.isSelected
                itemData.isSelected = !selected
                if (selected) {
                    selectedList.remove(itemData)
                } else {
                    selectedList.add(itemData)
                }
                rootView.ivSelector.isSelected = !selected
                onSelectClick.invoke(selectedList)
            }
        }
        rootView.ivAddLecture.setOnClickListener {
            // Ignored in edit mode; otherwise posts a PlayListEntry that carries this lecture and
            // the group's type, and shows a toast.
            if (!itemData.isEdit) {
                UserInfoTracker.clickAddSingleLecture(itemData.id)
                val entry = PlayListEntry()
                entry.lecture = itemData
                entry.bookType = groupBean.type
                EventBus.getDefault().post(entry)
                ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
            }
        }
        rootView.setOnClickListener {
            // Taps do nothing in edit mode; otherwise the lecture becomes current, a
            // PlayingStatusEvent is posted and onItemClick receives the id and the whole group.
            if (itemData.isEdit) {
                return@setOnClickListener
            } else {
                UserInfoTracker.clickBookListItem(itemData.id)
                MrdMediaPlayHelper.getInstance().curLecture = itemData
                val playingEvent = PlayingStatusEvent(itemData.id)
                EventBus.getDefault().post(playingEvent)
                onItemClick?.invoke(itemData.id, groupBean)
            }
        }
    }

    /**
     * Each row is a MrdPlayItemView inside a CoursePanelHolder, the type that onBindViewHolder
     * casts back to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursePanelHolder {
        return CoursePanelHolder(MrdPlayItemView(parent.context))
    }

}

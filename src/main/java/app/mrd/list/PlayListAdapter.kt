/*
 * Shows the play list as a draggable list of lectures; dataList is handed to the base adapter as
 * the same list object, so every insert, remove and reorder here changes what is displayed.
 * Playback starts from clickLectureItem, which sets the current lecture in MrdMediaPlayHelper and
 * posts EventBus events, while preClickIndex remembers the last playing row so it can be redrawn
 * when another row is chosen. Edit mode is stored on each lecture, and selection is kept both as
 * each lecture's isSelected flag and in selectedList. Callbacks report selection, removal and
 * reorder with the current list.
 */
package app.mrd.list

import android.view.ViewGroup
import com.alvevel.base.utils.BuriedPointReporter as UserInfoTracker
import com.alvevel.base.widget.dragrecy.BaseDragAdapter
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.view.MrdPlayItemView
import com.palfish.reading.camp.R
import org.greenrobot.eventbus.EventBus
import play.state.PlaybackClickState
import play.state.PlayingStatusEvent

class PlayListAdapter(
    val dataList: MutableList<MrdLecture>,
    private val onSelectClick: ((List<MrdLecture>) -> Unit)? = null,
    private val onItemRemoved: ((List<MrdLecture>) -> Unit)? = null,
    private val onSwapItemFinish: ((List<MrdLecture>) -> Unit)? = null,
) : BaseDragAdapter(@Suppress("UNCHECKED_CAST") (dataList as MutableList<Any>)) {
    /**
     * Position of the row last bound as playing or last clicked; clickLectureItem redraws it
     * before moving the marker.
     */
    private var preClickIndex = 0
    /**
     * When true, every row gets the system play-list style at bind time; addSelectedLecture turns
     * it off again.
     */
    private var isSystem = false
    /**
     * Starts as a copy of every lecture, so until edit mode is set all items count as selected;
     * later edits to dataList do not flow into it.
     */
    val selectedList: MutableList<MrdLecture> by lazy {
        val list = ArrayList<MrdLecture>()
        list.addAll(dataList)
        list
    }

    /**
     * Drops the lectures in the selectedList argument (this parameter, not the property of the
     * same name) and puts the new list at the top, e.g. [A,B,C] with list [D] and selected [B]
     * becomes [D,A,C].
     */
    fun notifyDataChange(list: List<MrdLecture>, selectedList: List<MrdLecture>?) {
        selectedList?.let {
            dataList.removeAll(it)
        }
        dataList.addAll(0, list)
        notifyDataSetChanged()
    }

    /**
     * A null id starts the first lecture, if there is one, and still returns false; a found id
     * starts that lecture and returns true; an unknown id starts nothing.
     */
    fun checkIsInPlayList(id: Long?): Boolean {
        if (id == null) {
            if (dataList.isNotEmpty()) {
                clickLectureItem(0, dataList[0])
            }
            return false
        }
        dataList.forEachIndexed { index, mrdLecture ->
            if (mrdLecture.id == id) {
                clickLectureItem(index, mrdLecture)
                return true
            }
        }
        return false
    }

    fun checkAndDeleteClickItem(clickItemId: Long?) {
        // Removes only the first lecture with the given id and returns at once, so the loop never
        // continues over the changed list; a null id removes nothing.
        dataList.forEachIndexed { index, mrdLecture ->
            if (clickItemId != null && mrdLecture.id == clickItemId) {
                dataList.remove(mrdLecture)
                notifyItemRemoved(index)
                return
            }
        }
    }

    fun onPlayListItemRemoved(pos: Int) {
        UserInfoTracker.clickDeletePlayListItem()
        // This calls the onItemRemoved(Int) function, not the nullable callback property of the
        // same name; that callback then receives dataList after the full refresh.
        onItemRemoved(pos)
        notifyDataSetChanged()
        onItemRemoved?.invoke(dataList)
    }

    fun onPlayListItemRemoved(deleteItemId: List<Long>) {
        // Removes lectures in bulk by id; unlike the positional overload, it neither sends
        // tracking nor calls the onItemRemoved callback.
        dataList.removeAll { deleteItemId.contains(it.id) }
        notifyDataSetChanged()
    }

    fun addSelectedLecture(insertLecture: MrdLecture, removeLecture: MrdLecture?) {
        // The old lecture is removed first, so the playing index comes from the shortened list.
        // The new lecture goes right after the playing one, e.g. playing at 2 inserts at 3; with
        // nothing playing, -1 + 1 puts it at the top.
        removeLecture?.let {
            dataList.remove(it)
        }
        val playIndex = getPlayingLectureIndex() + 1
        dataList.add(playIndex, insertLecture)
        isSystem = false
        notifyDataSetChanged()
    }

    /**
     * Matches by id rather than by object, returning the first match, or -1 when nothing is
     * current or the current lecture is not in the list.
     */
    fun getPlayingLectureIndex(): Int {
        val playingLecture = MrdMediaPlayHelper.getInstance().curLecture
        playingLecture?.let {
            dataList.forEachIndexed { index, mrdLecture ->
                if (mrdLecture.id == playingLecture.id) {
                    return index
                }
            }
        }
        return -1
    }

    fun clickLectureItem(clickIndex: Int, itemData: MrdLecture) {
        // The old row is redrawn first, and PlaybackClickState carries preClickIndex before it is
        // overwritten, so listeners see both the previous and the new position; the lecture itself
        // is posted as an event too.
        notifyItemChanged(preClickIndex)
        MrdMediaPlayHelper.getInstance().curLecture = itemData
        val playingEvent = PlayingStatusEvent(itemData.id)
        EventBus.getDefault().post(playingEvent)
        val playbackClickState = PlaybackClickState()
        playbackClickState.itemCount = itemCount
        playbackClickState.preClickIndex = preClickIndex
        playbackClickState.clickIndex = clickIndex
        EventBus.getDefault().post(playbackClickState)
        EventBus.getDefault().post(itemData)
        notifyItemChanged(clickIndex)
        preClickIndex = clickIndex
    }

    fun notifyPlayingStatus(playingPos: Int) {
        notifyItemChanged(playingPos)
    }

    fun setItemEdit(isEdit: Boolean) {
        // Entering or leaving edit mode clears every selection, both the flags and selectedList.
        dataList.forEach {
            it.isEdit = isEdit
            it.isSelected = false
        }
        selectedList.clear()
        notifyDataSetChanged()
    }

    fun setSelectAll(selectAll: Boolean) {
        // Keeps the flags and selectedList equal: either every lecture or none.
        dataList.forEach {
            it.isSelected = selectAll
        }
        if (selectAll) {
            selectedList.clear()
            selectedList.addAll(dataList)
        } else {
            selectedList.clear()
        }
        notifyDataSetChanged()
    }

    override fun onSwapItemFinish(fromPosition: Int, toPosition: Int) {
        // Listeners receive the whole dataList after the base class has done its reorder.
        super.onSwapItemFinish(fromPosition, toPosition)
        onSwapItemFinish?.invoke(dataList)
    }

    fun clearAllData() {
        // Skips the refresh when the list is already empty.
        if (itemCount > 0) {
            dataList.clear()
            notifyDataSetChanged()
        }
    }

    fun setIsSystemItem(isSystemPlayItem: Boolean) {
        isSystem = isSystemPlayItem
    }

    fun getSelectedLectureIds(): List<Long> {
        val ids = ArrayList<Long>()
        selectedList.forEach {
            ids.add(it.id)
        }
        return ids
    }

    override fun onBindViewHolder(holder: BaseDragAdapter.BaseViewHolder, position: Int) {
        val itemData = dataList[position]
        val rootView = (holder as PlayListViewHolder).rootView
        val isEdit = itemData.isEdit
        itemData.let {
            if (MrdMediaPlayHelper.getInstance().isPlaying(it.id) && !isEdit) {
                // The playing row outside edit mode shows the bare name and becomes preClickIndex;
                // any other row gets a 1-based prefix such as "1.Name".
                preClickIndex = position
                rootView.setLectureName(it.name)
                rootView.setIsPlaying(true)
            }
            else {
                val name = "${position + 1}.${it.name}"
                rootView.setLectureName(name)
                rootView.setIsPlaying(false)
            }
        }
        rootView.setPlayListStyle(isEdit)
        if (isSystem) {
            rootView.setPlayListSystemItemStyle()
        }
        // Starting a drag sends tracking and paints the row white; when the drag ends the
        // background goes back to transparent.
        setStartDragView(rootView.ivMove, holder, {
            UserInfoTracker.clickSwitchPlayListItem(itemData.id)
            holder.rootView.setBackgroundColor(rootView.context.getColor(R.color.white))
        }, {
            holder.rootView.setBackgroundColor(rootView.context.getColor(R.color.transparent))
        })
        rootView.ivSelector.isSelected = itemData.isSelected
        // Flips the view flag, selectedList and the lecture flag together, then reports the whole
        // selection.
        rootView.ivSelector.setOnClickListener {
            val selected = rootView.ivSelector.isSelected
            if (selected) {
                selectedList.remove(itemData)
            }
            else {
                selectedList.add(itemData)
            }
            itemData.isSelected = !selected
            rootView.ivSelector.isSelected = !selected
            onSelectClick?.invoke(selectedList)
        }
        rootView.ivDeleteLecture.setOnClickListener {
            onPlayListItemRemoved(position)
        }
        rootView.setOnClickListener {
            // isEdit was read at bind time; taps in edit mode are ignored, otherwise tracking is
            // sent and the lecture starts through clickLectureItem.
            if (!isEdit)  {
                UserInfoTracker.clickPlayListItem(itemData.id)
                clickLectureItem(position, itemData)
            }
        }
    }

    /**
     * Each row is a new MrdPlayItemView in a PlayListViewHolder, the type that onBindViewHolder
     * casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListViewHolder {
        return PlayListViewHolder(MrdPlayItemView(parent.context))
    }

}

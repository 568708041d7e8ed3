/*
 * Shows lectures from dataList, or in review mode from the lecture inside each reviewDataList
 * entry; isReview picks the source for count, binding and lookup. Whether a row is playing is read
 * from MrdMediaPlayHelper at bind time. preClickIndex remembers the last row drawn as playing, so
 * that row can be redrawn when playback moves. Tapping a row sets the current lecture, posts a
 * PlayingStatusEvent and calls onItemClick. The add button posts a PlayListEntry and shows a
 * toast.
 */
package app.mrd.list

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.model.MrdLectures
import com.alvevel.yueduying.mrd.view.MrdPlayItemView
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import play.state.PlayListEntry
import play.state.PlayingStatusEvent

/**
 * 课程列表
 */
class LectureListAdapter(
    private val isReview: Boolean,
    private val dataList: List<MrdLecture>? = null,
    private val reviewDataList: List<MrdLectures>? = null,
    private val onItemClick: ((MrdLecture) -> Unit)? = null
) : RecyclerView.Adapter<LectureViewHolder>() {

    /**
     * Index of the last row seen playing; it starts at 0.
     */
    private var preClickIndex = 0

    /**
     * Redraws only the first row whose lecture id matches and records that index. Review entries
     * with a null lecture are skipped, and a missing id changes nothing.
     */
    fun checkAndSetPlayingStatus(lectureId: Long) {
        try {
            if (isReview) {
                reviewDataList?.forEachIndexed { index, it ->
                    val lecture = it.lecture
                    if (lecture != null && lecture.id == lectureId) {
                        notifyItemChanged(index)
                        preClickIndex = index
                        return
                    }
                }
            } else {
                dataList?.forEachIndexed { index, it ->
                    if (it.id == lectureId) {
                        notifyItemChanged(index)
                        preClickIndex = index
                        return
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun getItemCount(): Int {
        // A null source counts as zero rows.
        return if (isReview) reviewDataList?.size ?: 0 else dataList?.size ?: 0
    }

    /**
     * Uses dataList only. It redraws the old playing row and row 0 so that one indicator clears
     * and the other appears. It does nothing if the list is null or empty.
     */
    fun notifyFirstItemPlaying() {
        dataList?.let {
            if (it.isNotEmpty()) {
                MrdMediaPlayHelper.getInstance().setCurLecture(it[0])
                notifyItemChanged(preClickIndex)
                notifyItemChanged(0)
                preClickIndex = 0
            }
        }
    }

    /**
     * Rebinding lets the row pick up the helper's current playing state.
     */
    fun resetPlayingStatus() {
        notifyItemChanged(preClickIndex)
    }

    override fun onBindViewHolder(holder: LectureViewHolder, position: Int) {
        var itemBean = if (isReview) {
            reviewDataList?.get(position)?.lecture
        } else {
            dataList?.get(position)
        }
        holder.rootView.apply {
            itemBean?.let { item ->
                setMyBookListItemStyle()
                val isPlaying = MrdMediaPlayHelper.getInstance().isPlaying(item.id)

                if (isPlaying) {
                    // Binding a playing row also moves the remembered index there.
                    preClickIndex = position
                    setLectureName(item.name)
                } else {
                    setLectureName(formatLecName(item))
                }
                setIsPlaying(isPlaying)

                // Posts a PlayListEntry carrying only the lecture, then shows a toast.
                ivAddLecture.setOnClickListener {
                    BuriedPointReporter.clickAddSingleLecture(item.id)
                    PlayListEntry().apply {
                        lecture = item
                    }.also {
                        EventBus.getDefault().post(it)
                    }
                    ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
                }
                setOnClickListener {
                    MrdMediaPlayHelper.getInstance().setCurLecture(item)
                    EventBus.getDefault()
                        .post(PlayingStatusEvent(item.id))
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    /**
     * Examples: lectureNumber 0 gives "导学课." + name. Number 3 with empty alias fields gives "3. "
     * + name. The prefix "第12课" gives "12. " + title. A prefix starting with "精读第" gives the title
     * alone. Any other prefix P gives "P. " + title. Any exception yields an empty string.
     */
    private fun formatLecName(item: MrdLecture): String {
        try {
            var name = ""
            if (item.lectureNumber <= 0) {
                name = "导学课." + item.name
            } else {
                var titlePrefix = item.aliasLectureNum
                var title = item.aliasName
                // An empty alias name falls back to the plain name.
                if (TextUtils.isEmpty(title)) {
                    title = item.name
                }
                if (TextUtils.isEmpty(titlePrefix)) {
                    titlePrefix = item.lectureNumber.toString()
                    name = "$titlePrefix. $title"
                } else {

                    // drop(1) and dropLast(1) remove one character from each end.
                    if (titlePrefix.startsWith("第") && titlePrefix.endsWith("课")) {
                        titlePrefix = titlePrefix.run {
                            drop(1).dropLast(1)
                        }
                        name = "$titlePrefix. $title"
                    } else if (titlePrefix.startsWith("精读第")) {
                        name = "$title"
                    } else {
                        name = "$titlePrefix. $title"
                    }
                }
            }
            return name
        } catch (e: Throwable) {

        }
        return ""
    }

    /**
     * There is one view type, so every row gets a play item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureViewHolder {
        return LectureViewHolder(
            MrdPlayItemView(parent.context)
        )
    }

}

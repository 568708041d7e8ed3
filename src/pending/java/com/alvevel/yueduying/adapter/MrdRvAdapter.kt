/*
 * Shows the lectures of one course, or of a liked or recent list, as rows that highlight the
 * lecture the hosting MrdActivity reports as playing. The constructor list is copied into
 * dataList, and numbered-zero-or-below entries are dropped unless the list is the liked one.
 * Binding the playing row also writes the playing lecture id, course id and name to preferences. A
 * tap tells the activity, posts events through EventBus and records preClickIndex and preClickID.
 * The host later calls notifyPrePlayingView, notifyPlayingView and scrollToPosition with those
 * indices, and insertData re-finds the clicked lecture because prepending shifts positions.
 */
package com.alvevel.yueduying.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ItemInMrdRvBinding
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.ui.MrdActivity
import org.greenrobot.eventbus.EventBus

class MrdRvAdapter(
    private val context: FragmentActivity,
    private val list: List<MainBookList.UserLectures>,
    //列表所属fragment序号
    private val fragmentIndex: Int,
    //课程名称
    private val courseName: String,
    //是否为点赞列表，决定保存播放课程id所用的键
    private val isLiked: Boolean,
    private val isRecent: Boolean,
    private val courseID: Int,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<MrdRvAdapter.MrdItemViewHolder>() {
    class MrdItemViewHolder(var binding: ItemInMrdRvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ItemInMrdRvBinding
            get() = binding
    }

    /**
     * Zero means no click recorded yet; reGetLectureIdIndex then replaces it with the id stored in
     * preferences.
     */
    private var preClickID: Int? = 0//点击课程的id，用来更新index，避免数据更新导致错位
    var preClickIndex = 0//点击课程的index
    var isPlaying = false//是否已点击播放

    /**
     * Entries are nullable and every read goes through safe calls, so a null entry binds with no
     * text, colour or click listener.
     */
    val dataList = mutableListOf<MainBookList.UserLectures?>()

    init {
        dataList.clear()
        dataList.addAll(list)
        // Guide rows must go before the first bind so that positions match what is shown.
        removeGuideLecture()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MrdItemViewHolder {
        val binding = ItemInMrdRvBinding.inflate(context.layoutInflater)
        return MrdItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: MrdItemViewHolder, position: Int) {
        val item = dataList[position]
        // The cast requires the adapter to live in an MrdActivity; any other host throws
        // ClassCastException here.
        val playingLectureId = (context as MrdActivity).getPlayingLectureId() //当前正在播放

        item?.let {
            if (it.lecture?.id == playingLectureId) {
                // Binding the playing row has side effects, so each rebind of it rewrites these
                // preferences.
                PreferencesUtils.putBoolean("mrd_is_liked_new", isLiked)
                //点赞列表被取消点赞时，如果播放的课程正对应这个数据，则id重新赋值
                item.lecture?.id?.let {
                    if (isLiked) {
                        // When the playing lecture was itself just tapped to like in the liked
                        // list, the saved id falls back to the row above it, e.g. position 3 saves
                        // dataList[2]'s id, and position 0 saves 0.
                        if (item.clickLike) {
                            if (position >= 1) {
                                PreferencesUtils.putInt(
                                    "mrd_like_playing_lecture_id_new",
                                    dataList[position - 1]?.lecture?.id ?: 0
                                )
                            } else {
                                PreferencesUtils.putInt(
                                    "mrd_like_playing_lecture_id_new", 0
                                )
                            }
                        } else {
                            PreferencesUtils.putInt(
                                "mrd_like_playing_lecture_id_new",
                                it
                            )
                        }
                    } else {
                        PreferencesUtils.putInt("mrd_playing_lecture_id_new", it)
                    }
                }
                PreferencesUtils.putInt("mrd_playing_course_id_new", courseID)
                PreferencesUtils.putString("mrd_playing_course_name_new", courseName)

                // Unlike the non-playing branch, the playing row never gets the "number. " prefix.
                holder.itemViewBinding.tvLectureName.text = item.lecture?.name

                //如果正在播放的课程Id和当前课程id相等，改变状态
                holder.itemViewBinding.tvLectureName.setTextColor(
                    context.getColor(
                        R.color.c_ff5005
                    )
                )
                //播放小图标
                holder.itemViewBinding.ivPlaying.visibility = View.VISIBLE
            } else {

                holder.itemViewBinding.tvLectureName.setTextColor(
                    context.getColor(
                        R.color.bg_66
                    )
                )
                //播放小图标
                holder.itemViewBinding.ivPlaying.visibility = View.GONE
                // Liked and recent lists show the bare name; course lists show e.g. "3. Name" from
                // lectureNumber.
                if (isLiked || isRecent) {
                    holder.itemViewBinding.tvLectureName.text = "${item.lecture?.name}"
                } else {
                    holder.itemViewBinding.tvLectureName.text =
                        "${item.lecture?.lectureNumber}. ${item.lecture?.name}"
                }
            }

            // The listener captures the bound position, so it stays correct only while a later
            // insert triggers a rebind.
            holder.itemViewBinding.root.setOnClickListener {
                (context as MrdActivity).setCurPlayingLecture(item.lecture)
                //点击课程发送的event，区分点击哪个列表的第几个子项
                val mrdClickEvent = MrdClickEvent()
                mrdClickEvent.clickIndex = position
                mrdClickEvent.clickLecture = item.lecture
                mrdClickEvent.clickFragmentIndex = fragmentIndex
                EventBus.getDefault().post(mrdClickEvent)

                //告诉其他列表当前activity正在播放的列表序号
                item.playingFragmentIndex = fragmentIndex
                // The tapped item itself is posted so other lists can see which fragment is now
                // playing.
                EventBus.getDefault().post(item)

                preClickIndex = position
                preClickID = item.lecture?.id
                isPlaying = true

                // Only the flag is set here; redrawing is left to notifyPrePlayingView and
                // notifyPlayingView.
                item.playing = true
            }
        }
    }


    fun getLastLectureId(): Int? {
        if (dataList.isEmpty()) {
            return 0
        }
        // In the liked list, rows that were tapped to like or are not liked are skipped from the
        // end. With three rows where the last two are skipped, the id of row 0 is returned. If all
        // three are skipped, position ends at -1 and 0 is returned.
        if (isLiked) {
            var position = itemCount - 1
            var lastLectureInAdapter = dataList[position]
            //如果倒数第一个课程属于点击点赞，或者没有点赞
            while ((lastLectureInAdapter?.clickLike == true) || (lastLectureInAdapter?.liked == false)) {
                // The post-decrement leaves position at -1 after checking row 0, which is how the
                // all-skipped case is detected below.
                if (position-- == 0) {
                    break
                }
                lastLectureInAdapter = dataList[position]
            }
            return if (position == -1) {
                0
            } else {
                lastLectureInAdapter?.lecture?.id
            }
        }
        return dataList[itemCount - 1]?.lecture?.id

    }

    fun getFirstLectureId(): Int? {
        if (dataList.isEmpty()) {
            return 0
        }
        // This mirrors getLastLectureId from the front: position reaching itemCount means every
        // row was skipped, and 0 is returned.
        if (isLiked) {
            var position = 0
            var firstLectureInAdapter = dataList[position]
            //如果当前课程属于点击点赞，或者没有点赞
            while ((firstLectureInAdapter?.clickLike == true) || (firstLectureInAdapter?.liked == false)) {
                position += 1

                if (position == itemCount) {
                    break
                }
                firstLectureInAdapter = dataList[position]
            }
            return if (position == itemCount) {
                0
            } else {
                firstLectureInAdapter?.lecture?.id
            }
        }
        return dataList[0]?.lecture?.id
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Prepending shifts every position, so the clicked lecture's index is looked up again by id.
     */
    fun insertData(list: List<MainBookList.UserLectures>) {
        dataList.addAll(0, list)
        removeGuideLecture()
        notifyDataSetChanged()
        reGetLectureIdIndex()
    }

    /**
     * Appending leaves existing positions unchanged, so no index recompute is needed.
     */
    fun addData(list: List<MainBookList.UserLectures>) {
        dataList.addAll(list)
        removeGuideLecture()
        notifyDataSetChanged()
    }

    private fun removeGuideLecture() {
        if (isLiked) {
            return
        }
        val iterator = dataList.listIterator()
        while (iterator.hasNext()) {
            // A null lecture or number counts as 1 and is kept; only numbers of 0 or below are
            // removed.
            val isGuideLecture = (iterator.next()?.lecture?.lectureNumber ?: 1) <= 0//是否是试听
            if (isGuideLecture) {
                iterator.remove()
            }
        }
    }

    //恢复前一个点击播放课程的显示
    fun notifyPrePlayingView() {
        // If the old index now lies past the end, nothing is reset.
        if (preClickIndex >= dataList.size) return
        dataList[preClickIndex]?.playing = false
        notifyItemChanged(preClickIndex)
    }

    //更新播放的课程Index
    private fun reGetLectureIdIndex() {
        // The key follows the same liked/non-liked split used when the id was saved in
        // onBindViewHolder.
        val lectureId = if (isLiked) PreferencesUtils.getInt("mrd_like_playing_lecture_id_new") else PreferencesUtils.getInt("mrd_playing_lecture_id_new")
        // A stored -1 is not adopted, so preClickID stays 0.
        if (preClickID == 0 && lectureId != -1) {
            preClickID = lectureId
        }
        preClickID?.let {
            var index = 0
            // When no row matches, preClickIndex keeps its old value; with duplicate ids the last
            // match wins.
            for (data in dataList) {
                val id = data?.lecture?.id
                if (id == preClickID) {
                    preClickIndex = index
                }
                index += 1
            }
        }
    }

    fun notifyPlayingView(index: Int) {
        if (index >= dataList.size) return
        dataList[index]?.playing = true
        (context as MrdActivity).setCurPlayingLecture(dataList[index]?.lecture)

        Log.i("zl", "playingId2: ${dataList[index]?.lecture?.id}")
        notifyItemChanged(index)
    }

    /**
     * This scrolls only when index is off-screen: with rows 5 to 12 visible, 20 scrolls and 8 does
     * nothing. The cast requires a LinearLayoutManager.
     */
    fun scrollToPosition(index: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        //如果进来播放的position不在可见范围，直接滑到对应(该position)
        if (index > lastPosition || index < firstPosition) {
            layoutManager.scrollToPosition(index)
        }
    }
}

/*
 * Shows a list of lectures plus a fixed "家长必看" card at adapter position 0, so position i maps to
 * list index i - 1 and the item count is list.size + 1. Each lecture card shows its lock state,
 * progress, cover and name. A click on a card records which lecture was opened, so
 * replaceClickData can later swap in a refreshed copy of that entry. For courseID 150007, lectures
 * unlock one after another up to the first one below 80% study rate, as findUnLock computes; other
 * courses unlock by status 4. The fixed card fetches a lecture detail and opens a preparation
 * screen chosen by screen size.
 */
package com.alvevel.yueduying.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.CampServer
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import app.binding.ItemInExperienceAdapterBinding
import com.alvevel.yueduying.expclass.prepare.ExpClassPrepareActivity
import com.alvevel.yueduying.expclass.prepare.ExpClassPreparePadActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.palfish.reading.camp.R

class ExperienceCourseAdapter(
    var context: FragmentActivity,
    var list: ArrayList<MainBookList.UserLectures>
) :
    RecyclerView.Adapter<ExperienceCourseAdapter.ExperienceCourseViewHolder>() {
    /**
     * Index in list of the first lecture with studyRate below 80, or list.size when there is none.
     * It is recomputed at construction and after each replaceClickData call.
     */
    private var lockIndex = -1
    //正在点击的第几节课，从1开始
    private var clickIndex = 0
    //正在点击的课程ID
    private var clickIndexId = -1L
    /**
     * This runs after the constructor properties are set, so findUnLock can already read list.
     */
    init {
        findUnLock()
    }

    class ExperienceCourseViewHolder(var binding: ItemInExperienceAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Example: study rates [100, 85, 40, 0] give lockIndex 2, so lectures 0 to 2 are open in
     * sequential mode. Rates [90, 95] give lockIndex 2, which equals list.size, so every lecture
     * is open. An empty list gives 0.
     */
    private fun findUnLock() {
        lockIndex = -1
        for (index in list.indices) {
            val userLectures = list[index]
            if (userLectures.studyRate < 80) {
                lockIndex = index
                break
            }
        }
        if (lockIndex < 0) {
            lockIndex = list.size
        }
    }

    /**
     * 正在点击第几课，和课程ID
     * 如果这个课程ID在最新的list中存在，说明可以替换replaceList中的了
     * */
    fun replaceClickData(replaceList: ArrayList<MainBookList.UserLectures>) {
        // Does nothing unless a lecture card was the last one clicked. A click on the fixed card
        // resets both markers.
        if (clickIndexId== -1L || clickIndex <= 0) {
            return
        }
        // Only the first entry with a matching lecture id is used. If none matches, list stays the
        // same, but the lock state is still recomputed and every row is redrawn.
        for (replace in replaceList) {
            if (null != replace?.lecture?.id && replace.lecture?.id == clickIndexId) {
                // clickIndex is 1-based, so the replacement goes to the clicked position,
                // clickIndex - 1, without searching list for the id.
                list[clickIndex - 1] = replace
                break
            }
        }
        // The new entry's studyRate can move the first position below 80, so lockIndex must be
        // recomputed before the redraw.
        findUnLock()
        notifyDataSetChanged()
    }

    /**
     * Example: position 0 binds the fixed card. Position 3 binds list[2], labelled "第3课" unless
     * aliasLectureNum is set.
     */
    override fun onBindViewHolder(viewHolder: ExperienceCourseViewHolder, i: Int) {
        //课程在list中的索引，第0个位置是家长必看
        val courseIndex = i - 1
        //界面上显示的课程序号，比如第1课
        val index = courseIndex + 1
        //第0个默认的是家长必看
        if (i == 0) {
            // Every view that the lecture branch changes is reset here, because a recycled holder
            // may still show a lecture's progress, lock or name.
            viewHolder.binding.ivCurrentLecturePic.setImageResource(R.drawable.main_learn_free_course_port)
            viewHolder.binding.vPbBg.visibility = View.GONE
            viewHolder.binding.pbPercent.visibility = View.GONE
            viewHolder.binding.tvPercent.visibility = View.GONE
            viewHolder.binding.ivLectureLock.visibility = View.GONE
            viewHolder.binding.vLockBg.visibility = View.GONE
            viewHolder.binding.tvLectureName.text = ""
            viewHolder.binding.tvLectureNum.text = "家长必看"
            viewHolder.binding.tvIsLearning.isSelected = false
            viewHolder.binding.tvIsLearning.text = "去准备"

            // Clearing both markers here makes a later replaceClickData call do nothing for this
            // card.
            viewHolder.binding.root.setOnClickListener {
                clickIndexId = -1L
                clickIndex = 0
                // 家长必看对应的课程详情
                CampServer.getLectureDetail(150583, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                    // If the response or its userLecture is null, the click opens nothing.
                    override fun onResponse(response: CourseDetail?) {
                        response?.userLecture?.let {
                            val bundle = Bundle().apply {
                                putSerializable("activity_extra_params_key", it)
                            }
                            // Both branches send the same bundle under "activity_extra" with
                            // request code 2001. Only the target activity differs.
                            if (DeviceUtils.isOver7d5InchDevice(context)) {
                                context.apply {
                                    val intent = Intent(context, ExpClassPreparePadActivity::class.java).apply {
                                        putExtra("activity_extra", bundle)
                                    }
                                    startActivityForResult(intent, 2001)
                                }
                            } else {
                                context.apply {
                                    val intent = Intent(context, ExpClassPrepareActivity::class.java).apply {
                                        putExtra("activity_extra", bundle)
                                    }
                                    startActivityForResult(intent, 2001)
                                }
                            }
                        }
                    }
                })
            }
            // This return keeps position 0 out of the lecture binding below, where courseIndex
            // would be -1.
            return
        }

        // This local list hides the adapter's list property for the rest of the method.
        val list = this.list[courseIndex]
        val lectureNum = list?.lecture?.aliasLectureNum
        if (!TextUtils.isEmpty(lectureNum)) {
            viewHolder.binding.tvLectureNum.text = lectureNum
        } else {
            viewHolder.binding.tvLectureNum.text = "第" + index + "课"
        }

        //是否解锁：满足解锁条件
        val isUnLock: Boolean = if (list?.lecture?.courseID != 150007L) {
            // For courses other than 150007, a lecture is open only when its status is 4, and a
            // null entry counts as locked.
            list?.let { it.status == 4}?:false
        } else {
            // Sequential mode: a lecture is open when it sits at or before lockIndex, so the first
            // lecture still under 80% stays reachable.
            courseIndex <= lockIndex
        }
        // isUnLock sets the lock overlay and the tvIsLearning label and selected state, and it is
        // passed to LectureNavigator on click.
        val lock = if(isUnLock) View.GONE else View.VISIBLE
        viewHolder.binding.ivLectureLock.visibility = lock
        viewHolder.binding.vLockBg.visibility = lock
        viewHolder.binding.tvIsLearning.isSelected = isUnLock
        viewHolder.binding.tvIsLearning.text = if (isUnLock) "学习" else "未解锁"
        // The fixed card hid these views, so they are shown again whenever a recycled holder binds
        // a lecture.
        viewHolder.binding.vPbBg.visibility = View.VISIBLE
        viewHolder.binding.pbPercent.visibility = View.VISIBLE
        viewHolder.binding.tvPercent.visibility = View.VISIBLE
        list?.let {
            viewHolder.binding.pbPercent.progress = it.studyRate
            viewHolder.binding.tvPercent.text = "${it.studyRate}%"
            GlideImageHelper.loadBookCover(context, list?.lecture?.frontPicture?.url, viewHolder.binding.ivCurrentLecturePic)
            val aliasName = it.lecture?.aliasName
            if (!TextUtils.isEmpty(aliasName)) {
                viewHolder.binding.tvLectureName.text = aliasName
            } else {
                viewHolder.binding.tvLectureName.text = it.lecture?.name.toString()
            }
        }
        viewHolder.binding.root.setSafeOnClickListener {
            //点击的是第几节课
            clickIndex = courseIndex + 1
            list?.lecture?.let { lecture ->
                clickIndexId = lecture.id
            }
            LectureNavigator.goToLectureDetail(context, list, isUnLock)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the fixed card at position 0.
        return list.size + 1
    }

    /**
     * Every position uses the same layout, and the view type is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ExperienceCourseViewHolder {
        val inflate = ItemInExperienceAdapterBinding.inflate(context.layoutInflater, viewGroup, false)
        return ExperienceCourseViewHolder(inflate)
    }
}

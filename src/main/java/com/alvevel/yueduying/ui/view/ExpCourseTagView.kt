/*
 * Shows a row of radio buttons, one per course category that has groups, above an expandable list
 * of the checked category's course groups. On attach it asks NetComOperator for the categories and
 * hands them to dealData, which rebuilds the buttons, picks a default course and checks the first
 * button. Checking a button sets mCurrentIndex, which every adapter method reads to find its
 * groups and children. Clicking a group that holds its own course, or a child row, stores
 * mSelectedCourse, redraws the list so that course is highlighted, and reports it to
 * mOnCourseClickedListener.
 */
package com.alvevel.yueduying.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Space
import android.widget.TextView

import androidx.core.view.children

import cn.cydevex.util.DeviceUtils

import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.NetComOperator
import com.alvevel.yueduying.ui.model.CourseTagListResponse
import com.palfish.reading.camp.R

import app.binding.ExpCourseTagBinding

class ExpCourseTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CompoundButton.OnCheckedChangeListener {

    private var mBinding: ExpCourseTagBinding
    private var mSelectedCourse: MainBookList.Course? = null
    /**
     * All categories from the last dealData call; mCurrentIndex picks the one the list shows.
     */
    private var mData: ArrayList<CourseTagListResponse.CourseGroupList>? = null
    /**
     * Index into mData, not a position in the radio group; set only in onCheckedChanged.
     */
    private var mCurrentIndex = 0
    /**
     * The flag is true for a user click and false for the default selection made in dealData.
     */
    var mOnCourseClickedListener: ((MainBookList.Course, Boolean) -> Unit)? = null
    private val mAdapter = CourseListAdapter()
    var isPad = false

    init {
        mBinding = ExpCourseTagBinding.inflate(LayoutInflater.from(context), this, true)
        // Decides between the pad and phone layouts used for buttons, group titles and child rows.
        isPad = DeviceUtils.isOver7d5InchDevice(context)
        // A group with its own course acts as a leaf: returning true consumes the click so it
        // never expands, while groups without a course return false and expand or collapse as
        // usual.
        mBinding.expList.setOnGroupClickListener { _, _, groupPosition, _ ->
            val group = mAdapter.getGroup(groupPosition) as CourseTagListResponse.CourseGroup
            group.course?.let {
                mSelectedCourse = it
                // Rows are rebuilt so their colors follow the new mSelectedCourse.
                mAdapter.notifyDataSetInvalidated()
                mOnCourseClickedListener?.invoke(it, true)
            }
            (group.course != null)
        }
        mBinding.expList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val course =
                mAdapter.getChild(groupPosition, childPosition) as MainBookList.Course
            mSelectedCourse = course
            mAdapter.notifyDataSetInvalidated()
            mOnCourseClickedListener?.invoke(course, true)
            // Returning false leaves the click to the list's default handling.
            false
        }
    }

    fun dealData(data: ArrayList<CourseTagListResponse.CourseGroupList>) {
        mData = data
        mBinding.rgBig.removeAllViews()
        data.forEachIndexed { index, t1 ->
            if (!t1.data.isNullOrEmpty()) {
                val radioButton = LayoutInflater.from(context).inflate(
                    if (isPad) R.layout.view_exp_course_tag_radio_pad else R.layout.view_exp_course_tag_radio, mBinding.rgBig, false
                ) as RadioButton
                radioButton.id =  View.generateViewId()
                radioButton.text = t1.name
                // The tag keeps the index in data, so skipped empty categories don't shift the
                // mapping: for [A empty, B, C] the buttons are B tagged 1 and C tagged 2.
                radioButton.tag = index
                radioButton.setOnCheckedChangeListener(this)
                mBinding.rgBig.addView(radioButton)
            }
        }
        val group = data.getOrNull(0)?.data
        val course = group?.getOrNull(0)
        if (course != null) {
            // The default is the first group's own course, or else its first item; it is reported
            // with false to mark it as not user-chosen.
            mSelectedCourse = course.course ?: course.items?.getOrNull(0)
            mCurrentIndex = 0
            mSelectedCourse?.let {
                mOnCourseClickedListener?.invoke(it, false)
            }
        }
        // Checking the first button fires onCheckedChanged, which sets mCurrentIndex from its tag
        // and attaches the adapter; with no buttons nothing is checked.
        mBinding.rgBig.getChildAt(0)?.let { mBinding.rgBig.check(it.id) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so each reattach refetches and rebuilds; a null result leaves the
        // view as it was.
        NetComOperator.getCourseTagGroups(  {
            it?.let{
                dealData(ArrayList(it))
            }
        })
    }

    /**
     * Called both for the button losing its check and the one gaining it; only the latter changes
     * the category.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag
        if (isChecked && tag is Int) {
            mCurrentIndex = tag
            mBinding.expList.setAdapter(mAdapter)
            // Titles are centered only for the category at index 0.
            mAdapter.isTitleCenter = (tag == 0)
            mBinding.expList.deferNotifyDataSetChanged()
        }
        // Enlarges the checked button to 1.2 and resets every other button to 1.
        mBinding.rgBig.children.forEachIndexed { index, view ->
            if (view is CompoundButton) {
                val updown = if (view.isChecked) 1.2f else 1f
                view.scaleX = updown
                view.scaleY = updown
            }
        }
    }

    private inner class CourseListAdapter: BaseExpandableListAdapter() {

        var isTitleCenter = false

        override fun getGroupCount(): Int {
            // Counts and lookups all go through mCurrentIndex; a missing category or group count
            // as empty.
            return mData?.getOrNull(this@ExpCourseTagView.mCurrentIndex)?.data?.size ?: 0
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return mData?.getOrNull(this@ExpCourseTagView.mCurrentIndex)?.data?.getOrNull(groupPosition)?.items?.size ?: 0
        }

        override fun getGroup(groupPosition: Int): Any {
            // Falls back to an empty group so the casts in the click listener and getGroupView
            // always succeed.
            return mData?.getOrNull(this@ExpCourseTagView.mCurrentIndex)?.data?.getOrNull(groupPosition) ?: CourseTagListResponse.CourseGroup()
        }

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            // The fallback applies only when the group or its items are null; childPosition itself
            // is read with get.
            return mData?.getOrNull(this@ExpCourseTagView.mCurrentIndex)?.data?.getOrNull(groupPosition)
                ?.items?.get(childPosition) ?: MainBookList.Course()
        }

        /**
         * Ids are plain positions, so child ids repeat across groups.
         */
        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // convertView is not used; the row is inflated each time.
            val view = LayoutInflater.from(context).inflate(if (this@ExpCourseTagView.isPad) R.layout.view_exp_course_tag_title_pad else R.layout.view_exp_course_tag_title, parent, false)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val ivExpandIcon = view.findViewById<ImageView>(R.id.ivExpandIcon)
            val ivCourseStatus = view.findViewById<ImageView>(R.id.ivCourseStatus)
            val space = view.findViewById<Space>(R.id.space)
            // A group either carries one course and renders as a leaf, or only a name and an
            // expand arrow.
            val course = getGroup(groupPosition) as CourseTagListResponse.CourseGroup
            if (isExpanded) ivExpandIcon.setImageResource(R.drawable.view_exp_course_tag_title_up)
            else ivExpandIcon.setImageResource(R.drawable.view_exp_course_tag_title_down)
            space.visibility = if (isTitleCenter) View.GONE else View.VISIBLE
            ivCourseStatus.visibility = View.GONE
            tvTitle.setTextColor(Color.parseColor("#333333"))
            course.course?.let { course ->
                tvTitle.text = course.name
                ivExpandIcon.visibility = View.GONE
                // Matched with ==, and only while the selected course is neither a free class nor
                // a learning examination.
                if (course == mSelectedCourse && mSelectedCourse?.isFreeClasses == false && mSelectedCourse?.isLearningExamination == false) {
                    tvTitle.setTextColor(Color.parseColor("#FF6000"))
                }
                ivCourseStatus.visibility = if (course.isMyCourse) View.GONE else View.VISIBLE
                // Set after the highlight, so a course not owned shows grey even when selected.
                if (!course.isMyCourse) tvTitle.setTextColor(Color.parseColor("#999999"))
            } ?: let {
                tvTitle.text = course.name
                ivExpandIcon.visibility = View.VISIBLE
            }
            return view
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // Inflated afresh for every child, like group rows.
            val view = LayoutInflater.from(context).inflate(if (this@ExpCourseTagView.isPad) R.layout.view_exp_course_tag_items_pad else R.layout.view_exp_course_tag_items, parent, false)
            val ivCourseStatus = view.findViewById<ImageView>(R.id.ivCourseStatus)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val course = getChild(groupPosition, childPosition) as MainBookList.Course
            tvTitle.text = course.name
            ivCourseStatus.visibility = if (course.isMyCourse) View.GONE else View.VISIBLE
            // Matched by identity, so only the exact instance stored by a click or dealData is
            // highlighted; here the highlight wins over the grey used for courses not owned.
            if (course === mSelectedCourse && mSelectedCourse?.isFreeClasses == false && mSelectedCourse?.isLearningExamination == false) {
                tvTitle.setTextColor(Color.parseColor("#FF6000"))
            } else if (course.isMyCourse) {
                tvTitle.setTextColor(Color.parseColor("#333333"))
            } else {
                tvTitle.setTextColor(Color.parseColor("#999999"))
            }
            return view
        }
    }
}

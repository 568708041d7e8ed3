/*
 * Loads the main book list through the view model, asks the server whether the current course has
 * evaluations, then builds a row of series tabs, each of which swaps a RecBookShelfFragment into
 * the fragment container. Both live-data observers receive every emission, and isSwitchCourse
 * decides whether an emission rebuilds the tabs or opens a course-switch menu overlay in
 * flContainer. currCourseID is shared state: it is read from the launch bundle, changed by menu
 * picks, and used for the tabs, the evaluation lookup and the expand-book icon. EventBus is
 * registered in getContentView and unregistered in onDestroy, so study-rate events can update the
 * progress bar in between.
 */
package com.alvevel.yueduying.learningcourse

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.binding.LearningCoursePadBinding
import app.binding.SwitchCourseMenuBinding
import app.binding.SwitchCourseMenuItemBinding
import com.alvevel.base.service.CampServer
import login.LoginIntentHandler
import cn.cydevex.ui.widget.ProgressHudHelper
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.base.widget.BaseLineTextView
import com.alvevel.yueduying.learningcourse.fragment.RecBookShelfFragment
import com.alvevel.yueduying.learningcourse.viewmodel.LearningCourseViewModel
import com.alvevel.yueduying.ui.book.BookListActivity
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearningCourseActivity : BaseLandActivity() {
    private lateinit var learningCourseViewModel: LearningCourseViewModel

    private lateinit var learningCourseBinding: LearningCoursePadBinding

    /**
     * Set by the course-center click just before reloading; the menu observer clears it after
     * building the menu, which relies on LiveData calling observers in the order they were
     * registered.
     */
    private var isSwitchCourse = false

    /**
     * The currently selected tab; selectFragment moves the selected state from it to the new tab,
     * and clicking the tab that is already selected does nothing.
     */
    private var preClickButton: BaseLineTextView? = null
    private var preClickView: View? = null
    private var includeSwitchCourseMenuBinding: SwitchCourseMenuBinding? = null
    /**
     * 0 means no course has been chosen, and setSelectFragment then falls back to the first
     * course.
     */
    private var currCourseID: Long = 0

    /**
     * Limits the level-0 fallback selection to a single call per tab build.
     */
    private var setUserLevel = false
    /**
     * Set to true only by selAllFrag and reset to false before each evaluation lookup.
     */
    var scroll2EvalutionIndex = false

    private var courseTypeStr = ""

    private fun bookExpandLevelUpdate() {
        if (learningCourseViewModel.checkShowExpandBook(currCourseID.toString())) {
            learningCourseBinding.ivReadingExpand.visibility = View.VISIBLE
        } else {
            learningCourseBinding.ivReadingExpand.visibility = View.GONE
        }
    }

    private fun selectFragment(preClickButton:BaseLineTextView?,courseTypeStr:String,courseType:Int,userLevel:Int) {
        // The evaluation callback can arrive after the activity has been torn down, so nothing is
        // committed once the fragment manager is destroyed.
        if (this@LearningCourseActivity.supportFragmentManager.isDestroyed) {
            return
        }
        this@LearningCourseActivity.preClickButton?.isSelected = false
        val fragment = RecBookShelfFragment()
        val bundle = Bundle()
        // An empty string means no series filter; only tab 0 passes it.
        this.courseTypeStr = courseTypeStr
        bundle.putInt("user_level", userLevel)
        bundle.putInt("course_type_key", courseType)
        bundle.putString("course_type_str_key", courseTypeStr)
        bundle.putLong("course_id_key", currCourseID)
        fragment.arguments = bundle
        this@LearningCourseActivity.preClickButton = preClickButton
        this@LearningCourseActivity.preClickButton?.isSelected = true
        // commitAllowingStateLoss avoids an exception if this runs after state is saved, but the
        // replacement may then be lost on restore.
        this@LearningCourseActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commitAllowingStateLoss()
    }

    private fun setSelectFragment(list: MainBookList, showEvaluation: Boolean) {
        // Clears the old tabs so that rebuilding after a course switch does not append duplicates.
        learningCourseBinding.rgButtonContainer.removeAllViews()
        setUserLevel = false
        var findCourse: MainBookList.Course? = null
        // Defaults to level 1 when the list has no user info.
        val userLevel = list.userInfo?.userLevel ?: 1
        if (list.courseList?.courses != null && list.courseList!!.courses.isNotEmpty()) {
            // With no chosen id, the first course is used; an id missing from the list yields
            // null, and no tabs are built.
            findCourse =
                if (currCourseID != 0L) list.courseList!!.courses.find { currCourseID == it.id } else list.courseList!!.courses[0]
            if (findCourse != null) {
                learningCourseBinding.backTitle.setTitle(findCourse.name)
                // The course's series list is changed in place and the same list object is reused
                // on menu switches, so the contains checks stop the labels from being inserted
                // twice.
                findCourse.seriesList?.let { childrenList ->
                    if (!childrenList.contains("全部")) {
                        childrenList.add(0, "全部")
                    }
                    if (showEvaluation && !childrenList.contains("阶段测评")) {
                        // Places the evaluation label after the first series when there is more
                        // than one. For example, [all, A, B] becomes [all, A, eval, B], while
                        // [all, A] becomes [all, eval, A].
                        if (childrenList.size > 2) {
                            childrenList.add(2, "阶段测评")
                        } else {
                            childrenList.add(1, "阶段测评")
                        }
                    }

                    for (i in 0 until childrenList.size) {
                        val buttonView = LayoutInflater.from(this)
                            .inflate(
                                R.layout.include_base_line_textview,
                                learningCourseBinding.rgButtonContainer,
                                false
                            ) as BaseLineTextView
                        buttonView.setText(childrenList[i])
                        // The lambda captures i, so tab 0 always maps to the empty filter and
                        // every other tab maps to its own label.
                        buttonView.setOnClickListener {
                            if (this@LearningCourseActivity.preClickButton == buttonView) {
                                return@setOnClickListener
                            }
                            val courseTypeStr = if (i == 0) "" else childrenList[i]
                            selectFragment(buttonView, courseTypeStr, findCourse.courseType, userLevel)
                        }
                        // For course type 2, the initial tab follows the user level: level 0
                        // selects the first tab once, and otherwise every label containing the
                        // level's digits is selected in turn, so the last match wins; if no label
                        // matches, no fragment is shown. Other course types start on tab 0.
                        if (findCourse.courseType == 2) {
                            list.userInfo?.let { userInfo ->
                                // 手动选择
                                if (userInfo.userLevel == 0 && !setUserLevel) {
                                    setUserLevel = true
                                    selectFragment(buttonView, "", findCourse.courseType, userLevel)
                                }
                                if (childrenList[i].contains(userInfo.userLevel.toString())) {
                                    selectFragment(buttonView, childrenList[i], findCourse.courseType, userLevel)
                                }
                            }
                        } else {
                            if (i == 0) {
                                selectFragment(buttonView, "", findCourse.courseType, userLevel)
                            }
                        }
                        learningCourseBinding.rgButtonContainer.addView(buttonView)
                    }
                }
            }
        }
    }

    private fun setSelectFragmentBefore(list: MainBookList) {
        scroll2EvalutionIndex = false
        CampServer.getCourseEvaluationList(
            currCourseID,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult>() {
                // A failed lookup is treated as having no evaluations, so the tabs are still
                // built.
                override fun onFailure(statesCode: Int?, msg: String?, exxx: Throwable?) {
                    super.onFailure(statesCode, msg, exxx)
                    setSelectFragment(list, false)
                }

                override fun onResponse(result: EvaluationResult?) {
                    // A null result or an empty evaluation list both hide the evaluation tab.
                    if (result?.evaluations.isNullOrEmpty()) {
                        setSelectFragment(list, false)
                    } else {
                        setSelectFragment(list, true)
                    }
                }
            })
    }

    override fun registerListeners() {
        learningCourseBinding.tvCourseCenter.setOnClickListener {
            // Reloading only happens while the view model reports canGetType; the resulting
            // emission is routed to the menu observer.
            if (learningCourseViewModel.canGetType) {
                isSwitchCourse = true
                learningCourseViewModel.getMainPageBookList()
            }
        }
        learningCourseBinding.ivReadingExpand.setOnClickListener {
            // Opens the book list with the course level, which is fetched for the current course
            // id.
            learningCourseViewModel.getCourseDetail(currCourseID) { course ->
                BookListActivity.open(mCurActivity, course.level.toString())
            }
        }
        learningCourseViewModel.learningCourseLiveData.observe(this) {
            if (!isSwitchCourse)
                // Rebuilds the tabs only for ordinary loads; emissions that follow the
                // course-center click are left to the menu observer.
                setSelectFragmentBefore(it!!)
        }
        learningCourseViewModel.learningCourseLiveData.observe(this) { list ->
            if (isSwitchCourse) {
                // A fresh menu binding is inflated for each emission, so row state from a previous
                // menu is not reused.
                includeSwitchCourseMenuBinding =
                    SwitchCourseMenuBinding.inflate(
                        layoutInflater,
                        learningCourseBinding.flContainer,
                        false
                    )
                // Rows are made only for bought courses; index counts over all user courses,
                // including ones that are not bought.
                list.courseList?.userCourses?.forEachIndexed { index, item ->
                    if (item.bought) {
                        val switchCourseItem =
                            SwitchCourseMenuItemBinding.inflate(layoutInflater,
                                includeSwitchCourseMenuBinding?.root, false)
                        switchCourseItem.tvCourseName.text = item.course?.name
                        switchCourseItem.tvCoursePb.text = item.studyRate.toString() + "%"
                        if (item.course?.id == currCourseID) {
                            preClickView = switchCourseItem.root
                            preClickView?.isSelected = true
                        }
                        switchCourseItem.root.setOnClickListener {
                            preClickView?.isSelected = false
                            preClickView = switchCourseItem.root
                            preClickView?.isSelected = true
                            // Throws if the row's course is null.
                            currCourseID = item.course?.id!!
                            bookExpandLevelUpdate()
                            // Reuses the already-loaded list instead of refetching it; the tabs
                            // are rebuilt for the new id once the evaluation lookup returns.
                            setSelectFragmentBefore(list!!)
                            learningCourseBinding.flContainer.removeAllViews()
                            learningCourseBinding.flContainer.visibility = View.GONE
                        }
                        includeSwitchCourseMenuBinding?.llContainer?.addView(switchCourseItem.root)
                        if (currCourseID == 0L && index == 0) {
                            preClickView?.isSelected = true
                        }
                    }
                }
                // consumes clicks inside the menu so they do not close it
                includeSwitchCourseMenuBinding?.llContainer?.setOnClickListener {
                }
                includeSwitchCourseMenuBinding?.ivBack?.setOnClickListener {
                    learningCourseBinding.flContainer.removeAllViews()
                    learningCourseBinding.flContainer.visibility = View.GONE
                }
                // Tapping the dimmed area outside the rows closes the menu, just as the back icon
                // does.
                includeSwitchCourseMenuBinding?.root?.setOnClickListener {
                    learningCourseBinding.flContainer.removeAllViews()
                    learningCourseBinding.flContainer.visibility = View.GONE
                }
                learningCourseBinding.flContainer.removeAllViews()
                learningCourseBinding.flContainer.addView(includeSwitchCourseMenuBinding?.root)
                learningCourseBinding.flContainer.visibility = View.VISIBLE
                // Cleared here, after the menu is shown, so the next ordinary load goes back to
                // rebuilding tabs.
                isSwitchCourse = false
            }
        }
    }

    override fun getContentView(): View {
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        learningCourseBinding = LearningCoursePadBinding.inflate(layoutInflater)
        return learningCourseBinding.root
    }

    override fun initData(): Boolean {
        ProgressHudHelper.showProgressHUB(this)
        LoginIntentHandler.handleIntent(this, intent)
        learningCourseViewModel =
            ViewModelProviders.of(this).get(LearningCourseViewModel::class.java)
        bundle?.let {
            // A missing key yields 0, which selects the first course.
            currCourseID = it.getLong("current_course_id")
        }
        // The result arrives through learningCourseLiveData, which registerListeners observes.
        learningCourseViewModel.getMainPageBookList()
        return super.initData()
    }

    override fun initViews() {
        // On pads, the fragment and tab containers get 20dp side margins and the expand-book icon
        // gets a fixed 190 by 470 dp size.
        if (isPad()) {
            val marginLp =
                (learningCourseBinding.flFragmentContainer.layoutParams as ViewGroup.MarginLayoutParams)
            marginLp.marginStart = ScreenDimens.dp20.toInt()
            marginLp.marginEnd = ScreenDimens.dp20.toInt()
            learningCourseBinding.flFragmentContainer.layoutParams = marginLp

            val hsvLp =
                (learningCourseBinding.hsvContainer.layoutParams as ViewGroup.MarginLayoutParams)
            hsvLp.marginStart = ScreenDimens.dp20.toInt()
            hsvLp.marginEnd = ScreenDimens.dp20.toInt()
            learningCourseBinding.hsvContainer.layoutParams = hsvLp
            val lpBookIcon = learningCourseBinding.ivReadingExpand.layoutParams
            lpBookIcon.width =
                DeviceUtils.dpToPx(190f, mCurActivity.baseContext)
            lpBookIcon.height =
                DeviceUtils.dpToPx(470f, mCurActivity.baseContext)
            learningCourseBinding.ivReadingExpand.layoutParams = lpBookIcon
        }
        // Sets the initial icon visibility from the course id read in initData.
        bookExpandLevelUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the progress views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(courseStudyRate: MainBookList.UserCourse?) {
        courseStudyRate?.let {
            learningCourseBinding.pbReading.progress = it.studyRate
            learningCourseBinding.tvPercent.text = it.studyRate.toString() + "%"
        }
    }

    /**
     * Requires at least one tab to exist; if the first tab is already selected, its click handler
     * returns early and no new fragment is created.
     */
    fun selAllFrag() {
        scroll2EvalutionIndex = true
        learningCourseBinding.rgButtonContainer.getChildAt(0).performClick()
    }
}

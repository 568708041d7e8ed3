/*
 * Shows a course's book shelf as a row of level tabs above a fragment container, plus an overlay
 * for switching between bought courses. The view model loads the main book list, and two observers
 * share each emission of learningCourseLiveData, with isSwitchCourse choosing between them. When
 * the flag is false, an evaluation-score request decides whether an assessment tab is added before
 * the tabs are rebuilt. When the flag is true, the overlay lists the user's bought courses, and
 * picking one rebuilds the tabs from the same list. Each tab swaps in a RecBookShelfFragment, and
 * an EventBus subscriber keeps the progress bar current.
 */
package com.alvevel.yueduying.ui

import com.alvevel.business.isPad
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.base.widget.BaseLineTextView
import com.alvevel.yueduying.ui.book.BookHelper
import com.alvevel.yueduying.ui.book.BookListActivity
import com.alvevel.yueduying.ui.fragment.RecBookShelfFragment
import com.alvevel.yueduying.viewmodule.LearningCourseViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import app.binding.SwitchCourseMenuItemBinding as IncludeSwitchCourseItemBinding
import com.alvevel.yueduying.databinding.IncludeSwitchCourseMenuBinding
import com.alvevel.yueduying.databinding.ActivityLearningCourseBinding
import com.alvevel.yueduying.helper.MainActivityIntentParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearningCourseActivity : BaseLandActivity() {
    private lateinit var learningCourseBinding: ActivityLearningCourseBinding
    private lateinit var learningCourseViewModel: LearningCourseViewModel
    /**
     * Currently selected tab; it is deselected before another is chosen, and a click on it is
     * ignored.
     */
    private var preClickButton: BaseLineTextView? = null
    private var includeSwitchCourseMenuBinding: IncludeSwitchCourseMenuBinding? = null
    /**
     * When true, the next list emission builds the switch-course overlay instead of rebuilding the
     * tabs; the overlay observer resets it.
     */
    private var isSwitchCourse = false
    /**
     * A value of 0 means no course was requested, so the first course in the list is used.
     */
    private var currCourseID = 0L
    /**
     * Currently highlighted item in the switch-course overlay.
     */
    private var preClickView: View? = null
    private var courseTypeStr = ""
    /**
     * Stops the level-0 default in setSelectFragment from selecting more than once during one
     * rebuild.
     */
    private var setUserLevel = false
    /**
     * Book level for the current course; when it is empty, the expand image is hidden and its
     * click does nothing.
     */
    var bookExpandLevel = ""
    /**
     * Set true by selAllFrag and reset to false before every tab rebuild.
     */
    var scroll2EvalutionIndex = false

    override fun getContentView(): View {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        learningCourseBinding = ActivityLearningCourseBinding.inflate(layoutInflater)
        return learningCourseBinding.root
    }

    override fun initData(): Boolean {
        XCProgressHUD.showProgressHUB(this)
        MainActivityIntentParser.handleIntent(this, intent)
        // Must run before registerListeners, which reads this lateinit field to observe the list.
        learningCourseViewModel = ViewModelProviders.of(this).get(LearningCourseViewModel::class.java)
        bundle?.apply {
            // Bundle.getLong returns 0 for a missing key, which selects the first course.
            currCourseID = getLong("current_course_id")
        }
        // The result is delivered through learningCourseLiveData, which registerListeners
        // observes.
        learningCourseViewModel.getMainPageBookList()
        return super.initData()
    }

    override fun initViews() {
        // On tablets, 20dp side margins are added to the container and tab bar, and the expand
        // image is enlarged to 190 by 470 dp.
        if (isPad()) {
            var layoutParams = learningCourseBinding.flFragmentContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = ScreenDimens.INSTANCE.dp20.toInt()
            layoutParams.marginEnd = ScreenDimens.INSTANCE.dp20.toInt()
            learningCourseBinding.flFragmentContainer.layoutParams = layoutParams

            layoutParams = learningCourseBinding.hsvContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = ScreenDimens.INSTANCE.dp20.toInt()
            layoutParams.marginEnd = ScreenDimens.INSTANCE.dp20.toInt()
            learningCourseBinding.hsvContainer.layoutParams = layoutParams

            val expandLayoutParams = learningCourseBinding.ivReadingExpand.layoutParams
            expandLayoutParams.width = DeviceUtils.dpToPx(190f,mCurActivity.baseContext)
            expandLayoutParams.height = DeviceUtils.dpToPx(470f,mCurActivity.baseContext)
            learningCourseBinding.ivReadingExpand.layoutParams = expandLayoutParams

        }
        bookExpandLevelUpdate()
    }

    private fun bookExpandLevelUpdate(){
        // Looked up by the course id as a string, and refreshed whenever the course changes.
        bookExpandLevel = BookHelper.getBookLevel(currCourseID.toString())
        learningCourseBinding.ivReadingExpand.visibility =  if (TextUtils.isEmpty(bookExpandLevel)) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views; a studyRate of 45 shows as
     * "45%".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userCourse: MainBookList.UserCourse?) {
        userCourse?.apply {
            learningCourseBinding.pbReading.progress = userCourse.studyRate
            learningCourseBinding.tvPercent.text = "${userCourse.studyRate}%"
        }
    }

    /**
     * Marks the tab as selected and replaces the container's fragment with one built from the
     * course type, the level label (empty for the first tab) and the current course id.
     */
    private fun selectFragment(
        baseLineTextView: BaseLineTextView,
        courseTypeStrStr: String,
        course_type: Int
    ) {
        // Committing through a destroyed FragmentManager throws, and this can run from a network
        // callback after the activity is gone.
        if (supportFragmentManager.isDestroyed) {
            return
        }
        preClickButton?.isSelected = false
        val fragment = RecBookShelfFragment()
        val bundle = Bundle()
        courseTypeStr = courseTypeStrStr
        bundle.putInt("course_type_key", course_type)
        bundle.putString("course_type_str_key", courseTypeStrStr)
        bundle.putLong("course_id_key", currCourseID)
        fragment.arguments = bundle
        preClickButton = baseLineTextView
        preClickButton?.isSelected = true
        // commitAllowingStateLoss lets the replace happen after state is saved, dropping that
        // state instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Clears the tab row, then finds the course, builds its labels and adds one tab per label,
     * selecting the initial tab while adding them.
     */
    private fun setSelectFragment(list: MainBookList, evaluation: Boolean) {
        learningCourseBinding.rgButtonContainer.removeAllViews()
        setUserLevel = false
        if (list.courseList != null && list.courseList!!.courses != null && list.courseList!!.courses!!.size > 0) {
            var course: MainBookList.Course? = null
            // With an id of 0 the first course is used; with an id that matches nothing, course
            // stays null and the tab row stays empty.
            if (0L == currCourseID) {
                course = list.courseList!!.courses!![0]
            } else {
                for (candidate in list.courseList!!.courses!!) {
                    if (candidate.id == currCourseID) {
                        course = candidate
                        break
                    }
                }
            }
            course?.let {
                learningCourseBinding.backTitle.setTitle(course.name)
                val levels = course!!.seriesList
                levels?.apply {
                    // The "全部" label is kept at index 0 and shows every level; its tab passes an
                    // empty level string.
                    if (!levels.contains("全部")) {
                        levels.add(0, "全部")
                    }
                    // For seriesList [A,B,C], levels become [全部,A,B,C] and the assessment label
                    // goes in at index 2, giving [全部,A,阶段测评,B,C]; for [A], it goes in at index 1,
                    // giving [全部,阶段测评,A].
                    if (evaluation) {
                        if (levels.size > 2) {
                            levels.add(2, "阶段测评")
                        } else {
                            levels.add(1, "阶段测评")
                        }
                    }
                    for (i in 0 until levels.size) {
                        val baseLineTextView =
                            LayoutInflater.from(this@LearningCourseActivity).inflate(
                                R.layout.include_base_line_textview,
                                learningCourseBinding.rgButtonContainer,
                                false
                            ) as BaseLineTextView
                        baseLineTextView.text = levels[i]
                        // The label is read by index when the tab is clicked, so tab 0 always
                        // sends an empty level.
                        baseLineTextView.setOnClickListener {
                            if (preClickButton == baseLineTextView) {
                                return@setOnClickListener
                            }
                            selectFragment(
                                baseLineTextView,
                                if (i == 0) "" else levels[i],
                                course.courseType
                            )
                        }
                        // Course type 2 picks the initial tab from the user's level
                        if (course.courseType == 2) {
                            if (list.userInfo != null) {
                                val userLevel = list.userInfo!!.userLevel
                                // A user level of 0 selects the first tab, only once per rebuild.
                                if (0 == userLevel && !setUserLevel) {
                                    setUserLevel = true
                                    selectFragment(
                                        baseLineTextView,
                                        "",
                                        course.courseType
                                    )
                                }
                                // This is a substring match, so with user level 3 both "L3" and
                                // "L13" match, and the later tab ends up selected.
                                if (levels[i].contains(userLevel.toString())) {
                                    selectFragment(
                                        baseLineTextView,
                                        levels[i],
                                        course.courseType
                                    )
                                }
                            }
                        } else {
                            // Every other course type opens on the first tab.
                            if (i == 0) {
                                selectFragment(
                                    baseLineTextView,
                                    "",
                                    course.courseType
                                )
                            }
                        }
                        // The tab is added after it may already have been selected, so it can be
                        // marked selected before it is attached.
                        learningCourseBinding.rgButtonContainer.addView(baseLineTextView)
                    }
                }
            }
        }
    }

    /**
     * Tabs are rebuilt only when the evaluation request finishes. A non-empty evaluations list
     * adds the assessment tab, while an empty or null list or a failure leaves it out.
     */
    private fun setSelectFragmentBefore(it: MainBookList) {
        scroll2EvalutionIndex = false
        CampServer.getEvaluationScore(currCourseID, object :
            HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
            override fun onResponse(value: EvaluationResult?) {
                if (value?.evaluations?.isNotEmpty() == true) {
                    setSelectFragment(it, true)
                    return
                }
                setSelectFragment(it, false)
            }

            override fun onFailure(status: Int?, message: String?, t: Throwable?) {
                super.onFailure(status, message, t)
                setSelectFragment(it, false)
            }

        })
    }

    override fun registerListeners() {
        // The canGetType flag blocks a new request; the flag routes the reloaded list to the
        // overlay.
        learningCourseBinding.tvCourseCenter.setOnClickListener {
            if (learningCourseViewModel.canGetType) {
                isSwitchCourse = true
                learningCourseViewModel.getMainPageBookList()
            }
        }
        learningCourseBinding.ivReadingExpand.setOnClickListener{
            if (!TextUtils.isEmpty(bookExpandLevel)) {
                BookListActivity.open(mCurActivity,bookExpandLevel)
            }
        }
        // Listed before the overlay observer, which clears isSwitchCourse at its end, so during a
        // switch this observer still sees the flag set and skips.
        learningCourseViewModel.learningCourseLiveData.observe(this) {
            if (!isSwitchCourse) {
                setSelectFragmentBefore(it)
            }

        }
        learningCourseViewModel.learningCourseLiveData.observe(this) { list ->
            if (!isSwitchCourse) {
                return@observe
            }
            // The overlay is inflated fresh on every switch request and attached at the end of
            // this observer.
            includeSwitchCourseMenuBinding = IncludeSwitchCourseMenuBinding.inflate(layoutInflater,learningCourseBinding.flContainer,false)
            list.courseList?.userCourses?.apply {
                for (i in 0 until this.size){
                    val userCourse = this[i]
                    // Courses that are not bought get no item in the overlay.
                    if (!userCourse.bought){
                        continue
                    }
                    val courseItemBinding = IncludeSwitchCourseItemBinding.inflate(layoutInflater,includeSwitchCourseMenuBinding?.root,false)
                    courseItemBinding.tvCourseName.text = userCourse.course?.name
                    courseItemBinding.tvCoursePb.text = "${userCourse.studyRate}%"
                    // Highlights the item for the course that is already shown.
                    if (null != userCourse.course && userCourse.course?.id == currCourseID){
                        preClickView = courseItemBinding.root
                        preClickView?.isSelected = true
                    }
                    courseItemBinding.root.setOnClickListener {
                        // Items are only built for entries where bought is true, but course can
                        // still be null here, so such a click is ignored.
                        val course = userCourse.course ?: return@setOnClickListener
                        preClickView?.isSelected = false
                        preClickView = courseItemBinding.root
                        preClickView?.isSelected = true
                        // Switching updates the id and the expand image, then rebuilds the tabs
                        // from this same list without reloading it, and closes the overlay.
                        currCourseID = course.id
                        bookExpandLevelUpdate()
                        setSelectFragmentBefore(list)
                        learningCourseBinding.flContainer.removeAllViews()
                        learningCourseBinding.flContainer.visibility = View.GONE
                    }
                    includeSwitchCourseMenuBinding?.llContainer?.addView(courseItemBinding.root)
                    if (0L == currCourseID && i == 0){
                        preClickView?.isSelected = true
                    }
                }
            }
            // Consume clicks on the list so they don't reach the root's dismiss handler
            includeSwitchCourseMenuBinding?.llContainer?.setOnClickListener {

            }
            // The back icon and a tap outside the list both close the overlay in the same way.
            includeSwitchCourseMenuBinding?.ivBack?.setOnClickListener {
                learningCourseBinding.flContainer.removeAllViews()
                learningCourseBinding.flContainer.visibility = View.GONE
            }
            includeSwitchCourseMenuBinding?.root?.setOnClickListener {
                learningCourseBinding.flContainer.removeAllViews()
                learningCourseBinding.flContainer.visibility = View.GONE
            }
            learningCourseBinding.flContainer.removeAllViews()
            learningCourseBinding.flContainer.addView(includeSwitchCourseMenuBinding?.root)
            learningCourseBinding.flContainer.visibility = View.VISIBLE
            // Clearing the flag lets the next emission rebuild the tabs again.
            isSwitchCourse = false
        }
    }

    /**
     * Sets the flag, then clicks the first tab; if that tab is already current, its handler
     * returns without replacing the fragment.
     */
    fun selAllFrag() {
        scroll2EvalutionIndex = true
        learningCourseBinding.rgButtonContainer.getChildAt(0).performClick()
    }
}

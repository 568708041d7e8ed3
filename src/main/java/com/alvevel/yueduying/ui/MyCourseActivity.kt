/*
 * Shows a landscape screen of the user's courses. Tapping a course in the tag strip swaps in a new
 * MyCourseParentFragment and hides the action button. A CourseDetail event, delivered over
 * EventBus on the main thread, then labels that button as open or buy and sets its click. The
 * activity registers for events in initData and unregisters in onDestroy, so events are handled
 * only between those calls. Opening routes by course id or type to one of several learning
 * screens; buying opens a purchase web page.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.ket.ui.NewWordReinforceActivity
import com.alvevel.yueduying.ui.fragment.MyCourseParentFragment
import com.alvevel.yueduying.ui.pet.PETHomeActivity
import com.alvevel.yueduying.viewmodule.LearningCourseViewModel
import com.palfish.reading.camp.R
import com.alvevel.yueduying.databinding.ActivityMyCourseBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCourseActivity : BaseLandActivity() {
    /**
     * Set to true by scroll2Evalution and reset to false on every course switch, so it only
     * reflects a request made while the current fragment is shown.
     */
    var scroll2EvalutionIndex = false
    /**
     * Holds the last committed fragment; null until the first course is picked, so
     * scroll2Evalution forwards nothing before then.
     */
    private var mCourseFragment: MyCourseParentFragment? = null
    private lateinit var myCourseBinding: ActivityMyCourseBinding
    private val myCourseViewModel by viewModels<LearningCourseViewModel> { LearningCourseViewModel.factory() }

    override fun getContentView(): View {
        myCourseBinding = ActivityMyCourseBinding.inflate(layoutInflater)
        return myCourseBinding.root
    }

    override fun initData(): Boolean {
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        myCourseBinding.vBack.setTitle("我的课程")
    }

    override fun registerListeners() {
        myCourseBinding.expCourseTag.mOnCourseClickedListener = { course, _ ->
            setSelectFragment(course)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CourseDetail) {
        // A missing userCourse or bought value counts as not bought and leads to the buy branch.
        val isBought = event.userCourse?.bought ?: false
        myCourseBinding.tvBuyOrLearn.isSelected = !isBought
        val courseId = event.userCourse?.course?.id
        if (isBought) {
            myCourseBinding.tvBuyOrLearn.text = resources.getText(R.string.course_center_open)
            myCourseBinding.tvBuyOrLearn.visibility = View.VISIBLE
            // The listener is replaced on each event, so a click always acts on the most recent
            // course received.
            myCourseBinding.tvBuyOrLearn.setOnClickListener {
                // The word-memory check runs first, so it wins over the KET and PET id matches
                // below.
                if (myCourseViewModel.isWordMemoryCourse(courseId)) {
                    val extra = Bundle()
                    extra.putLong("current_course_id", courseId!!)
                    val intentNWR = Intent(this, NewWordReinforceActivity::class.java)
                    intentNWR.putExtra("activity_extra", extra)
                    startActivity(intentNWR)
                } else if (courseId == Constants.KETCourseID.toLong()) {
                    val intent = Intent(this, KETHomePageActivity::class.java)
                    startActivity(intent)
                } else if (courseId == Constants.PETCourseID.toLong()) {
                    PETHomeActivity.open(this@MyCourseActivity)
                } else {
                    val extra = Bundle()
                    event.userCourse?.course?.let {
                        extra.putLong("current_course_id", it.id)
                    }
                    val userCourse = event.userCourse
                    // Only courseType 2 goes to ExpCourseActivity; a null course or any other type
                    // goes to LearningCourseActivity. Both get the same extra, which is empty when
                    // course is null.
                    if (userCourse != null
                        && userCourse.course != null
                        && userCourse.course?.courseType == 2
                    ) {
                        val intent = Intent(this, ExpCourseActivity::class.java)
                        intent.putExtra("activity_extra", extra)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, LearningCourseActivity::class.java)
                        intent.putExtra("activity_extra", extra)
                        startActivity(intent)
                    }
                }
            }
        } else {
            myCourseBinding.tvBuyOrLearn.text = resources.getText(R.string.my_course_buy_now)
            myCourseBinding.tvBuyOrLearn.visibility = View.VISIBLE
            // The click is reported before any branching, so experience courses are counted even
            // though nothing opens for them.
            myCourseBinding.tvBuyOrLearn.setOnClickListener {
                BuriedPointReporter.clickJoinReadingCamp()
                val ketCourseID = Constants.KETCourseID.toLong()
                // KET is checked before the courseType test, so a KET course always opens its own
                // buy page.
                if (courseId == ketCourseID) {
                    CookieManager2.openBuyKETUrl(this)
                } else {
                    // 体验课不跳转购买页
                    if (event.userCourse?.courseType == 2) {
                        return@setOnClickListener
                    }
                    // The project id is looked up from the course id, which may be null here. It
                    // is passed with the fixed value 91 to the lecture purchase page.
                    val project = myCourseViewModel.getProjectId(event.userCourse?.course?.id)
                    CookieManager2.openBuyLectureWeb(this, 91, project)
                }
            }
        }
    }

    private fun setSelectFragment(course: MainBookList.Course) {
        // Skips the swap once the fragment manager is destroyed, for example after a late tag
        // click.
        if (supportFragmentManager.isDestroyed) {
            return
        }
        // Stays hidden until a CourseDetail event for the new course makes it visible again.
        myCourseBinding.tvBuyOrLearn.visibility = View.INVISIBLE
        myCourseBinding.tvCourseTitle.text = course.name
        // 重置评价跳转
        scroll2EvalutionIndex = false
        val fragment = MyCourseParentFragment()
        val bundle = Bundle()
        bundle.putSerializable("my_course_data", course)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, fragment).commitAllowingStateLoss()
        mCourseFragment = fragment
    }

    //MyCourseParentFragment处理跳转
    fun scroll2Evalution() {
        // Set before forwarding, so the flag is true even when no fragment exists yet to receive
        // the call.
        scroll2EvalutionIndex = true
        mCourseFragment?.scroll2Evalution()
    }

}

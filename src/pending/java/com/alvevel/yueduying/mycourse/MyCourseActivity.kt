/*
 * Activity that pairs a course tag list with a fragment container and a buy-or-learn button.
 * Clicking a course either opens a fixed router URL (free classes, learning examination) or
 * replaces the container with a fragment built for that course. The activity listens on the
 * default EventBus for CourseDetail events on the main thread and uses them to set the button's
 * text and click target. Bought courses route to a course-specific screen, and unbought ones open
 * a purchase page. Registration happens in initData and is undone in onDestroy.
 */
package com.alvevel.yueduying.mycourse

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.MyCourseBinding
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.expclass.course.ExpCourseActivity
import com.alvevel.yueduying.ket.PETHomeActivity
import com.alvevel.yueduying.ket.ui.KETHomePageActivity
import com.alvevel.yueduying.ket.ui.NewWordReinforceActivity
import com.alvevel.yueduying.learningcourse.LearningCourseActivity
import com.alvevel.yueduying.learningcourse.viewmodel.LearningCourseViewModel
import com.alvevel.yueduying.mycourse.fragment.MyCourseParentFragment
import com.palfish.reading.camp.R
import com.obvalia.router.Router
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCourseActivity : BaseLandActivity() {

    /**
     * Set in getContentView, so touching any view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myCourseBinding: MyCourseBinding

    /**
     * Fragment most recently put into the container by setSelectFragment; it is null until a
     * regular course is chosen, and scroll2Evalution forwards to it.
     */
    private var mCourseFragment: MyCourseParentFragment? =  null

    /**
     * Set true by scroll2Evalution and reset to false whenever setSelectFragment creates a new
     * course fragment.
     */
    var scroll2EvalutionIndex = false

    /**
     * Activity-scoped view model used only to classify course ids and map them to a project id.
     */
    private val myCourseViewModel: LearningCourseViewModel by viewModels { LearningCourseViewModel.factory() }

    override fun getContentView(): View {
        myCourseBinding = MyCourseBinding.inflate(layoutInflater)
        return myCourseBinding.root
    }

    override fun initData(): Boolean {
        // Subscribing here lets onEvent receive CourseDetail posts; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        myCourseBinding.vBack.setTitle("我的课程")
    }

    override fun registerListeners() {


        // The tag view reports each click with the course and whether it is now selected.
        myCourseBinding.expCourseTag.mOnCourseClickedListener = { course: MainBookList.Course, isSelected: Boolean ->
            setSelectFragment(course, isSelected)
        }
    }


    private fun setSelectFragment(course: MainBookList.Course, isSelected: Boolean) {

        // Free-class and learning-examination courses react only when selected, opening an
        // external route and leaving the fragment and button as they were. Deselecting them does
        // nothing.
        if (course.isFreeClasses()) {
            if(isSelected) {
                Router.instance().openUrl(mCurActivity, "/web?ignore_decode=1&url=https%3A%2F%2Fwww.reading-course.example%2Fklian%2Fweb%2Fdist%2Fm%2Fcourse%2Fcourse-list.html%3Fappid%3DYOUR_WECHAT_APP_ID%26courseid%3D243173594001408%26inpalfish%3D1%26share%3D0%26x-convert-url%3Dhttps%253A%252F%252Fwww.reading-course.example%252Fklian%252Fadfish%252Fadtracker%252Ftracker%252Fcallback%253Fid%253Dbe254a3b-d6a1-48b4-b38f-ac54d68bdee9%2526rid%253D1170279177458115716395699%2526aid%253D1170283%2526cid%253D270154%2526uid%253D1000000001%2526did%253D00000000-0000-0000-0000-000000000000%2526traceId%253D1d3206ec5fd3578d%2526app_id%253D0%2526page_id%253D1%2526position_id%253D1170279%2526commodity_id%253D180027%2526campaign_id%253D270039%2526target_features%253D1%2526exclude_features%253D%2526organization%253Dread_book_course%2526price%253D0%2526action%253Dconvert")
                 return
            }
        } else if(course.isLearningExamination) {
            if(isSelected) {
                Router.instance().openUrl(mCurActivity, "/weixin/miniprogram?appId=YOUR_MINIPROGRAM_APP_ID&id=YOUR_MINIPROGRAM_ID&path=pages%2Fwebview%2Findex%3Furl%3Dhttps%253A%252F%252Fwww.reading-course.example%252Fkp%252Fanswer%252F&showQrCode=1&type=0&x-convert-url=https%3A%2F%2Fwww.reading-course.example%2Fklian%2Fadfish%2Fadtracker%2Ftracker%2Fcallback%3Fid%3D385d6c0a-7b22-4da0-a3f3-ffadce15a128%26rid%3D1170279177458115716395699%26aid%3D1260265%26cid%3D210192%26uid%3D1000000001%26did%3D00000000-0000-0000-0000-000000000000%26traceId%3D1d3206ec5fd3578d%26app_id%3D0%26page_id%3D1%26position_id%3D1170279%26commodity_id%3D180027%26campaign_id%3D270039%26target_features%3D1%26exclude_features%3D%26organization%3Dread_book_course%26price%3D0%26action%3Dconvert")
                return
            }
        } else {
            // A transaction cannot be committed on a destroyed fragment manager, so the switch is
            // dropped.
            if(supportFragmentManager.isDestroyed) return
            // The button stays hidden until a CourseDetail event arrives and onEvent shows it with
            // matching text.
            myCourseBinding.tvBuyOrLearn.visibility = View.INVISIBLE
            myCourseBinding.tvCourseTitle.text = course.name

            // Cleared because the new fragment has not been asked to scroll yet.
            scroll2EvalutionIndex = false
            val myCourseParentFragment = MyCourseParentFragment()
            val bundle = Bundle()
            bundle.putSerializable("my_course_data", course)
            myCourseParentFragment.arguments = bundle
            // commitAllowingStateLoss lets the swap happen even after state is saved, at the cost
            // of possibly losing it on restore.
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, myCourseParentFragment).commitAllowingStateLoss()

            mCourseFragment = myCourseParentFragment
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(courseDetail: CourseDetail) {
        // A missing userCourse or a null bought flag counts as not bought, and the button is then
        // marked selected.
        val hasBought = courseDetail.userCourse?.bought == true
        myCourseBinding.tvBuyOrLearn.isSelected = !hasBought
        val courseId = courseDetail.userCourse?.course?.id
        if (hasBought) {
            myCourseBinding.tvBuyOrLearn.text = resources.getText(R.string.course_center_open)
            myCourseBinding.tvBuyOrLearn.visibility = View.VISIBLE
            myCourseBinding.tvBuyOrLearn.setOnClickListener {
                // Routes are checked in order: word-memory course, KET, PET, then courseType. For
                // example, an id matching none of the first three with courseType 2 opens
                // ExpCourseActivity, and any other type opens LearningCourseActivity.
                if (myCourseViewModel.isWordMemoryCourse(courseId)) {
                    val bundle = Bundle()
                    bundle.putLong("current_course_id", courseId!!)
                    val intent = Intent(this, NewWordReinforceActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    startActivity(intent)
                } else if (courseId == Constants.KETCourseID) {
                    startActivity(Intent(this, KETHomePageActivity::class.java))
                } else if (courseId == Constants.PETCourseID) {
                    PETHomeActivity.open(this)
                } else {
                    val bundle = Bundle()
                    // The id is added only when the course is present; otherwise the target
                    // activity gets an empty bundle.
                    courseDetail.userCourse?.course?.let {
                        bundle.putLong("current_course_id", it.id)
                    }
                    if (courseDetail?.userCourse?.course?.courseType == 2) {
                        val intent = Intent(this, ExpCourseActivity::class.java)
                        intent.putExtra("activity_extra", bundle)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, LearningCourseActivity::class.java)
                        intent.putExtra("activity_extra", bundle)
                        startActivity(intent)
                    }
                }

            }
        } else {
            myCourseBinding.tvBuyOrLearn.text = resources.getText(R.string.my_course_buy_now)
            myCourseBinding.tvBuyOrLearn.visibility = View.VISIBLE
            myCourseBinding.tvBuyOrLearn.setOnClickListener {
                // The click is reported before branching, so it is also counted when nothing
                // opens.
                BuriedPointReporter.clickJoinReadingCamp()
                if (courseId == Constants.KETCourseID) {
                    CookieManager2.openBuyKETUrl(this)
                } else if (courseDetail.userCourse?.courseType == 2) {
                    // 体验课不处理购买
                } else {
                    val cid = courseDetail.userCourse?.course?.id
                    // The project id comes from the view model's mapping of the course id.
                    CookieManager2.openBuyLectureWeb(this, 91, myCourseViewModel.getProjectId(cid))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further CourseDetail deliveries to views that are being torn down.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Records the request even when no fragment exists yet, then forwards it to the current
     * fragment if there is one.
     */
    fun scroll2Evalution() {
        scroll2EvalutionIndex = true
        mCourseFragment?.scroll2Evalution()
    }


}

/*
 * Shows one course tab as a four-column grid of lectures, with stage-evaluation score items
 * inserted after the lectures they follow. initData picks one of three loads by the course name,
 * and the LiveData observers set up in onContentViewCreated collect the lecture list and the
 * evaluation results. The getListData and getEvalResult flags hold back setRecAdapter until every
 * result the tab needs has arrived. A RefreshEvent repeats the load, while returning from a
 * lecture or an evaluation patches single items in the existing adapter. The EventBus registration
 * made in initData is removed in onDestroy.
 */
package com.alvevel.yueduying.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.adapter.LevelBookShelfAdapter
import com.alvevel.yueduying.ui.MyCourseActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.LevelViewModel
import com.obvalia.utils.toast.ToastUtil
import com.alvevel.yueduying.databinding.FragmentMyCourseChildBinding
import com.alvevel.yueduying.event.RefreshEvent
import com.alvevel.base.inter.ItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the adapter's ItemClickListener, so taps on grid items arrive in onItemClickListener.
 */
class MyCourseChildFragment: BaseFragment(), ItemClickListener {
    /**
     * The view model is scoped to this fragment and built through LevelViewModel.factory().
     */
    private val levelViewModel by viewModels<LevelViewModel> {
        LevelViewModel.factory()
    }
    /**
     * Assigned in createContentView; onActivityResult and setRecAdapter use it, so they must not
     * run before the view is created.
     */
    private lateinit var myCourseChildBinding: FragmentMyCourseChildBinding
    private var currentIndex = 0

    //课程类型
    private var courseType = 0

    /**
     * Latest evaluation list; it may stay null, and setRecAdapter then adds no score items.
     */
    private var evaluations: ArrayList<EvaluationItem>? = null
    private var lectures: ArrayList<MainBookList.UserLectures>? = null
    private var courseId: Long = 0
    private var courseName = ""

    /**
     * When false, tapping a lecture only shows a toast, and the adapter is told the same through
     * its isMyCourse field.
     */
    private var isMyCourse = false

    /**
     * Set only for the "阶段测评" tab; the grid then holds evaluations alone and is built without
     * waiting for a lecture list.
     */
    private var onlyGetEvalResult = false

    private var adapter: LevelBookShelfAdapter? = null

    private var userCourse: MainBookList.UserCourse? = null

    /**
     * Arrival flags for the two halves. Each observer sets its own flag and builds when the other
     * is already set, and setRecAdapter clears both. Example: for an unnamed course, if scores
     * arrive first, only getEvalResult becomes true; the later lecture list then finds it set and
     * builds once.
     */
    private var getListData = false
    private var getEvalResult = false


    protected override fun createContentView(): View {
        myCourseChildBinding = FragmentMyCourseChildBinding.inflate(layoutInflater)
        return myCourseChildBinding.root
    }

    /**
     * Chooses the load by the course name: review list, evaluation scores only, or course detail
     * plus scores when isGetEvaluationScore allows.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        arguments?.let {
            currentIndex = it.getInt("current_course_index")
            courseId = it.getLong("course_id_key")
            courseName = it.getString("course_name_key").toString()
            courseType = it.getInt("course_type_key", 0)
            isMyCourse = it.getBoolean("is_my_course")
            if (courseName == "复习") {
                levelViewModel.getReviewPageBookList(courseId)
            } else if (courseName == "阶段测评") {
                onlyGetEvalResult = true
                levelViewModel.getEvaluationScore(courseId)
            } else {
                levelViewModel.getCourseDetail(courseId, courseName)
                if (isGetEvaluationScore()) {
                    levelViewModel.getEvaluationScore(courseId)
                } else {
                    //不需要获取阶段测评数据，直接标记为已获取
                    getEvalResult = true
                }
            }
        }
        super.initData()
    }

    /**
     * True only for an unnamed course whose id differs from Constants.KETCourseID.
     */
    private fun isGetEvaluationScore(): Boolean {
        return TextUtils.isEmpty(courseName) && courseId != Constants.KETCourseID.toLong()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Waits one second, then refetches the course detail through reGetCourseDetail, whose
        // observer replaces only the clicked lecture instead of rebuilding the grid.
        if (resultCode == 2003) {
            //延时刷新界面
            myCourseChildBinding.recyclerView.postDelayed(
                {
                    levelViewModel.reGetCourseDetail(courseId, courseName)
                },
                1000
            )
        }
    }


    override fun onContentViewCreated(view: View?) {
        levelViewModel.mainBookLiveData.observe(this, Observer {
            // The tab's courseType is stamped onto the course before the whole result is posted,
            // so EventBus subscribers see it.
            it.userCourse?.let { course->
                course.courseType = courseType
            }
            EventBus.getDefault().post(it)
            userCourse = it.userCourse
            lectures = it.userLectures
            getListData = true
            if (getEvalResult) {
                setRecAdapter(lectures, evaluations, courseName)
            }
        })
        // Review data builds the grid at once, with no evaluations and no flag handshake.
        levelViewModel.reviewDataList.observe(this, Observer {
            lectures = it.lectures
            setRecAdapter(lectures, null, courseName)
        })
        // Refreshes userCourse and, if a lecture was tapped, swaps that lecture's item for its
        // fresh copy in the adapter.
        levelViewModel.reGetLiveData.observe(this, Observer {
            userCourse = it.userCourse
            it.userLectures?.let { all ->
                if (clickItemLectureId > 0) {
                    adapter?.let {
                        it.replaceClickData(it.findLecture(all, clickItemLectureId))
                    }
                }
            }
        })
        levelViewModel.evaluationScoreLiveData.observe(this, Observer {
            // A null result still counts as arrived, so the build is not blocked.
            evaluations = it?.evaluations
            getEvalResult = true

            if (getListData || onlyGetEvalResult) {
                setRecAdapter(lectures, evaluations, courseName)
            }
        })
        levelViewModel.reGetEvaluationScoreLiveData.observe(this, Observer {
            if (it != null) {
                // Updates the score items at the positions recorded by the last setRecAdapter; the
                // grid must already be built.
                adapter!!.notifyEvaluationItem(evaluationIndexArray, it)
            }
        })
    }

    /**
     * Id of the last tapped lecture; 0 means none was tapped yet.
     */
    private var clickItemLectureId: Long = 0

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onItemClickListener(data: Any?, position: Int, view: View) {
        // Failures such as a wrong item type or a null lecture are swallowed, and the tap then
        // does nothing.
        runCatching {
            BuriedPointReporter.clickBookInCourseCenter()
            //获取点击的课程
            val userLectures = data as MainBookList.UserLectures
            val lecture = userLectures.lecture!!
            // Recorded before the purchase check, so it is set even for unbought courses.
            clickItemLectureId = lecture.id

            if (!isMyCourse) {//不是我的课程
                ToastUtil.showLENGTH_SHORT("当前课程没有购买哦")
                return
            }

            // The project id and course type are attached to the lecture before it is handed to
            // LectureNavigator.
            val projectId = levelViewModel.getProjectId(courseId)
            userLectures.projectID = projectId
            userLectures.courseType = courseType
            LectureNavigator.goToLectureDetail(this, userLectures, view.id)
        }
    }

    //刷新界面数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // Both flags are reset so that a half left over from an earlier load cannot trigger a
        // build with stale data.
        getListData = false
        getEvalResult = false
        if (courseName == "复习") {
            levelViewModel.getReviewPageBookList(courseId)
        } else if (courseName == "阶段测评") {
            onlyGetEvalResult = true
            levelViewModel.getEvaluationScore(courseId)
        } else {
            levelViewModel.getCourseDetail(courseId, courseName)
            if (isGetEvaluationScore()) {
                levelViewModel.getEvaluationScore(courseId)
            } else {
                //不需要获取阶段测评数据，直接标记为已获取
                getEvalResult = true
            }
        }
    }
    private fun setRecAdapter(lectures: ArrayList<MainBookList.UserLectures>?,
                              evaluations: ArrayList<EvaluationItem>?,
                              courseName: String?) {
        // The flags are cleared first, so any later build again needs both results.
        getListData = false
        getEvalResult = false
        evaluationIndexArray.clear()
        val list = ArrayList<MainBookList.RecBookShelfData>()
        val evaluationList = ArrayList<MainBookList.RecBookShelfData>()
        if (onlyGetEvalResult) {
            evaluations?.let {
                for (item in it) {
                    var data = MainBookList.RecBookShelfData()
                    data.courseEvaluationItem = item
                    list.add(data)
                }
            }
        } else {
            lectures?.let {
                for (userLecture in it) {
                    val data = MainBookList.RecBookShelfData()
                    data.userStudyingLecture = userLecture
                    list.add(data)
                }
            }

            // Scores are inserted only for an unnamed course, matching the case in which
            // isGetEvaluationScore requests them.
            if (TextUtils.isEmpty(courseName)) {
                // 插入阶段测试的分数
                evaluations?.let {
                    for (item in it) {
                        var data = MainBookList.RecBookShelfData()
                        data.courseEvaluationItem = item
                        evaluationList.add(data)
                    }
                }
            }
            if (!evaluationList.isEmpty()) {
                for (evaluationData in evaluationList) {
                    val evaluationPosition = evaluationData.courseEvaluationItem?.evaluation?.position
                    if (evaluationPosition != null) {
                        // index is raised before the comparison, so it ends up pointing just after
                        // the matching lecture. Example: with lectures numbered 1, 2, 3 and an
                        // evaluation at position 2, the match happens at index 2, so the item
                        // lands between lectures 2 and 3 and 2 is recorded. An evaluation with no
                        // matching lecture is left out of the grid.
                        var index = 0
                        // 插在课号与测评位置相同的课程之后
                        for (shelfData in list) {
                            index++
                            val lectureNumber = shelfData.userStudyingLecture?.lecture?.lectureNumber
                            if (lectureNumber != null && lectureNumber == evaluationPosition) {
                                evaluationIndexArray.add(index)
                                list.add(index, evaluationData)
                                // Stopping right after the insert keeps the loop from iterating a
                                // list it just changed.
                                break
                            }
                        }
                    }
                }
            }
        }
        // Four columns, the same span count that is passed to the adapter.
        val manager = GridLayoutManager(context, 4)
        myCourseChildBinding.recyclerView.layoutManager = manager

        val recBookShelfAdapter =
            LevelBookShelfAdapter(context as FragmentActivity, list, 4, Runnable {
                runCatching {
                    if (TextUtils.isEmpty(this.courseName)) {
                        myCourseChildBinding.recyclerView
                            .scrollToPosition(adapter!!.getStudyFinishedIndex())
                    } else {
                        (activity as MyCourseActivity).scroll2Evalution()
                    }
                }
            })
        adapter = recBookShelfAdapter
        // Can be null for the review and evaluation-only tabs, whose observers do not set
        // userCourse.
        recBookShelfAdapter.currStudyId = userCourse?.studyLectureID
        recBookShelfAdapter.itemClickListener = this
        recBookShelfAdapter.isMyCourse = isMyCourse
        myCourseChildBinding.recyclerView.adapter = recBookShelfAdapter
        // Posting defers the scroll until the new adapter has been laid out, and it happens only
        // while the activity's scroll2EvalutionIndex flag is set.
        myCourseChildBinding.recyclerView.post {
            runCatching {
                if (TextUtils.isEmpty(this.courseName)) {
                    if ((activity as MyCourseActivity).scroll2EvalutionIndex) {
                        myCourseChildBinding.recyclerView
                            .scrollToPosition(adapter!!.getStudyFinishedIndex())
                    }
                }
            }
        }
        // The progress indicator is closed once the grid has been installed.
        XCProgressHUD.dismiss(activity)
    }

    /**
     * Grid positions of the inserted score items, cleared and refilled on each build.
     */
    private val evaluationIndexArray = ArrayList<Int>()

    override fun onResume() {
        super.onResume()
        adapter?.let {
            // The flag is cleared before refetching, so each return triggers one score reload,
            // whose result goes to reGetEvaluationScoreLiveData.
            if (it.clickEvaluation) {
                it.clickEvaluation = false
                levelViewModel.reGetEvaluationScore(courseId)
            }
        }

    }
}

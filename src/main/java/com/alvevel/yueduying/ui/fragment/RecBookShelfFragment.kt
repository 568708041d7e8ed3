/*
 * Shows a course's lectures and stage evaluations as one RecyclerView shelf. initData reads the
 * fragment arguments and asks RecViewModel for a review list, for evaluation scores only, or for
 * course detail plus, for unit courses, evaluation scores. The observers set up in
 * onContentViewCreated handle the replies. Course detail and scores can arrive in either order, so
 * the getListData and getEvalResult flags hold back setRecAdapter until both are present.
 * setRecAdapter records the adapter positions of the evaluation rows in evaluationIndexArray. The
 * later reload paths in onActivityResult and onResume use those positions to update single rows
 * instead of rebuilding the shelf.
 */
package com.alvevel.yueduying.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.yueduying.adapter.RecBookShelfAdapter
import com.alvevel.yueduying.ui.LearningCourseActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.RecViewModel
import com.obvalia.utils.DeviceUtils
import com.alvevel.yueduying.databinding.FragmentRecBookShelfBinding
import com.alvevel.base.inter.ItemClickListener
import org.greenrobot.eventbus.EventBus

class RecBookShelfFragment : BaseFragment(), ItemClickListener {

    private lateinit var bookShelfBinding: FragmentRecBookShelfBinding

    /**
     * Set in initData for the evaluation-only shelf. The shelf then lists evaluation rows only,
     * and the course-detail observer is never registered.
     */
    private var onlyGetEvalResult = false
    /**
     * getListData turns true when course detail arrives. getEvalResult turns true when scores
     * arrive, or in initData when no scores are needed. setRecAdapter resets both.
     */
    private var getListData = false
    private var getEvalResult = false

    private val recViewModel: RecViewModel by viewModels { RecViewModel.factory() }

    private var courseId: Long = 0
    private var currStudyCourseID: Long = 0 //当前在学习中课程的id
    private var courseType: Int = 0

    private var recBookShelfAdapter: RecBookShelfAdapter? = null

    private var userCourse: MainBookList.UserCourse? = null  //当前课程
    private var lectures: ArrayList<MainBookList.UserLectures>? = null  //课时列表
    private var evaluations: ArrayList<EvaluationItem>? = null //阶段测评列表

    private var courseTypeStr: String = ""   //课程类型标识

    /**
     * Cleared and refilled on each rebuild of the adapter.
     */
    private var evaluationIndexArray: ArrayList<Int> = ArrayList()  //测评的序号;

    /**
     * Adapter position of the last clicked row. The reGetLiveData observer replaces the row at
     * this position.
     */
    private var clickItemIndex: Int = 0 //当前点击的item的index;

    /**
     * Uses a grid when DeviceUtils.isOver7d5InchDevice is true and a horizontal single-row list
     * otherwise.
     */
    private fun setLayoutManager() {
        if (DeviceUtils.isOver7d5InchDevice(context)) {
            //平板
            var columnCount = (ScreenDimens.INSTANCE.screenWidth - ScreenDimens.INSTANCE.dp20 * 2) / (ScreenDimens.INSTANCE.dp100 + ScreenDimens.INSTANCE.dp20)
            if (columnCount == 0f) {
                columnCount = 1.0f
            }
            bookShelfBinding.rvRecycleView.layoutManager = GridLayoutManager(activity, columnCount.toInt())
        } else {
            //手机
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            bookShelfBinding.rvRecycleView.layoutManager = linearLayoutManager
        }
    }

    //设置recyclerView适配器
    private fun setRecAdapter(lectures_: ArrayList<MainBookList.UserLectures>?, evaluations_: ArrayList<EvaluationItem>?, courseTypeStr_: String?) {
        // Resetting the flags makes the next full rebuild wait for fresh data again. The positions
        // are cleared because they are recomputed below.
        getListData = false
        getEvalResult = false
        evaluationIndexArray.clear()
        val tempLectures = ArrayList<MainBookList.RecBookShelfData>()
        val tempEvaluations = ArrayList<MainBookList.RecBookShelfData>()
        // In evaluation-only mode each evaluation becomes a row in list order, and lectures_ is
        // ignored.
        if (onlyGetEvalResult) { //只展示阶段测评项
            if (evaluations_ != null) {
                for (evalationItem in evaluations_) {
                    val tempData = MainBookList.RecBookShelfData()
                    tempData.courseEvaluationItem = evalationItem
                    tempLectures.add(tempData)
                }
            }
        } else {
            lectures_?.forEach {
                val tempData = MainBookList.RecBookShelfData()
                tempData.userStudyingLecture = it
                tempLectures.add(tempData)
            }
            // Evaluations are merged only for unit courses, that is, when courseTypeStr_ is empty.
            if (TextUtils.isEmpty(courseTypeStr_)) { //单元课程才有阶段测评项
                evaluations_?.forEach {
                    val tempData = MainBookList.RecBookShelfData()
                    tempData.courseEvaluationItem = it
                    tempEvaluations.add(tempData)
                }
            }
            if (tempEvaluations.size > 0) {
                //先找出总数据中ip第几课等于测评第几课，把测评插到对应IP之后
                tempEvaluations.forEach {
                    val positionLecture = it.courseEvaluationItem?.evaluation?.position;
                    if (positionLecture != null) {
                        var index = 0
                        // index is the position just after the current lecture row. For lectures
                        // numbered 1, 2, 3 and an evaluation at position 2, it becomes L1, L2, E,
                        // L3, and 2 is recorded. Earlier inserted evaluation rows have no
                        // userStudyingLecture, so the null check skips them. An evaluation whose
                        // position matches no lectureNumber is left out.
                        for (lectureData in tempLectures) {
                            index++
                            val userLectureNum = lectureData.userStudyingLecture?.lecture?.lectureNumber
                            if (userLectureNum != null) {
                                if (userLectureNum == positionLecture) {
                                    evaluationIndexArray.add(index)
                                    tempLectures.add(index, it)
                                    // Leaving the loop right after add is required. Going on
                                    // iterating a list that was just changed would throw
                                    // ConcurrentModificationException.
                                    break
                                }
                            }
                        }
                    }

                }

            }
        }
        // Passed to the adapter to run when a lesson finishes. In evaluation-only mode it calls
        // selAllFrag on the host activity, which must be a LearningCourseActivity. Otherwise it
        // scrolls to the adapter's finished index.
        val playFinishRunnable = Runnable {
            if (onlyGetEvalResult) {
                val lectureActivity: LearningCourseActivity = activity as LearningCourseActivity
                lectureActivity.selAllFrag()
            } else {
                bookShelfBinding.rvRecycleView.scrollToPosition(recBookShelfAdapter!!.getStudyFinishedIndex())
            }
        }
        // A new adapter is built on every rebuild, so any per-row state in the previous one is
        // dropped.
        recBookShelfAdapter = RecBookShelfAdapter(activity as FragmentActivity, tempLectures, playFinishRunnable)
        recBookShelfAdapter?.itemClickListener = this
        setLayoutManager()
        bookShelfBinding.rvRecycleView.adapter = recBookShelfAdapter
        // The host activity's flag picks the first scroll target: the finished index, or else the
        // row of the lecture currently being studied.
        if ((activity as LearningCourseActivity).scroll2EvalutionIndex) {
            bookShelfBinding.rvRecycleView.scrollToPosition(recBookShelfAdapter!!.getStudyFinishedIndex())
        } else {
            bookShelfBinding.rvRecycleView.scrollToPosition(recBookShelfAdapter!!.getCurStudyIndex(currStudyCourseID))
        }
        XCProgressHUD.dismiss(activity);

    }


    override fun createContentView(): View {
        bookShelfBinding = FragmentRecBookShelfBinding.inflate(layoutInflater)
        return bookShelfBinding.root;
    }

    override fun initData() {
        arguments?.run {
            // The arguments pick one of three request paths. The run block's returns leave
            // initData, so the review and evaluation-only paths skip the score logic below.
            courseId = this.getLong("course_id_key")
            courseType = getInt("course_type_key")
            courseTypeStr = getString("course_type_str_key", "")

            if (courseTypeStr == "复习") {
                BuriedPointReporter.clickReviewButton()
                recViewModel.getReviewPageBookList(courseId)
                return
            } else if (courseTypeStr == "阶段测评") { //单独获取阶段测评数据
                onlyGetEvalResult = true
                recViewModel.getEvaluationScore(courseId);
                return
            } else {
                //单独的课程
                recViewModel.getCourseDetail(courseId, courseTypeStr)

            }
            if (TextUtils.isEmpty(courseTypeStr)) {
                recViewModel.getEvaluationScore(courseId);
            } else {
                getEvalResult = true
            }
        }
    }

    override fun onContentViewCreated(view: View?) {
        super.onContentViewCreated(view)
        // Reads onlyGetEvalResult, so the course-detail observer is registered only if that flag
        // is still false when this runs.
        if (!onlyGetEvalResult)
            recViewModel.mainBookLiveData.observe(viewLifecycleOwner, FunctionObserver {
                val courseDetail = it as CourseDetail
                // Posts the current course on the EventBus and remembers its studyLectureID, which
                // later picks the initial scroll row.
                EventBus.getDefault().post(courseDetail.userCourse)
                userCourse = courseDetail.userCourse
                userCourse?.let { course ->
                    currStudyCourseID = course.studyLectureID //当前在学习中课程的id
                }

                lectures = courseDetail.userLectures  //课时列表
                getListData = true

                // Builds only if the scores have already arrived. Otherwise the evaluation
                // observer builds once they do.
                if (getEvalResult) {
                    setRecAdapter(lectures, evaluations, courseTypeStr)
                }
            })
        //复习界面数据
        recViewModel.reviewDataList.observe(viewLifecycleOwner, FunctionObserver {
            val reviewLectures = it as MainBookList.ReviewLectures;
            // The review shelf builds at once, with lectures only and no evaluations.
            setRecAdapter(reviewLectures.lectures, null, courseTypeStr)
        })

        //从服务器重新拿到课程相关课时后更新对应item
        recViewModel.reGetLiveData.observe(viewLifecycleOwner, FunctionObserver {
            val courseDetail = it as CourseDetail
            userCourse = courseDetail.userCourse
            val lectures = courseDetail.userLectures

            lectures?.let { _ ->

                // clickItemIndex is an adapter position; lectures hold no evaluation rows, so the
                // evaluation rows before it are not counted.
                val lectureIndex = clickItemIndex - evaluationIndexArray.count { clickItemIndex > it }
                // For example, with evaluation rows at [3, 7] and a click at 5, one evaluation row
                // lies before the click, so lectureIndex is 4. The bound check skips the update if
                // the reloaded list is shorter.
                if (lectureIndex < lectures.size) {
                    recBookShelfAdapter?.apply {
                        replaceClickData(clickItemIndex, lectures[lectureIndex], evaluationIndexArray)
                    }
                }
            }

        })
        //阶段测评接口数据
        recViewModel.evaluationScoreLiveData.observe(viewLifecycleOwner, FunctionObserver {
            // A null result leaves evaluations null, and the shelf then builds without evaluation
            // rows.
            val evaluationResult = it as EvaluationResult?
            evaluations = evaluationResult?.evaluations
            getEvalResult = true
            // Builds if course detail is already in, or right away in evaluation-only mode, where
            // there is no list to wait for.
            if (getListData || onlyGetEvalResult) {
                setRecAdapter(lectures, evaluations, courseTypeStr)
            }
        })
        //重新获取阶段测评数据
        recViewModel.reGetEvaluationScoreLiveData.observe(viewLifecycleOwner, FunctionObserver {
            val evaluationResult = it as EvaluationResult?
            if (evaluationResult != null) {
                recBookShelfAdapter?.notifyEvaluationItem(evaluationIndexArray, evaluationResult)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On result code 2003, course detail is reloaded after a 1000 ms delay posted on the
        // RecyclerView. For unit courses the scores are reloaded at once.
        if (resultCode == 2003) {
            bookShelfBinding.rvRecycleView.postDelayed({
                recViewModel.reGetCourseDetail(courseId, courseTypeStr)
            }, 1000)
            if (TextUtils.isEmpty(courseTypeStr)) {
                recViewModel.reGetEvaluationScore(courseId);
            }
        }
    }


    override fun onItemClickListener(item: Any?, index: Int, view: View) {
        // The position is stored before navigating so that the reloaded lecture can later replace
        // this row.
        clickItemIndex = index

        // The cast requires a UserLectures item. projectID and courseType are filled in before
        // LectureNavigator receives it along with the clicked view's id.
        val userLectures = item as MainBookList.UserLectures
        userLectures.projectID = recViewModel.getProjectId(courseId);
        userLectures.courseType = courseType
        LectureNavigator.goToLectureDetail(this, userLectures, view.id)
    }

    override fun onResume() {
        super.onResume()
        // The adapter flags a click on an evaluation row. Clearing the flag first makes the scores
        // reload once per click, when the fragment resumes.
        if (recBookShelfAdapter?.clickEvaluation == true) {
            recBookShelfAdapter?.clickEvaluation = false
            recViewModel.reGetEvaluationScore(courseId);
        }
    }

}

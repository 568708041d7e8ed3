/*
 * Builds a lecture bookshelf for one course by merging lectures, course evaluations and word
 * evaluations from RecViewModel into a single list, and shows it with a RecBookShelfAdapter when
 * the host is LearningCourseActivity or a BookShelfAdapter otherwise. initData picks which
 * requests to send from the course-type argument. The LiveData observers registered in
 * onContentViewCreated then store each result and build the adapter once the needed pieces have
 * arrived, using the getMainBookListData and getEvalResult flags. Item clicks open lecture
 * details, and onResume and onActivityResult request partial refreshes that patch the existing
 * adapter instead of rebuilding it.
 */
package com.alvevel.yueduying.learningcourse.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.ui.widget.ProgressHudHelper
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.ui.gradingtest.GradingTestV2Activity
import com.alvevel.yueduying.learningcourse.LearningCourseActivity
import com.alvevel.yueduying.learningcourse.adapter.RecBookShelfAdapter
import com.alvevel.yueduying.learningcourse.viewmodel.RecViewModel
import com.alvevel.yueduying.mycourse.MyCourseActivity
import com.alvevel.yueduying.mycourse.dialog.UserLevelConfirmDialog
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.widget.EmptyNoDataView
import app.binding.RecBookShelfBinding
import app.listener.ItemClickListener
import bookshelf.BookShelfAdapter
import com.obvalia.utils.DeviceUtils
import org.greenrobot.eventbus.EventBus

class RecBookShelfFragment : BaseFragment(), ItemClickListener {

    /**
     * The ViewModel is scoped to this fragment and built through RecViewModel.factory(), so its
     * LiveData outlives view recreation within the fragment.
     */
    private val recViewModel by viewModels<RecViewModel> { RecViewModel.factory() }
    private lateinit var emptyNoDataView: EmptyNoDataView
    private lateinit var bookShelfBinding: RecBookShelfBinding
    private lateinit var rvRecycleView: RecyclerView
    /**
     * courseId, courseType, courseTypeStr and userLevel are filled from arguments in initData;
     * userLevel falls back to 1 when the key is absent.
     */
    private var courseId: Long = 0L
    private var currStudyCourseID: Long = 0
    private var courseType = 0
    private var courseTypeStr: String = ""
    private var userLevel = 1
    private var levelBookShelfAdapter: BookShelfAdapter? = null
    private var recBookShelfAdapter: RecBookShelfAdapter? = null
    private var lectures: ArrayList<MainBookList.UserLectures>? = null
    private var courseEvaluations: ArrayList<EvaluationItem>? = null
    private var wordEvaluations: ArrayList<EvaluationItem>? = null
    private var userCourse: MainBookList.UserCourse? = null
    /**
     * Gate flags: the list is built only when both are true, or when onlyGetEvalResult is set.
     * getEvalResult is preset to true when no evaluation request will be sent.
     */
    private var getMainBookListData = false
    private var getEvalResult = false
    private var isMyCourse = false
    private var isLearningCourseActivity = false
    /**
     * Adapter position of the last clicked item; the reGetMainBookLiveData observer replaces the
     * row at this index.
     */
    private var clickItemIndex = 0
    /**
     * Uses a 4-column grid on devices DeviceUtils reports as over 7.5 inches, and a horizontal
     * list otherwise. Only the LearningCourseActivity branch calls this; the other branch always
     * sets its own grid.
     */
    private fun setLayoutManager() {
        if (DeviceUtils.isOver7d5InchDevice(context)) {
            val gridLayoutManager2 = GridLayoutManager(activity, 4)
            rvRecycleView.layoutManager = gridLayoutManager2
        } else {
            val gridLayoutManager = LinearLayoutManager(activity)
            gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvRecycleView.layoutManager = gridLayoutManager
        }
    }

    /**
     * Each call creates a new adapter that replaces the old one. An empty list only shows the
     * empty view and leaves any previous adapter attached. The progress HUD is dismissed in every
     * case.
     */
    private fun setRecAdapter(list: ArrayList<MainBookList.RecBookShelfData>) {
        if (list.isNullOrEmpty()) {
            emptyNoDataView.showView()
        } else {
            emptyNoDataView.goneView()
            if (isLearningCourseActivity) {
                val activity = requireActivity()
                // The callback reads recBookShelfAdapter when it fires, so it always uses the
                // adapter that is current at that moment. In evaluation-only mode it asks the host
                // to call selAllFrag; otherwise it scrolls to studyFinishedIndex.
                recBookShelfAdapter = RecBookShelfAdapter(activity, list) {
                    if (recViewModel.onlyGetEvalResult) {
                        (activity as LearningCourseActivity).selAllFrag()
                    } else {
                        rvRecycleView.scrollToPosition(recBookShelfAdapter!!.studyFinishedIndex)
                    }
                }
                recBookShelfAdapter?.itemClickListener = this
                setLayoutManager()
                rvRecycleView.adapter = recBookShelfAdapter
                val learningCourseActivity = requireActivity() as LearningCourseActivity
                // The host flag picks the starting row. It is either studyFinishedIndex, or the
                // index of currStudyCourseID, which the mainBookLiveData observer sets.
                if (learningCourseActivity.scroll2EvalutionIndex) {
                    rvRecycleView.scrollToPosition(recBookShelfAdapter!!.studyFinishedIndex)
                } else {
                    rvRecycleView.scrollToPosition(recBookShelfAdapter!!.getCurStudyIndex(currStudyCourseID))
                }
            } else {
                val activity = requireActivity()
                // For any host other than LearningCourseActivity, the grid always has 4 columns,
                // whatever the screen size.
                val gridLayoutManager2 = GridLayoutManager(activity, 4)
                rvRecycleView.layoutManager = gridLayoutManager2
                levelBookShelfAdapter = BookShelfAdapter(activity, courseType, userLevel, list, 4) {
                    // The catch also swallows a ClassCastException when the host is not
                    // MyCourseActivity, so the callback then does nothing.
                    try {
                        if (TextUtils.isEmpty(courseTypeStr)) {
                            rvRecycleView.scrollToPosition(
                                levelBookShelfAdapter!!.getStudyFinishedIndex())
                        } else {
                            (activity as MyCourseActivity).scroll2Evalution()
                        }
                    } catch (e: Throwable) {
                    }
                }
                levelBookShelfAdapter?.setCurrStudyId(userCourse?.studyLectureID)
                levelBookShelfAdapter?.itemClickListener = this
                levelBookShelfAdapter?.myCourse = isMyCourse
                rvRecycleView.adapter = levelBookShelfAdapter
                // post defers the scroll until the RecyclerView has processed the new adapter. It
                // only scrolls when courseTypeStr is empty and the host asks to jump to the
                // evaluation index.
                rvRecycleView.post {
                    try {
                        if (TextUtils.isEmpty(courseTypeStr)) {
                            val myCourseActivity = requireActivity() as MyCourseActivity
                            if (myCourseActivity.scroll2EvalutionIndex) {
                                rvRecycleView.scrollToPosition(
                                    levelBookShelfAdapter!!.getStudyFinishedIndex())
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        ProgressHudHelper.dismiss(activity)
    }

    override fun createContentView(): View {
        // The host type is decided once, at view creation, and every later branch relies on this
        // flag.
        isLearningCourseActivity = activity is LearningCourseActivity
        bookShelfBinding = RecBookShelfBinding.inflate(layoutInflater)
        emptyNoDataView = bookShelfBinding.emptyData
        rvRecycleView = bookShelfBinding.rvRecycleView
        return bookShelfBinding.root
    }

    /**
     * Without arguments, no request is sent and every field keeps its default. Otherwise exactly
     * one of three request paths runs, and the word evaluation list is always requested in
     * addition.
     */
    override fun initData() {
        arguments?.let {
            courseId = it.getLong("course_id_key")
            courseType = it.getInt("course_type_key")
            isMyCourse = it.getBoolean("is_my_course")
            courseTypeStr = it.getString("course_type_str_key", "")
            userLevel = it.getInt("user_level", 1)
            // This path skips both gate flags. Its result comes through reviewDataList, whose
            // observer builds the adapter directly.
            if (courseTypeStr == "复习") {
                BuriedPointReporter.clickReviewButton()
                recViewModel.getReviewPageBookList(courseId)
            } else if (courseTypeStr == "阶段测评") {
                recViewModel.onlyGetEvalResult = true
                recViewModel.getEvaluationList(courseId)
            } else {
                // With an empty courseTypeStr, both course detail and evaluations are requested
                // and the list waits for both. Otherwise no evaluation request is sent, so
                // getEvalResult is preset and course detail alone triggers the build.
                recViewModel.getCourseDetail(courseId, courseTypeStr)
                if (TextUtils.isEmpty(courseTypeStr)) {
                    recViewModel.getEvaluationList(courseId)
                } else {
                    getEvalResult = true
                }
            }
            recViewModel.getWordEvaluationList(courseTypeStr, courseId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 2003 triggers a refresh. postDelayed runs it on the main thread after
        // 1000 ms, and the result arrives in the reGetMainBookLiveData observer.
        if (resultCode == 2003) {
            rvRecycleView.postDelayed({
                recViewModel.reGetCourseDetail(isLearningCourseActivity, courseId, courseTypeStr)
            }, 1000)
        }
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        // Depending on the host, this posts either the user course or the whole result on
        // EventBus, then stores the lectures. Either arrival order builds once: if evaluations
        // come first, the build waits here; if this comes first, the evaluation observer builds.
        recViewModel.mainBookLiveData.observe(this) {
            if (isLearningCourseActivity) {
                EventBus.getDefault().post(it.userCourse)
            } else {
                EventBus.getDefault().post(it)
            }
            userCourse = it.userCourse
            userCourse?.run {
                currStudyCourseID = studyLectureID
            }
            lectures = it.userLectures
            getMainBookListData = true
            if (getEvalResult) {
                setRecAdapter(recViewModel.handleListData(isLearningCourseActivity, lectures, courseEvaluations,
                    wordEvaluations, courseTypeStr))
            }
        }
        // Review data builds the adapter immediately, without checking the gate flags.
        recViewModel.reviewDataList.observe(this) {
            val tempUserLectures: ArrayList<MainBookList.UserLectures>? = it.lectures
            val tempCourseEvaluations: ArrayList<EvaluationItem>? = wordEvaluations
            val tempWordEvaluations: ArrayList<EvaluationItem>? = wordEvaluations
            val tempCourseTypeStr: String? = courseTypeStr
            setRecAdapter(recViewModel.handleListData(isLearningCourseActivity, tempUserLectures,
                tempCourseEvaluations, tempWordEvaluations, tempCourseTypeStr))
        }
        // Only the row at clickItemIndex is patched, and only when that index is within the new
        // lecture list. For example, index 5 against 3 lectures changes nothing.
        recViewModel.reGetMainBookLiveData.observe(this) {
            userCourse = it.userCourse
            it.userLectures?.run {
                if (clickItemIndex < size) {
                    if (isLearningCourseActivity) {
                        recBookShelfAdapter?.replaceClickData(this[clickItemIndex])
                    } else {
                        levelBookShelfAdapter?.replaceClickData(this[clickItemIndex])
                    }
                }
            }
        }
        // A null result leaves courseEvaluations null, but it still opens the gate and may trigger
        // a build.
        recViewModel.evaluationScoreLiveData.observe(this) {
            courseEvaluations = it?.evaluations
            getEvalResult = true
            if (getMainBookListData || recViewModel.onlyGetEvalResult) {
                setRecAdapter(recViewModel.handleListData(isLearningCourseActivity, lectures, courseEvaluations,
                    wordEvaluations, courseTypeStr))
            }
        }
        // Patches the evaluation rows listed in courseEvaluationIndexArray; false marks them as
        // course evaluations. A null result is ignored.
        recViewModel.reGetEvaluationScoreLiveData.observe(this) {
            it?.run {
                if (isLearningCourseActivity) {
                    recBookShelfAdapter?.notifyEvaluationItem(false, recViewModel.courseEvaluationIndexArray, this)
                } else {
                    levelBookShelfAdapter?.notifyEvaluationItem(false, recViewModel.courseEvaluationIndexArray, this)
                }
            }
        }
        // With a non-empty courseTypeStr, the items are appended to the current adapter, and the
        // call is skipped if no adapter exists yet. With an empty one, the merged list is rebuilt
        // and pushed into the existing adapter through refreshData.
        recViewModel.wordEvaluationListLiveData.observe(this) {
            wordEvaluations = it?.evaluations
            if (!TextUtils.isEmpty(courseTypeStr)) {
                if (isLearningCourseActivity) {
                    recBookShelfAdapter?.addWordEvaluation(it)
                } else {
                    levelBookShelfAdapter?.addWordEvaluation(it)
                }
            } else {
                val tempUserLectures: ArrayList<MainBookList.UserLectures>? = lectures
                val tempCourseEvaluations: ArrayList<EvaluationItem>? = courseEvaluations
                val tempWordEvaluations: ArrayList<EvaluationItem>? = wordEvaluations
                val tempCourseTypeStr: String? = courseTypeStr
                val list = recViewModel.handleListData(isLearningCourseActivity, tempUserLectures,
                    tempCourseEvaluations, tempWordEvaluations, tempCourseTypeStr)
                if (isLearningCourseActivity) {
                    recBookShelfAdapter?.refreshData(list)
                } else {
                    levelBookShelfAdapter?.refreshData(list)
                }
            }
        }
        // Same as the course-evaluation patch, but with true and wordEvaluationIndexArray for the
        // word-evaluation rows.
        recViewModel.reGetWordEvaluationListLiveData.observe(this) {
            it?.run {
                if (isLearningCourseActivity) {
                    recBookShelfAdapter?.notifyEvaluationItem(true, recViewModel.wordEvaluationIndexArray, this)
                } else {
                    levelBookShelfAdapter?.notifyEvaluationItem(true, recViewModel.wordEvaluationIndexArray, this)
                }
            }
        }
    }

    /**
     * The model is cast to UserLectures, so any other item type throws here. Status -1 opens the
     * level-confirm dialog, whose listener starts GradingTestV2Activity, instead of opening the
     * lecture.
     */
    override fun onItemClickListener(model: Any, position: Int, click: View) {
        clickItemIndex = position
        model as MainBookList.UserLectures
        if (model.status == -1) {
            // setResetLevel gets true for any positive userLevel, including the default of 1.
            UserLevelConfirmDialog().setResetLevel(userLevel > 0).setListener {
                val intent = Intent(requireActivity(), GradingTestV2Activity::class.java)
                requireActivity().startActivity(intent)
            }.showSafely(requireActivity())
            return
        }
        // projectID and courseType are written onto the clicked model itself before navigation, so
        // the adapter's item carries them afterwards.
        model.projectID = recViewModel.getProjectId(courseId)
        model.courseType = courseType
        LectureNavigator.goToLectureDetail(this, model, click.id)
    }

    /**
     * An evaluation click sets an adapter flag. On return, the flag is cleared before the
     * re-fetch, so each click triggers one refresh, and the results arrive through the reGet*
     * observers.
     */
    override fun onResume() {
        super.onResume()
        if (isLearningCourseActivity) {
            if (recBookShelfAdapter != null && recBookShelfAdapter?.clickCourseEvaluation == true) {
                recBookShelfAdapter?.clickCourseEvaluation = false
                recViewModel.reGetEvaluationList(courseId)
            }
            if (recBookShelfAdapter != null && recBookShelfAdapter?.clickWordEvaluation == true) {
                recBookShelfAdapter?.clickWordEvaluation = false
                recViewModel.reGetWordEvaluationList(courseTypeStr, courseId)
            }
        } else {
            if (levelBookShelfAdapter?.clickCourseEvaluation == true) {
                levelBookShelfAdapter?.clickCourseEvaluation = false
                recViewModel.reGetEvaluationList(courseId)
            }
            if (levelBookShelfAdapter?.clickWordEvaluation == true) {
                levelBookShelfAdapter?.clickWordEvaluation = false
                recViewModel.reGetWordEvaluationList(courseTypeStr, courseId)
            }
        }
    }
}

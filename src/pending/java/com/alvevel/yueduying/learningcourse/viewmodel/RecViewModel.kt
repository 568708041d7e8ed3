/*
 * Loads the data for a course's review shelf and merges it into one display list. Each fetch posts
 * to its own LiveData, and the get/reGet pairs send the same request to separate LiveData, so
 * observers of the first load and of a refresh stay apart. handleListData then combines lectures
 * from a course detail with course and word evaluation results. It places each evaluation right
 * after the lecture whose number equals the evaluation's position. It also records where
 * evaluations landed in courseEvaluationIndexArray and wordEvaluationIndexArray, which callers
 * read after it returns.
 */
package com.alvevel.yueduying.learningcourse.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.mrd.internet.Internet
import org.json.JSONObject

class RecViewModel : ViewModel() {
    val reviewDataList = MutableLiveData<MainBookList.ReviewLectures?>()
    /**
     * When true, handleListData returns only course evaluations in their given order. It then
     * ignores lectures, word evaluations and courseTypeStr, and both index arrays stay empty.
     */
    var onlyGetEvalResult = false
    /**
     * The evaluation LiveData receive null both on failure and when the result is null, unlike the
     * course-detail and review LiveData, which are left unchanged on a null result.
     */
    val evaluationScoreLiveData = MutableLiveData<EvaluationResult?>()
    val reGetEvaluationScoreLiveData = MutableLiveData<EvaluationResult?>()
    val wordEvaluationListLiveData = MutableLiveData<EvaluationResult?>()
    val reGetWordEvaluationListLiveData = MutableLiveData<EvaluationResult?>()
    val mainBookLiveData = MutableLiveData<CourseDetail?>()
    val reGetMainBookLiveData = MutableLiveData<CourseDetail?>()

    /**
     * Both index lists are cleared and rebuilt on each call of handleListData.
     */
    var courseEvaluationIndexArray: ArrayList<Int> = ArrayList()

    var wordEvaluationIndexArray: ArrayList<Int> = ArrayList()

    // Guide lectures have a lecture number of zero or below.
    private fun removeGuideLecture(
        list: ArrayList<MainBookList.UserLectures>?
    ) {
        if (list == null) {
            return
        }
        val iterator: MutableListIterator<MainBookList.UserLectures> = list.listIterator()
        while (iterator.hasNext()) {
            val lectures: MainBookList.UserLectures? = iterator.next()
            // Null entries and entries without a lecture are kept, not removed.
            val lecture = lectures?.getLecture() ?: continue
            if (lecture.getLectureNumber() <= 0) {
                iterator.remove()
            }
        }
    }

    private fun removeRecBookGuideLecture(
        list: ArrayList<MainBookList.RecBookShelfData>?
    ) {
        if (list == null) {
            return
        }
        val iterator: MutableListIterator<MainBookList.RecBookShelfData> = list.listIterator()
        while (iterator.hasNext()) {
            // Entries without a studying lecture, such as evaluation entries, are never removed.
            val data: MainBookList.UserLectures? = iterator.next().getUserStudyingLecture()
            if (data != null) {
                val lecture = data.getLecture()
                if (lecture != null && lecture.getLectureNumber() <= 0) {
                    iterator.remove()
                }
            }
        }
    }

    fun getCourseDetail(courseId: Long, courseType: String) {
        CampServer.getCourseDetail(
            courseId,
            courseType,
            object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
                override fun onResponse(courseDetail: CourseDetail?) {
                    if (courseDetail !== null) {
                        mainBookLiveData.setValue(courseDetail)
                    }
                }
            })
    }

    fun reGetCourseDetail(
        keepGuideLecture: Boolean,
        courseId: Long,
        courseType: String
    ) {
        CampServer.getCourseDetail(
            courseId,
            courseType,
            object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
                override fun onResponse(courseDetail: CourseDetail?) {
                    if (courseDetail !== null) {
                        // Guide lectures are stripped from the detail's own list in place before
                        // posting; getCourseDetail posts the list untouched.
                        if (!keepGuideLecture) {
                            removeGuideLecture(courseDetail.getUserLectures())
                        }
                        reGetMainBookLiveData.setValue(courseDetail)
                    }
                }
            })
    }

    fun getReviewPageBookList(courseId: Long) {
        Internet.getReviewBookList(
            courseId,
            object : HttpCallback.SimpleHttpCallback<MainBookList.ReviewLectures?>() {
                override fun onResponse(lectures: MainBookList.ReviewLectures?) {
                    if (lectures !== null) {
                        reviewDataList.setValue(lectures)
                    }
                }
            })
    }

    fun getEvaluationList(
        courseId: Long
    ) {
        CampServer.getCourseEvaluationList(
            courseId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
                override fun onResponse(result: EvaluationResult?) {
                    evaluationScoreLiveData.setValue(result)
                }

                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    evaluationScoreLiveData.setValue(null)
                }
            })
    }

    fun reGetEvaluationList(
        courseId: Long
    ) {
        CampServer.getCourseEvaluationList(
            courseId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
                override fun onResponse(result: EvaluationResult?) {
                    reGetEvaluationScoreLiveData.setValue(result)
                }

                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    reGetEvaluationScoreLiveData.setValue(null)
                }
            })
    }

    fun getWordEvaluationList(series: String, courseId: Long) {
        CampServer.getWordEvaluationList(
            series,
            courseId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
                override fun onResponse(result: EvaluationResult?) {
                    wordEvaluationListLiveData.setValue(result)
                }

                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    wordEvaluationListLiveData.setValue(null)
                }
            })
    }

    fun reGetWordEvaluationList(series: String, courseId: Long) {
        CampServer.getWordEvaluationList(
            series,
            courseId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
                override fun onResponse(result: EvaluationResult?) {
                    reGetWordEvaluationListLiveData.setValue(result)
                }

                override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(code, message, throwable)
                    reGetWordEvaluationListLiveData.setValue(null)
                }
            })
    }

    /**
     * Returns 0 on any exception, including a missing config, text that is not JSON, or an absent
     * key.
     */
    fun getProjectId(courseId: Long): Long {
        try {
            return JSONObject(
                OnlineConfig.getInstance()
                    .getString("course_package_map")
            )
                .getLong(courseId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    // Builds the shelf list; each evaluation is inserted right after the lecture whose number matches its position.
    fun handleListData(
        keepGuideLecture: Boolean, userLectures: ArrayList<MainBookList.UserLectures>?,
        courseEvaluations: ArrayList<EvaluationItem?>?,
        wordEvaluations: ArrayList<EvaluationItem?>?,
        courseTypeStr: String
    ): ArrayList<MainBookList.RecBookShelfData> {
        // Evaluations are wrapped first into their own lists and only then inserted, so the
        // lecture order is fixed before any insertion.
        val shelfDataList = ArrayList<MainBookList.RecBookShelfData>()
        val courseEvaluationDataList = ArrayList<MainBookList.RecBookShelfData?>()
        val wordEvaluationDataList = ArrayList<MainBookList.RecBookShelfData?>()
        // Cleared up front so indices from an earlier call never mix with this one.
        this.courseEvaluationIndexArray.clear()
        this.wordEvaluationIndexArray.clear()
        if (this.onlyGetEvalResult) {
            if (courseEvaluations != null) {
                val iterator: MutableIterator<EvaluationItem?> = courseEvaluations.iterator()
                while (iterator.hasNext()) {
                    val data = MainBookList.RecBookShelfData()
                    data.setCourseEvaluationItem(iterator.next())
                    shelfDataList.add(data)
                }
            }
        } else {
            if (userLectures != null) {
                val iterator = userLectures.iterator()
                while (iterator.hasNext()) {
                    val data = MainBookList.RecBookShelfData()
                    data.setUserStudyingLecture(iterator.next())
                    shelfDataList.add(data)
                }
            }
            // Guide lectures must go before insertion, because insertion indices count every entry
            // present at that time.
            if (!keepGuideLecture) {
                removeRecBookGuideLecture(shelfDataList)
            }
            // Course evaluations are used only when courseTypeStr is empty; word evaluations are
            // used whatever the type.
            if (TextUtils.isEmpty(courseTypeStr) && courseEvaluations != null) {
                val iterator: MutableIterator<EvaluationItem?> = courseEvaluations.iterator()
                while (iterator.hasNext()) {
                    val data = MainBookList.RecBookShelfData()
                    data.setCourseEvaluationItem(iterator.next())
                    courseEvaluationDataList.add(data)
                }
            }
            if (wordEvaluations != null) {
                val iterator: MutableIterator<EvaluationItem?> = wordEvaluations.iterator()
                while (iterator.hasNext()) {
                    val data = MainBookList.RecBookShelfData()
                    data.setWordEvaluationItem(iterator.next())
                    wordEvaluationDataList.add(data)
                }
            }
            if (!courseEvaluationDataList.isEmpty()) {
                val evaluationIterator: MutableIterator<MainBookList.RecBookShelfData?> =
                    courseEvaluationDataList.iterator()
                while (evaluationIterator.hasNext()) {
                    val data = evaluationIterator.next()
                    // An evaluation with no position is skipped and does not appear in the result.
                    val position = data!!.getCourseEvaluationItem()?.getEvaluation()?.getPosition()
                    if (position != null) {
                        val shelfIterator = shelfDataList.iterator()
                        var index = 0
                        // Walks the shelf from the start for each evaluation. Entries already
                        // inserted have no lecture, so they never match but still count toward the
                        // index. If no lecture number equals the position, the evaluation is
                        // dropped.
                        while (true) {
                            if (!shelfIterator.hasNext()) {
                                break
                            }
                            val nextIndex = index + 1
                            val lectureNumber =
                                shelfIterator.next().getUserStudyingLecture()?.getLecture()?.getLectureNumber()
                            if (lectureNumber != null && lectureNumber == position) {
                                this.courseEvaluationIndexArray.add(nextIndex)
                                // Inserts right after the matching entry, then breaks at once, so
                                // the iterator is never advanced after the list has changed.
                                // Example: shelf [L1, L2, L3] with position 2 matches L2 at index
                                // 1, so the evaluation goes in at 2, giving [L1, L2, E, L3] and
                                // recording 2.
                                shelfDataList.add(nextIndex, data)
                                break
                            }
                            index = nextIndex
                        }
                    }
                }
            }
            if (!wordEvaluationDataList.isEmpty()) {
                val evaluationIterator: MutableIterator<MainBookList.RecBookShelfData?> =
                    wordEvaluationDataList.iterator()
                while (evaluationIterator.hasNext()) {
                    val data = evaluationIterator.next()
                    // Same walk as for course evaluations. Since course evaluations are already in
                    // the shelf, a word evaluation for the same lecture lands right after the
                    // lecture, ahead of that course evaluation, at the index recorded here.
                    val position = data!!.getWordEvaluationItem()?.getEvaluation()?.getPosition()
                    if (position != null) {
                        val shelfIterator = shelfDataList.iterator()
                        var index = 0
                        while (true) {
                            if (!shelfIterator.hasNext()) {
                                break
                            }
                            val nextIndex = index + 1
                            val lectureNumber =
                                shelfIterator.next().getUserStudyingLecture()?.getLecture()?.getLectureNumber()
                            if (lectureNumber != null && lectureNumber == position) {
                                this.wordEvaluationIndexArray.add(nextIndex)
                                shelfDataList.add(nextIndex, data)
                                break
                            }
                            index = nextIndex
                        }
                    }
                }
            }
        }
        // Guide entries were already removed before the indices were recorded, so this leaves
        // the stored indices matching their positions.
        if (!keepGuideLecture) {
            removeRecBookGuideLecture(shelfDataList)
        }
        // In eval-only mode the list holds only course-evaluation entries; otherwise it holds
        // lecture entries with matched evaluations after them.
        return shelfDataList
    }

    companion object {

        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    RecViewModel()
                }
            }
        }
    }
}

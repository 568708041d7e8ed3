/*
 * Backs the learning-course screen. getMainPageBookList loads the main book list into
 * learningCourseLiveData, and canGetType allows only one such request at a time. getCourseDetail
 * passes one course to a caller-supplied lambda. The other methods answer questions from the
 * online config without a network call: whether a course id is in a comma-separated list, which
 * project id a JSON map gives a course, and whether a course is a word-memory course.
 */
package com.alvevel.yueduying.learningcourse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseStatus
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Utils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import org.json.JSONObject

class LearningCourseViewModel : ViewModel() {

    /**
     * Read and parsed only on first use, so later config changes are not seen by this instance.
     */
    private val wordMemoryCourseIds: List<Long> by lazy {
        Utils.onLineConfigStringToLongList(
            OnlineConfig.getInstance().getString("word_memory_course")
        )
    }

    /**
     * Set to false before a main-page request and back to true in both callbacks, so a second call
     * made while one is in flight is dropped.
     */
    var canGetType: Boolean = true
    val learningCourseLiveData = MutableLiveData<MainBookList?>()

    fun getMainPageBookList() {
        if (!canGetType) return
        canGetType = false
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList?>() {
            override fun onResponse(list: MainBookList?) {
                // A null list on success posts nothing, but still lets the next call through.
                if (list != null) {
                    learningCourseLiveData.setValue(list)
                }
                canGetType = true
            }

            override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                super.onFailure(code, message, throwable)
                canGetType = true
            }
        })
    }

    fun getCourseDetail(
        courseId: Long,
        callBack: (MainBookList.Course) -> Unit
    ) {
        CampServer.getCourseDetail(
            courseId,
            object : HttpCallback.SimpleHttpCallback<CourseStatus?>() {
                override fun onResponse(status: CourseStatus?) {
                    super.onResponse(status)
                    // callBack runs only when both the status and its course are non-null;
                    // failures are not overridden here, so the caller gets no signal in those
                    // cases.
                    if (status == null) return
                    val course = status.getCourse() ?: return
                    callBack.invoke(course)
                }
            })
    }

    fun checkShowExpandBook(
        courseId: String
    ): Boolean {
        // Failures while reading or parsing the online config are ignored.
        runCatching {
            // A null config falls through to false, and the return inside let leaves
            // checkShowExpandBook directly. Tokens must match exactly, so "12,34" matches "34" but
            // "12, 34" does not.
            OnlineConfig.getInstance().getString("picturebook_course")?.let { courseIds ->
                return courseIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    .contains(courseId)
            }
        }
        return false
    }

    fun getProjectId(courseId: Long?): Long {
        try {
            // The key is courseId's decimal text, so a null id looks up "null"; any exception,
            // such as a missing key or a config that is not JSON, gives 0.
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

    fun isWordMemoryCourse(courseId: Long?): Boolean {
        return courseId != null && wordMemoryCourseIds.contains(courseId)
    }

    companion object {

        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    LearningCourseViewModel()
                }
            }
        }
    }
}

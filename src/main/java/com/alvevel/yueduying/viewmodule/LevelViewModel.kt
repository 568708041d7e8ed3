/*
 * Loads course detail, evaluation score and the review book list from the server into LiveData.
 * Detail and score each have a getX and a reGetX method that call the same endpoint but feed
 * separate LiveData, so one observer can handle the first load and another a reload without mixing
 * them. getProjectId maps a course id to a project id through online config. Instances come from
 * the companion factory.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.business.util.onlineconfig.OnlineConfig
import org.json.JSONObject

class LevelViewModel : ViewModel() {
    val mainBookLiveData = MutableLiveData<CourseDetail>()
    /**
     * Fed only by reGetCourseDetail, with the same payload type as mainBookLiveData.
     */
    val reGetLiveData = MutableLiveData<CourseDetail>()
    // 测评分数
    val evaluationScoreLiveData = MutableLiveData<EvaluationResult>()
    /**
     * Fed only by reGetEvaluationScore, with the same null rules as evaluationScoreLiveData.
     */
    val reGetEvaluationScoreLiveData = MutableLiveData<EvaluationResult>()

    val reviewDataList = MutableLiveData<MainBookList.ReviewLectures>()
    /** Set by the course-center pages (one shelf per course page). */
    var changePage = false

    fun getCourseDetail(
            id: Long,
            courseType: String
    ) {
        CampServer.getCourseDetail(
                id,
                courseType,
                object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                    override fun onResponse(response: CourseDetail?) {
                        if (response != null) {
                            // postValue hands the value to the main thread, so this works
                            // whichever thread the callback runs on. A null response posts
                            // nothing.
                            mainBookLiveData.postValue(response)
                        }
                    }
                }
        )
    }

    fun getEvaluationScore(
        projectId: Long
    ) {
        CampServer.getEvaluationScore(
            projectId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult>() {
                override fun onResponse(response: EvaluationResult?) {
                    // There is no null check here: a null response and a failure both set null.
                    // Observers must therefore treat null as "no score".
                    evaluationScoreLiveData.value = response
                }

                override fun onFailure(errorType: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(errorType, message, throwable)
                    evaluationScoreLiveData.value = null
                }
            }
        )
    }

    /**
     * This is the same lookup as in LearningCourseViewModel: the id's text is a key in the
     * course_package_map JSON object, and any parse error or missing key returns 0.
     */
    fun getProjectId(courseId: Long): Long {
        try {
            val coursePackageMap = OnlineConfig.getInstance().getString("course_package_map")
            val jsonObject = JSONObject(coursePackageMap)
            return jsonObject.getLong(courseId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getReviewPageBookList(courseId: Long) {
        CampServer.getReviewBookList(courseId, object : HttpCallback.SimpleHttpCallback<MainBookList.ReviewLectures>() {
            override fun onResponse(response: MainBookList.ReviewLectures?) {
                if (response != null) {
                    // A null response leaves the previous review list in place.
                    reviewDataList.value = response
                }
            }
        })
    }

    fun reGetCourseDetail(
        id: Long,
        courseType: String
    ) {
        CampServer.getCourseDetail(
            id,
            courseType,
            object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                override fun onResponse(response: CourseDetail?) {
                    if (response != null) {
                        // Works like getCourseDetail, but posts to reGetLiveData so reload
                        // observers fire instead of the first-load ones.
                        reGetLiveData.postValue(response)
                    }
                }
            }
        )
    }

    fun reGetEvaluationScore(
        projectId: Long
    ) {
        CampServer.getEvaluationScore(
            projectId,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult>() {
                override fun onResponse(response: EvaluationResult?) {
                    reGetEvaluationScoreLiveData.value = response
                }

                override fun onFailure(errorType: Int?, message: String?, throwable: Throwable?) {
                    super.onFailure(errorType, message, throwable)
                    reGetEvaluationScoreLiveData.value = null
                }
            }
        )
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            val initializer = InitializerViewModelFactoryBuilder().apply {
                addInitializer(LevelViewModel::class) {
                    LevelViewModel()
                }
            }
            return initializer.build()
        }
    }
}

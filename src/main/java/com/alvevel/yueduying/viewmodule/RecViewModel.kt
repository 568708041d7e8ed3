/*
 * Fetches course details, evaluation scores and review book lists through CampServer and puts each
 * result into its own MutableLiveData for views to observe. Each fetch method starts one request
 * and returns at once, and its callback sets the matching LiveData later, so callers observe the
 * LiveData rather than a return value. The reGet methods send the same requests as their
 * first-load counterparts but write to separate LiveData, which keeps first-load and reload
 * observers apart. getProjectId is the only synchronous member and reads a course-to-project map
 * from online configuration.
 */
package com.alvevel.yueduying.viewmodule

import android.annotation.SuppressLint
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

class RecViewModel: ViewModel() {
    val reviewDataList = MutableLiveData<MainBookList.ReviewLectures>()
    val evaluationScoreLiveData = MutableLiveData<EvaluationResult?>()
    val reGetEvaluationScoreLiveData = MutableLiveData<EvaluationResult?>()
    val mainBookLiveData = MutableLiveData<CourseDetail?>()
    val reGetLiveData = MutableLiveData<CourseDetail?>()

    /**
     * Only getCourseDetail reads this flag, and it returns without a request when the flag is
     * false; the code shown here only ever sets it to true, after a non-null detail arrives.
     */
    var canGetData = true

    @SuppressLint("RestrictedApi")
    fun getCourseDetail(course_id: Long, courseType: String) {
        if (!canGetData) return
        CampServer.getCourseDetail(course_id, courseType, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
            override fun onResponse(courseDetail: CourseDetail?) {
                courseDetail?.let {
                    // A null detail is ignored, so observers keep the previous value and
                    // canGetData is left as it was.
                    mainBookLiveData.setValue(courseDetail)
                    canGetData = true
                }

            }
        })
    }

    @SuppressLint("CheckResult")
    fun getEvaluationScore(question_bank_id: Long) {
        CampServer.getEvaluationScore(question_bank_id, object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
            override fun onFailure(code: Int?, info: String?, e: Throwable?) {
                super.onFailure(code, info, e)
                // A failure sets null so observers still see the request finish; a successful
                // response that carries null is set as it is.
                evaluationScoreLiveData.value = null
            }

            override fun onResponse(result: EvaluationResult?) {
                evaluationScoreLiveData.value = result
            }
        })
    }

    //课程对应的项目ID，来自在线配置 course_package_map
    fun getProjectId(course_id: Long): Long {
        return try {
            // The config value is a JSON object keyed by the course id as a string, so course id
            // 42 is looked up under "42". Unparsable JSON, a missing key or a non-numeric value
            // throws, and the catch returns 0.
            val str = OnlineConfig.getInstance().getString("course_package_map")
            JSONObject(str)?.run {
                getLong(course_id.toString())
            } ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * 获取复习书单
     */
    fun getReviewPageBookList(project_id: Long){
        CampServer.getReviewBookList(project_id,object : HttpCallback.SimpleHttpCallback<MainBookList.ReviewLectures>(){
            override fun onResponse(result: MainBookList.ReviewLectures?) {
                result?.let {
                    reviewDataList.value = result
                }
            }
        })
    }


    fun reGetCourseDetail(course_id: Long, courseType: String) {
        CampServer.getCourseDetail(course_id, courseType, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
            override fun onResponse(courseDetail: CourseDetail?) {
                courseDetail?.let {
                    reGetLiveData.setValue(courseDetail)
                }

            }
        })
    }

    @SuppressLint("CheckResult")
    fun reGetEvaluationScore(question_bank_id: Long) {
        CampServer.getEvaluationScore(question_bank_id, object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
            override fun onFailure(code: Int?, info: String?, e: Throwable?) {
                super.onFailure(code, info, e)
                reGetEvaluationScoreLiveData.value = null
            }

            override fun onResponse(result: EvaluationResult?) {
                reGetEvaluationScoreLiveData.value = result
            }
        })
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return InitializerViewModelFactoryBuilder().apply {
                // The factory knows only RecViewModel and builds it with no arguments.
                addInitializer(RecViewModel::class) { RecViewModel() }
            }.build()
        }
    }
}

/*
 * Fetches the main page book list into learningCourseLiveData. canGetType guards the fetch, so a
 * repeat call is dropped until the running one answers. getProjectId and isWordMemoryCourse answer
 * course questions from online config strings, and instances come from the companion factory.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.business.util.onlineconfig.OnlineConfig
import org.json.JSONObject

class LearningCourseViewModel : ViewModel(){
    /**
     * Read from online config on the first isWordMemoryCourse call and kept for the ViewModel's
     * life, so later config changes are not seen here.
     */
    private val wordMemoryCourse by lazy {
        OnlineConfig.getInstance().getString("word_memory_course")
    }

    /**
     * Only one list request at a time; the flag is cleared on any response or failure.
     */
    var canGetType = true  //防止快速点击多次请求

    val learningCourseLiveData = MutableLiveData<MainBookList>()

    fun getMainPageBookList() {
        if (!canGetType) {
            return
        }
        canGetType = false
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(response: MainBookList?) {
                // A null response posts nothing, but still lets the next call through.
                if (response != null) {
                    learningCourseLiveData.value = response
                }
                canGetType = true
            }

            override fun onFailure(errorType: Int?, message: String?, throwable: Throwable?) {
                super.onFailure(errorType, message, throwable)
                canGetType = true
            }
        })
    }

    /**
     * Treats course_package_map as a JSON object keyed by course id text; for example, {"12":345}
     * gives 345 for id 12. A null id looks up "null", and bad JSON or a missing key returns 0.
     */
    fun getProjectId(courseId: Long?): Long {
        try {
            val coursePackageMap = OnlineConfig.getInstance().getString("course_package_map")
            val jsonObject = JSONObject(coursePackageMap)
            return jsonObject.getLong(courseId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    //是否为记忆单词课程
    fun isWordMemoryCourse(courseId: Long?): Boolean {
        // A plain substring test on the raw config text, with no parsing into separate ids. A null
        // courseId searches for "null".
        return wordMemoryCourse.contains(courseId.toString())
    }

    companion object {
        /**
         * Builds a factory with one initializer that creates a new instance with no arguments.
         */
        fun factory(): ViewModelProvider.Factory {
            val initializer = InitializerViewModelFactoryBuilder().apply {
                addInitializer(LearningCourseViewModel::class) {
                    LearningCourseViewModel()
                }
            }
            return initializer.build()
        }
    }
}

/*
 * Holds data for the experience-course screen. Each fetch method sends one CampServer request, and
 * when the callback gets a non-null result it pushes that result into its own LiveData for
 * observers. Null results are dropped, so observers keep the last value. Two helpers turn a
 * numeric level into label strings.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.OpenLinkInfo
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.TeacherQrCode

class ExpCourseViewModel: ViewModel() {
    companion object {
        /**
         * Builds a factory that creates a fresh instance with no arguments, for use with
         * ViewModelProvider.
         */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            addInitializer(ExpCourseViewModel::class) {
                ExpCourseViewModel()

            }
        }
    }

    val userStatisticsLiveData: MutableLiveData<GetUserStatisticsResponse> = MutableLiveData<GetUserStatisticsResponse>()
    val experienceCourseLiveData: MutableLiveData<CourseDetail> = MutableLiveData<CourseDetail>()
    val reGetExperienceCourseLiveData: MutableLiveData<CourseDetail> = MutableLiveData<CourseDetail>()
    val userInfoLiveData: MutableLiveData<MainBookList.UserInfo> = MutableLiveData<MainBookList.UserInfo>()
    val urlSchemeLiveData: MutableLiveData<OpenLinkInfo> = MutableLiveData<OpenLinkInfo>()
    val teacherQrCodeLiveData: MutableLiveData<TeacherQrCode> = MutableLiveData<TeacherQrCode>()

    fun getUserStatistics() {
        CampServer.getUserStatistics(object : HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>() {

            override fun onResponse(result: GetUserStatisticsResponse?) {
                result?.let {
                    userStatisticsLiveData.postValue(it)
                }
            }
        } )
    }

    fun getCourseDetail(courseId: Long, courseType: String) {
        CampServer.getCourseDetail(courseId,
            courseType,
            object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                override fun onResponse(courseDetail: CourseDetail?) {
                    courseDetail?.let {
                        // setValue, unlike postValue, must be called on the main thread and
                        // delivers at once, so this relies on the callback arriving there.
                        experienceCourseLiveData.setValue(it)
                    }
                }
            })
    }

    /**
     * Sends the same request as getCourseDetail but emits into reGetExperienceCourseLiveData, so
     * observers of the first load are not fired again by a reload.
     */
    fun reGetCourseDetail(courseId: Long, courseType: String) {
        CampServer.getCourseDetail(courseId,
            courseType,
            object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                override fun onResponse(courseDetail: CourseDetail?) {
                    courseDetail?.let {
                        reGetExperienceCourseLiveData.setValue(it)
                    }
                }
            })
    }


    /**
     * Maps levels 2 through 8 to "L2" to "L8". Null, 1 or any other value falls back to "L1", so 5
     * gives "L5" and 9 gives "L1".
     */
    fun getUserLevelParam(level: Int?): String {
        var result = "L1"
        when(level) {
            2 -> result = "L2"
            3 -> result = "L3"
            4 -> result = "L4"
            5 -> result = "L5"
            6 -> result = "L6"
            7 -> result = "L7"
            8 -> result = "L8"
        }
        return result
    }

    /**
     * Same mapping as getUserLevelParam but as display text: 3 gives "Level 3", while null or
     * out-of-range values give "Level 1".
     */
    fun getUserLevelStr(level: Int?): String {
        var result = "Level 1"
        when(level) {
            2 -> result = "Level 2"
            3 -> result = "Level 3"
            4 -> result = "Level 4"
            5 -> result = "Level 5"
            6 -> result = "Level 6"
            7 -> result = "Level 7"
            8 -> result = "Level 8"
        }
        return result
    }

    /**
     * Asks the server to build a link from path and query. The result arrives later through
     * urlSchemeLiveData, not as a return value.
     */
    fun getUrlScheme(
        path: String,
        query: String) {

        CampServer.generateUrlScheme(
            path,
            query,
            object : HttpCallback.SimpleHttpCallback<OpenLinkInfo>() {
                override fun onResponse(result: OpenLinkInfo?) {
                    result?.let {
                        urlSchemeLiveData.postValue(it)
                    }
                }
            })
    }

    fun getUserInfo() {
        // Fetches the whole main-page book list but keeps only its userInfo. If either the list or
        // its userInfo is null, nothing is emitted.
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(data: MainBookList?) {

                data?.let {
                    it.userInfo?.let {
                        userInfoLiveData.setValue(it)
                    }
                }
            }
        })
    }

    fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCode>() {
            override fun onResponse(data: TeacherQrCode?) {
                // Only non-null codes are emitted, so a null response leaves teacherQrCodeLiveData
                // unchanged.
                data?.let {
                    teacherQrCodeLiveData.postValue(it)
                }
            }
        })
    }
}

/*
 * Loads experience-course data through CampServer and publishes each result to its own LiveData
 * for the screen to observe: course detail, a course refetch, user info, a mini-program URL scheme
 * and the teacher QR code. Every request is fire-and-forget, and a null response is dropped, so
 * observers keep their last value and never receive null. Course and user-info results are set
 * with value, which LiveData allows only on the main thread, while the QR code and URL scheme use
 * postValue, which works from any thread. Two pure helpers turn a numeric user level into display
 * labels.
 */
package com.alvevel.yueduying.expclass.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.TeacherQrCode
import com.alvevel.base.service.model.OpenLinkInfo

class ExpCourseViewModel : ViewModel() {

    val experienceCourseLiveData: MutableLiveData<CourseDetail> = MutableLiveData()
    /**
     * Fed by the same request as experienceCourseLiveData, so a refetch can be observed apart from
     * the first load.
     */
    val reGetExperienceCourseLiveData: MutableLiveData<CourseDetail> = MutableLiveData()
    val userInfoLiveData: MutableLiveData<MainBookList.UserInfo> = MutableLiveData()
    val urlSchemeLiveData: MutableLiveData<OpenLinkInfo> = MutableLiveData()
    val teacherQrCodeLiveData: MutableLiveData<TeacherQrCode> = MutableLiveData()

    /**
     * 获取课程详情
     */
    fun getCourseDetail(id: Long, courseType: String) {
        CampServer.getCourseDetail(id, courseType, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
            override fun onResponse(data: CourseDetail?) {
                if (data != null) {
                    experienceCourseLiveData.value = data
                }
            }
        })
    }

    /**
     * 获取老师的二维码
     */
    fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCode>() {
            override fun onResponse(response: TeacherQrCode?) {
                if (response != null) {
                    // postValue queues delivery to the main thread, so rapid repeated responses
                    // may collapse into the last one.
                    teacherQrCodeLiveData.postValue(response)
                }
            }
        })
    }

    /**
     * 获取urlscheme
     */
    fun getUrlScheme(path: String, query: String) {
        CampServer.generateUrlScheme(path, query, object : HttpCallback.SimpleHttpCallback<OpenLinkInfo>() {
            override fun onResponse(data: OpenLinkInfo?) {
                if (data != null) {
                    urlSchemeLiveData.postValue(data)
                }
            }
        })
    }

    /**
     * 获取用户信息
     * 通过getMainPageBookList来获取用户信息
     */
    fun getUserInfo() {
        CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList>() {
            override fun onResponse(data: MainBookList?) {
                // User info arrives inside the main-page book list; if either the list or its
                // userInfo is null, nothing is published.
                data?.userInfo?.run {
                    userInfoLiveData.value = this
                }
            }
        })
    }

    /**
     * 根据userlevel数字返回实际等级
     * @param userLevel userlevel数字
     * @return String 如：L2
     */
    fun getUserLevelParam(userLevel: Int?): String {
        // Only 2 through 8 map directly; null, 1, 0, 9 or a negative value all fall back, e.g. 3
        // gives "L3" and 12 gives "L1".
        return when (userLevel) {
            2 -> "L2"
            3 -> "L3"
            4 -> "L4"
            5 -> "L5"
            6 -> "L6"
            7 -> "L7"
            8 -> "L8"
            else -> "L1"
        }
    }

    /**
     * 根据userlevel数字返回实际等级text
     * @param userLevel userlevel数字
     * @return String 如：Level 2
     */
    fun getUserLevelStr(userLevel: Int?): String {
        // Same mapping as getUserLevelParam in long form, e.g. 5 gives "Level 5" and null gives
        // "Level 1".
        return when (userLevel) {
            2 -> "Level 2"
            3 -> "Level 3"
            4 -> "Level 4"
            5 -> "Level 5"
            6 -> "Level 6"
            7 -> "Level 7"
            8 -> "Level 8"
            else -> "Level 1"
        }
    }

    /**
     * 重新获取课程
     */
    fun reGetCourseDetail(id: Long, courseType: String) {
        // Delivers to reGetExperienceCourseLiveData instead, so observers of the initial load are
        // not triggered again.
        CampServer.getCourseDetail(id, courseType, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
            override fun onResponse(data: CourseDetail?) {
                if (data != null) {
                    reGetExperienceCourseLiveData.value = data
                }
            }
        })
    }

    companion object {
        /**
         * Builds the ViewModel with no arguments, for use with ViewModelProvider or a viewModels
         * delegate.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    ExpCourseViewModel()
                }
            }
        }
    }
}

/*
 * Loads the privacy settings and the enlightenment course settings through SoldaZoApi and
 * publishes the results in LiveData for the settings screen to observe. The set methods only send
 * requests and never update either LiveData. A screen that changes a value must therefore update
 * its own state, or fetch again. Course items are built by pairing each user course with its
 * settings entry from the same response.
 */
package com.alvevel.yueduying.setting.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import app.config.CourseSettingResponse
import app.config.EnlightenmentItem
import app.data.PrivacySetting
import soldazo.SoldaZoApi

class MyInfoSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val _privacyConfigLiveData = MutableLiveData<PrivacySetting>()
    val privacyConfigLiveData: MutableLiveData<PrivacySetting> = _privacyConfigLiveData

    private val _enlightenmentSettingLiveData = MutableLiveData<List<EnlightenmentItem>>()
    val enlightenmentSettingLiveData: MutableLiveData<List<EnlightenmentItem>> = _enlightenmentSettingLiveData

    fun getPrivacyConfig() {
        SoldaZoApi.getPrivacyConfig(object : HttpCallback.SimpleHttpCallback<PrivacySetting>() {
            override fun onResponse(model: PrivacySetting?) {
                super.onResponse(model)
                // A null response leaves the previously published privacy settings in place.
                if (model != null) {
                    _privacyConfigLiveData.value = model
                }
            }
        })
    }

    fun setPrivacyConfig(type: Int, value: Boolean) {
        SoldaZoApi.setPrivacyConfig(type, value, object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
            override fun onResponse(model: EmptyModel?) {
                super.onResponse(model)
            }
        })
    }

    fun getEnlightenmentCourse() {
        SoldaZoApi.getEnlightenmentCourse(object : HttpCallback.SimpleHttpCallback<CourseSettingResponse>() {
            override fun onResponse(response: CourseSettingResponse?) {
                super.onResponse(response)
                // Unlike the privacy fetch, a null response still publishes, as an empty list.
                _enlightenmentSettingLiveData.value = buildEnlightenmentSettings(response)
            }
        })
    }

    fun setActivityJoinStatus(isClose: Boolean, status: Boolean, id: Int) {
        // No callback is passed, so the outcome of this request is not observed here.
        SoldaZoApi.setActivityJoinStatus<EmptyModel>(isClose, status, id, null)
    }

    fun setEnlightenmentCourseStatus(courseId: Long, confVal: String) {
        SoldaZoApi.setEnlightenmentCourseStatus<EmptyModel>(courseId, confVal, null)
    }

    /**
     * Example: a response with three items, one of them without a course, gives two
     * EnlightenmentItems. A course whose id has no entry in userCourseSetting gets a null
     * enlightenmentSetDetail, which the list adapter shows with the switch off.
     */
    private fun buildEnlightenmentSettings(response: CourseSettingResponse?): List<EnlightenmentItem> {
        val userCourses = response?.items ?: emptyList()
        val courseSettings = response?.userCourseSetting ?: emptyMap()

        return userCourses.mapNotNull { userCourse ->
            val course = userCourse.course ?: return@mapNotNull null
            EnlightenmentItem().apply {
                this.userCourse = userCourse
                this.enlightenmentSetDetail = courseSettings[course.id]
            }
        }
    }
}

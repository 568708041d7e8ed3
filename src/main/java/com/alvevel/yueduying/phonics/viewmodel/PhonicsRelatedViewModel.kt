/*
 * Wraps two CampServer requests for the phonics screen. The related-phonics result, null included,
 * is published to phonicsRelatesLiveData for observers to render. The lecture-detail request is
 * used only to open the lecture detail page, and no LiveData is involved.
 */
package com.alvevel.yueduying.phonics.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.yueduying.ui.phonics.model.PhonicsRelatedModel
import com.alvevel.yueduying.utils.LectureNavigator

class PhonicsRelatedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the latest related result; it is null when the response carried no body.
     */
    val phonicsRelatesLiveData = MutableLiveData<PhonicsRelatedModel?>()

    /**
     * 获取相关自然拼读
     *
     * @param phonicsIds
     * @param lectureIds
     */
    fun getRelatedPhonics(phonicsIds: List<Long>?, lectureIds: List<Long>?) {
        // Either id list may be null and is passed to the server unchanged.
        CampServer.getRelatedPhonics(phonicsIds, lectureIds, object :
            HttpCallback.SimpleHttpCallback<PhonicsRelatedModel>() {
            override fun onResponse(list: PhonicsRelatedModel?) {
                super.onResponse(list)
                // setValue must run on the main thread, so this relies on onResponse being
                // delivered there.
                phonicsRelatesLiveData.value = list
            }
        })
    }

    /**
     * 获取课程详情
     *
     * @param activity
     * @param lectureId
     */
    fun getLectureDetail(activity: Activity, lectureId: Long) {
        // The callback keeps a reference to the activity until the response arrives.
        CampServer.getLectureDetail(lectureId, object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
            override fun onResponse(courseDetail: CourseDetail?) {
                // A null detail does nothing: there is no navigation and no message.
                courseDetail?.run {
                    LectureNavigator.goToLectureDetail(activity, this.userLecture, 0)
                }
            }
        })
    }
}

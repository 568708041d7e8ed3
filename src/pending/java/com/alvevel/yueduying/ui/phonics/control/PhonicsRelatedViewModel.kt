/*
 * Loads related phonics content and lecture details from CampServer for the related-phonics
 * screen. getRelatedPhonics publishes each response, including null, to phonicsRelatesLiveData for
 * observers. getLectureDetail publishes nothing; it opens the lecture detail screen directly from
 * its callback.
 */
package com.alvevel.yueduying.ui.phonics.control

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.yueduying.utils.LectureNavigator

import model.PhonicsRelated

class PhonicsRelatedViewModel(application: Application) : AndroidViewModel(application) {
    val phonicsRelatesLiveData = MutableLiveData<PhonicsRelated>()

    fun getRelatedPhonics(lectureIds: List<Long?>?, pictureBookIds: List<Long>?) {
        CampServer.getRelatedPhonics(lectureIds, pictureBookIds, object : HttpCallback.SimpleHttpCallback<PhonicsRelated?>() {
            override fun onResponse(response: PhonicsRelated?) {
                super.onResponse(response)
                // A null response is stored as well, so observers must skip it.
                phonicsRelatesLiveData.value = response
            }
        })
    }

    fun getLectureDetail(context: Activity, lectureId: Long) {
        CampServer.getLectureDetail(lectureId, object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
            override fun onResponse(courseDetail: CourseDetail?) {
                // Nothing happens on a null detail; otherwise the user lecture is passed on
                // together with the literal 0.
                if (courseDetail != null) {
                    LectureNavigator.goToLectureDetail(context, courseDetail.userLecture, 0)
                }
            }

        })
    }
}

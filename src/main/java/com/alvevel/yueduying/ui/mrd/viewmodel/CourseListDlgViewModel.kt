/*
 * Fetches the course list each time getInitData is called and publishes the reply, which may be
 * null, through mrdCourseLiveData for observers.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MrdCourse as CourseListResponse

class CourseListDlgViewModel(application: Application) : AndroidViewModel(application) {

    val mrdCourseLiveData = MutableLiveData<CourseListResponse>()
    fun getInitData() {
        CampServer.getMrdLectures(object : HttpCallback.SimpleHttpCallback<CourseListResponse?>() {
            override fun onResponse(response: CourseListResponse?) {
                super.onResponse(response)
                // Replaces the previous value even with null. setValue must run on the main
                // thread, so this relies on onResponse being delivered there.
                mrdCourseLiveData.value = response
            }
        })
    }

}

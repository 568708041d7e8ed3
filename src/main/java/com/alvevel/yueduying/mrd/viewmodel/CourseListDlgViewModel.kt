/*
 * Loads the course list when getInitData is called and publishes the result through
 * mrdCourseLiveData for observers.
 */
package com.alvevel.yueduying.mrd.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.mrd.internet.Internet

import com.alvevel.base.service.model.MrdCourse as CourseListResponse

class CourseListDlgViewModel(application: Application) : AndroidViewModel(application) {

    val mrdCourseLiveData = MutableLiveData<CourseListResponse>()

    /**
     * 获取课程列表数据
     */
    fun getInitData() {
        Internet.getMrdLectures(object : HttpCallback.SimpleHttpCallback<CourseListResponse>(){
            override fun onResponse(response: CourseListResponse?) {
                super.onResponse(response)
                // A null response is still published; assigning value calls setValue, which
                // LiveData only allows on the main thread.
                mrdCourseLiveData.value = response
            }
        })
    }
}

/*
 * Fetches a course's lecture list and exposes it as LiveData for a fragment to observe. factory()
 * lets ViewModelProvider build the ViewModel with no constructor arguments. getMrdCourseListType
 * sends the request through CampServer, and its callback writes the result into lectureListData.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MrdLecturesList

class MrdFragmentViewModel  : ViewModel() {
    var lectureListData : MutableLiveData<MrdLecturesList> = MutableLiveData()

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    MrdFragmentViewModel()
                }
            }
        }
    }


    /**
     * 课程讲次列表 接口请求
     */
     fun getMrdCourseListType(courseId: Int, type: String, sinceLectureId: Int, excludeSinceLectureId: Boolean, asc: Boolean) {
         // CampServer takes type before courseId, which is the reverse of this method's own
         // parameter order.
         CampServer.getMrdLecturesList(type , courseId, sinceLectureId, excludeSinceLectureId, asc,
            object : HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
                override fun onResponse(result : MrdLecturesList?) {
                    // A null result is dropped, so observers keep whatever list they last
                    // received.
                    if (result != null) {
                        lectureListData.value = result
                    }
                }
            })

    }


}

/*
 * Fetches the course category tags and publishes on hasCNTagLiveData whether the first user
 * category mentions 中文. A null response sets nothing, so observers then get no value.
 */
package com.alvevel.yueduying.ui.record.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.ui.model.CourseTagListResponse
import com.google.gson.Gson

class RecordCalendarViewModel constructor(
    application: Application
) : AndroidViewModel(application){
    val hasCNTagLiveData = MutableLiveData<Boolean>()

    fun checkHasCNCourse() {
        CampServer.getCourseCategoryTagsList(object :
            HttpCallback.SimpleHttpCallback<CourseTagListResponse.CourseCategoryInfo>() {
            override fun onResponse(response: CourseTagListResponse.CourseCategoryInfo?) {
                super.onResponse(response)
                if (response != null) {
                    // The whole userCategoryNo1 object is turned into JSON and searched as text,
                    // so 中文 in any of its values counts. A null userCategoryNo1 becomes "null" and
                    // gives false.
                    val json = Gson().toJson(response.userCategoryNo1)
                    if (json.contains("中文")) {
                        hasCNTagLiveData.value = true
                    } else {
                        hasCNTagLiveData.value = false
                    }
                }
            }
        })
    }
}

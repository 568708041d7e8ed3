/*
 * Decides whether the head teacher's QR code should be fetched. It first reads the user's status
 * from the camp server, then requests the code only when the teacher status calls for it. The
 * code, or null, is published through one LiveData.
 */
package com.alvevel.yueduying.ui.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.TeacherQrCode
import com.alvevel.base.service.model.UserStatus

class MyTeacherViewMode :ViewModel(){
    val teacherQrCodeLiveData= MutableLiveData<TeacherQrCode?>()
    fun checkInInWhiteList(activity: Activity) {
        CampServer.getUserStatus(object : HttpCallback.SimpleHttpCallback<UserStatus?>() {
            override fun onResponse(result: UserStatus?) {
                super.onResponse(result)
                val status = result?.teacherStatus
                if (status != null) {
                    if (status.onlyHasAddedTeacher || !status.isInWhite) {
                        //如果加了老师 或者 不在白名单 获取班主任二维码
                        getTeacherQrCode()
                    } else {
                        //在白名单中 不获取二维码
                        teacherQrCodeLiveData.value=null
                    }
                } else {
                    // A missing teacher status is treated like the white-listed case: null is
                    // published and the HUD over the given activity is dismissed.
                    teacherQrCodeLiveData.value=null
                    XCProgressHUD.dismiss(activity)
                }
            }
        })
    }

     /**
      * This method can also be called directly, without the white-list check.
      */
     fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCode?>() {
            override fun onResponse(response: TeacherQrCode?) {
                // postValue hands the value to the main thread in a later dispatch, so observers
                // do not see it immediately.
                teacherQrCodeLiveData.postValue(response)
            }
        })
    }

}

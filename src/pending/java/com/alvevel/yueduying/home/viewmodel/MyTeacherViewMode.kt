/*
 * Decides whether a teacher QR code is shown. checkInInWhiteList reads the teacher status and then
 * either fetches the code through getTeacherQrCode or publishes null to teacherQrCodeLiveData. A
 * null status publishes null and dismisses the progress HUD.
 */
package com.alvevel.yueduying.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.base.service.CampServer
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.TeacherQrCode
import com.alvevel.base.service.model.UserStatus
import repository.HomeRepository

class MyTeacherViewMode : ViewModel() {
    val teacherQrCodeLiveData = MutableLiveData<TeacherQrCode?>()

    fun checkInInWhiteList(activity: Activity) {
        HomeRepository.checkHasTeacherWeChat(object :HttpCallback.SimpleHttpCallback<UserStatus.TeacherStatus>(){
            override fun onResponse(response: UserStatus.TeacherStatus?) {
                super.onResponse(response)
                response?.run {
                    // Example: onlyHasAddedTeacher false with isInWhite true is the only case that
                    // publishes null without fetching.
                    if (this.onlyHasAddedTeacher || !this.isInWhite) {
                        getTeacherQrCode()
                    } else teacherQrCodeLiveData.value = null
                } ?: kotlin.run {
                    teacherQrCodeLiveData.value = null
                    XCProgressHUD.dismiss(activity)
                }
            }
        })
    }

    fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object :HttpCallback.SimpleHttpCallback<TeacherQrCode>(){
            override fun onResponse(response: TeacherQrCode?) {
                // postValue may be called from any thread, and observers receive the value later
                // on the main thread.
                teacherQrCodeLiveData.postValue(response)
            }
        })
    }
}

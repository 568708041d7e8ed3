package com.alvevel.yueduying.ui.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.cydevex.ui.widget.DialogUtils
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.TeacherQrCodeResponse
import com.alvevel.base.service.model.TeacherWeChatCheck
import v4.TeacherApi

class MyTeacherViewMode :ViewModel(){
    val teacherQrCodeLiveData= MutableLiveData<TeacherQrCodeResponse?>()
    fun checkInInWhiteList(activity: Activity) {
        TeacherApi.checkHasTeacherWeChat(object : HttpCallback.SimpleHttpCallback<TeacherWeChatCheck.Status?>() {
            override fun onResponse(status: TeacherWeChatCheck.Status?) {
                super.onResponse(status)
                if (status != null) {
                    // The QR code is fetched when the teacher is already added or the user is
                    // outside the white list.
                    if (status.onlyHasAddedTeacher || !status.isInWhite) {
                        //如果加了老师 或者 不在白名单 获取班主任二维码
                        getTeacherQrCode()
                    } else {
                        //在白名单中 不获取二维码
                        teacherQrCodeLiveData.value=null
                    }
                } else {
                    // Only this null-status branch dismisses the dialog; the other branches leave
                    // it to the caller.
                    teacherQrCodeLiveData.value=null
                    DialogUtils.dismiss(activity)
                }
            }
        })
    }

     fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCodeResponse?>() {
            override fun onResponse(response: TeacherQrCodeResponse?) {
                // postValue is used so the update is safe even if the callback runs off the main
                // thread.
                teacherQrCodeLiveData.postValue(response)
            }
        })
    }

}

/*
 * Asks the camp server for the teacher QR code and passes the result to observers through a
 * LiveData. It also closes the progress HUD over the given activity when the request ends, whether
 * it succeeds or fails.
 */
package com.alvevel.yueduying.ui.home.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.model.TeacherQrCode

class CusAddTeacherVideModel(application: Application) : AndroidViewModel(application) {
    val teacherQrCodeLiveData = MutableLiveData<TeacherQrCode?>()

    /**
     * The activity is used only to dismiss its HUD; it is captured by the callback until the
     * response arrives.
     */
    fun getTeacherScanCode(activity: Activity) {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCode>() {
            override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                super.onFailure(code, message, error)
                // A failure publishes null, so observers see the same value as a successful call
                // that returned no code.
                teacherQrCodeLiveData.value = null
                XCProgressHUD.dismiss(activity)
            }

            override fun onResponse(response: TeacherQrCode?) {
                super.onResponse(response)
                XCProgressHUD.dismiss(activity)
                teacherQrCodeLiveData.value = response
            }
        })
    }
}

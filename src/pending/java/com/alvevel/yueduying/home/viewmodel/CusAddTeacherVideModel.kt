/*
 * Fetches the teacher QR code and publishes it, or null on failure, through teacherQrCodeLiveData,
 * dismissing the progress HUD on the passed activity in both outcomes.
 */
package com.alvevel.yueduying.home.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.TeacherQrCode
import repository.HomeRepository

class CusAddTeacherVideModel(application: Application) : AndroidViewModel(application) {

    val teacherQrCodeLiveData = MutableLiveData<TeacherQrCode?>()

    /**
     * The activity is used only to dismiss the HUD.
     */
    fun getTeacherScanCode(activity: Activity) {

        HomeRepository.getTeacherQrCode2( object : HttpCallback.SimpleHttpCallback<TeacherQrCode>() {
            override fun onFailure(code: Int?, message: String?, t: Throwable?) {
                super.onFailure(code, message, t)
                // setValue is only valid on the main thread, so both callbacks rely on being
                // delivered there.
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

/*
 * Shows a channel user a way to add a teacher on WeChat, then sends them on through the course
 * check. getContentView inflates the pad or phone binding and copies its views into shared fields,
 * so the rest of the class works with either layout. initData asks the view model for the teacher
 * QR code. The observer on teacherQrCodeLiveData stores that code and decides between the
 * mini-program button and a scannable image. Pressing back, tapping the home link, or any resume
 * after the first shows a progress HUD and calls AutoGetCourseHelper.checkCourse.
 */
package com.alvevel.yueduying.home

import com.alvevel.business.isPad
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import app.binding.AddTeacherBinding
import app.binding.CusAddTeacherPadBinding
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.TeacherQrCode
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.home.viewmodel.CusAddTeacherVideModel
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper

/**
 * 渠道用户提示老师加微信
 */
class CusAddTeacherActivity : BaseLandActivity() {

    private val viewModel by viewModels<CusAddTeacherVideModel>()
    private lateinit var getSourceBtn: View
    private lateinit var ivScanPic:ImageView
    private lateinit var ivBack:View
    private lateinit var tvScanTips:View
    private lateinit var goToHome:View
    private lateinit var cusBinding:AddTeacherBinding
    private lateinit var cusPadBinding:CusAddTeacherPadBinding
    /**
     * Stays null until the LiveData delivers a value, and while it is null the get-course button
     * only reports the click.
     */
    private var mTeacherQrCode:TeacherQrCode? = null

    /**
     * Cleared at the end of the first onResume, so the course check runs only on later resumes and
     * not when the screen first opens.
     */
    private var firstTime = true


    /**
     * Both branches assign the same five view fields, and only the chosen branch's binding is
     * initialized while the other lateinit binding stays unset.
     */
    override fun getContentView(): View {
        if (isPad()){
            cusPadBinding = CusAddTeacherPadBinding.inflate(layoutInflater)
            ivBack = cusPadBinding.ivBack
            getSourceBtn = cusPadBinding.tvGetCourse
            ivScanPic = cusPadBinding.ivSearchScan
            tvScanTips = cusPadBinding.tvScanTip
            goToHome = cusPadBinding.llGoToHome
            return cusPadBinding.root
        }else{
            cusBinding = AddTeacherBinding.inflate(layoutInflater)
            ivBack = cusBinding.ivBack
            getSourceBtn = cusBinding.tvGetCourse
            ivScanPic = cusBinding.ivSearchScan
            tvScanTips = cusBinding.tvScanTip
            goToHome = cusBinding.llGoToHome
            return cusBinding.root
        }
    }

    /**
     * The result of this request is handled by the observer set up in registerListeners, not here.
     */
    override fun initData(): Boolean {
        viewModel.getTeacherScanCode(this)
        return super.initData()
    }

    override fun onResume() {
        super.onResume()
        if (!firstTime){
            XCProgressHUD.showProgressHUB(this)
            AutoGetCourseHelper.getInstance().checkCourse(this,true,null)
        }
        firstTime = false
    }

    override fun registerListeners() {
        super.registerListeners()
        getSourceBtn.setSafeOnClickListener {
            BuriedPointReporter.clickAddWeChat()
            mTeacherQrCode?.let {
                val scanUrl = ServerApi.httpsWebServerAddress()
                val encodeScanUrl = Uri.encode(it.qrcodeUrl)
                val encodeVxLink = Uri.encode(it.vxLink)
                // The qrcode and link values are encoded once, and then the whole store-center URL
                // is encoded again so it travels as one url parameter; a '&' in vxLink becomes %26
                // and then %2526.
                WeiXinShare.launchMiniProgram(this,"YOUR_MINI_PROGRAM_ID","pages/webview/index?url=${Uri.encode("${scanUrl}/store-center/reading-camp-qrcode/?qrcode=$encodeScanUrl&link=$encodeVxLink")}")
            }

        }
        // Back does not call super or finish; it runs the same HUD plus checkCourse(this, true,
        // null) as the home link.
        ivBack.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this)
            AutoGetCourseHelper.getInstance().checkCourse(this,true,null)
        }
        goToHome.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this)
            AutoGetCourseHelper.getInstance().checkCourse(this,true,null)
        }

        viewModel.teacherQrCodeLiveData.observe(this) {
            mTeacherQrCode = it
            // On pad, or when WeChat is not available, the button is hidden and the QR image and
            // scan tip are shown instead; otherwise the view is left as it is.
            if (isPad() || !WeiXinShare.isWeiXinAvailable(this)) {
                goneView(getSourceBtn)
                showView(tvScanTips)
                mTeacherQrCode?.let {
                    GlideImageHelper.loadImg(this, it.qrcodeUrl, ivScanPic)
                }
                // The home link appears only 3000 ms after the code arrives, and the task is
                // posted under tag.
                HandlerTaskScheduler.postDelayRunnable({
                    showView(goToHome)
                },3000,tag)
            }
        }
    }

    private val tag = CusAddTeacherActivity::class.java.name

}

/*
 * Shows a teacher QR code fetched by the view model, and offers a way to reach the teacher that
 * depends on the device and on WeChat. getContentView inflates the pad or phone layout and copies
 * its shared views into lateinit fields, which the listeners and the LiveData observer then use.
 * On a phone with WeChat, the button opens a mini program page that receives the QR code and link
 * inside a URL. On a pad or without WeChat, the QR image is shown in place and a go-home view
 * appears after 3000 ms. Back, go-home and every resume after the first each show a progress HUD
 * and call AutoGetCourseHelper.checkCourse.
 */
package com.alvevel.yueduying.ui.home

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
import com.alvevel.business.isPad
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import com.alvevel.yueduying.ui.home.viewmodel.CusAddTeacherVideModel

class CusAddTeacherActivity : BaseLandActivity() {

    override fun getContentView(): View {
        // Only the binding for the chosen layout is initialized; the other lateinit field stays
        // unset, and reading it would throw.
        if (isPad()) {
            cusPadBinding = CusAddTeacherPadBinding.inflate(layoutInflater)
            ivBack = cusPadBinding.ivBack
            getSourceBtn = cusPadBinding.tvGetCourse
            ivScanPic = cusPadBinding.ivSearchScan
            tvScanTips = cusPadBinding.tvScanTip
            goToHome = cusPadBinding.llGoToHome
            return cusPadBinding.root
        } else {
            cusBinding = AddTeacherBinding.inflate(layoutInflater)
            ivBack = cusBinding.ivBack
            getSourceBtn = cusBinding.tvGetCourse
            ivScanPic = cusBinding.ivSearchScan
            tvScanTips = cusBinding.tvScanTip
            goToHome = cusBinding.llGoToHome
            return cusBinding.root
        }
    }

    private val viewModel: CusAddTeacherVideModel by viewModels()
    private lateinit var cusBinding: AddTeacherBinding
    private lateinit var cusPadBinding: CusAddTeacherPadBinding
    private lateinit var tvScanTips: View
    private lateinit var goToHome: View
    private lateinit var getSourceBtn: View
    private lateinit var ivScanPic: ImageView
    private lateinit var ivBack: View
    /**
     * Lets onResume skip the course check on the first resume after creation.
     */
    private var firstTime: Boolean = true
    private val tag = CusAddTeacherActivity::class.java.name
    /**
     * Stays null until the LiveData first delivers, so a tap on the get-course button before then
     * does nothing.
     */
    private var mTeacherQrCode: TeacherQrCode? = null
    override fun initData(): Boolean {
        // The result arrives through teacherQrCodeLiveData, which is observed in
        // registerListeners.
        viewModel.getTeacherScanCode(this)
        return super.initData()
    }

    override fun onResume() {
        super.onResume()
        //首次进入不检查，从其他页面返回时重新检查课程
        if (!firstTime) {
            XCProgressHUD.showProgressHUB(this@CusAddTeacherActivity)
            AutoGetCourseHelper.getInstance()
                .checkCourse(this@CusAddTeacherActivity, true, null)
        }
        firstTime = false
    }

    override fun registerListeners() {
        super.registerListeners()
        getSourceBtn.setSafeOnClickListener {
            BuriedPointReporter.clickAddWeChat()
            mTeacherQrCode?.let {
                val supportAddress: String = ServerApi.httpsWebServerAddress()
                // The QR URL and the link are each encoded as query values, then the whole web
                // address is encoded again so its ? and & stay inside the mini program's url
                // parameter. For example, an & in a value becomes %26, and then %2526 after the
                // outer pass.
                val qrCodeUrl = Uri.encode(supportAddress + "/store-center/reading-camp-qrcode/?qrcode=" + Uri.encode(
                    it.qrcodeUrl
                ) + "&link=" + Uri.encode(
                    it.vxLink
                ))
                WeiXinShare.launchMiniProgram(
                    this,
                    "MINI_PROGRAM_ID_PLACEHOLDER",
                    "pages/webview/index?url=$qrCodeUrl"
                )
            }
        }

        ivBack.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@CusAddTeacherActivity)
            AutoGetCourseHelper.getInstance()
                .checkCourse(this@CusAddTeacherActivity, true, null)
        }
        goToHome.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@CusAddTeacherActivity)
            AutoGetCourseHelper.getInstance()
                .checkCourse(this@CusAddTeacherActivity, true, null)
        }
        viewModel.teacherQrCodeLiveData.observe(this) {
            mTeacherQrCode = it
            // This is the fallback when the mini program can't be used: it hides the button, shows
            // the tips and loads the QR image directly.
            if (isPad() || !WeiXinShare.isWeiXinAvailable(this)) {
                getSourceBtn.goneView()
                tvScanTips.showView()
                mTeacherQrCode?.let {
                    GlideImageHelper.loadImg(this@CusAddTeacherActivity,
                        it.qrcodeUrl,
                        ivScanPic )
                }
                HandlerTaskScheduler.postDelayRunnable({
                    goToHome.showView()
                }, 3000, tag)
            }
        }

    }
}

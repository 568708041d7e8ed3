/*
 * Plays a splash animation, asks for privacy consent if it is missing, then sends the user on.
 * Consented users start routing when the animation starts, and first-time users start it from the
 * consent dialog. Signed-in users refresh their token through the view model, and the observer in
 * registerListeners runs the course check once the animation has ended. Failed refreshes retry
 * after a delay up to a cap, then log the failure and show a network dialog. Guests go to one-key
 * login or the login screen, and getPhoneInfo receives the one-key result and finishes the
 * activity.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivitySplashBinding
import cn.cydevex.monitor.MonitorManager
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.JuniorHelper
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.PrivacyManager
import com.alvevel.base.utils.DeviceInfoReporter
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.app.AppContext
import com.alvevel.yueduying.dialog.NetExceptionDialog
import com.alvevel.yueduying.dialog.PrivacyDialog
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper
import com.alvevel.yueduying.viewmodule.OneKeyLoginViewModel
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl
import com.obvalia.account.onekeylogin.OneKeyLogin
import com.obvalia.log.JsonMap
import com.obvalia.log.TkLog
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.SessionManager
import kotlinx.coroutines.launch

class SplashActivity : BaseLandActivity(),OneKeyLogin.PhoneInfoListener{

    private val splashViewModel : OneKeyLoginViewModel by viewModels { OneKeyLoginViewModel.factory()  }
    /**
     * Set only at animation end or on consent; guests wait for it before one-key login, and the
     * token observer needs it before checking courses.
     */
    private var isAnimEnd = false
    /**
     * Reset by gotToLoginActivity and raised by each refresh request, so it counts attempts in the
     * current round.
     */
    private var refreshTokenRequestCount = 0
    /**
     * Both the animation-end path and the token observer set this before calling checkCourse, so
     * whichever comes second skips it and the check runs once.
     */
    private var isCourseChecked = false
    private lateinit var splashBinding: ActivitySplashBinding
    /**
     * When true, consent skips AppContext.afterAgreePrivacy.
     */
    private fun isBubugaoChannel(): Boolean {
        return SessionManager.getAppHelper().packageChannel().startsWith("bubugao_")
    }
    override fun getContentView(): View {
        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        return splashBinding.root
    }

    override fun getViews() {
        initDebug()
        val lottieView = splashBinding.lottieSplash
        lottieView.setAnimation("splash_anim.json")
        lottieView.playAnimation()
        lottieView.addAnimatorListener(object : android.animation.Animator.AnimatorListener{
            override fun onAnimationStart(animation: android.animation.Animator) {
               // With consent already given, a signed-in user's token refresh overlaps the
               // animation; for a guest, gotToLoginActivity does nothing yet because isAnimEnd is
               // still false.
               if (PrivacyManager.INSTANCE.hasAgreePrivacy() ){
                   MonitorManager.verifyStoragePermissions(this@SplashActivity)
                   gotToLoginActivity()
               }
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (!PrivacyManager.INSTANCE.hasAgreePrivacy() ){
                    val dlg = PrivacyDialog(this@SplashActivity){view->
                        PreferencesUtils.putBoolean("login_agree_privacy",true)
                        // The crash handler, once storage may be written.
                        MonitorManager.verifyStoragePermissions(this@SplashActivity)
                        // Set before gotToLoginActivity so a guest goes straight to oneKeyLogin
                        // instead of being skipped.
                        isAnimEnd = true
                        if (!isBubugaoChannel()) {
                            AppContext.getInstance().afterAgreePrivacy()
                        }
                        gotToLoginActivity()
                    }
                    dlg.show()
                } else {
                    isAnimEnd = true
                    // Guests were skipped at animation start, so their one-key login begins here.
                    if (AccountImpl.instance().isGuest()){
                        oneKeyLogin()
                    } else {
                        //白名单列表
                        splashViewModel.setOaidWhiteList()
                        DeviceInfoReporter.getInstance(baseContext).reportInfo()
                        // The refresh started at animation start may succeed later; this flag
                        // stops the observer from checking courses a second time.
                        isCourseChecked = true
                        XCProgressHUD.showProgressHUB(this@SplashActivity)
                        AutoGetCourseHelper.getInstance().checkCourse(this@SplashActivity,false,null)
                        lottieView.setProgress(0.85f)
                    }
                }
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {

            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {

            }
        })

    }

    /**
     * Signed-in users start a fresh round of token requests, while guests reach one-key login only
     * after the animation has ended.
     */
    private fun gotToLoginActivity(){
       if (!AccountImpl.instance().isGuest()){
           refreshTokenRequestCount = 0
           requestRefreshToken()
       }
        else if (isAnimEnd){
            oneKeyLogin()
        }
    }

    private fun initDebug(){
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MonitorManager.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun registerListeners() {
        // A false value means the refresh failed, which leads to a retry or the network dialog.
        splashViewModel.tokenLiveData.observe(this){
            if (it){
                if (isAnimEnd && !isCourseChecked){
                    isCourseChecked = true
                    //设置oaid白名单
                    splashViewModel.setOaidWhiteList()
                    XCProgressHUD.showProgressHUB(this)
                    AutoGetCourseHelper.getInstance().checkCourse(this,false,null)
                }
            } else {
                retryRefreshTokenOrReport()
            }
        }
    }

    private fun oneKeyLogin(){
        // Large screens skip one-key login and open the login screen directly.
        if (DeviceUtils.isOver7d5InchDevice(baseContext)){
            startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
            finish()
        } else if (OneKeyLogin.getPreGetPhoneInfoState() == OneKeyLogin.PRE_GET_PHONE_INFO_INIT){
            //APP_ID setting
            OneKeyLogin.init(JuniorHelper.getContext(), "YOUR_ONE_KEY_LOGIN_APP_ID", this)
        } else {
            // Pre-fetch of phone info has already left its initial state, so the view model takes
            // over from here.
            splashViewModel.getFenroNiaStatus(this@SplashActivity)
        }
        // This runs on every branch, including right after finish() on large devices.
        DeviceInfoReporter.getInstance(baseContext).reportInfo()
    }

    /**
     * Called back through the listener passed to OneKeyLogin.init; the activity finishes whether
     * the result succeeded or failed.
     */
    override fun getPhoneInfo(status: Int, msg: String?) {
        if (status == OneKeyLogin.GET_PHONE_INFO_SUC){
            startActivity(Intent(this@SplashActivity,OneKeyLoginActivity::class.java))
        } else {
            val thirdPartLoginHashMap: HashMap<String, Any?> by lazy {
                hashMapOf<String, Any?>()
            }
            thirdPartLoginHashMap["code"] = status
            thirdPartLoginHashMap["result"] = msg
            // 一键登录失败跳登录页
            startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
        }
        finish()
    }

    private fun requestRefreshToken() {
        refreshTokenRequestCount += 1
        splashViewModel.refreshToken()
    }

    private fun retryRefreshTokenOrReport() {
        // Example: failures after requests 1 to 4 each retry after 1500 ms; a failure after
        // request 5 skips the retry and falls through to the dialog.
        if (refreshTokenRequestCount < MAX_REFRESH_TOKEN_REQUEST_COUNT) {
            lifecycleScope.launch {
                kotlinx.coroutines.delay(REFRESH_TOKEN_RETRY_DELAY_MS)
                // The activity may have closed during the delay, so no request is made then.
                if (!isFinishing && !isDestroyed) {
                    requestRefreshToken()
                }
            }
            return
        }

        // Records that refreshing gave up and how many requests were sent.
        TkLog.behavior(
            "SplashActivity",
            JsonMap().apply {
                set("refreshToken", "failure")
                set("requestCount", refreshTokenRequestCount)
            }
        )
        // A retry from the dialog raises the count above the cap, so any later failure shows the
        // dialog again without automatic retries.
        NetExceptionDialog().build(getText(R.string.eng_no_network_content) as String) {
            if (!isFinishing && !isDestroyed) {
                requestRefreshToken()
            }
        }.showSafely(this)
    }

    companion object {
        private const val MAX_REFRESH_TOKEN_REQUEST_COUNT = 5
        private const val REFRESH_TOKEN_RETRY_DELAY_MS = 1500L
    }
}

/*
 * Drives login by phone verification code. getVerifyCode starts a 60-second countdown, reported in
 * whole seconds through countLiveData, and runs a task whose reply arrives in onGotFinished. That
 * method keeps the returned verify type in memory and in preferences, then passes the rest to
 * onGotFinishedListener. phoneLogin later sends that verify type with the code and reports the
 * outcome through loginResult. Listeners should be set before these calls, and releaseCountTimer
 * stops the countdown.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.obvalia.account.GetVerifyCodeV2Task
import com.obvalia.account.LoginRegisterV2Task
import com.obvalia.account.UserRegisterFieldsV2
import com.obvalia.utils.helper.AppHelper
import com.obvalia.utils.helper.MiitHelper

class LoginModule : ViewModel(), GetVerifyCodeV2Task.OnGotFinishedListener, TimerUtils.CountDownInter {
    interface LoginResult {
        fun onGetLoginResult(result: Boolean, errorMessage: String?)
    }

    /**
     * If this is null when the login task answers, the outcome is dropped.
     */
    var loginResult: LoginResult? = null

    val tag = LoginModule::class.java.name
    var onGotFinishedListener: OnGotFinishedListener? = null

    private var verifyCodeV2Task: GetVerifyCodeV2Task? = null
    private var loginRegisterV2Task: LoginRegisterV2Task? = null

    /**
     * Verify type from the last code reply, which phoneLogin sends back with the code.
     */
    private var vType: String? = null

    fun setOaidWhiteList() {
        if (!TextUtils.isEmpty(
                OnlineConfig.getInstance().getString(
                    "oaid_white_list"
                )
            )
        ) {
            MiitHelper.whiteListStr =
                OnlineConfig.getInstance().getString("oaid_white_list")
        }
    }

    fun getVerifyCode(countryCode: String, phone: String) {
        // Requests a code without captcha values, passing id 0 and a null code.
        getVerifyCode(countryCode, phone, 0, null)
    }

    fun getVerifyCode(
        countryCode: String,
        phone: String,
        captchaid: Long,
        captchacode: String?
    ) {
        // The countdown starts before the request runs, so it keeps ticking even if the request
        // fails.
        countDownTime()
        verifyCodeV2Task = GetVerifyCodeV2Task(
            countryCode,
            phone,
            1,
            GetVerifyCodeV2Task.KVerifyCodeType.kRegister,
            captchaid,
            captchacode,
            this
        )
        verifyCodeV2Task?.execute()
    }

    fun phoneLogin(countryCode: String, phone: String, code: String) {
        val fields = UserRegisterFieldsV2()

        fields.apply {
            mArea = countryCode
            mCate = 1
            mAtype = AppHelper.getAType()
            mCode = code

            // Fall back to the verify type saved from the last code request
            if (TextUtils.isEmpty(vType)) {
                vType = PreferencesUtils.getString("login_code_vtype")
            }

            // Stays empty when neither this instance nor preferences holds a type.
            mVtype = vType
            mPhone = phone
        }

        // The callback's content is passed as errorMessage whether or not the login succeeded.
        loginRegisterV2Task = LoginRegisterV2Task(fields) { success, _, content ->
            loginResult?.onGetLoginResult(success, content)
        }
        loginRegisterV2Task?.execute()
    }

    private fun countDownTime() {
        // The timer is keyed by tag, the class name, so releaseCountTimer must use that same key.
        TimerUtils.countDownTime(tag, 60, this)
    }

    fun releaseCountTimer() {
        TimerUtils.releaseCountTimer(tag)
    }

    override fun onGotFinished(
        res: Boolean,
        vType: String?,
        needPictureCode: Boolean,
        pictureCodeId: Long,
        pictureUrl: String?,
        hasBindByOther: Boolean,
        errorMessage: String?
    ) {
        // Any earlier type is overwritten, even by null, but only a non-null type is saved, so the
        // stored one survives a null reply.
        this.vType = vType
        if (vType != null) {
            PreferencesUtils.putString("login_code_vtype", vType)
        }
        onGotFinishedListener?.onGotFinished(
            res,
            needPictureCode,
            pictureCodeId,
            pictureUrl,
            hasBindByOther,
            errorMessage
        )
    }

    val countLiveData = MutableLiveData<Int>()
    /**
     * Posted on finish so observers can tell the end of the countdown apart from a tick.
     */
    val FINISH_COUNT_DOWN = -1

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,999 ms posts 59 and 999 ms posts 0.
        countLiveData.postValue((millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        countLiveData.postValue(FINISH_COUNT_DOWN)
    }

    /**
     * Matches the task callback without the verify type, which this view model keeps for itself.
     */
    interface OnGotFinishedListener {
        fun onGotFinished(
            res: Boolean, needPictureCode: Boolean, pictureCodeId: Long, pictureUrl: String?,
            hasBindByOther: Boolean, errorMessage: String?
        )
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    LoginModule()
                }
            }
        }
    }
}

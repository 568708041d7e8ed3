/*
 * Drives phone verify-code login: requesting a code starts a countdown whose remaining seconds are
 * posted to countLiveData, and the request result is forwarded to onGotFinishedListener. The vType
 * returned with the code is kept both in a field and in preferences. phoneLogin sends that vType
 * with the entered code and reports the outcome through loginResult. The countdown is registered
 * under tag, and releaseCountTimer stops it by the same key.
 */
package com.alvevel.yueduying.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.obvalia.account.AccountRequestParams
import com.obvalia.account.GetVerifyCodeV2Task
import com.obvalia.account.RegisterTask
import com.obvalia.utils.helper.AppHelper
import com.obvalia.utils.helper.OaidHelper

class VerifyCodeViewModel : ViewModel(), GetVerifyCodeV2Task.VerifyCodeV2Listener,
    HandlerTaskScheduler.CountDownListener {

    private var verifyCodeV2Task: GetVerifyCodeV2Task? = null
    private var loginRegisterV2Task: RegisterTask? = null
    private var vType: String? = null

    /**
     * Timer key; being the class name, it is the same for every instance of this class, so all
     * instances share one countdown key.
     */
    val tag: String = VerifyCodeViewModel::class.java.name
    /**
     * Sentinel posted to countLiveData when the countdown ends, distinct from the whole seconds
     * posted on each tick.
     */
    val FINISH_COUNT_DOWN = -1
    val countLiveData = MutableLiveData<Int>()

    var loginResult: LoginResultListener? = null
    var onGotFinishedListener: OnGotFinishedListener? = null

    interface OnGotFinishedListener {
        fun onGotFinished(
            success: Boolean,
            needVerify: Boolean,
            ensureUtcDuration: Long,
            message: String?,
            needAlert: Boolean,
            alertMsg: String?
        )
    }

    interface LoginResultListener {
        fun onGetLoginResult(success: Boolean, msg: String?)
    }

    private fun countDownTime() {
        HandlerTaskScheduler.countDownTime(tag, 60L, this)
    }

    /**
     * Plain request without captcha data, passing ticket 0 and a null rand string.
     */
    fun getVerifyCode(countryCode: String, phone: String) {
        getVerifyCode(countryCode, phone, 0L, null)
    }

    override fun onFinish() {
        countLiveData.postValue(FINISH_COUNT_DOWN)
    }

    override fun onGotFinished(
        success: Boolean,
        vType: String?,
        needVerify: Boolean,
        ensureUtcDuration: Long,
        message: String?,
        needAlert: Boolean,
        alertMsg: String?
    ) {
        this.vType = vType
        // A null vType still clears the field but leaves the stored preference untouched, and
        // phoneLogin falls back to that stored value.
        if (vType != null) {
            PreferencesUtils.putString("login_code_vtype", vType)
        }
        onGotFinishedListener?.onGotFinished(success, needVerify, ensureUtcDuration, message, needAlert,
            alertMsg)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncates to whole seconds, so 45900 ms posts 45.
        countLiveData.postValue((millisUntilFinished / 1000).toInt())
    }

    fun getVerifyCode(countryCode: String, phone: String, mCaptchaTicket: Long, mCaptchaRandStr: String?) {
        // The countdown starts before the request runs, so it proceeds regardless of the request's
        // outcome.
        countDownTime()
        verifyCodeV2Task = GetVerifyCodeV2Task(
            countryCode, phone, 1, mCaptchaTicket, mCaptchaRandStr, this
        )
        verifyCodeV2Task?.execute()
    }

    fun phoneLogin(countryCode: String, phone: String, code: String) {
        val params = AccountRequestParams()
        params.mArea = countryCode
        params.mCate = 1
        params.mAtype = AppHelper.getAType()
        params.mCode = code
        // Fall back to the vType stored by the last verify code request
        if (TextUtils.isEmpty(vType)) {
            vType = PreferencesUtils.getString("login_code_vtype")
        }
        params.mVtype = vType
        params.mPhone = phone
        // The result goes to whichever loginResult is set when the callback fires; if it is null,
        // the result is dropped.
        loginRegisterV2Task = RegisterTask(params) { success, _, message ->
            loginResult?.onGetLoginResult(success, message)
        }
        loginRegisterV2Task?.execute()
    }

    fun releaseCountTimer() {
        HandlerTaskScheduler.releaseCountTimer(tag)
    }

    fun setOaidWhiteList() {
        val oaidStr = OnlineConfig.getInstance().getString("oaid_white_list")
        // Leaves the current whitelist in place when the config value is null or empty.
        if (!TextUtils.isEmpty(oaidStr)) {
            OaidHelper.whiteListStr = oaidStr
        }
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                VerifyCodeViewModel()
            }
        }
    }
}

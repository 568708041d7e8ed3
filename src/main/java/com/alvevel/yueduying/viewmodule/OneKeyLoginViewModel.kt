/*
 * Routes the user to one of two login screens depending on whether phone info for one-key login
 * can be obtained. It also refreshes account data into a LiveData flag and copies an online-config
 * whitelist into the OAID helper. Instances are built through the companion factory.
 */
package com.alvevel.yueduying.viewmodule

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.app.AppServices
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.ui.LoginActivity
import com.alvevel.yueduying.ui.OneKeyLoginActivity
import com.obvalia.account.onekeylogin.OneKeyLogin
import com.obvalia.utils.helper.OaidHelper

class OneKeyLoginViewModel : ViewModel() {

    val tokenLiveData = MutableLiveData<Boolean>()

    /**
     * Replaces the given activity: on GET_PHONE_INFO_SUC it opens OneKeyLoginActivity, on any
     * other code LoginActivity, and it finishes the caller in both cases.
     */
    fun getFenroNiaStatus(activity: Activity) {
        OneKeyLogin.getPhoneInfo { code, _ ->
            if (code == OneKeyLogin.GET_PHONE_INFO_SUC) {
                activity.startActivity(Intent(activity, OneKeyLoginActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }
    }

    fun refreshToken() {
        // Publishes the success flag by assigning the value directly rather than posting it, so
        // this callback has to arrive on the main thread.
        AppServices.getAccount().updateAccountData { success, _ ->
            tokenLiveData.value = success
        }
    }

    fun setOaidWhiteList() {
        val oaidStr = OnlineConfig.getInstance().getString("oaid_white_list")
        if (!TextUtils.isEmpty(oaidStr)) {
            OaidHelper.whiteListStr = oaidStr
        }
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                OneKeyLoginViewModel()
            }
        }
    }
}

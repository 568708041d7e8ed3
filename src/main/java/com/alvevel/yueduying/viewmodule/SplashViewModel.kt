/*
 * Backs the splash screen with three independent actions. It refreshes account data and posts
 * whether that worked to tokenLiveData. It picks the one-key or the ordinary login screen from
 * phone-info availability. It copies an online-config whitelist into MiitHelper. No call order is
 * required, and tokenLiveData is the only state held.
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
import com.obvalia.account.onekeylogin.OneKeyLoginHelper
import com.obvalia.utils.helper.MiitHelper

class SplashViewModel : ViewModel() {
    val tokenLiveData = MutableLiveData<Boolean>()

    fun refreshToken() {
        // postValue lets the account callback deliver its result from any thread, and observers
        // get one true or false per refresh.
        AppServices.getAccount().updateAccountData { success, _ ->
            tokenLiveData.postValue(success)
        }
    }

    fun getFenroNiaStatus(activity: Activity) {
        // Both branches finish the given activity after starting the next screen, so the splash
        // leaves the back stack whichever login screen opens.
        OneKeyLoginHelper.getPhoneInfo { status, _ ->
            if (status == OneKeyLoginHelper.GET_PHONE_INFO_SUC) {
                activity.startActivity(Intent(activity, OneKeyLoginActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }
    }

    fun setOaidWhiteList() {
        // An empty or missing config value leaves the current whitelist untouched, and the config
        // is read once to check and again to assign.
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

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    SplashViewModel()
                }
            }
        }
    }
}

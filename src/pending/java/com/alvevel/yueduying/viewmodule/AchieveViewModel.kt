/*
 * Fetches medals and certificates from the server into their LiveData, and changeShortUrl turns a
 * URL into a short one. Each call sends one request, with no retry and no guard against repeats.
 * Instances come from the companion factory.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MedalInfo
import com.alvevel.base.service.model.ShortUrl
import com.alvevel.base.service.model.UserCertificates

class AchieveViewModel : ViewModel() {
    val userMedalsLiveData = MutableLiveData<MedalInfo>()
    val userCertificatesLiveData = MutableLiveData<UserCertificates>()
    /**
     * Unlike the other two LiveData, this one also receives a null result, so observers must allow
     * a null ShortUrl.
     */
    var shortUrlLiveData: MutableLiveData<ShortUrl> = MutableLiveData<ShortUrl>()

    fun changeShortUrl(url: String) {
        CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrl>() {
            override fun onResponse(result: ShortUrl?) {
                shortUrlLiveData.value = result
            }
        })
    }

    fun getUserCertificates() {
        CampServer.getAllUserCert(object : HttpCallback.SimpleHttpCallback<UserCertificates>() {
            override fun onResponse(userCertificates: UserCertificates?) {
                if (userCertificates != null) {
                    // A null response is skipped, so the previous certificates stay in the
                    // LiveData.
                    userCertificatesLiveData.value = userCertificates
                }
            }
        })
    }

    fun getUserMedals() {
        CampServer.getAchieveMedals(object : HttpCallback.SimpleHttpCallback<MedalInfo>() {
            override fun onResponse(response: MedalInfo?) {
                if (response != null) {
                    userMedalsLiveData.value = response
                }
            }
        })
    }

    companion object {
        /**
         * Builds a factory with one initializer that creates a new AchieveViewModel with no
         * arguments, for use with ViewModelProvider.
         */
        fun factory(): ViewModelProvider.Factory {
            val initializer = InitializerViewModelFactoryBuilder().apply {
                addInitializer(AchieveViewModel::class) {
                    AchieveViewModel()
                }
            }
            return initializer.build()
        }
    }
}

/*
 * Holds achievement-screen data as LiveData that asynchronous CampServer requests fill. Each fetch
 * method starts one request, and its callback assigns the response to the matching LiveData, which
 * then notifies observers. Nothing is loaded until a fetch method is called. The companion factory
 * lets ViewModelProvider build instances, which take no constructor arguments.
 */
package com.alvevel.yueduying.achievement.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ShortUrl
import api.response.PagedItems
import com.alvevel.base.service.model.UserMedals

class AchieveViewModel : ViewModel() {
    companion object {
        /**
         * Pass this to ViewModelProvider so instances come from the initializer instead of
         * reflection.
         */
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    AchieveViewModel()
                }
            }
        }
    }

    // 用户获得的勋章
    val userMedalsLiveData = MutableLiveData<UserMedals>()

    val userCertificatesLiveData = MutableLiveData<PagedItems>()
    var shortUrlLiveData = MutableLiveData<ShortUrl>()


    /**
     * The response goes to shortUrlLiveData even when it is null, so observers of this field must
     * handle a null value.
     */
    fun changeShortUrl(url: String) {
        CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrl>() {
            override fun onResponse(response: ShortUrl?) {
                shortUrlLiveData.value = response
            }

        })
    }
    fun getUserCertificates(){
        CampServer.getAllUserCert(object : HttpCallback.SimpleHttpCallback<PagedItems>() {
            override fun onResponse(response: PagedItems?) {

                // A null response is dropped, so observers keep the previous certificates and get
                // no update.
                response?.let {
                    userCertificatesLiveData.value = it
                }
            }

        })
    }
    // 获取用户拥有的勋章
    fun getUserMedals() {
        CampServer.getAchieveMedals(object : HttpCallback.SimpleHttpCallback<UserMedals>() {
            override fun onResponse(response: UserMedals?) {
                // As with certificates, a null response leaves the last medals in place.
                response?.let {
                    userMedalsLiveData.value = it
                }

            }

        })
    }
}

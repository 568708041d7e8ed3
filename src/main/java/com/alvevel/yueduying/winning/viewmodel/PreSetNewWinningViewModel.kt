/*
 * Adds a star count to the base winning view model, loaded through CampServer.getLectureCoins and
 * published on starLiveData. Null responses are ignored, so the last published count stays.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CoinsInfo

class PreSetNewWinningViewModel(application: Application) : BaseWinningViewModel(application) {
    // 星星数
    val starLiveData = MutableLiveData<CoinsInfo>()

    fun getTotalStars() {
        CampServer.getLectureCoins(object : HttpCallback.SimpleHttpCallback<CoinsInfo>() {
            override fun onResponse(coins: CoinsInfo?) {
                coins?.let {
                    starLiveData.value = it
                }
            }
        })
    }
}

/*
 * Holds home-screen state. getMainPageConfig copies server flags into the global Constants before
 * publishing the config, and getUserStatistics publishes statistics. getFireImageSrc combines
 * Constants.personalWinState with the locally set isWinToday and useWinKeep, so the icon follows
 * the last loaded config.
 */
package com.alvevel.yueduying.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.MainPageConfig
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.utils.Constants
import repository.HomeRepository

class HomeViewModel() : ViewModel() {
    var useWinKeep = false
    var isWinToday = false
    val userStatisticsLiveData = MutableLiveData<GetUserStatisticsResponse?>()
    val mainPageConfigLiveData = MutableLiveData<MainPageConfig?>()

    /**
     * Example: personalWinState true, isWinToday false and useWinKeep true give
     * icon_game_fire_ice. personalWinState false gives the gray icon whatever the other flags are.
     */
    fun getFireImageSrc(): Int {
        if (Constants.personalWinState) {
            if (isWinToday) return com.palfish.reading.camp.R.drawable.icon_game_fire
            else {
                return if (useWinKeep) {
                    com.palfish.reading.camp.R.drawable.icon_game_fire_ice
                } else com.palfish.reading.camp.R.drawable.icon_game_fire_warn
            }
        } else {
            return com.palfish.reading.camp.R.drawable.icon_game_fire_gray
        }
    }

    fun getMainPageConfig() {
        HomeRepository.getMainPageConfig(object: HttpCallback.SimpleHttpCallback<MainPageConfig>(){
            override fun onResponse(response: MainPageConfig?) {
                // A null response leaves Constants and the LiveData untouched, so
                // earlier values stay in effect.
                response?.run {
                    Constants.useInteraction = response.useInteraction
                    Constants.RANK_GUID_EXP = response.activityConf?.rankGuideExp ?: 0
                    // showRankState 11 sets only reJoinUser, 1 sets only activeRankUser, and any
                    // other value clears both.
                    Constants.reJoinUser = (response.showRankState == 11)
                    Constants.activeRankUser = (response.showRankState == 1)
                    // showPersonalWinState 1 sets both flags and 0 clears both. Any other value,
                    // such as 2, shows the state while personalWinState stays false.
                    Constants.personalWinState = (response.showPersonalWinState == 1)
                    Constants.showPersonalWinState = (response.showPersonalWinState != 0)
                    // Settings are written before the LiveData is set, so observers read the
                    // updated Constants.
                    mainPageConfigLiveData.value = this
                }
            }
        })
    }

    fun getUserStatistics() {
        CampServer.getUserStatistics(callback = object : HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>(){
            override fun onResponse(response: GetUserStatisticsResponse?) {
                // Only a non-null response replaces the published statistics.
                response?.run {
                    userStatisticsLiveData.value = response
                }
            }
        })
    }
}

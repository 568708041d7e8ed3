/*
 * Holds home screen state: it loads the main page config and the user statistics from the camp
 * server and publishes each through its own LiveData. Loading the config also copies its switches
 * into the global Constants. The fire icon reads Constants.personalWinState together with this
 * model's two win flags, so it reflects the config only after that response has arrived.
 */
package com.alvevel.yueduying.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.GetUserStatisticsResponse
import app.activity.MainPageConfig
import com.alvevel.base.utils.Constants
import com.palfish.reading.camp.R
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    val userStatisticsLiveData = MutableLiveData<GetUserStatisticsResponse?>()
    val mainPageConfigLiveData = MutableLiveData<MainPageConfig?>()
    var isWinToday = false
    var useWinKeep = false
    /**
     * The icon is gray while personal win state is off. Otherwise, winning today shows the plain
     * fire, a used win keep shows the ice fire, and anything else shows the warning fire. For
     * example, isWinToday false with useWinKeep true gives icon_game_fire_ice.
     */
    fun getFireImageSrc(): Int {
        return if (Constants.personalWinState) {
            if (isWinToday) {
                R.drawable.icon_game_fire
            } else if (useWinKeep) {
                R.drawable.icon_game_fire_ice
            } else {
                R.drawable.icon_game_fire_warn
            }
        } else {
            R.drawable.icon_game_fire_gray
        }
    }

    /**
     * 获取首页配置并更新全局开关
     */
    fun getMainPageConfig() {
        viewModelScope.launch {
            CampServer.getMainPageConfig(object : HttpCallback.SimpleHttpCallback<MainPageConfig?>() {
                override fun onResponse(mainPageConfig: MainPageConfig?) {
                    if (mainPageConfig != null) {
                        Constants.useInteraction = mainPageConfig.getUseInteraction()
                        val activityConf = mainPageConfig.getActivityConf()
                        Constants.RANK_GUID_EXP =
                            activityConf?.getRankGuideExp() ?: 0
                        // One rank state code sets two flags: 11 marks a rejoining user, 1 an
                        // active rank user, and any other value clears both.
                        Constants.reJoinUser = mainPageConfig.getShowRankState() == 11
                        Constants.activeRankUser = mainPageConfig.getShowRankState() == 1
                        Constants.personalWinState = mainPageConfig.getShowPersonalWinState() == 1
                        // A win state of 1 enables personal win state, while any non-zero value
                        // shows it, so 2 shows it without enabling it.
                        Constants.showPersonalWinState = mainPageConfig.getShowPersonalWinState() != 0
                        mainPageConfigLiveData.value = mainPageConfig
                    }
                }
            })
        }
    }

    fun getUserStatistics() {
        CampServer.getUserStatistics(object : HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse?>() {
            override fun onResponse(response: GetUserStatisticsResponse?) {
                // A null response leaves the previous statistics in the LiveData.
                if (null != response) {
                    userStatisticsLiveData.value = response
                }
            }
        })
    }
}

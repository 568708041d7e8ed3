/*
 * Backs a ranking screen: it loads the rank list from CampServer, works out each entry's
 * experience gap to the first and fifth entries and flags the signed-in user. It then publishes
 * the whole list through rankLiveData and the user's own entry through curUserRankLiveData. A
 * weekly check-out status comes from comparing an entry's lastLevel with its level. A timestamp
 * kept in preferences gates this status, so a value other than INVALIDE comes back at most once
 * per week, as DateUtils.isSameWeek judges it. Short URLs are requested separately and exposed
 * through shortUrlLiveData, and the rank rule text is read once from online config at
 * construction.
 */
package com.alvevel.yueduying.rank.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.yueduying.ui.rank.model.RankData as RankListResponse
import com.alvevel.yueduying.ui.rank.model.RankUsers as ShareConfigProvider
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ShortUrl
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.obvalia.account.AccountImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RankViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * INVALIDE means no level comparison was made for this call.
     */
    enum class CheckOutStatus {
        KEEP,
        RISE,
        DOWN,
        INVALIDE
    }

    var shortUrlLiveData = MutableLiveData<ShortUrl?>()
    var rankRuleContent = ""
    /**
     * Set to level - 1 when the signed-in user is found in the list; stays 0 until then.
     */
    var curUserRankLevel = 0
    val rankLiveData = MutableLiveData<RankListResponse?>()
    val curUserRankLiveData = MutableLiveData<ShareConfigProvider>()


    init {
        rankRuleContent =
            OnlineConfig.getInstance().getString("rank_rules")
    }

    /**
     * The coroutine runs on the main dispatcher, so callback is invoked on the main thread while
     * the preference work inside doGetCanShowCheckOut runs on IO.
     */
    fun getCanShowCheckOut(
        item: ShareConfigProvider,
        callback: (CheckOutStatus) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = doGetCanShowCheckOut(item)
            callback.invoke(result)
        }
    }

    // Compares the last and current level once per new week; INVALIDE when still in the same week or on first run
    private suspend fun doGetCanShowCheckOut(item: ShareConfigProvider): CheckOutStatus {
        val result = viewModelScope.async(Dispatchers.IO) {
            val lastSaveTime =
                PreferencesUtils.getLong("rank_last_week_checkout_time")
            // A stored value of -1 is taken as a first run; saving the current time here gives
            // later calls a week to compare against.
            if (lastSaveTime == -1L) {
                PreferencesUtils.putLong(
                    "rank_last_week_checkout_time",
                    System.currentTimeMillis()
                )
            }
            val isSameWeek = DateUtils.isSameWeek(lastSaveTime, System.currentTimeMillis())
            // Moving the timestamp forward on a new week makes any further call in that same week
            // return INVALIDE.
            if (!isSameWeek) {
                PreferencesUtils.putLong(
                    "rank_last_week_checkout_time",
                    System.currentTimeMillis()
                )
            }
            return@async if ((isSameWeek) || lastSaveTime == -1L) {
                CheckOutStatus.INVALIDE
            } else {
                // Example: lastLevel 3 and level 2 give DOWN, lastLevel 2 and level 3 give RISE,
                // equal levels give KEEP.
                if (item.lastLevel > item.level) {
                    CheckOutStatus.DOWN
                } else if (item.lastLevel == item.level) {
                    CheckOutStatus.KEEP
                } else {
                    CheckOutStatus.RISE
                }
            }
        }.await()
        return result
    }

    fun changeShortUrl(url: String) {
        CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrl?>() {
            override fun onResponse(response: ShortUrl?) {
                // A null response is published as it is.
                shortUrlLiveData.value = response
            }
        })
    }

    fun getRankListData() {
        CampServer.getRankList(object : HttpCallback.SimpleHttpCallback<RankListResponse>() {
            override fun onResponse(response: RankListResponse?) {
                super.onResponse(response)
                if (response != null) {
                    var firstRiseExp = 0
                    var fifthRiseExp = 0
                    // Index 0 is treated as first place and index 4 as the fifth-place threshold,
                    // so the list is assumed to be sorted by rank. Until index 4 is reached
                    // fifthRiseExp is still 0, so entries 0 to 3 get a negative riseDiffExp.
                    response.rankUsers?.forEachIndexed { i, it ->
                        if (i == 0) {
                            firstRiseExp = it.totalExp
                        }
                        if (i == 4) {
                            fifthRiseExp = it.totalExp
                        }

                        // Example: with totals 500, 420, 400, 380, 350, 300, the index 4 entry
                        // gets fistDiffExp 150 and riseDiffExp 0, and the index 5 entry gets
                        // riseDiffExp 50.
                        it.fistDiffExp = firstRiseExp - it.totalExp
                        it.riseDiffExp = fifthRiseExp - it.totalExp
                        it.index = i
                        if (it.uid == AccountImpl.instance().userId) {
                            it.isSelf = true
                            // These tie flags compare against firstRiseExp and fifthRiseExp as
                            // they stand at this index.
                            it.equalsNum1 = firstRiseExp == it.totalExp
                            it.equalsNum5 = fifthRiseExp == it.totalExp
                            curUserRankLevel = it.level - 1
                            // postValue delivers later while rankLiveData is set directly below,
                            // so observers can receive the full list before this entry.
                            curUserRankLiveData.postValue(it)
                        }
                    }
                    // A null response publishes nothing, so observers keep the previous list.
                    rankLiveData.value = response
                }
            }
        })
    }
}

/*
 * getRankListData fetches the rank list, annotates each user with an index and experience gaps,
 * and publishes the list plus the current user's own entry. getCanShowCheckOut uses a stored
 * timestamp to decide, at most once per week change, whether the level was kept, rose or dropped.
 * changeShortUrl turns a URL into a short one.
 */
package com.alvevel.yueduying.ui.rank.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.ShortUrl
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.obvalia.account.AccountManager
import rankmodel.CurUserRankData
import rankmodel.RankListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RankViewModel constructor(
    application: Application
) : AndroidViewModel(application) {
    val rankLiveData = MutableLiveData<RankListData>()
    val curUserRankLiveData = MutableLiveData<CurUserRankData>()
    var shortUrlLiveData: MutableLiveData<ShortUrl> = MutableLiveData<ShortUrl>()
    /**
     * Set to the current user's level minus 1 when getRankListData finds them in the list; it
     * stays 0 otherwise.
     */
    var curUserRankLevel: Int = 0
    var rankRuleContent: String = ""

    enum class CheckOutStatus {
        KEEP,
        RISE,
        DOWN,
        INVALIDE
    }

    init {
        rankRuleContent = OnlineConfig.getInstance().getString("rank_rules")
    }

    fun changeShortUrl(url: String) {
        CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrl>() {
            override fun onResponse(result: ShortUrl?) {
                shortUrlLiveData.value = result
            }
        })
    }

    /**
     * Runs on IO and compares the stored check time with now. A stored -1 is replaced by now and
     * gives INVALIDE, and a time in the same week gives INVALIDE. A time in another week is
     * replaced by now, and then the levels decide: lastLevel 3 with level 5 gives RISE, 5 with 5
     * gives KEEP, and 6 with 5 gives DOWN.
     */
    private suspend fun doGetCanShowCheckOut(item: CurUserRankData): CheckOutStatus {
        return viewModelScope.async(Dispatchers.IO) {
            var lastLevel = PreferencesUtils.getLong("rank_last_week_checkout_time")
            if (lastLevel == -1L) {
                PreferencesUtils.putLong("rank_last_week_checkout_time", System.currentTimeMillis())
            }
            val isSameWeek = DateUtils.isSameWeek(lastLevel, System.currentTimeMillis())
            if (!isSameWeek) {
                PreferencesUtils.putLong("rank_last_week_checkout_time", System.currentTimeMillis())
            }

            if (isSameWeek || lastLevel == -1L){
                return@async CheckOutStatus.INVALIDE
            }

            if (item.lastLevel <= item.level) {
                return@async if (item.lastLevel == item.level) CheckOutStatus.KEEP else CheckOutStatus.RISE
            }
            CheckOutStatus.DOWN
        }.await()
    }

    fun getCanShowCheckOut(item: CurUserRankData, callback: (CheckOutStatus) -> Unit) {
        // The callback runs on the main thread after the IO work. If the ViewModel is cleared
        // first, viewModelScope is cancelled and the callback never runs.
        viewModelScope.launch(Dispatchers.Main) {
            val status = doGetCanShowCheckOut(item)
            callback(status)
        }
    }

    fun getRankListData() {
        CampServer.getRankList(object : HttpCallback.SimpleHttpCallback<RankListData>() {
            override fun onResponse(rankList: RankListData?) {
                super.onResponse(rankList)
                if (rankList != null) {
                    var first = 0
                    var fifth = 0
                    // first is the top entry's totalExp, while fifth stays 0 until index 4. For
                    // example, with exps 100, 90, 80, 70, 60, index 1 gets fistDiffExp 10 and
                    // riseDiffExp -90, and index 4 gets 40 and 0.
                    var pos = 0
                    rankList.rankUsers?.forEach {
                        if (pos == 0) {
                            first = it.totalExp
                        }
                        if (pos == 4) {
                            fifth = it.totalExp
                        }

                        it.fistDiffExp = first - it.totalExp
                        it.riseDiffExp = fifth - it.totalExp
                        it.index = pos
                        if (it.uid == AccountManager.instance().userId) {
                            it.self = true
                            it.equalsNum1 = (first == it.totalExp)
                            it.equalsNum5 = (fifth == it.totalExp)
                            curUserRankLevel = it.level - 1
                            curUserRankLiveData.postValue(it)
                        }
                        pos++
                    }
                    // Set after the loop, so observers see every entry already annotated.
                    rankLiveData.value = rankList
                }
            }
        })
    }

}

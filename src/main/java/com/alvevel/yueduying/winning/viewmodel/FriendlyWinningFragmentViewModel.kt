/*
 * Drives the friend-winning screen. It loads friend winning info and user search results into
 * LiveData, pages the winning-friends list and forwards friend status changes. The offset field is
 * shared state across calls to getWinningFriendsList: each response updates it, so the next
 * request continues from there.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.yueduying.winning.internet.Internet
import app.data.PagedResult
import app.winning.FriendWinningInfo
import callback.ValueCallback2
import app.torlalor.SoldaZoApi

class FriendlyWinningFragmentViewModel(application: Application) : AndroidViewModel(application) {
    val friendWinningInfoLiveData: MutableLiveData<FriendWinningInfo> = MutableLiveData()
    val userSearchLiveData: MutableLiveData<PagedResult> = MutableLiveData()
    var offset: Int = 0

    fun getFriendWinInfo() {
        Internet.getFriendWinInfo(object : HttpCallback.SimpleHttpCallback<FriendWinningInfo>() {
            override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                super.onFailure(code, message, throwable)
                // On failure the LiveData is set to null, the same value that a null success body
                // produces.
                friendWinningInfoLiveData.value = null
            }

            override fun onResponse(info: FriendWinningInfo?) {
                friendWinningInfoLiveData.value = info
            }

        })
    }


    fun getWinningFriendsList(calkBack: ValueCallback2<PagedResult?, Unit>) {
        Internet.getWinningFriendsList(
            offset,
            object : HttpCallback.SimpleHttpCallback<PagedResult>() {
                override fun onResponse(result: PagedResult?) {
                    super.onResponse(result)
                    // A null result resets offset to 0, so the next call requests from offset 0
                    // again.
                    offset = result?.offset ?: 0
                    calkBack.invoke(result)
                }
            }
        )
    }

    /**
     * The caller's callback is passed straight through, so the caller handles both success and
     * failure.
     */
    fun changeWinningFriendStatus(uid: Long, status: Int, callback: HttpCallback<EmptyModel>) {
        Internet.changeWinningFriendStatus(uid, status, callback)
    }

    fun userSearch(keyword: String) {
        SoldaZoApi.userSearch(
            keyword,
            object : HttpCallback.SimpleHttpCallback<PagedResult>() {
                override fun onResponse(result: PagedResult?) {
                    super.onResponse(result)
                    // Each search replaces the previous value entirely, and null results are
                    // published too.
                    userSearchLiveData.value = result
                }
            }
        )
    }

    companion object {
        const val FRIENDLY_WINNING_INVITE = 1
        const val FRIENDLY_WINNING_AGREE = 2
        const val FRIENDLY_WINNING_REMOVE = 3
        const val FRIENDLY_WINNING_REVERT_INVITE = 4
    }
}

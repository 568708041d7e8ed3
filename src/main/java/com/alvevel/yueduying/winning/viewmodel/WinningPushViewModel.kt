/*
 * Sends winning push notifications through Internet, either to one user or to each friend in a
 * list who has not won today.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alvevel.yueduying.winning.internet.Internet
import com.alvevel.yueduying.winning.model.FriendWinItem

class WinningPushViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * @param tipTitle  推送标题
     * @param tipText   推送内容
     */
    fun sendWinningPushToUser(uid: Long, type: Int, tipTitle: String, tipText: String, router: String) {
        Internet.sendWinningPushToUser(uid, type, tipTitle, tipText, router)
    }

    fun sendWinningPushToUser(friendWinList: ArrayList<FriendWinItem>, tipTitle: String) {
        friendWinList.forEach {
            if (!it.isWinToday) {
                // Each friend gets type 1, an empty router and their own tipText. Only the title
                // is shared across the batch.
                sendWinningPushToUser(it.uid, 1, tipTitle,it.tipText, "")
            }
        }
    }
}

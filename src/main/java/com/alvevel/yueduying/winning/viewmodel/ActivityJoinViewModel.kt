/*
 * Forwards an activity-join choice, along with the winning-share flag and the share mode, to
 * SoldaZoApi. No response is handled in this class.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import com.alvevel.base.service.model.EmptyModel
import soldazo.SoldaZoApi

class ActivityJoinViewModel(application: Application) : BaseWinningViewModel(application) {

    fun setActivityJoinStatus(status: Boolean, isJoinWinningShare: Boolean, shareMode: Int) {
        SoldaZoApi.setActivityJoinStatus<EmptyModel>(status, isJoinWinningShare, shareMode, null)
    }
}

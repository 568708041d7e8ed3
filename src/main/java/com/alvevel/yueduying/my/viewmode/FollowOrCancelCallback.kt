/*
 * Handles the reply to a follow or unfollow request. It posts true to the view model's follow live
 * data only when the request came from the main page.
 */
package com.alvevel.yueduying.my.viewmode

import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.service.model.EmptyModel

internal class FollowOrCancelCallback(
    private val isMainPage: Boolean,
    private val model: UserInfoViewModel,
) : SimpleHttpCallback<EmptyModel>() {
    override fun onResponse(response: EmptyModel?) {
        super.onResponse(response)
        if (this.isMainPage) {
            this.model.followOrCancelLiveData.setValue(true)
        }
    }
}

/*
 * Handles the reply to removing a user from recommendations, doing nothing beyond the base
 * callback's handling.
 */
package com.alvevel.yueduying.my.viewmode

import com.alvevel.base.service.HttpCallback.SimpleHttpCallback
import com.alvevel.base.service.model.EmptyModel

internal class UserRecommendRemoveCallback :
    SimpleHttpCallback<EmptyModel>() {
    override fun onResponse(response: EmptyModel?) {
        super.onResponse(response)
    }
}

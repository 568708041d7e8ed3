/*
 * Delivers a fetched user profile to the view model's live data. It closes the progress overlay on
 * both success and failure, so the overlay does not stay up after a failed request.
 */
package com.alvevel.yueduying.my.viewmode

import android.app.Activity

import app.data.UserProfile

import cn.cydevex.ui.widget.XCProgressHUD

import com.alvevel.base.service.HttpCallback.SimpleHttpCallback

internal class UserProfileCallback(
    private val activity: Activity,
    private val model: UserInfoViewModel,
) :
    SimpleHttpCallback<UserProfile>() {
    override fun onFailure(httpStatusCode: Int?, errorCode: String?, error: Throwable?) {
        super.onFailure(httpStatusCode, errorCode, error)
        XCProgressHUD.dismiss(activity)
    }

    override fun onResponse(rsp: UserProfile?) {
        super.onResponse(rsp)
        XCProgressHUD.dismiss(activity)
        // A null reply leaves the previously posted profile in place.
        if (rsp != null) {
            model.userProfileLiveData.setValue(rsp)
        }
    }
}

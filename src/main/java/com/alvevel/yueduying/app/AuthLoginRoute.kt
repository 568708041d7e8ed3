/*
 * Reads authCode from the route parameters, wraps it in a CustomLogin event and posts it on the
 * default EventBus, then returns true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import com.alvevel.yueduying.event.CustomLogin
import org.greenrobot.eventbus.EventBus

class AuthLoginRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        val authCode = param.getString("authCode")
        val event = CustomLogin()
        // The caller must supply authCode, because a missing value fails at the non-null
        // assertion.
        event.authCode = authCode!!
        EventBus.getDefault().post(event)

        return true
    }
}

/*
 * Opens the country picker through CountryActivity.openByRoute, forwarding select_code and the
 * integer request_code from the route parameters, then returns true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.business.widget.input.CountryActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class CountryRoute(activityClass: Class<CountryActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        val code = param.getInt("request_code")
        CountryActivity.openByRoute(activity, param.getString("select_code"), code)
        return true
    }
}

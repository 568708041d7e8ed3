/*
 * Opens HomeBookSearchActivity with the keywords parameter as a string under
 * activity_extra_params_key. That value sits in a Bundle, which the Intent carries under
 * activity_extra.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class SearchRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        val bundle = Bundle().apply {
            // If getString yields null, the Bundle holds a null string under that key rather than
            // omitting it.
            putString("activity_extra_params_key", param.getString("keywords"))
        }

        val openIntent = Intent(activity, HomeBookSearchActivity::class.java)
        openIntent.putExtra("activity_extra", bundle)
        activity.startActivity(openIntent)
        return true
    }
}

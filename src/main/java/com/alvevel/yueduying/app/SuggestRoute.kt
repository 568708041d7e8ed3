/*
 * Opens SuggestActivity with a Bundle under activity_extra whose from_notify flag is set to true.
 * The route parameters are not read.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.SuggestActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class SuggestRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        val bundle = Bundle().apply {
            putBoolean("from_notify", true)
        }

        // The Bundle is nested as a single extra, so the receiving screen finds from_notify inside
        // it, not among the Intent's top-level extras.
        val openIntent = Intent(activity, SuggestActivity::class.java)
        openIntent.putExtra("activity_extra", bundle)
        activity.startActivity(openIntent)
        return true
    }
}

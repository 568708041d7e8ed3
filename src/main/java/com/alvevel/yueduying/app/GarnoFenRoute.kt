/*
 * Starts GarnoFenHomeActivity from the calling activity with a plain Intent that carries no
 * extras. Every route parameter is ignored, and the handler returns true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.wordmemory.GarnoFenHomeActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class GarnoFenRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        activity.startActivity(Intent(activity, GarnoFenHomeActivity::class.java))
        return true
    }
}

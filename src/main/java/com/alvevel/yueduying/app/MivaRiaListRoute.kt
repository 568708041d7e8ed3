/*
 * Opens MivaRiaListActivity through its open helper from the calling activity, reading no route
 * parameters, and returns true; it serves the bound-device list path.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.mivaria.MivaRiaListActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class MivaRiaListRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        MivaRiaListActivity.open(activity)
        return true
    }
}

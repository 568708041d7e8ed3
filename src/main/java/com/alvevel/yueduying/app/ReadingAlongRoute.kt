/*
 * Opens ReadingAlongActivity for the module id read as a long from activity_extra_params_key, the
 * same key and call shape that CreativeWritingRoute uses, then returns true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.ReadingAlongActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class ReadingAlongRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        val moduleId = param.getLong("activity_extra_params_key")
        ReadingAlongActivity.open(activity, moduleId)
        return true
    }
}

/*
 * Opens ReadingRecordActivity with a fixed label and false, ignoring every route parameter, then
 * returns true; it serves the reading-camp bookShelf path.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.record.ReadingRecordActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class ReadingRecordRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        ReadingRecordActivity.open(activity, "全部", false)
        return true
    }
}

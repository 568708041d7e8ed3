/*
 * Opens MyTeacherActivity through its open helper, ignoring all route parameters, and returns
 * true; CampRouteLoader registers it for the my_teacher path.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.home.MyTeacherActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class MyTeacherRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        MyTeacherActivity.open(activity)
        return true
    }
}

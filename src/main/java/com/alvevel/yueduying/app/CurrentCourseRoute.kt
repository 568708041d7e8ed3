/*
 * Posts a CurrentCourseEvent on the default EventBus and returns true. It ignores the parameters
 * and starts no activity itself, leaving the work to subscribers.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import org.greenrobot.eventbus.EventBus
import com.alvevel.yueduying.event.CurrentCourseEvent

class CurrentCourseRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        EventBus.getDefault().post(CurrentCourseEvent())

        return true
    }
}

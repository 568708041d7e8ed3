/*
 * Route handler that reads courseId and asks CampServer for that course's detail; a
 * CourseDetailCallback built with the same id and activity then picks the screen.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import com.alvevel.base.service.CampServer

class KetHomeHandler (c:Class<WebViewActivity>):Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            // If reading courseId or starting the request throws, the catch prints the error and
            // true is still returned.
            val courseId = param.getLong("courseId")
            CampServer.getCourseDetail(courseId, CourseDetailCallback(courseId,activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

/*
 * Route handler that opens LearningCourseActivity for the courseId taken from the route
 * parameters; any exception is printed and true is returned.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.ui.LearningCourseActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class LectureListPageHandler(c:Class<WebViewActivity>):Router.RouteHandler(c) {
    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            val courseId = param.getLong("courseId")
            val bundle = Bundle()
            bundle.putLong("current_course_id", courseId)
            val intent = Intent(activity,LearningCourseActivity::class.java)
            // The id is nested: the receiver reads the Bundle extra "activity_extra" and then the
            // long "current_course_id" inside it, so courseId 12 arrives as that bundle's
            // current_course_id 12.
            intent.putExtra("activity_extra", bundle)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

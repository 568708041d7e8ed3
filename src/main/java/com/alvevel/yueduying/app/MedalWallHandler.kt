/*
 * Route handler that opens AchievementActivity from the host activity and ignores the route
 * parameters; an exception from startActivity is printed, and true is still returned.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.achievement.AchievementActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class MedalWallHandler  (c:Class<WebViewActivity>): Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            activity.startActivity(Intent(activity, AchievementActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

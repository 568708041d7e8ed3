/*
 * Route handler that opens RankActivity.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.rank.RankActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class RankMainHandler(c: Class<WebViewActivity>) : Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        // The click is reported before the screen starts; nothing is caught, so a throw from
        // either call ends the handler and propagates to the router.
        BuriedPointReporter.clickRankButton()
        activity.startActivity(Intent(activity, RankActivity::class.java))
        return true
    }
}

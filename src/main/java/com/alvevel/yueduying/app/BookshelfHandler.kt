/*
 * Route handler that opens RecordCalendarActivity from the host activity and ignores the route
 * parameters; any exception while opening is printed, and the result stays true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.record.RecordCalendarActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class BookshelfHandler (c:Class<WebViewActivity>): Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            RecordCalendarActivity.open(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

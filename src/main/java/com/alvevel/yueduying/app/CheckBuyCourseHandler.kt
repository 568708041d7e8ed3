/*
 * Route handler that passes the whole parameter map and the host activity to
 * appRegister.checkBuyCourse; nothing is caught, so its exceptions reach the router.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.web.AppRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class CheckBuyCourseHandler (c:Class<WebViewActivity>):Router.RouteHandler(c) {
    override fun handle(activity: Activity, param: JsonMap): Boolean {
        val activity2 = activity
        AppRouterBridgeRegister.appRegister.checkBuyCourse(param,activity2)
        return true
    }
}

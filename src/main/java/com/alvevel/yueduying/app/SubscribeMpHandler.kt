/*
 * Route handler that calls appRegister.subscribeMP on the host activity and returns true whether
 * or not that call succeeds.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.web.AppRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class SubscribeMpHandler(c: Class<WebViewActivity>) : Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            // The cast throws ClassCastException if the host is not an AppCompatActivity; the
            // catch below only prints it.
            AppRouterBridgeRegister.appRegister.subscribeMP(activity as AppCompatActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

/*
 * Route handler that forwards the parameter map and host activity to
 * baseRegister.autoGotoBusinessCustomerService; any exception from it is printed, and true is
 * returned either way.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class WechatAutoServiceHandler (c:Class<WebViewActivity>):Router.RouteHandler(c) {
    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            BaseRouterBridgeRegister.baseRegister.autoGotoBusinessCustomerService(param, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

/*
 * Hands the whole parameter map and the calling activity to
 * BaseRouterBridgeRegister.baseRegister.openMinniProgram and returns true; it serves the
 * mini-program path with an id segment.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class MiniProgramIdRoute(activityClass: Class<WebViewActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {

        BaseRouterBridgeRegister.baseRegister.openMinniProgram(param, activity)
        return true
    }
}

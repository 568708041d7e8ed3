/*
 * Same delegation as MiniProgramIdRoute: the parameter map and activity go to openMinniProgram
 * unchanged, for the mini-program path without an id segment.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class MiniProgramRoute(activityClass: Class<WebViewActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {

        BaseRouterBridgeRegister.baseRegister.openMinniProgram(param, activity)
        return true
    }
}

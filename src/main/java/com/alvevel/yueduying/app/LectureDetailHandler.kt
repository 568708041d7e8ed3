/*
 * Route handler that passes the parameter map and host activity unchanged to
 * appRegister.gotoLectureDetail; nothing is caught, and it returns true once that call completes.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.web.AppRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class LectureDetailHandler (c:Class<WebViewActivity>): Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        AppRouterBridgeRegister.appRegister.gotoLectureDetail(param,activity)
        return true
    }
}

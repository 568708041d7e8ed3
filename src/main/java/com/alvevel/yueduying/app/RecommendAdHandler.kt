/*
 * Route handler that opens HomeAdListActivity through openRecomend and ignores the parameters;
 * nothing catches an exception from that call, so it propagates.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.home.HomeAdListActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class RecommendAdHandler(c: Class<WebViewActivity>) : Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        HomeAdListActivity.openRecomend(activity)
        return true
    }
}

/*
 * Registers two routes that open a WeChat mini program. Both hand the whole Param map, wrapped as
 * a JsonMap, to the shared openMinniProgram bridge together with the current activity.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.framework.module.Module
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.log.Param
import com.obvalia.router.Route

class WeChatModule : Module {
    override fun load() {
        //打开微信小程序
        Route.instance().register("/weixin/miniprogram/:id",
            object : Route.Handler(WebViewActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    BaseRouterBridgeRegister.baseRegister.openMinniProgram(JsonMap(param.map), activity)
                    return true
                }
            }
        )
        //打开微信小程序
        Route.instance().register("/weixin/miniprogram",
            object : Route.Handler(WebViewActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    BaseRouterBridgeRegister.baseRegister.openMinniProgram(JsonMap(param.map), activity)
                    return true
                }
            }
        )
    }
}

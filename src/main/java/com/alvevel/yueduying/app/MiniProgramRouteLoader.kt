/*
 * Registers two mini-program paths, one with an :id segment and one without. Each gets its own
 * handler built against WebViewActivity.
 */
package com.alvevel.yueduying.app

import cn.cydevex.webview.WebViewActivity
import com.obvalia.router.Router
import cn.cydevex.framework.module.Module

class MiniProgramRouteLoader : Module {

    /**
     * 加载模块
     */
    override fun load() {
        Router.instance().register("/weixin/miniprogram/:id", MiniProgramIdRoute(WebViewActivity::class.java))
        Router.instance().register("/weixin/miniprogram", MiniProgramRoute(WebViewActivity::class.java))
    }
}

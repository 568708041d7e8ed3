/*
 * Registers this module's router paths on the shared Route instance each time load() runs, so none
 * of them exist before that call. Each handler receives the calling Activity and the route's
 * Param. "/web" decodes a url param and opens it through WebManager. The account paths forward to
 * the bridge registers and swallow their failures. The square and camp paths forward the full
 * param map. The scan path launches a local activity.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import cn.cydevex.framework.module.Module
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.manager.WebManager
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.ui.BookListScanActivity
import com.alvevel.yueduying.web.AppRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.log.Param
import com.obvalia.router.Route
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class WebModule : Module {

    override fun load() {

        // Returns false, without opening anything, when the url param is absent or empty, or when
        // decoding leaves nothing; it returns true only after a page has been opened.
        Route.instance().register("/web", object : Route.Handler(WebViewActivity::class.java) {
            override fun handle(activity: Activity, param: Param): Boolean {
                val url: String? = param.getString("url")
                if (url.isNullOrEmpty()) {
                    return false
                }

                val decodeUrl: String?
                try {
                    // Decodes as UTF-8, so a param like "a%2Fb%20c" becomes "a/b c", and a plus
                    // sign also becomes a space; the checked encoding exception is rethrown
                    // unchecked.
                    decodeUrl = URLDecoder.decode(url, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException(e)
                }
                if (decodeUrl.isNullOrEmpty()) {
                    return false
                }

                // Both WebManager branches receive the decoded string, never the raw param.
                if (param.getBool("isPrivacy")) {
                    WebManager.openPrivacy(activity, decodeUrl)
                } else {
                    WebManager.openRouterWeb(activity, decodeUrl)
                }
                return true
            }
        })

        // The three account routes ignore their params, catch any Exception from the bridge call
        // and print it, and still return true when that call failed.
        Route.instance().register("/account/unregister", object : Route.Handler(WebViewActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                try {
                    AppRouterBridgeRegister.appRegister.unRegister(activity)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })
        Route.instance().register("/account/logout", object : Route.Handler(WebViewActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                try {
                    AppRouterBridgeRegister.appRegister.logout()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })

        Route.instance().register("/account/refresh", object : Route.Handler(WebViewActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                try {
                    BaseRouterBridgeRegister.baseRegister.refreshAccount()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })

        // Unlike the account routes, these wrap the whole param map in a JsonMap, pass it to the
        // bridge with the activity, and let exceptions propagate.
        Route.instance().register("/square/checkinList", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                AppRouterBridgeRegister.appRegister.gotoReadingShow(JsonMap(paramIn.map), activity)
                return true
            }
        })

        Route.instance().register("/square/publish", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                AppRouterBridgeRegister.appRegister.gotoEditReadingShow(JsonMap(paramIn.map), activity)
                return true
            }
        })
        // Uses a bare Intent from the calling activity, so none of the route's params reach the
        // scan screen.
        Route.instance().register("/verifyBook/scan", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                activity.startActivity(Intent(activity, BookListScanActivity::class.java))
                return true
            }
        })

        Route.instance().register("/camp/wechatCustomerSvc", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, paramIn: Param): Boolean {
                BaseRouterBridgeRegister.baseRegister.gotoBusinessCustomerService(JsonMap(paramIn.map), activity)
                return true
            }
        })
    }
}

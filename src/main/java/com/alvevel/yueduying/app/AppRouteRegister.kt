/*
 * Binds router paths and one URL scheme to handlers that open web pages, trigger account actions
 * on the shared bridge registers, or start native screens. load() registers every route on the
 * Router singleton, and each handler's handle() later receives the calling Activity and the route
 * parameters as a JsonMap. Most handlers report true however their work turns out. Only the web
 * and offline handlers return false, and only when their url is missing or decodes to empty.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.feedback.FeedBackActivity
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.alvevel.yueduying.ui.BookListScanActivity
import com.alvevel.yueduying.web.AppRouterBridgeRegister
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import cn.cydevex.framework.module.Module
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Registering is its only job, done in load(), so none of these routes resolve before the module
 * is loaded.
 */
class AppRouteRegister : Module {
    override fun load() {
        //  打开H5页面
        Router.instance().register("/web", WebRouteHandler(WebViewActivity::class.java))
        //  解除绑定
        Router.instance().register("/account/unregister", UnregisterRouteHandler(WebViewActivity::class.java))
        //  退出登录
        Router.instance().register("/account/logout", LogoutRouteHandler(WebViewActivity::class.java))
        //  账号刷新
        Router.instance().register("/account/refresh", RefreshAccountRouteHandler(WebViewActivity::class.java))

        // Registered by scheme prefix rather than by exact path, so any link that starts with this
        // scheme reaches the offline handler.
        Router.instance().registerSchemePatterns("palfishoffline://", OfflinePageRouteHandler(WebViewActivity::class.java))

        // 跳转至手持书籍打卡页
        Router.instance().register("/square/checkinList", CheckinListRouteHandler(ReadingCampWebActivity::class.java))
        //  跳转至发布打卡动态页
        Router.instance().register("/square/publish", PublishRouteHandler(ReadingCampWebActivity::class.java))

        // 跳转至扫码页面
        Router.instance().register("/verifyBook/scan", BookScanRouteHandler(ReadingCampWebActivity::class.java))


        // 跳转至客服
        Router.instance().register("/camp/wechatCustomerSvc", CustomerServiceRouteHandler(ReadingCampWebActivity::class.java))

        //跳转反馈页面
        Router.instance().register("/camp/new_feedback", FeedbackRouteHandler(ReadingCampWebActivity::class.java))

    }

    //跳转反馈页面
    class FeedbackRouteHandler(clazz: Class<ReadingCampWebActivity>) : Router.RouteHandler(clazz) {
        /**
         * Returns true even when nothing opens, so an unknown scenario is swallowed here rather
         * than passed back to the router.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            val scenario_name = param.getString("scenario_name")

            // fromCode can yield null, for example for an unrecognised or absent scenario_name,
            // and then the let block is skipped and no screen starts.
            val userFeedbackScenarioType = UserFeedbackScenarioType.fromCode(scenario_name)
            userFeedbackScenarioType?.let {
                FeedBackActivity.start(activity,userFeedbackScenarioType, Constants.feedBackCourseId, Constants.feedBackLectureId)
            }

            return true
        }
    }

    //  H5打开路由
    class WebRouteHandler(clazz: Class<WebViewActivity>) : Router.RouteHandler(clazz) {
        /**
         * Only a missing or empty url returns false; everything after that is inside a catch of
         * Throwable, so a decoding or opening failure still reports true.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            try {
                val url = param.getString("url")
                if (url == null || url!!.isEmpty()) {
                    return false
                }
                // The url arrives percent-encoded, so for example "a%20b" becomes "a b";
                // URLDecoder also turns '+' into a space.
                val decodedUrl = URLDecoder.decode(url, "utf-8")
                val isPrivacy = param.getBool("isPrivacy")
                // getBool("isPrivacy") picks between two CookieManager2 entry points, openPrivacy
                // when it is true and openRouterWeb otherwise.
                if (isPrivacy) {
                    CookieManager2.openPrivacy(activity, decodedUrl)
                } else {
                    CookieManager2.openRouterWeb(activity, decodedUrl)
                }
            } catch (e: Throwable) {
            }

            return true
        }
    }

    //  解除绑定
    class UnregisterRouteHandler(clazz: Class<WebViewActivity>) : Router.RouteHandler(clazz) {
        /**
         * Any Throwable from unRegister is caught and dropped without logging, so callers always
         * see success.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            try {
                AppRouterBridgeRegister.appRegister.unRegister(activity)
            } catch (e: Throwable) {
            }

            return true
        }
    }

    //  退出登录
    class LogoutRouteHandler(clazz: Class<WebViewActivity>) : Router.RouteHandler(clazz) {
        /**
         * Unlike the unregister handler, this one catches only Exception and prints its stack
         * trace, so an Error still propagates.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            try {
                AppRouterBridgeRegister.appRegister.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }
    }

    //  账号刷新
    class RefreshAccountRouteHandler(clazz: Class<WebViewActivity>) : Router.RouteHandler(clazz) {
        /**
         * The refresh goes through the base module's register, not the app register used by the
         * logout and unregister handlers.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            try {
                BaseRouterBridgeRegister.baseRegister.refreshAccount()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }
    }

    //   打开离线包页面
    class OfflinePageRouteHandler(clazz: Class<WebViewActivity>) : Router.RouteHandler(clazz) {
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            val url = param.getString("url")
            if (url == null || url.isEmpty()) {
                return false
            }
            var decodedUrl: String? = ""
            // Only UnsupportedEncodingException is caught, and it is rethrown unchecked. A
            // malformed escape such as a trailing "%" throws IllegalArgumentException, which is
            // not caught here.
            try {
                decodedUrl = URLDecoder.decode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }

            if (decodedUrl == null || decodedUrl.isEmpty()) {
                return false
            }

            // Offline pages always open through openRouterWeb; this route has no privacy branch.
            CookieManager2.openRouterWeb(activity, decodedUrl)
            return true
        }
    }

    //  跳转至手持书籍打卡页
    class CheckinListRouteHandler(clazz: Class<ReadingCampWebActivity>) : Router.RouteHandler(clazz) {
        /**
         * The whole JsonMap is forwarded untouched, so the register decides which parameters it
         * reads.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            AppRouterBridgeRegister.appRegister.gotoReadingShow(param, activity)
            return true
        }
    }

    //  跳转至发布打卡动态页
    class PublishRouteHandler(clazz: Class<ReadingCampWebActivity>) : Router.RouteHandler(clazz) {
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            AppRouterBridgeRegister.appRegister.gotoEditReadingShow(param, activity)
            return true
        }
    }

    //  跳转至书籍扫描页面
    class BookScanRouteHandler(clazz: Class<ReadingCampWebActivity>) : Router.RouteHandler(clazz) {
        /**
         * Route parameters are ignored, and the scan screen is started directly with a plain
         * Intent.
         */
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            activity.startActivity(Intent(activity, BookListScanActivity::class.java))
            return true
        }
    }

    //  跳转客服
    class CustomerServiceRouteHandler(clazz: Class<ReadingCampWebActivity>) : Router.RouteHandler(clazz) {
        override fun handle(activity: Activity, param: JsonMap): Boolean {
            BaseRouterBridgeRegister.baseRegister.gotoBusinessCustomerService(param, activity)
            return true
        }
    }
}

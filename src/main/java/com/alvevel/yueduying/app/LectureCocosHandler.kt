/*
 * Route handler that reads the lecture, book, scene and tag values, then opens one of two
 * CookieManager2 screens chosen by scene.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import cn.cydevex.webview.WebViewActivity
import com.alvevel.base.manager.CookieManager2
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class LectureCocosHandler (c:Class<WebViewActivity>): Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            val lectureId = param.getLong("lectureId")
            val bookId = param.getLong("bookId")
            val scene = param.getString("scene")
            // A tag is required: a null tag makes the !! below throw NullPointerException, which
            // the catch prints.
            val tag = param.getString("tag")
            // 按场景进入绘本页面
            if (scene=="learn"){
                CookieManager2.openPractice(activity,lectureId,bookId,tag!!)
            }else if (scene=="record"){
                // The scene "record" opens openFollowRead; any other scene, null included, opens
                // nothing and still returns true.
                CookieManager2.openFollowRead(activity,lectureId,bookId,tag!!)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


}

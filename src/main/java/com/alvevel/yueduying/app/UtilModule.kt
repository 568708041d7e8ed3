/*
 * Registers two utility routes. One hands a URL to the system as a VIEW intent, so that any app
 * able to handle it can open it. The other passes picker options and a request code to
 * SelectLocalPicturesActivity. Both routes exist only after load() has run.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.cydevex.framework.module.Module
import com.alvevel.business.picture.SelectLocalPicturesActivity
import com.obvalia.log.Param
import com.obvalia.router.Route
import java.net.URLDecoder

class UtilModule : Module {
    override fun load() {
        //系统Schema唤起应用
        Route.instance().register("/util/schema/open", object : Route.Handler() {
            override fun handle(activity: Activity, param: Param): Boolean {
                // An empty or missing android_url falls back to the fixed app link.
                val url = param.getString("android_url").let {
                    if (TextUtils.isEmpty(it)) "example-app://app.example/applinks/" else it
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse(URLDecoder.decode(url))
                activity.startActivity(intent)
                return true
            }
        })
        // The local picture picker, as SelectLocalPicturesActivity.open asks for it.
        Route.instance().register("/app/util/select_picture", object : Route.Handler(SelectLocalPicturesActivity::class.java) {
            override fun handle(activity: Activity, param: Param): Boolean {
                // The option value is forwarded as a raw Param entry, without any conversion.
                SelectLocalPicturesActivity.openByRoute(activity, param.get("option"), param.getInt("request_code"))
                return true
            }
        })
    }
}

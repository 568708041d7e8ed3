/*
 * Route handler that opens BookCoverSearchActivity for a result, but only after camera permission
 * is granted.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import cn.cydevex.webview.WebViewActivity
import com.alvevel.yueduying.ui.BookCoverSearchActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import com.obvalia.utils.permission.PermissionHelper

class ScanBookHandler (c:Class<WebViewActivity>):Router.RouteHandler(c) {

    override fun handle(activity: Activity, param: JsonMap): Boolean {
        try {
            // If permission is denied the callback does nothing; on grant, the result comes back
            // to the host activity's onActivityResult with request code 2001, which that activity
            // must check for.
            PermissionHelper.instance().requestCameraPermission(activity) { granted ->
                if(granted){
                    activity.startActivityForResult(Intent(activity, BookCoverSearchActivity::class.java),
                        2001)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

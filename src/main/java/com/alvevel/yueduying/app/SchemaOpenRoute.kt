/*
 * Opens the URI given in android_url by firing an ACTION_VIEW intent in the default category. When
 * that parameter is empty or absent, a fixed app-link URI is used instead.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import java.net.URLDecoder

class SchemaOpenRoute : Router.RouteHandler() {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        var androidUrl = param.getString("android_url")
        if (TextUtils.isEmpty(androidUrl)) {
            androidUrl = "palfish-soldazo://weldalor.com/applinks/"
        }

        val emulatorIntent = Intent()
        emulatorIntent.action = Intent.ACTION_VIEW
        emulatorIntent.addCategory(Intent.CATEGORY_DEFAULT)
        emulatorIntent.data = Uri.parse(URLDecoder.decode(androidUrl))
        activity.startActivity(emulatorIntent)
        return true
    }
}

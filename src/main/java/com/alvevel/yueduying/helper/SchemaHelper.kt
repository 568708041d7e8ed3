/*
 * Passes the launching intent's data string to the router so that a link opens its page; nothing
 * happens when there is no intent or its data is null or empty.
 */
package com.alvevel.yueduying.helper

import android.app.Activity
import android.content.Intent
import com.obvalia.router.Route

/**
 * Opens the route of a link the app was started with (the intent's data), if there is one.
 */
object SchemaHelper {

    @JvmStatic
    fun handleRoute(activity: Activity, intent: Intent?) {
        val url = intent?.dataString
        if (!url.isNullOrEmpty()) {
            Route.instance().openUrl(activity, url)
        }
    }
}

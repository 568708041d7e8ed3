/*
 * Decodes a ContentConf from the JSON in activity_extra_params_key and, when that succeeds, opens
 * PhonicsRelatedActivity. The whole object goes in a Bundle under activity_extra. Unlike the
 * inline phonics handler in CampRouteLoader, it reads no URL query and changes nothing on the
 * decoded object.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.phonics.PhonicsRelatedActivity
import com.google.gson.Gson
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class PhonicsRelatedRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        val value = param.getString("activity_extra_params_key")
        // Empty or absent JSON opens nothing, but the handler still returns true.
        if (TextUtils.isEmpty(value)) {
            return true
        }
        val contentConf = Gson().fromJson(value, ContentConf::class.java)
        if (contentConf != null) {
            val bundle = Bundle().apply {
                putSerializable("activity_extra_params_key", contentConf)
            }
            val startIntent = Intent(activity, PhonicsRelatedActivity::class.java)
            startIntent.putExtra("activity_extra", bundle)
            activity.startActivity(startIntent)
        }
        return true
    }
}

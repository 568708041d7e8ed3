/*
 * Decodes a ContentConf from the JSON in activity_extra_params_key and opens
 * SongStageDetailActivity. The activity receives that object plus the lecture and module ids, all
 * in one Bundle under activity_extra. The JSON is passed on as decoded, and no URL query is read.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.lecture.SongStageDetailActivity
import com.google.gson.Gson
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class SongStageRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        val value = param.getString("activity_extra_params_key")

        val lectureId = param.getLong("lecture_id_key")
        val moduleId = param.getLong("lecture_module_id_key")

        // The ids are read before this check, but empty JSON still returns true without opening
        // anything.
        if (TextUtils.isEmpty(value)) {
            return true
        }

        val contentConf = Gson().fromJson(value, ContentConf::class.java)
        if (contentConf != null) {
            val bundle = Bundle().apply {
                putSerializable("activity_extra_params_key", contentConf)
                // The long ids are stored through putSerializable, so they sit in the Bundle as
                // boxed Long values under the same keys they were read from.
                putSerializable("lecture_id_key", lectureId)
                putSerializable("lecture_module_id_key", moduleId)
            }

            val startIntent = Intent(activity, SongStageDetailActivity::class.java)
            startIntent.putExtra("activity_extra", bundle)
            activity.startActivity(startIntent)
        }
        return true
    }
}

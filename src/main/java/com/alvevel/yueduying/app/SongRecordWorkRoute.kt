/*
 * Opens SongRecordWorkDetailActivity through its start helper with a lecture id and a module id,
 * read as longs from lecture_id_key and lecture_module_id_key, then returns true.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.yueduying.lecture.SongRecordWorkDetailActivity
import com.obvalia.log.JsonMap
import com.obvalia.router.Router

class SongRecordWorkRoute(activityClass: Class<ReadingCampWebActivity>) : Router.RouteHandler(activityClass) {

    override fun handle(
            activity: Activity,
            param: JsonMap
    ): Boolean {
        val lectureId = param.getLong("lecture_id_key")
        val moduleId = param.getLong("lecture_module_id_key")
        SongRecordWorkDetailActivity.start(activity, lectureId, moduleId)
        return true
    }
}

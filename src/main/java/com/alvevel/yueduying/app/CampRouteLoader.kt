/*
 * Registers the reading-camp route paths on the shared Router when the module loads, pairing each
 * path with a handler. Most paths get their own handler class. Two are inline handlers. Each
 * parses ContentConf JSON, tunes its audio or video part with query values from the URL in
 * activity_extra, and starts a player activity. The player receives the data as a Bundle under
 * activity_extra. getUrlParams turns that URL's query string into the map the inline handlers
 * read.
 */
package com.alvevel.yueduying.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.business.widget.input.CountryActivity
import com.alvevel.yueduying.lecture.SingSongActivity
import com.alvevel.yueduying.lecture.SingSongVideoActivity
import com.alvevel.yueduying.phonics.PhonicsVideoActivity
import com.google.gson.Gson
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import cn.cydevex.framework.module.Module

class CampRouteLoader : Module {

    override fun load() {

        // Each handler is built with the activity class it is declared against, and is paired with
        // one path string.
        Router.instance().register("/account/register/phone/countries", CountryRoute(CountryActivity::class.java))

        Router.instance().register("/app/readingcamp/bookShelf", ReadingRecordRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/book/search", SearchRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/my_teacher", MyTeacherRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/feedback", SuggestRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/authLogin", AuthLoginRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/bind_device_list", MivaRiaListRoute(ReadingCampWebActivity::class.java))

        // Inline phonics handler: copies font settings from the URL query onto the decoded video
        // part, then opens PhonicsVideoActivity.
        Router.instance().register("/camp/phonics_rules", object : Router.RouteHandler(ReadingCampWebActivity::class.java) {
            @SuppressLint("CheckResult")
            override fun handle(
                    activity: Activity,
                    param: JsonMap
            ): Boolean {
                val value = param.getString("activity_extra_params_key")
                val playInfoUrl = param.getString("activity_extra")

                val courseId = param.getLong("course_id_key")

                // The URL is parsed before the empty-JSON check, so activity_extra is required
                // even when there is nothing to play.
                val params = getUrlParams(playInfoUrl!!)

                // Empty or absent JSON opens nothing, yet the handler still returns true.
                if (TextUtils.isEmpty(value)) {
                    return true
                }

                val contentConf = Gson().fromJson(value, ContentConf::class.java)
                if (contentConf != null) {
                    // apply edits the video in place, or yields null when ContentConf has no video
                    // part. If font_size is not a number, toInt throws first inside runCatching
                    // and none of the three fields change.
                    val video = contentConf.video?.apply {
                        runCatching {
                            // Defaults: no font_size gives 50, no color gives FFFFFF, and bold is
                            // set only for exactly 1. Example: ?font_size=36&bold=0 gives size 36,
                            // colour FFFFFF, not bold.
                            fontSize = params["font_size"]?.toInt() ?: 50
                            fontColor = params["color"] ?: "FFFFFF"
                            isFontBold = params["bold"] == "1"
                        }
                    }
                    if (video != null) {
                        // lectureId is set outside runCatching, so it takes course_id_key even
                        // when the font values were rejected.
                        video.lectureId = courseId
                        val bundle = Bundle().apply {
                            putSerializable("activity_extra_params_key", video)
                        }

                        // The video travels as a Serializable in a Bundle under
                        // activity_extra_params_key, and that Bundle is put on the Intent under
                        // activity_extra.
                        val startIntent = Intent(activity, PhonicsVideoActivity::class.java)
                        startIntent.putExtra("activity_extra", bundle)
                        activity.startActivity(startIntent)
                    }
                }
                return true
            }
        })

        Router.instance().register("/camp/related_lectures", PhonicsRelatedRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/karaoke", SongStageRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/karaoke_product", SongRecordWorkRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/express", ReadingAlongRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/composition", CreativeWritingRoute(ReadingCampWebActivity::class.java))

        // Inline general-media handler: ContentConf.type selects SingSongActivity for audio or
        // SingSongVideoActivity for video, after the reporting settings are copied from the URL
        // query.
        Router.instance().register("/camp/general_media", object : Router.RouteHandler(ReadingCampWebActivity::class.java) {
            @SuppressLint("CheckResult")
            override fun handle(
                    activity: Activity,
                    param: JsonMap
            ): Boolean {
                val value = param.getString("activity_extra_params_key")
                val moduleSpec = param.getString("activity_extra")

                val courseId = param.getLong("course_id_key")
                // The lecture is cast straight from the parameter map and forwarded unchanged
                // beside the media.
                val obj = param["activity_extra_lecture_key"] as MainBookList.Lecture

                val params: Map<String, String> = getUrlParams(moduleSpec!!)

                if (TextUtils.isEmpty(value)) {
                    return true
                }

                val contentConf = Gson().fromJson(value, ContentConf::class.java)
                // type is matched against exact strings; any other value starts nothing and still
                // returns true.
                if (contentConf.type == "audio") {

                    val audio = contentConf.audio?.apply {
                        runCatching {
                            // No report_module_progress gives reportPoint 0. needReport is true
                            // only for the exact text true, and a missing key counts as false. A
                            // non-numeric progress throws first, so moduleId stays unset too.
                            // Example: ?report_module_progress=3&report_begin_studying=true gives
                            // 3 and true.
                            reportPoint = params["report_module_progress"]?.toInt() ?: 0
                            needReport = params["report_begin_studying"].equals("true")
                            moduleId = courseId
                        }
                    }
                    if (audio != null) {
                        val bundle = Bundle().apply {
                            putSerializable("activity_extra_params_key", audio)
                            putSerializable("activity_extra_lecture_key", obj)
                        }

                        val startIntent = Intent(activity, SingSongActivity::class.java)
                        startIntent.putExtra("activity_extra", bundle)
                        activity.startActivity(startIntent)
                    }

                }
                // Same reporting setup as the audio branch, applied to the video part.
                if (contentConf.type == "video") {
                    val video = contentConf.video?.apply {
                        runCatching {
                            reportPoint = params["report_module_progress"]?.toInt() ?: 0
                            needReport = params["report_begin_studying"].equals("true")
                            moduleId = courseId
                        }
                    }
                    if (video != null) {
                        val bundle = Bundle().apply {
                            putSerializable("activity_extra_params_key", video)
                            putSerializable("activity_extra_lecture_key", obj)
                        }

                        val startIntent = Intent(activity, SingSongVideoActivity::class.java)
                        startIntent.putExtra("activity_extra", bundle)
                        activity.startActivity(startIntent)
                    }
                }
                return true
            }
        })

        Router.instance().register("/camp/word_map_adventure", GarnoFenRoute(ReadingCampWebActivity::class.java))

        Router.instance().register("/camp/enter_current_course", CurrentCourseRoute(ReadingCampWebActivity::class.java))

    }

    /**
     * Maps each query name to its value through Uri. A null value becomes an empty string, and a
     * URL without a query gives an empty map. Example: ?a=1&b=2 gives {a=1, b=2}.
     */
    private fun getUrlParams(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val paramNames = uri.queryParameterNames
        val params: MutableMap<String, String> = mutableMapOf()
        paramNames.forEach {
            params[it] = uri.getQueryParameter(it)?: ""
        }
        return params
    }
}

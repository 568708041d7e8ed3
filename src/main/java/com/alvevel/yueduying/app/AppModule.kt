/*
 * Registers router paths whose handlers turn a route call and its Param values into the launch of
 * a native screen or a login event. Nothing here is reachable until load() has run, because every
 * path is registered inside it. Most handlers copy one Param value into a Bundle under
 * activity_extra_params_key and attach that Bundle to the Intent as activity_extra, so the
 * receiving screen has to read both levels. The phonics handler also parses ContentConf JSON and
 * reads font settings from a query string through getUrlParams. Every handler returns true,
 * including when it ends up opening nothing.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import cn.cydevex.framework.module.Module
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.business.widget.input.CountryActivity
import com.alvevel.yueduying.event.CustomLogin
import com.alvevel.yueduying.ui.ReadingAlongActivity
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity
import com.alvevel.yueduying.ui.SuggestActivity
import com.alvevel.yueduying.ui.creative.CreativeWritingActivity
import com.alvevel.yueduying.phonics.PhonicsRelatedActivity
import com.alvevel.yueduying.phonics.PhonicsVideoActivity
import com.alvevel.yueduying.ui.record.ReadingRecordActivity
import com.alvevel.yueduying.ui.mivaria.MivaRiaListActivity
import com.google.gson.Gson
import com.obvalia.log.Param
import com.obvalia.router.Route
import org.greenrobot.eventbus.EventBus

class AppModule : Module {
    override fun load() {
        //选择国家、国际区号
        Route.instance().register(
            "/account/register/phone/countries",
            object : Route.Handler(CountryActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    // request_code and select_code are passed through to
                    // CountryActivity.openByRoute without being checked or changed.
                    val requestCode: Int = param.getInt("request_code")
                    CountryActivity.openByRoute(
                        activity,
                        param.getString("select_code"),
                        requestCode
                    )
                    return true
                }
            }
        )
        //书架
        Route.instance().register(
            "/app/readingcamp/bookShelf",
            object : Route.Handler(ReadingCampWebActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    ReadingRecordActivity.open(activity)
                    return true
                }
            }
        )
        //搜索
        Route.instance().register("/book/search", object: Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, param: Param): Boolean {
                val keywords: String = param.getString("keywords")
                // The keywords are nested two levels deep: they sit under
                // activity_extra_params_key inside a Bundle, and that Bundle is stored as the
                // activity_extra extra.
                val bundle = Bundle()
                bundle.putString("activity_extra_params_key", keywords)
                val intent = Intent(activity, HomeBookSearchActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                activity.startActivity(intent)
                return true
            }
        })
        //Feedback页面
        Route.instance().register("/camp/feedback", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, param: Param): Boolean {
                val bundle = Bundle()
                // from_notify is set to true on every launch through this route.
                bundle.putBoolean("from_notify", true)
                val intent = Intent(activity, SuggestActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                activity.startActivity(intent)
                return true
            }
        })
        //授权登录
        Route.instance().register("/camp/authLogin", object : Route.Handler(ReadingCampWebActivity::class.java) {
            override fun handle(activity: Activity, param: Param): Boolean {
                val authCode: String = param.getString("authCode")
                val event = CustomLogin()
                event.authCode = authCode
                // The auth code reaches only subscribers registered on the default EventBus. The
                // calling activity is finished after the post, so it does not stay open behind
                // them.
                EventBus.getDefault().post(event)
                activity.finish()
                return true
            }
        })
        //绑定设备列表，用于UI页面中跳转绑定列表页
        Route.instance().register(
            "/camp/bind_device_list",
            object : Route.Handler(ReadingCampWebActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    MivaRiaListActivity.open(activity)
                    return true
                }
            }
        )
        //字母拼读规则
        Route.instance().register(
            "/camp/phonics_rules",
            object : Route.Handler(ReadingCampWebActivity::class.java) {
                override fun handle(activity: Activity, param: Param): Boolean {
                    // There are three inputs. activity_extra_params_key holds ContentConf JSON,
                    // activity_extra holds a URL whose query string carries the font settings, and
                    // course_id_key becomes the video's lectureId.
                    val params_key = param.getString("activity_extra_params_key")
                    val extraParams = param.getString("activity_extra")
                    val courseId = param.getLong("course_id_key")
                    val map = getUrlParams(extraParams)
                    // When the JSON string is empty, or it has no video, no screen opens, but the
                    // handler still returns true.
                    if (!TextUtils.isEmpty(params_key)) {
                        val contentConf = Gson().fromJson(params_key, ContentConf::class.java)
                        if (contentConf != null && contentConf.video != null) {
                            contentConf.video?.apply {
                                // The font_size conversion is the first step, so a non-numeric
                                // value such as "big" throws there. All three font fields then
                                // keep their values from the JSON. lectureId is still set and the
                                // screen still opens.
                                runCatching {
                                    // A missing key falls back to size 50 and colour FFFFFF.
                                    fontSize = map["font_size"]?.toInt() ?: 50
                                    fontColor = map["color"] ?: "FFFFFF"
                                    // Only the exact string "1" turns bold on. Any other value, or
                                    // a missing key, sets it to false.
                                    isFontBold = map["bold"] == "1"
                                }
                                lectureId = courseId
                                val bundle = Bundle()
                                // What gets serialized is the video object itself, carrying the
                                // changed font fields and lectureId, not the ContentConf around
                                // it.
                                bundle.putSerializable("activity_extra_params_key", this)
                                val intent = Intent(activity, PhonicsVideoActivity::class.java)
                                intent.putExtra("activity_extra", bundle)
                                activity.startActivity(intent)
                            }
                        }
                    }

                    return true
                }
            }
        )
        //相关讲座
        Route.instance().register("/camp/related_lectures", object:Route.Handler(ReadingCampWebActivity::class.java){
            override fun handle(activity: Activity, param: Param): Boolean {
                val params_key = param.getString("activity_extra_params_key")
                if(!TextUtils.isEmpty(params_key)){
                    val contentConf = Gson().fromJson(params_key,ContentConf::class.java)
                    if(contentConf!=null){
                        val bundle = Bundle()
                        // This route passes the whole ContentConf, whereas /camp/phonics_rules
                        // passes only its video.
                        bundle.putSerializable("activity_extra_params_key",contentConf)
                        val intent = Intent(activity,PhonicsRelatedActivity::class.java)
                        intent.putExtra("activity_extra",bundle)
                        activity.startActivity(intent)
                    }
                }
                return true
            }
        })

        //跟读
        Route.instance().register("/camp/express",object:Route.Handler(ReadingCampWebActivity::class.java){
            override fun handle(activity: Activity, param: Param): Boolean {
                // The lesson id is read as a long from activity_extra_params_key, the same key
                // that other routes use for strings.
                val lessonId = param.getLong("activity_extra_params_key")
                ReadingAlongActivity.open(activity,lessonId)
                return true
            }
        })

        //创意写作
        Route.instance().register("/camp/composition",object:Route.Handler(ReadingCampWebActivity::class.java){
            override fun handle(activity: Activity, param: Param): Boolean {
                val lessonId = param.getLong("activity_extra_params_key")
                // This uses the same key and the same long read as /camp/express, but opens the
                // creative writing screen instead.
                CreativeWritingActivity.open(activity,lessonId)
                return true
            }
        })
    }


    /**
     * Builds a map with one entry per query parameter name. The names come from a set, so each one
     * appears only once. A URL with no query string gives an empty map.
     */
    private fun getUrlParams(url: String): MutableMap<String, String> {
        val uri = Uri.parse(url)
        val names = uri.queryParameterNames
        val params = mutableMapOf<String, String>()
        for (name in names) {
            // When a name is repeated, getQueryParameter returns only its first value. A value
            // that is absent is stored as an empty string.
            params[name] = uri.getQueryParameter(name) ?: ""
        }
        return params
    }
}

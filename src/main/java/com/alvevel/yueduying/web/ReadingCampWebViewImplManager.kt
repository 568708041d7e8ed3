/*
 * Adapts one web view to the reading-camp app: the plugin object acts as a factory whose
 * newInstance builds a fresh plugin bound to one activity and one BaseWebView, then registers
 * JavaScript bridge handlers, a pay handler and a voice recorder on that view. Each handler is
 * keyed by a module name and a method name. Most handlers look up the hosting activity from the
 * web view when they run, then start a screen, call an app router, or answer the page through its
 * callback. The enableReadInteraction and checkReadInteraction handlers write and read the same
 * Constants.useInteraction value, so a page can set the flag and read it back later. Outside the
 * bridge, handleAppLink consumes app links with one fixed prefix, and getAllowHost supplies the
 * host allow-list from online config.
 */
package com.alvevel.yueduying.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvevel.base.service.CampServer
import cn.cydevex.ui.ViewUtils
import cn.cydevex.web.WebBridge
import cn.cydevex.webview.BaseWebView
import cn.cydevex.webview.WebViewPlugin
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseStatus
import com.alvevel.base.ui.web.register.BaseRouterBridgeRegister
import com.alvevel.base.utils.Constants
import com.alvevel.base.widget.VoiceRecorder
import com.alvevel.business.model.im.Action
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.achievement.AchievementActivity
import com.alvevel.yueduying.ui.gradingtest.GradingTestV2Activity
import com.alvevel.yueduying.ui.home.MyTeacherActivity
import com.alvevel.yueduying.ui.pet.PETHomeActivity
import com.alvevel.yueduying.ui.KETHomePageActivity
import com.alvevel.yueduying.ui.LearningCourseActivity
import com.alvevel.yueduying.ui.MyCourseActivity
import com.alvevel.yueduying.setting.MyInfoSettingActivity
import com.alvevel.yueduying.ui.BookCoverSearchActivity
import com.alvevel.yueduying.ui.BookListScanActivity
import com.alvevel.yueduying.ui.NetWorkCheckActivity
import com.alvevel.yueduying.ui.SuggestActivity
import com.alvevel.yueduying.ui.mivaria.MivaRiaListActivity
import com.palfish.reading.camp.R
import com.obvalia.data.SocialConfig
import com.obvalia.log.JsonMap
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import events.CourseUpdateEvent
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * Each instance serves a single web view. The object the framework holds is used only to call
 * newInstance, which returns a new, bound instance.
 */
class ReadingCampWebViewImplManager : WebViewPlugin {
    /**
     * Set by newInstance. Several handlers open screens through this activity instead of the one
     * found from the web view.
     */
    var mActivity: Activity? = null
    private var mBaseWebView: BaseWebView? = null
    /**
     * The fields are set before any register call because every register method reaches the view
     * through mBaseWebView?. and would silently skip registration while it is still null.
     * registerVoiceRecorder also needs mActivity to build its recorder.
     */
    override fun newInstance(activity: Activity, baseWebView: BaseWebView): WebViewPlugin {
        val soldaZoManagerImpl = ReadingCampWebViewImplManager()
        soldaZoManagerImpl.mBaseWebView = baseWebView
        soldaZoManagerImpl.mActivity = activity
        soldaZoManagerImpl.registerMessage()
        soldaZoManagerImpl.registerPayHandler()
        soldaZoManagerImpl.registerVoiceRecorder()
        soldaZoManagerImpl.setEnableDebug()
        soldaZoManagerImpl.registerInterface()
        return soldaZoManagerImpl
    }

    override fun doNavShare(json: Serializable) {}
    override fun share(
        map: JsonMap,
        shareCallback: WebBridge.ShareCallback,
        socialType: SocialConfig.SocialType
    ) {

    }

    override fun release() {}
    override fun registerMessage() {
    }

    override fun registerInterface() {
        // When mBaseWebView is null, apply is skipped and no handler is registered. Inside the
        // lambdas, mBaseWebView is read from the field each time a handler runs, not when it is
        // registered.
        mBaseWebView?.apply {

            // 检测是否安全版本
            registerHandler("core", "isSafeVersion") { json, callback ->
                json.set("isAppStoreReviewVersion", false)
                callback.success(json)
                true
            }

            // 退出登录
            registerHandler("account", "logout") { _, _ ->
                AppRouterBridgeRegister.appRegister.logout()
                true
            }

            // 刷新账户
            registerHandler("account", "refresh") { _, _ ->
                BaseRouterBridgeRegister.baseRegister.refreshAccount()
                true
            }

            // 晒读书感打卡
            registerHandler("square", "checkinList") { json, _ ->
                AppRouterBridgeRegister.appRegister.gotoReadingShow(
                    param = json!!,
                    activity = ViewUtils.getActivityFromView(mBaseWebView)!!
                )
                true
            }

            registerHandler("square", "publish") { json, _ ->
                AppRouterBridgeRegister.appRegister.gotoEditReadingShow(
                    param = json!!,
                    activity = ViewUtils.getActivityFromView(mBaseWebView)!!
                )
                true
            }

            registerHandler("camp", "wechatCustomerSvc") { json, _ ->
                BaseRouterBridgeRegister.baseRegister.gotoBusinessCustomerService(
                    json!!, ViewUtils.getActivityFromView(mBaseWebView)!!
                )
                true
            }

            registerHandler("camp", "privacy_setting") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                // The request JSON is ignored; this handler only opens the settings screen.
                val intent = Intent(activity!!, MyInfoSettingActivity::class.java)
                activity.startActivity(intent)
                true
            }

            registerHandler("camp", "ket_home") { json, callback ->
                try {
                    // 校验是否购买
                    val courseId = json.getLong("courseId")

                    val activity = ViewUtils.getActivityFromView(mBaseWebView)
                    CampServer.getCourseDetail(
                        courseId = courseId,
                        callback = object : HttpCallback.SimpleHttpCallback<CourseStatus>() {
                            // A response with bought == true opens a home screen. A null response,
                            // or a bought value of false or null, opens the purchase page.
                            override fun onResponse(obj: CourseStatus?) {
                                if (obj?.bought == true) {
                                    // PETCourseID is converted to Long to match courseId. For
                                    // example, if the page sends the PET id, PETHomeActivity opens
                                    // through mActivity; any other bought course opens
                                    // KETHomePageActivity through the web view's activity.
                                    if (courseId == Constants.PETCourseID.toLong()) {
                                        PETHomeActivity.open(mActivity)
                                    } else {
                                        activity!!.startActivity(
                                            Intent(
                                                activity,
                                                KETHomePageActivity::class.java
                                            )
                                        )
                                    }
                                } else {
                                    CookieManager2.openBuyKETUrl(activity!!)
                                }
                            }

                            override fun onFailure(code: Int?, msg: String?, obj: Throwable?) {
                                // On failure, the server message is shown as a short toast and no
                                // screen opens.
                                ToastUtil.showLENGTH_SHORT(msg)
                            }
                        }
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }

            registerHandler("camp", "feedback") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                activity!!.startActivity(Intent(activity, SuggestActivity::class.java))
                true
            }

            registerHandler("camp", "enableReadInteraction") { json, callback ->
                Constants.useInteraction = json.getBool("enable")
                callback.success(JsonMap())
                true
            }

            registerHandler("camp", "checkReadInteraction") { _, callback ->
                val json = JsonMap()
                // The reply has the form {"enabled": <current flag>}, whatever page or web view
                // last set it.
                json.set("enabled", Constants.useInteraction)
                callback.success(json)
                true
            }

            registerHandler("camp", "bind_device_list") { json, callback ->
                MivaRiaListActivity.open(mActivity)
                callback.success(JsonMap())
                true
            }

            registerHandler("camp", "diagnose") { json, _ ->
                mActivity?.apply {
                    startActivity(Intent(this, NetWorkCheckActivity::class.java))
                }
                true
            }

            registerHandler("account", "unregister") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                AppRouterBridgeRegister.appRegister.unRegister(activity!!)
                true
            }
            registerHandler("course", "updateStatus") { json, _ ->
                val courseId = json.getInt("courseId")
                val courseUpdateEvent = CourseUpdateEvent().also {
                    it.courseId = courseId
                }
                // Any subscriber on the default EventBus receives the CourseUpdateEvent carrying
                // the page's course id.
                EventBus.getDefault().post(courseUpdateEvent)
                true
            }

            registerHandler("verifyBook", "scan") { _, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                activity!!.startActivity(Intent(activity, BookListScanActivity::class.java))
                true
            }
            registerHandler("camp", "enterLecture") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                AppRouterBridgeRegister.appRegister.gotoLectureDetail(json!!, activity!!)
                true
            }
            registerHandler("camp", "enterLectureCocos") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                try {
                    // Both ids are read before the scene is checked. A missing or non-numeric id
                    // therefore aborts into the catch block, even for an unknown scene.
                    val lectureId = json.getLong("lectureId")
                    val bookId = json.getLong("bookId")
                    // "learn" opens practice and "record" opens follow-read, both passing the
                    // required tag. Any other scene value, or a missing one, does nothing.
                    when (json.getString("scene")) {
                        "learn" -> {
                            CookieManager2.openPractice(
                                activity!!,
                                lectureId,
                                bookId,
                                json.getString("tag")!!
                            )
                        }
                        "record" -> {
                            CookieManager2.openFollowRead(
                                activity!!,
                                lectureId,
                                bookId,
                                json.getString("tag")!!

                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            registerHandler("camp", "enterMedalWall") { _, _ ->
                try {
                    // Looking up the activity inside the try means any exception from the lookup
                    // or the launch is only logged.
                    val activity = ViewUtils.getActivityFromView(mBaseWebView)
                    activity!!.startActivity(Intent(activity, AchievementActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            registerHandler("camp", "enterMyCoursePage") { _, _ ->
                try {
                    val activity = ViewUtils.getActivityFromView(mBaseWebView)
                    activity!!.startActivity(Intent(activity, MyCourseActivity::class.java))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            registerHandler("camp", "bookLiveCourse") { _, _ ->
                AppRouterBridgeRegister.appRegister.bookLiveCourse(ViewUtils.getActivityFromView(mBaseWebView) as AppCompatActivity)
                true
            }
            registerHandler("camp", "subscribeMP") { _, _ ->
                AppRouterBridgeRegister.appRegister.subscribeMP(ViewUtils.getActivityFromView(mBaseWebView) as AppCompatActivity)
                true
            }
            registerHandler("camp", "addTeacherWechat") { _, _ ->
                AppRouterBridgeRegister.appRegister.addTeacherWechat(ViewUtils.getActivityFromView(mBaseWebView) as AppCompatActivity)
                true
            }
            registerHandler("camp", "enterLectureListPage") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                val courseId = json.getLong("courseId")

                // The course id is placed in a Bundle under "current_course_id", and that Bundle
                // is attached as the "activity_extra" extra, not set directly on the intent.
                val bundle = Bundle()
                bundle.putLong("current_course_id", courseId)
                val intent = Intent(activity!!, LearningCourseActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                activity.startActivity(intent)
                true
            }
            registerHandler("camp", "checkBuyCourse") { json, callback ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                // The page JSON and the resolved activity go to the router unchanged; the callback
                // is not used.
                AppRouterBridgeRegister.appRegister.checkBuyCourse(json!!, activity!!)
                true
            }
            registerHandler("camp", "levelEvaluation") { _, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                GradingTestV2Activity.open(activity)
                true
            }
            registerHandler("camp", "notify") { json, callback ->
                val topic = json.getString("topic")
                val userInfo = json.getString("user_info")
                // The page always receives an empty success map; topic and user_info are not
                // passed on.
                callback.success(JsonMap())
                true
            }
            registerHandler("camp", "scanBook") { _, _ ->
                try {
                    val activity = ViewUtils.getActivityFromView(mBaseWebView)
                    // Camera permission is requested first. The search screen starts only when the
                    // permission callback reports true, using request code 2001, so the result
                    // returns to the hosting activity.
                    PermissionHelper.instance().requestCameraPermission(activity) {
                        if (it) {
                            activity!!.startActivityForResult(
                                Intent(
                                    activity,
                                    BookCoverSearchActivity::class.java
                                ),
                                2001
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            //打开我的老师
            registerHandler("camp", "my_teacher") { json, _ ->
                val activity = ViewUtils.getActivityFromView(mBaseWebView)
                MyTeacherActivity.open(activity)
                true
            }
            //设置WebView大小
            registerHandler("navigator", "widescreen") { json, _ ->
                try {
                    // Resizing happens only on devices that pass the size check; on other devices
                    // the layout is left as it is.
                    if (DeviceUtils.isOver7d5InchDevice(mActivity!!)) {
                        val widescreen = json.getBool("widescreen", false)
                        // The ratio is height divided by width. For example, 2000 by 1200 gives
                        // 1.667, which is below 16/9 (about 1.778). 2400 by 1080 gives 2.22, which
                        // is not below it.
                        val screenRatio =
                            1.0f * DeviceUtils.getDeviceScreenHeight(mActivity!!) / DeviceUtils.getDeviceScreenWidth(
                                mActivity!!
                            )
                        val layoutParams =
                            mBaseWebView?.layoutParams as ConstraintLayout.LayoutParams
                        // With widescreen true and a ratio of 1.667, the height becomes 0, meaning
                        // match-constraint in ConstraintLayout, and the 16:9 dimensionRatio then
                        // sets the height from the width. With the 2.22 ratio, or with widescreen
                        // false, the view fills its parent's height.
                        if (widescreen && screenRatio < (16.0f / 9)) {
                            layoutParams.height = 0
                            layoutParams.dimensionRatio = "16:9"

                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        // The modified params are assigned back to the view so that the new height
                        // and ratio are applied.
                        mBaseWebView?.layoutParams = layoutParams

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
        }
    }


    override fun registerPayHandler() {
        // The bridge's registerHandlers receives two string resources: the audio-permission prompt
        // and the permission-required message.
        mBaseWebView?.getmBridge()?.registerHandlers(
            R.string.permission_grant_audio_prompt,
            R.string.permission_require
        )
    }

    override fun registerVoiceRecorder() {
        // mActivity is read here when the recorder is built, so newInstance sets it before this
        // call.
        mBaseWebView?.registerVoiceRecorder(VoiceRecorder(mActivity))
    }

    override fun canDismissDlg(): Boolean {
        // Always returns false, whatever state the page or dialog is in.
        return false
    }

    override fun handleAppLink(url: String): Boolean {
        // Only URLs beginning with this exact prefix are passed, parsed as a Uri, to
        // Action.HandleUriFromWeb, and then reported as handled with true. Every other URL returns
        // false.
        return if (url.startsWith("palfish-soldazo://weldalor.com/applinks?")) {
            Action.HandleUriFromWeb(mActivity, Uri.parse(url))
            true
        } else false
    }


    override fun onResume() {}
    override fun onPause() {}
    override fun setEnableDebug() {
        // Web debugging is switched off on every instance, regardless of build type.
        mBaseWebView?.setEnableDebug(false)
    }

    override fun getAllowHost(): String {
        // The allowed host string comes from the online config key "app_js_whitelist" and is
        // returned exactly as the config gives it.
        return OnlineConfig.getInstance().getString("app_js_whitelist")
    }

    override fun onNewPage() {}
}

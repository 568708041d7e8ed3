/*
 * Turns requests coming from web pages into native actions: opening WeChat mini program pages,
 * logging out, closing the account, and opening course, lecture and reading-show screens. The
 * WeChat routes fetch a value through the activity's ExpClassPrepareViewModel. They then launch
 * the mini program directly, or, when WeChat is unavailable, ask for a URL scheme whose openLink
 * is posted on EventBus as a QrCodeEvent. The other routes call CampServer or ServerApi and act in
 * the response callback, reading their arguments from the JsonMap they are given. One shared
 * instance is reached through appRegister.
 */
package com.alvevel.yueduying.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alvevel.base.service.CampServer
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.service.model.LogoffCheckResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.business.server.ServerApi
import com.alvevel.business.share.WeiXinShare
import com.alvevel.yueduying.ui.LearningCourseActivity
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.alvevel.yueduying.ui.publish.PublishRecordActivity
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.viewmodule.ExpClassPrepareViewModel
import com.obvalia.account.AccountImpl
import com.obvalia.log.JsonMap
import com.obvalia.utils.toast.ToastUtil
import events.QrCodeEvent
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields of its own; each method works only on the activity, JsonMap and server callbacks
 * passed to it, so calls on different activities do not affect each other.
 */
class AppRouterBridgeRegister {

    /**
     * Requests the teacher's QR code, then shows it through the mini program's webview page. The
     * view model comes from activity.viewModels, so repeated calls on one activity share one
     * instance and its LiveData.
     */
    fun addTeacherWechat(activity: AppCompatActivity) {
        val viewModel: ExpClassPrepareViewModel by activity.viewModels {
            ExpClassPrepareViewModel.factory()
        }
        // Snapshots taken before the request and compared by identity in the observers. LiveData
        // hands its current value to a newly added observer, so without these the answer from an
        // earlier call would be handled again at once.
        val staleQrCode = viewModel.teacherQrCodeLiveData.value
        val staleUrlScheme = viewModel.urlSchemeLiveData.value
        viewModel.getTeacherQrCode()
        // Observers added by earlier calls are removed first, and the value held before this
        // request is skipped, so only the answer to this request is handled.
        viewModel.teacherQrCodeLiveData.removeObservers(activity)
        viewModel.teacherQrCodeLiveData.observe(activity) {
            if (it === staleQrCode) return@observe
            if (WeiXinShare.isWeiXinAvailable(activity)) {
                // The reading-camp page URL is built with its own encoded parameters and then
                // encoded again as the url parameter. For example, an "&" in qrcodeUrl becomes
                // "%26" in the inner URL and "%2526" in the outer query.
                WeiXinShare.launchMiniProgram(
                    activity,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/webview/index?url=" + Uri.encode(
                        ServerApi.httpsWebServerAddress() +
                                "/store-center/reading-camp-qrcode/?qrcode=" +
                                Uri.encode(it.qrcodeUrl) + "&link=" + Uri.encode(it.vxLink)
                    )
                )
            } else {
                // WeChat is not installed: request a URL scheme for the mini program instead
                viewModel.getUrlScheme(
                    "pages/webview/index",
                    "url=" +
                            Uri.encode(
                                ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" +
                                        Uri.encode(it.qrcodeUrl)
                            )
                )
            }
        }

        // The server returns an openLink for the mini program. It is wrapped in the web transfer
        // page and posted on EventBus, where whichever subscriber is listening shows it as a QR
        // code. Earlier observers are removed and the value held before this call is skipped.
        viewModel.urlSchemeLiveData.removeObservers(activity)
        // Only reached through the else branch above, since getUrlScheme is called nowhere else in
        // this method.
        viewModel.urlSchemeLiveData.observe(activity) {
            if (it === staleUrlScheme) return@observe
            val event = QrCodeEvent()
            event.setQrCodeUrl(
                ServerApi.httpsWebServerAddress() + "/rdc-app/transfer?redirect=" +
                        Uri.encode(it.openLink)
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Requests a login auth code and opens the mini program's bind page with it. The
     * WeChat-or-URL-scheme split and the stale-value checks follow addTeacherWechat.
     */
    fun subscribeMP(activity: AppCompatActivity) {
        val viewModel: ExpClassPrepareViewModel by activity.viewModels {
            ExpClassPrepareViewModel.factory()
        }
        // Kept for the identity checks in both observers below; a value already held when this
        // method starts is never acted on.
        val staleAuthCode = viewModel.authCodeLiveData.value
        val staleUrlScheme = viewModel.urlSchemeLiveData.value
        viewModel.getLoginAuthCode()
        viewModel.authCodeLiveData.removeObservers(activity)
        viewModel.authCodeLiveData.observe(activity) {
            if (it === staleAuthCode) return@observe
            if (WeiXinShare.isWeiXinAvailable(activity)) {
                WeiXinShare.launchMiniProgram(
                    activity,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/webview/index?needWXCode=true&url=" + Uri.encode(
                        ServerApi.httpsWebServerAddress() +
                                "/rdc-app/miniprograminfo-bind/?authcode=" +
                                Uri.encode(it.code)
                    )
                )
            } else {
                // The path and query go in as separate arguments here, so the query has no leading
                // "?". needWXCode=true stays outside the encoded url, just as in the
                // launchMiniProgram branch.
                viewModel.getUrlScheme(
                    "pages/webview/index",
                    "needWXCode=true&url=" +
                            Uri.encode(
                                ServerApi.httpsWebServerAddress() + "/rdc-app/miniprograminfo-bind/?authcode=" +
                                        Uri.encode(it.code)
                            )
                )
            }
        }
        // Replacing the observer keeps a second call on the same activity from posting one
        // QrCodeEvent per earlier call.
        viewModel.urlSchemeLiveData.removeObservers(activity)
        viewModel.urlSchemeLiveData.observe(activity) {
            if (it === staleUrlScheme) return@observe
            val event = QrCodeEvent()
            event.setQrCodeUrl(
                ServerApi.httpsWebServerAddress() + "/rdc-app/transfer?redirect=" +
                        Uri.encode(it.openLink)
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Passes soldaZoToken to the mini program's index page with the show tab selected. Unlike the
     * other routes, the token is appended without encoding.
     */
    fun bookLiveCourse(activity: AppCompatActivity) {
        // Same activity-scoped view model as the other WeChat routes, so the token request shares
        // urlSchemeLiveData with them.
        val viewModel: ExpClassPrepareViewModel by activity.viewModels {
            ExpClassPrepareViewModel.factory()
        }
        val staleToken = viewModel.tokenLiveData.value
        val staleUrlScheme = viewModel.urlSchemeLiveData.value
        viewModel.getUserToken()
        viewModel.tokenLiveData.removeObservers(activity)
        viewModel.tokenLiveData.observe(activity) {
            if (it === staleToken) return@observe
            if (WeiXinShare.isWeiXinAvailable(activity)) {
                WeiXinShare.launchMiniProgram(
                    activity,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/index/index?tab=show&readcamptoken=" + it.soldaZoToken
                )
            } else {
                // The scheme query repeats the launch query without the page path, for example
                // "tab=show&readcamptoken=abc" for a token of abc.
                viewModel.getUrlScheme("pages/index/index", "tab=show&readcamptoken=" + it.soldaZoToken)
            }
        }
        // Any openLink already held, including one from another route, is skipped by the
        // staleUrlScheme check.
        viewModel.urlSchemeLiveData.removeObservers(activity)
        viewModel.urlSchemeLiveData.observe(activity) {
            if (it === staleUrlScheme) return@observe
            val event = QrCodeEvent()
            event.setQrCodeUrl(
                ServerApi.httpsWebServerAddress() + "/rdc-app/transfer?redirect=" +
                        Uri.encode(it.openLink)
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Preferences are cleared and the server told while the request still carries the session's
     * token; the local account is logged out when the server answers.
     */
    fun logout(){
        // A new scope is created on each call and is tied to no screen, so the clearing and the
        // request continue after the calling page closes.
        CoroutineScope(Dispatchers.Default).launch {
            PreferencesUtils.clearAllData()
            // The null body means the request sends no payload; only the path and the headers
            // ServerApi adds are used.
            ServerApi.post("/baseapi/base/account/logout", null) { task ->
                AccountImpl.instance().logout()
                // task may be null; the safe call then skips the toast, but the account is already
                // logged out on the line above.
                task?.m_result?.let {
                    // The server result is only used to show its error message. The local logout
                    // happens whatever the server answers.
                    if (!it._succ) {
                        ToastUtil.showLENGTH_SHORT(it.errMsg())
                    }
                }
            }
        }
    }

    /**
     * Fetches the main page book list and checks whether the user owns the course named by
     * courseId. If so, it opens LearningCourseActivity on that course; otherwise it opens the
     * store link. A null book list does nothing at all.
     */
    fun checkBuyCourse(param: JsonMap, activity: Activity) {
        try {
            CampServer.getMainPageBookList(object : HttpCallback.SimpleHttpCallback<MainBookList?>() {
                override fun onResponse(bookList: MainBookList?) {
                    if (bookList != null) {
                        // Read inside the callback, so param is used at response time.
                        val courseId: Long = param.getLong("courseId")
                        val courseList = bookList.courseList
                        // A null courseList or null userCourses leaves the list null, which leads
                        // to the store link below.
                        val userCourses: ArrayList<MainBookList.UserCourse>?
                        if (courseList != null) {
                            userCourses = courseList.userCourses
                        } else {
                            userCourses = null
                        }
                        var pass = false
                        if (userCourses != null && !userCourses.isEmpty()) {
                            // Entries without a course are skipped. For courseId 12 and owned
                            // course ids [5, 12], the second entry matches, the screen opens and
                            // the loop stops.
                            for (userCourse in userCourses) {
                                val course = userCourse.course
                                if (course == null) {
                                    continue
                                }
                                if (courseId == course.id) {
                                    // The course id travels inside a nested Bundle stored under
                                    // "activity_extra", not as a top-level intent extra.
                                    val extra = Bundle()
                                    extra.putLong("current_course_id", courseId)
                                    val intent = Intent(activity, LearningCourseActivity::class.java)
                                    intent.putExtra("activity_extra", extra)
                                    activity.startActivity(intent)
                                    pass = true
                                    break
                                }
                            }
                        }

                        // Reached when no entry matched, including an empty or missing course
                        // list.
                        if (!pass) {
                            val storeLink: String = param.getString("storeLink")
                            try {
                                CookieManager2.openRouterWeb(activity, URLDecoder.decode(storeLink, "utf-8"))
                            } catch (e: UnsupportedEncodingException) {
                                throw RuntimeException(e)
                            }
                        }

                    }
                }
            }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the account in two server steps: checkLogoff first, and logoff only when the check
     * passes. A passing logoff then logs the local account out. A refusal at either step shows its
     * reasons; a null result from either step does nothing.
     */
    fun unRegister(activity: Activity) {
        CampServer.checkLogoff(object : HttpCallback.SimpleHttpCallback<LogoffCheckResult?>() {
            override fun onResponse(ret: LogoffCheckResult?) {
                if (ret != null) {
                    if (ret.getPass()) {
                        CampServer.logoff(object : HttpCallback.SimpleHttpCallback<LogoffCheckResult?>() {
                            override fun onResponse(ret: LogoffCheckResult?) {
                                if (ret != null) {
                                    if (ret.getPass()) {
                                        AccountImpl.instance().logout()
                                    }
                                    else {
                                        // Reasons are joined with a trailing ";" after each, so
                                        // ["a", "b"] shows "a;b;". A null array shows nothing; an
                                        // empty array gives an empty message, which
                                        // TextUtils.isEmpty also suppresses.
                                        val reasons: Array<String>? = ret.getReasons()
                                        var msg = ""
                                        if (reasons != null) {
                                            val length: Int = reasons.size
                                            for (i in 0 until length) {
                                                msg += reasons[i]
                                                msg += ";"
                                            }
                                            if (!TextUtils.isEmpty(msg)) {
                                                ToastUtil.showLENGTH_SHORT(msg)
                                            }
                                        }
                                    }
                                }
                            }
                        })
                    } else {
                        // Same reason handling as the logoff refusal above, applied when the
                        // pre-check fails, so logoff is never called.
                        val reasons: Array<String>? = ret.getReasons()
                        var msg = ""
                        if (reasons != null) {
                            val length: Int = reasons.size
                            for (i in 0 until length) {
                                msg += reasons[i]
                                msg += ";"
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showLENGTH_SHORT(msg)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads a lecture's detail and opens it through LectureNavigator. autoInvoke can mark the
     * lecture as opened from the web before navigation.
     */
    fun gotoLectureDetail(params: JsonMap, activity: Activity) {
        try {
            // lectureId and autoInvoke are read before the request, so a failed read lands in the
            // catch below and no request is sent.
            val lectureId = params.getLong("lectureId")
            val autoInvoke = params.getString("autoInvoke")
            params.getBool("fullscreen")
            CampServer.getLectureDetail(
                lectureId,
                object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
                    override fun onResponse(detail: CourseDetail?) {
                        if (detail != null) {
                            val userLecture: MainBookList.UserLectures? = detail.getUserLecture()
                            if (userLecture != null) {
                                // With a non-empty autoInvoke, fromWeb is set, and webSetOrigin is
                                // true only for "playOriginal". For example, "playOriginal" sets
                                // both to true, "other" gives fromWeb true and webSetOrigin false,
                                // and an empty value leaves both unchanged.
                                if (!TextUtils.isEmpty(autoInvoke)) {
                                    userLecture.fromWeb = true
                                    userLecture.webSetOrigin =
                                        !TextUtils.isEmpty(autoInvoke)
                                                && autoInvoke == "playOriginal"
                                }
                                LectureNavigator.goToLectureDetail(
                                    activity,
                                    userLecture,
                                    0
                                )
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the lecture detail and opens PublishReadingShowActivity with its lecture. A null
     * detail or a null user lecture opens nothing.
     */
    fun gotoEditReadingShow(param: JsonMap, activity: Activity) {
        val lectureId = param.getLong("lectureId")
        CampServer.getLectureDetail(lectureId, object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
            override fun onResponse(bookDetail: CourseDetail?) {
                if (bookDetail != null) {
                    val userLecture: MainBookList.UserLectures? = bookDetail.getUserLecture()
                    if (userLecture != null) {
                        PublishReadingShowActivity.open(activity, userLecture.lecture)
                    }
                }
            }
        })
    }

    /**
     * Loads the lecture detail and opens PublishRecordActivity. Before that, it copies the page's
     * myHistory flag onto the lecture.
     */
    fun gotoReadingShow(param: JsonMap, activity: Activity) {
        val lectureId = param.getLong("lectureId")
        CampServer.getLectureDetail(lectureId, object : HttpCallback.SimpleHttpCallback<CourseDetail?>() {
            override fun onResponse(bookDetail: CourseDetail?) {
                if (bookDetail != null) {
                    val userLecture = bookDetail.getUserLecture()
                    if (userLecture != null) {
                        val lecture = userLecture.lecture
                        // When lecture is null, the flag is skipped but the open call below still
                        // runs, receiving that null lecture.
                        lecture?.isReadingHistory =
                            param.getBool("myHistory")
                        PublishRecordActivity.open(activity, userLecture.lecture)
                    }
                }
            }
        })
    }
    /**
     * Variant that takes the QR code URL from the caller instead of fetching it. The page URL here
     * carries no link parameter, unlike the fetched-code version.
     */
    fun addTeacherWechat(activity: AppCompatActivity, qrcodeUrl: String) {
        val viewModel: ExpClassPrepareViewModel by activity.viewModels {
            ExpClassPrepareViewModel.factory()
        }
        // Must be read before getUrlScheme runs below; otherwise a fast answer could be mistaken
        // for the stale value and skipped.
        val staleUrlScheme = viewModel.urlSchemeLiveData.value
        if (WeiXinShare.isWeiXinAvailable(activity)) {
            WeiXinShare.launchMiniProgram(
                activity,
                "YOUR_MINI_PROGRAM_ID",
                "pages/webview/index?url=" + Uri.encode(
                    ServerApi.httpsWebServerAddress() +
                            "/store-center/reading-camp-qrcode/?qrcode=" +
                            Uri.encode(qrcodeUrl)
                )
            )
        } else {
            viewModel.getUrlScheme(
                "pages/webview/index",
                "url=" + Uri.encode(
                    ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" +
                            Uri.encode(qrcodeUrl)
                )
            )
        }
        // The observer is added after getUrlScheme is called. Earlier observers on this activity
        // are removed, and the value held before this call is skipped.
        viewModel.urlSchemeLiveData.removeObservers(activity)
        viewModel.urlSchemeLiveData.observe(activity) {
            if (it === staleUrlScheme) return@observe
            val event = QrCodeEvent()
            event.setQrCodeUrl(
                ServerApi.httpsWebServerAddress() + "/rdc-app/transfer?redirect=" +
                        Uri.encode(it.openLink)
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Creates the single instance on first access to appRegister and reuses it afterwards.
     * getInstance assigns before returning, so the !! in the getter does not throw.
     */
    companion object {
        private var instance: AppRouterBridgeRegister? = null

        private fun getInstance(): AppRouterBridgeRegister? {
            if (instance == null) {
                instance = AppRouterBridgeRegister()
            }
            return instance
        }

        val appRegister: AppRouterBridgeRegister
            get() = getInstance()!!
    }

}

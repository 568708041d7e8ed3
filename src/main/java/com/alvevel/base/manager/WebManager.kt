/*
 * Builds the app's web page and offline-package URLs and opens them in one of three web
 * activities. Online URLs go through openRouterWeb, which picks landscape or portrait by an
 * orientation flag in the URL. Portrait pages then go through openPortraitWeb, which on large
 * screens may pick a scaled activity by aspect ratio. URLs with OFFLINE_PREFIX go through
 * openOfflineWeb, doProjectWithParams and getProject, which wait on OfflinePkgManager callbacks
 * and then open the local file with the original query string. Most open paths sync login cookies
 * for allowed hosts first; plain val and var URLs are fixed at object initialisation, while getter
 * URLs are rebuilt on each access.
 */
package com.alvevel.base.manager

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import android.widget.Toast

import cn.cydevex.offlinepackage.OfflinePkgManager
import cn.cydevex.ui.widget.XCProgressHUD

import com.alvevel.base.R
import com.alvevel.base.ui.web.ReadingCampAdapterPadPortraitWebActivity
import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.base.utils.Constants
import com.alvevel.business.server.ServerHelper
import com.obvalia.account.AccountImpl
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.utils.AppInstanceHelper
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.Util
import com.obvalia.utils.helper.AppHelper

import java.io.File
import java.util.Calendar
import java.util.Date

object WebManager {

    /**
     * Scene suffixes are appended right after the book id of COCOS_PICTURE_BOOK_URL; each starts
     * with & so it joins the existing query.
     */
    val COCOS_PICTURE_BOOK_EXPLAIN = "&scene=explain"
    val COCOS_PICTURE_BOOK_LISTEN = "&scene=listen"
    val COCOS_PICTURE_BOOK_RECORD = "&scene=record"
    val COCOS_PICTURE_BOOK_LEARN = "&scene=learn"
    const val USE_ITEM_POLICY_URL = "https://docs.example/readingcamp-docs/terms-of-service/"
    const val USE_PRIVACY_POLICY_URL = "https://www.app.example/rdc-app/privacy/"

    /**
     * These var URLs are concatenated once when the object initialises, using the server address
     * at that moment, and stay fixed unless reassigned.
     */
    var INVITE_NEW_FRIENDS = ServerHelper.httpsWebServerAddress() + "/rdc-app/introduce/create-poster?disable_pan_pop=1"
    /**
     * Ends with an empty utm_source=, so whatever text is appended becomes the source value.
     */
    var CUSTOMER_GET_FREE_LECTURE_URL = ServerHelper.httpsWebServerAddress() + "/rdc-app/landing/tourist?allowNative=0&utm_source="
    var GET_FREE_LECTURE_URL = ServerHelper.httpsWebServerAddress() + "/store-center/soldazo-trying-free/?utm_source=99&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1"

    /**
     * isOfflineUrl checks for this scheme to send a URL to the offline package loader instead of
     * straight to a web view.
     */
    const val OFFLINE_PREFIX = "palfishoffline://"
    /**
     * Ends with bookid= so callers append the id directly; e.g. openBookListen with bookID 7 and
     * tag a gives ...&bookid=7&scene=listen&tag=a.
     */
    const val COCOS_PICTURE_BOOK_URL = OFFLINE_PREFIX +
            "rdc-cocos-picturebook/web-mobile/index.html?" +
            "palfish_fullscreen=1&" +
            "palfish_orientation=h&" +
            "palfish_immersive=1&" +
            "palfish_hide_status_bar=1&" +
            "moduletype=2&" +
            "bookid="

    /**
     * These report URLs are built on each use, so they carry the signed-in user's id.
     */
    private val USER_EVALUATION_RESULT_URL get() = ServerHelper.httpsWebServerAddress() + "/rdc-app/evaluation-report/index.html?user_id=" + AccountImpl.instance().userId + "&evaluation_id="
    private val USER_STUDY_REPORT_URL get() = ServerHelper.httpsWebServerAddress() + "/rdc-app/study-report/index.html?user_id=" + AccountImpl.instance().userId + "&lecture_id="
    /**
     * A getter like the report URLs, so the user id is read again on each access; the caller
     * appends the template number.
     */
    val USER_CERT_URL get() = ServerHelper.httpsWebServerAddress() + "/rdc-app/diploma/index.html?user_id=" + AccountImpl.instance().userId + "&templateNum="
    /**
     * Built from httpsServerAddress, while the other page URLs here use httpsWebServerAddress.
     */
    var USE_INFO_URL = ServerHelper.httpsServerAddress() + "/rdc-app/personal/?palfish_fullscreen=1&disableBounce=1"

    /**
     * Fixed at initialisation with Constants.KETCourseID; the open methods append the module
     * number, then continue and sometimes lecture_id.
     */
    private val KET_LEARN_COURSE_URL =
        ServerHelper.httpsWebServerAddress() + "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&course_id=" + Constants.KETCourseID + "&module="

    private val PET_LEARN_COURSE_URL =
        ServerHelper.httpsWebServerAddress() + "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&course_id=" + Constants.PETCourseID + "&module="
    private val KET_LEARN_LECTURE_URL =
        ServerHelper.httpsWebServerAddress() + "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&lecture_id="
    private val KET_BUY_URL = ServerHelper.httpsWebServerAddress() + "/rdc-app/payment/index.html?id=8"


    /**
     * Opens the landscape activity directly, without syncing cookies.
     */
    fun openPrivacy(context: Activity, url: String) =
        ReadingCampWebActivity.openLandWebView(context, url)

    /**
     * Null and empty URLs both count as not offline.
     */
    private fun isOfflineUrl(webUrl: String?): Boolean {
        return if (webUrl.isNullOrEmpty()) {
            false
        } else webUrl.startsWith(OFFLINE_PREFIX)
    }

    /**
     * Only the literal substring palfish_orientation=h selects landscape; palfish_orientation=p or
     * no flag falls to the portrait path.
     */
    fun openRouterWeb(activity: Activity, url: String) {
        when {
            url.contains("palfish_orientation=h") -> openWeb(activity, url)
            else -> openPortraitWeb(activity, url)
        }
    }

    fun openWeb(context: Activity, url: String) {
        // Cookies are written before the activity starts, so they are already in the cookie store
        // when the page loads.
        synCookies(url)
        ReadingCampWebActivity.openLandWebView(context, url)
    }

    private fun openScaleWeb(context: Activity, url: String) {
        synCookies(url)
        ReadingCampAdapterPadPortraitWebActivity.openPortraitWebView(context, url)
    }

    /**
     * Devices for which isOver7d5InchDevice is false always get the plain portrait activity;
     * larger ones also need not_adapt_phone_in_pad=0 in the URL before the aspect check runs.
     */
    fun openPortraitWeb(activity: Activity, url: String) {
        synCookies(url)
        if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
            //是否适配平板
            if (url.contains("not_adapt_phone_in_pad=0")) {
                val deviceScreenHeight = AndroidPlatformUtil.getDeviceScreenHeight(activity)
                val deviceScreenWidth = AndroidPlatformUtil.getDeviceScreenWidth(activity)
                val radio = if (deviceScreenHeight > deviceScreenWidth) {
                    deviceScreenHeight / deviceScreenWidth.toDouble()
                } else {
                    deviceScreenWidth / deviceScreenHeight.toDouble()
                }
                if (radio < 1.5) {
                    openScaleWeb(activity, url)
                } else {
                    ReadingCampPortraitWebActivity.openPortraitWebView(activity, url)
                }
            } else {
                ReadingCampPortraitWebActivity.openPortraitWebView(activity, url)
            }
        } else {
            ReadingCampPortraitWebActivity.openPortraitWebView(activity, url)
        }
    }

    /**
     * source fills utm_source and projectId fills packageId.
     */
    fun openBuyLectureWeb(context: Activity, source: Int, projectId: Int) {
        val url =
            ServerHelper.httpsWebServerAddress() + "/rdc-h5/formal-course/?utm_source=$source&palfish_orientation=p&packageId=$projectId"
        synCookies(url)
        openPortraitWeb(context, url)
    }

    private fun synCookies(url: String) {
        val host = Uri.parse(url).host
        // Hosts not in the allow list get no cookie changes at all, so uid and ptoken are only
        // written for listed domains.
        if (!isAllowDomain(host)) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        // Clears every cookie in the WebView store, not only this host's, before writing the fresh
        // set.
        cookieManager.removeAllCookies(null)
        // Each setCookie call stores one name=value pair for the host; version, uid, ptoken,
        // device id and atype are read again on every open.
        cookieManager.setCookie(host,
            "version=" + Util.getAppVersionName(ContextUtil.getContext()))
        cookieManager.setCookie(host, "uid=" + AccountImpl.instance().userId)
        cookieManager.setCookie(host, "ptoken=" + AccountImpl.instance().token)
        cookieManager.setCookie(host,
            "weldalor_device_id=" + AppInstanceHelper.getAppHelper().deviceID())
        cookieManager.setCookie(host, "atype=" + AppHelper.getAType())
        cookieManager.setCookie(host, "logintype=1")
        // Ten years from now, written in Date.toString format.
        val d = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar.add(Calendar.YEAR, 10)
        cookieManager.setCookie(host, "expiresDate=" + calendar.time)
        cookieManager.setCookie(host, "sessionOnly=false")
        cookieManager.setCookie(host, "domain=" + ServerHelper.webServerAddress())
        cookieManager.setCookie(host, "partition=none")
        cookieManager.setCookie(host, "sameSite=none")
        cookieManager.setCookie(host, "path=/")
        cookieManager.setCookie(host, "isSecure=false")
    }

    private fun isAllowDomain(host: String?): Boolean {
        if (host != null) {
            // Entries with a leading dot match any host ending with them, e.g. m.app.example;
            // entries without a dot match only exactly, so app.example passes but xapp.example
            // does not.
            val urls = ".app.example,app.example,.web.example,web2.example"
            val domains = urls.split(",").toTypedArray()
            for (domain in domains) {
                if (domain.startsWith(".")) { // leading dot: any subdomain matches
                    if (host.endsWith(domain)) {
                        return true
                    }
                } else { // exact host match
                    if (host == domain) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    /**
     * Opens the record scene; the lecture id and tag follow the book id in the query.
     */
    fun openFollowRead(
        context: Activity,
        lectureID: Int,
        bookID: Long,
        tag: String
    ) {
        openOfflineWeb(
            context,
            COCOS_PICTURE_BOOK_URL + bookID +
                    "&lecture_id=$lectureID" +
                    COCOS_PICTURE_BOOK_RECORD +
                    "&tag=" + tag
        )
    }

    fun openBookExplain(context: Activity, bookID: Long, tag: String) {
        openOfflineWeb(
            context, COCOS_PICTURE_BOOK_URL + bookID + COCOS_PICTURE_BOOK_EXPLAIN + "&tag=" + tag
        )
    }

    fun openBookListen(context: Activity, bookID: Long, tag: String) {
        openOfflineWeb(
            context, COCOS_PICTURE_BOOK_URL + bookID + COCOS_PICTURE_BOOK_LISTEN + "&tag=" + tag
        )
    }

    /**
     * lectureID and bookID are nullable; Kotlin string templates write a null into the URL as the
     * text null.
     */
    fun openPractice(context: Activity, lectureID: Int?, bookID: Long?, tag: String) {
        openOfflineWeb(
            context,
            COCOS_PICTURE_BOOK_URL + bookID + "&lecture_id=$lectureID" + COCOS_PICTURE_BOOK_LEARN + "&tag=" + tag
        )
    }

    /**
     * Entry point for arbitrary URLs: the offline scheme goes to the package loader, anything else
     * to the orientation router.
     */
    fun openUrlByRouter(context: Activity, url: String) {
        if (isOfflineUrl(url)) {
            openOfflineWeb(context, url)
        } else {
            openRouterWeb(context, url)
        }
    }

    fun openKETByCourseID(context: Activity, module: Int) {
        openKETByCourseID(context, module, false)
    }

    /**
     * isContinue becomes continue=1 or continue=0 after the module, e.g. module 2 gives
     * ...&module=2&continue=0; the public overload always passes false.
     */
    private fun openKETByCourseID(context: Activity, module: Int, isContinue: Boolean) {
        openWeb(
            context, KET_LEARN_COURSE_URL + module + if (isContinue) {
                "&continue=1"
            } else {
                "&continue=0"
            }
        )
    }

    /**
     * The KET page of one lecture: module 3 practice, 4 exam.
     */
    fun openKETByLectureID(context: Activity, lectureID: Long, module: Int) {
        openWeb(context, KET_LEARN_COURSE_URL + module + "&continue=0&lecture_id=" + lectureID)
    }

    /**
     * Same layout as the KET course URL, using PETCourseID and always continue=0.
     */
    fun openPETByCourseID(context: Activity, module: Int) {
        openWeb(
            context,
            PET_LEARN_COURSE_URL + module + "&continue=0"
        )
    }

    fun openBuyKETUrl(context: Activity) {
        openPortraitWeb(context, KET_BUY_URL)
    }

    fun openEvaluation(
        context: Activity,
        bookID: Long?,
        tag: String,
        sceneList: String?,
        evaluationId: Int?
    ) {
        // bookID, sceneList and evaluationId are nullable and appear as the text null when absent.
        openOfflineWeb(
            context,
            COCOS_PICTURE_BOOK_URL + bookID + COCOS_PICTURE_BOOK_LEARN + "&tag=" + tag + "&scenelist=$sceneList" + "&evaluation_id=$evaluationId"
        )
    }

    /**
     * Opens the portrait activity directly, so neither cookie sync nor the tablet aspect check
     * happens here; the getter inserts the current user id.
     */
    fun openEvaluationResult(context: Activity, evaluationId: Int?) {
        ReadingCampPortraitWebActivity.openPortraitWebView(
            context,
            USER_EVALUATION_RESULT_URL + evaluationId
        )
    }

    fun openStudyReport(context: Activity, lectureID: Int?) {
        ReadingCampPortraitWebActivity.openPortraitWebView(
            context,
            USER_STUDY_REPORT_URL + lectureID
        )
    }

    private fun openOfflineWeb(context: Activity, url: String) {
        doProjectWithParams(context, url)
    }

    private fun doProjectWithParams(activity: Activity, url: String) {
        var params = ""
        // params keeps the query with its leading ?, e.g.
        // ...index.html?palfish_fullscreen=1&bookid=7 gives ?palfish_fullscreen=1&bookid=7. A URL
        // with no ? (or ? at index 0) gives empty params, so the local file opens with no query.
        var arr = url.indexOf("?")
        if (arr > 0) {
            params = url.substring(arr)
        }
        getProject(activity, url, params)
    }

    fun getProject(context: Activity, url: String, params: String) {
        // The listener captures the activity, url and params; UI work in callbacks is wrapped in
        // runOnUiThread so it runs on the main thread whichever thread calls back.
        OfflinePkgManager.getProject(url, object : OfflinePkgManager.OPListener {
            override fun onUpdating(project: String, updateStatus: Int, process: Int) {
                context.runOnUiThread {
                    // Shows or refreshes the HUD with the progress value formatted into
                    // R.string.loading_with_progress.
                    XCProgressHUD.showProgressHUB(context,
                        context.resources.getString(R.string.loading_with_progress,
                            process.toString()))
                }
            }

            override fun onUpdateFinish(project: String, errorCode: Int) {
                // Whatever the errorCode, the same URL is requested again with a new listener, so
                // a later callback decides whether the page opens; the HUD is dismissed after that
                // call returns.
                getProject(context, url, params)
                XCProgressHUD.dismiss(context)
            }

            override fun onAvailable(project: String, localPath: String) {
                context.runOnUiThread {
                    XCProgressHUD.dismiss(context)
                    open(context, localPath, params)
                }
            }

            override fun onDowngrade(project: String, downgradeUrl: String) {
                // Only closes the HUD; nothing is opened and no message is shown.
                XCProgressHUD.dismiss(context)
            }

            override fun onProjectNotExist(project: String, errorCode: Int) {
                context.runOnUiThread {
                    // Tells the user the package could not be opened.
                    Toast.makeText(context, context.resources.getString(R.string.open_failed), Toast.LENGTH_SHORT).show()
                    XCProgressHUD.dismiss(context)
                }
            }
        })
    }

    fun open(activity: Activity, localPath: String, params: String) {
        if (!TextUtils.isEmpty(localPath)) {
            val file = File(localPath)
            if (!file.exists()) {
                Toast.makeText(activity, activity.resources.getString(R.string.open_failed), Toast.LENGTH_SHORT).show()
                return
            }
            openWeb(activity, "file://$localPath$params")
        }
    }
}

/*
 * Builds URLs for learning web pages and sends each to one of three web-view activities, chosen by
 * orientation and screen size, after writing WebView cookies for allowed hosts. URLs with the
 * offline prefix go to OfflinePkgManager through getProject. ProjectLoadCallback reacts to the
 * package status, and once the package is available it opens the local file in landscape with the
 * original query appended. Online URLs pass through openRouterWeb, which picks landscape when the
 * URL asks for horizontal orientation and portrait otherwise. synCookies removes every cookie
 * before writing the session values, so the store holds one session at a time.
 */
package com.alvevel.base.manager

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebStorage
import cn.cydevex.offlinepackage.OfflinePkgManager
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.ui.web.ReadingCampAdapterPadPortraitWebActivity
import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity
import com.alvevel.base.ui.web.ReadingCampWebActivity
import com.alvevel.business.server.ServerApi
import com.obvalia.account.AccountImpl
import com.obvalia.utils.CommonUtils2
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.SessionManager
import com.obvalia.utils.helper.AppHelper
import com.obvalia.utils.toast.ToastUtil
import app.resources.StringResources
import java.io.File
import java.util.Calendar
import java.util.Date

object CookieManager2 {

    /**
     * Computed once from ServerApi when the object initializes and fixed unless reassigned; the
     * user-bound URLs further down are getters instead.
     */
    var USE_INFO_URL = ServerApi.httpsServerAddress() + "/rdc-app/personal/?palfish_fullscreen=1&disableBounce=1"
    const val USE_ITEM_POLICY_URL = "https://www.learnapp.example/rdc-app/reward/term-of-service"
    const val USE_PRIVACY_POLICY_URL = "https://www.learnapp.example/rdc-app/privacy/"

    var CUSTOMER_GET_FREE_LECTURE_URL =
        ServerApi.httpsWebServerAddress() + "/rdc-app/landing/tourist?allowNative=0&utm_source="

    var MRD_QUESTION_URL =
        ServerApi.httpsWebServerAddress() + "/rdc-app/september/problem?palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1"

    private fun doProjectWithParams(activity: Activity, url: String) {
        val index = url.indexOf("?")
        val part = if (index <= 0) "" else url.substring(index)
        getProject(activity, url, part)
    }

    /**
     * Ends with "module=" so callers append the module number directly.
     */
    private fun getKETLearningCourseUrl(courseId: Long): String {
        return ServerApi.httpsWebServerAddress() +
            "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&course_id=${courseId}&module="
    }

    private fun getPETLearningCourseUrl(courseId: Long): String {
        return ServerApi.httpsWebServerAddress() +
            "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&course_id=${courseId}&module="
    }


    internal fun open(activity: Activity, path: String, query: String) {
        if (!TextUtils.isEmpty(path)) {
            if (File(path).exists()) {
                openLandScapeWeb(activity, "file://$path$query")
            } else {
                ToastUtil.showLENGTH_SHORT(activity.resources.getString(StringResources.open_failed))
            }
        }
    }

    /**
     * Example: courseId 3, module 2, customizedPracticeId 7, questionOrder null gives
     * "...course_id=3&module=2&continue=0&customized_practice_id=7&is_customized_practice=true".
     * Null arguments are left out, and is_customized_practice is always added.
     */
    fun openKET(context: Activity, courseId: Long, module: Int, customizedPracticeId: Long? = null, questionOrder: Int? = null) {
        var openUrl = getKETLearningCourseUrl(courseId) + module + "&continue=0"
        customizedPracticeId?.let {
            openUrl = "$openUrl&customized_practice_id=$it"
        }
        questionOrder?.let {
            openUrl = "$openUrl&question_order=$it"
        }
        openLandScapeWeb(context, "$openUrl&is_customized_practice=true")
    }

    fun openPET(context: Activity, courseId: Long, module: Int, customizedPracticeId: Long? = null, questionOrder: Int? = null) {
        var openUrl = getKETLearningCourseUrl(courseId) + module + "&continue=0"
        customizedPracticeId?.let {
            openUrl = "$openUrl&customized_practice_id=$it"
        }
        questionOrder?.let {
            openUrl = "$openUrl&question_order=$it"
        }
        openLandScapeWeb(context, "$openUrl&is_customized_practice=true")
    }

    private fun synCookies(url: String) {
        val domain = Uri.parse(url).host
        //更新cookie
        if (isAllowDomain(domain)) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.setCookie(domain, "version=" + CommonUtils2.getAppVersionName(ContextHolder2.getContext()))
            cookieManager.setCookie(domain, "uid=" + AccountImpl.instance().userId)
            cookieManager.setCookie(domain, "ptoken=" + AccountImpl.instance().token)
            cookieManager.setCookie(domain, "weldalor_device_id=" + SessionManager.getAppHelper().deviceID())
            cookieManager.setCookie(domain, "atype=" + AppHelper.getAType())
            cookieManager.setCookie(domain, "logintype=1")
            val currentDate = Date(System.currentTimeMillis())
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            // expiresDate holds the Date text of the current time plus ten years.
            calendar.add(Calendar.YEAR, 10)
            cookieManager.setCookie(domain, "expiresDate=" + calendar.time)
            cookieManager.setCookie(domain, "sessionOnly=false")
            cookieManager.setCookie(domain, "domain=" + ServerApi.webServerAddress())
            cookieManager.setCookie(domain, "partition=none")
            cookieManager.setCookie(domain, "sameSite=none")
            cookieManager.setCookie(domain, "path=/")
            cookieManager.setCookie(domain, "isSecure=false")
            cookieManager.flush()
        }
    }

    /**
     * Asynchronous: the callback keeps url and query so it can ask again after an update and reuse
     * the query when the file opens.
     */
    internal fun getProject(activity: Activity, url: String, query: String) {
        OfflinePkgManager.getProject(url, ProjectLoadCallback(activity, url, query))
    }

    /**
     * Entries starting with "." match any host ending in them, so "a.learnapp.example" matches
     * ".learnapp.example". Other entries need exact, case-sensitive equality. A null domain
     * returns false.
     */
    private fun isAllowDomain(domain: String?): Boolean {
        domain?.let {
            val str = ".learnapp.example,learnapp.example,.otherapp.example,otherappn.example"
            val array = str.split(",")
            for (allow in array) {
                if (allow.startsWith(".")) {
                    if (domain.endsWith(allow)) {
                        return true
                    }
                } else {
                    if (domain == allow) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Null or empty input returns false; otherwise this is the same prefix test that openRouterWeb
     * makes.
     */
    private fun isOfflineUrl(url: String?): Boolean {
        if (!url.isNullOrEmpty() && url.startsWith(OFFLINE_PREFIX)) {
            return true
        }
        return false
    }

    /**
     * Callbacks may arrive off the main thread, so toast, HUD and open calls are wrapped in
     * runOnUiThread.
     */
    class ProjectLoadCallback(private val context: Activity, private val url: String, private val params: String) : OfflinePkgManager.OPListener {
        override fun onProjectNotExist(project: String, status: Int) {
            context.runOnUiThread {
                ToastUtil.showLENGTH_SHORT(context.resources.getString(StringResources.open_failed))
                XCProgressHUD.dismiss(context)
            }
        }

        override fun onUpdating(project: String, total: Int, progress: Int) {
            context.runOnUiThread {
                XCProgressHUD.showProgressHUB(context, context.resources.getString(StringResources.loading_with_progress, progress.toString()))
            }
        }

        override fun onUpdateFinish(project: String, status: Int) {
            // Requests the project again so the manager can report it as available; status is not
            // inspected.
            getProject(context, url, params)
            XCProgressHUD.dismiss(context)
        }

        /**
         * Opens localPath with params, the query split off in doProjectWithParams.
         */
        override fun onAvailable(project: String, localPath: String) {
            context.runOnUiThread {
                XCProgressHUD.dismiss(context)
                open(context, localPath, params)
            }
        }

        /**
         * Only hides the progress HUD; no page is opened for downgradeUrl.
         */
        override fun onDowngrade(project: String, downgradeUrl: String) {
            XCProgressHUD.dismiss(context)
        }
    }

    /**
     * A const is inlined, so declaring it after its users has no effect on initialization order.
     */
    const val OFFLINE_PREFIX = "palfishoffline://"
    /**
     * Ends with "bookid=", so callers append the book id first and then a scene suffix.
     */
    const val COCOS_PICTURE_BOOK_URL = "palfishoffline://rdc-cocos-picturebook/web-mobile/index.html?palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1&moduletype=2&bookid="
    val COCOS_PICTURE_BOOK_EXPLAIN = "&scene=explain"
    val COCOS_PICTURE_BOOK_LISTEN = "&scene=listen"
    val COCOS_PICTURE_BOOK_RECORD = "&scene=record"
    val COCOS_PICTURE_BOOK_LEARN = "&scene=learn"

    /**
     * These URLs are built on each use, so they carry the signed-in user's id.
     */
    private val USER_EVALUATION_RESULT_URL get() = ServerApi.httpsWebServerAddress() + "/rdc-app/evaluation-report/index.html?user_id=${AccountImpl.instance().userId}&evaluation_id="
    private val USER_STUDY_REPORT_URL get() = ServerApi.httpsWebServerAddress() + "/rdc-app/study-report/index.html?user_id=${AccountImpl.instance().userId}&lecture_id="
    val USER_CERT_URL get() = ServerApi.httpsWebServerAddress() + "/rdc-app/diploma/index.html?user_id=${AccountImpl.instance().userId}&templateNum="
    /**
     * Evaluated once at object initialization, unlike the getter URLs above.
     */
    private val KET_BUY_URL = ServerApi.httpsWebServerAddress() + "/rdc-app/payment/index.html?id=8"

    /**
     * Nullable values are concatenated as text, so a null bookId or evaluationId appears as
     * "null". Example: bookId 5, tag "a", scenes "x", evaluationId 9, wordTest 1 gives
     * "...bookid=5&scene=learn&tag=a&scenelist=x&evaluation_id=9&word_test=1".
     */
    fun openEvaluation(context: Activity, bookId: Long?, tag: String, scenes: String?, evaluationId: Long?, wordTest: Int) {
        openOfflineWeb(context, COCOS_PICTURE_BOOK_URL + bookId + COCOS_PICTURE_BOOK_LEARN + "&tag=${tag}&scenelist=$scenes&evaluation_id=$evaluationId&word_test=$wordTest")
    }

    /**
     * The report URL has no "palfish_orientation=h", so openRouterWeb opens it in portrait.
     */
    fun openStudyReport(context: Activity, lectureId: Long?) {
        this.openRouterWeb(context,USER_STUDY_REPORT_URL+lectureId)
    }

    fun openEvaluationResult(context: Activity, evaluationId: Long?) {
        this.openRouterWeb(context,USER_EVALUATION_RESULT_URL+evaluationId)
    }

    fun openBookListen(context: Activity, bookId: Long, tag: String) {
        openOfflineWeb(context, COCOS_PICTURE_BOOK_URL + bookId + COCOS_PICTURE_BOOK_LISTEN + "&tag=$tag")
    }

    fun openBookExplain(context: Activity, bookId: Long, tag: String) {
        openOfflineWeb(context, COCOS_PICTURE_BOOK_URL + bookId + COCOS_PICTURE_BOOK_EXPLAIN + "&tag=$tag")
    }

    private fun openOfflineWeb(activity: Activity, url: String) {
        doProjectWithParams(activity, url)
    }

    /**
     * No orientation flag in KET_BUY_URL, so this opens in portrait.
     */
    fun openBuyKETUrl(context: Activity) {
        this.openRouterWeb(context, KET_BUY_URL)
    }

    /**
     * Example: utmSource 4, packageId 10 gives
     * ".../rdc-h5/formal-course/?utm_source=4&palfish_orientation=p&packageId=10", opened in
     * portrait without going through the router.
     */
    fun openBuyLectureWeb(context: Activity, utmSource: Int, packageId: Long) {
        val openUrl = ServerApi.httpsWebServerAddress() + "/rdc-h5/formal-course/?utm_source=$utmSource" + "&palfish_orientation=p" + "&packageId=$packageId"
        openPortraitWeb(context, openUrl)
    }

    fun openPortraitWeb(activity: Activity, url: String) {
        // On devices over 7.5 inches, a URL containing "not_adapt_phone_in_pad=1" opens in the
        // plain portrait activity without calling synCookies here. Any other URL syncs cookies and
        // uses the pad adapter activity. Phones always sync and then open in portrait. The test is
        // a substring match, so "not_adapt_phone_in_pad=10" also matches.
        if (DeviceUtils.isOver7d5InchDevice(activity)){
            if (url.contains("not_adapt_phone_in_pad=1")){
                //当前网页适配了横竖屏
                ReadingCampPortraitWebActivity.openPortraitWebView(activity, url)
            } else {
                //当前网页不适配横竖屏
                this.synCookies(url)
                ReadingCampAdapterPadPortraitWebActivity.openPortraitWebView(activity,url)
            }
        }else{
            this.synCookies(url)
            ReadingCampPortraitWebActivity.openPortraitWebView(activity, url)
        }
    }

    /**
     * 打开横屏界面
     */
    fun openLandScapeWeb(activity: Activity, url: String) {
        //区分 7.5 英寸以上的平板
        if (DeviceUtils.isOver7d5InchDevice(activity)){
            // The flag is tested the opposite way from openPortraitWeb. On tablets, only
            // "not_adapt_phone_in_pad=0" sends a landscape request to the pad adapter activity.
            // Every branch syncs cookies before starting an activity.
            if (url.contains("not_adapt_phone_in_pad=0")){
                //当前网页不适配横竖屏
                this.synCookies(url)
                ReadingCampAdapterPadPortraitWebActivity.openPortraitWebView(activity,url)
            } else {
                //当前网页适配了横竖屏
                this.synCookies(url)
                ReadingCampWebActivity.openLandWebView(activity, url)
            }
        }else{
            //手机设备
            this.synCookies(url)
            ReadingCampWebActivity.openLandWebView(activity, url)
        }
    }



    /**
     * Builds the same URL that openKETByCourseID builds, written out inline.
     */
    fun openWordPracticeByCourseID(context: Activity, module: Int, courseId: Long) {
        val openUrl = ServerApi.httpsWebServerAddress() +
            "/rdc-app/ket/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1&course_id=${courseId}&module=$module"
        val url = "$openUrl&continue=0"
        openLandScapeWeb(context, url)
    }

    fun openKETByCourseID(context: Activity, courseId: Long, module: Int) {
        val openUrl = getKETLearningCourseUrl(courseId) + module
        val url = "$openUrl&continue=0"
        openLandScapeWeb(context, url)
    }

    fun openPETByCourseID(context: Activity, courseId: Long, module: Int) {
        val openUrl = getPETLearningCourseUrl(courseId) + module
        val url = "$openUrl&continue=0"
        openLandScapeWeb(context, url)
    }

    /**
     * Acts only when the url's host is allowed, and then clears cookies and web storage data for
     * every origin, not just that host.
     */
    fun clearCookies(url: String) {
        if (isAllowDomain(Uri.parse(url).host)) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            WebStorage.getInstance().deleteAllData()
        }
    }

    /**
     * Lets callers rewrite the session cookies without opening a page.
     */
    fun refreshCookies(url: String) {
        synCookies(url)
    }

    /**
     * lecture_id is placed before the record scene suffix; the result is split and loaded as an
     * offline package.
     */
    fun openFollowRead(context: Activity, lectureId: Long, bookId: Long, tag: String) {
        openOfflineWeb(context, COCOS_PICTURE_BOOK_URL + bookId + "&lecture_id=$lectureId" + COCOS_PICTURE_BOOK_RECORD + "&tag=$tag")
    }

    /**
     * Starts the landscape activity directly, skipping the tablet check and synCookies.
     */
    fun openGarnoFenHelp(context: Activity) {
        ReadingCampWebActivity.openLandWebView(context, WORD_MEMORY_GAME_HELP)
    }

    fun openPractice(context: Activity, lectureId: Long?, bookId: Long?, tag: String) {
        openOfflineWeb(context, COCOS_PICTURE_BOOK_URL + bookId + "&lecture_id=$lectureId" + COCOS_PICTURE_BOOK_LEARN + "&tag=$tag")
    }

    /**
     * Opens any given url in the landscape activity, with no cookie sync or device check.
     */
    fun openPrivacy(context: Activity, url: String) {
        ReadingCampWebActivity.openLandWebView(context, url)
    }

    fun openRouterWeb(activity: Activity, url: String) {
        if (url.startsWith(OFFLINE_PREFIX)) {
            openOfflineWeb(activity, url)
        } else if (url.contains("palfish_orientation=h")) {
            openLandScapeWeb(activity, url)
        } else {
            openPortraitWeb(activity, url)
        }
    }

    /**
     * Offline URLs reach openOfflineWeb through either branch, so this gives the same results as
     * openRouterWeb.
     */
    fun openUrlByRouter(context: Activity, url: String) {
        if (isOfflineUrl(url)) {
            openOfflineWeb(context, url)
        } else {
            openRouterWeb(context, url)
        }
    }

    fun openWinningHelpUrl(context: Activity) {
        ReadingCampWebActivity.openLandWebView(context, WINNING_HELP_URL)
    }

    /**
     * Example: levelId 12 appends "&level_id=12". The URL has no orientation flag but is opened in
     * landscape directly.
     */
    fun openWordMemoryGameDetail(context: Activity, levelId: Long) {
        val openUrl = WORD_MEMORY_GAME_URL + "&level_id=$levelId"
        openLandScapeWeb(context, openUrl)
    }


    /**
     * Private vals initialize in declaration order when the object loads; the functions above read
     * them only at call time.
     */
    private val WINNING_HELP_URL = "https://learnapp.example/rdc-app/streak-rule/?palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1"

    private val WORD_MEMORY_GAME_URL = ServerApi.httpsWebServerAddress() + "/rdc-app/game-disappear/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1"
    private val WORD_MEMORY_GAME_HELP =
        ServerApi.httpsWebServerAddress() + "/rdc-app/candy-crush/?disable_pan_pop=1&palfish_fullscreen=1&disable_back_icon=1&status_bar_style=1&hide_close_button=1&palfish_immersive=1"
    @JvmField
    val CHALLENGE_HELP_URL = ServerApi.httpsWebServerAddress() + "/rdc-app/candy-crush/index.html?type=1&palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1"
}

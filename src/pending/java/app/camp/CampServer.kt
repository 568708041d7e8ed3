/*
 * Wraps the app's server endpoints as one-call functions: each builds a JSON body from its
 * arguments and fixed values, then hands it to postTask with the caller's HttpCallback. postTask
 * times the request and checks the HTTP result. It then reduces the response envelope through
 * parseToNetMeta to ret, code, msg and a data string. Finally it either calls onFailure or
 * converts data to the callback's type argument (text for String, Gson otherwise) and calls
 * onResponse. Every request sent through postTask or getTask ends with a server_http_result event,
 * and slow successes or HTTP failures also add a serverpost event. A few methods call
 * ServerApi.post directly with a tag and NetCallback, uploadFirstStartInfo uses the raw-text GET
 * path in getTask, and getShareQrLink only builds a string.
 */
package app.camp

import android.text.TextUtils

import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.GetCheckInShareResponse
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.service.model.PostAddCheckInRequest
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.service.model.SuggestRequest
import com.alvevel.base.utils.GenericUtils
import com.alvevel.base.app.AppServices
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.alvevel.business.util.OaidManager
import com.google.gson.Gson
import com.obvalia.account.AccountImpl
import com.obvalia.data.EventReporter
import com.obvalia.network.HttpGetTask
import com.obvalia.network.PostTask
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.DeviceUtils
import com.obvalia.network.NetworkUtils

import java.lang.reflect.Type
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Request bodies are built fresh inside each call, so the endpoint methods share no mutable state
 * and can be called in any order. The only shared member is mGson, used by postTask for decoding.
 */
object CampServer {
    const val TAG = "CampServer"
    /**
     * STR_DATA and STR_ENT are the two envelope keys parseToNetMeta reads: the payload lives under
     * "data", optionally one level deeper under "data.ent".
     */
    const val STR_DATA = "data"
    const val STR_ENT = "ent"
    /**
     * One Gson instance is reused by every postTask call to decode the data string into the
     * callback's generic type.
     */
    private val mGson = Gson()

    /**
     * Sends {"checkin_id": checkinId}. clickLike sends the same body to the like path, so the two
     * are mirror operations on one check-in.
     */
    fun <T> cancelLike(checkinId: Int, callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("checkin_id", checkinId)
        postTask("/base/soldazo/checkin/cancel_like", ent, callback)
    }

    /**
     * A null lectureId sends no request, and the callback is never invoked.
     */
    fun <T> cancelLikeLecture(lectureId: Long?, callback: HttpCallback<T>?) {
        if (lectureId == null) return

        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        postTask("/base/soldazo/lecture/cancel_like", ent, callback)
    }

    /**
     * lectureId and lectureIds have defaults but callback does not, so a caller that skips either
     * list argument must pass callback by name, for example likeLecture(lectureIds = ids, callback
     * = cb).
     */
    fun <T> likeLecture(
        lectureId: Long? = null,
        lectureIds: List<Long>? = null,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        // Example: lectureId 7 and lectureIds [3, 4] produce {"lecture_id":7,"lecture_ids":[3,4]},
        // while lectureId 7 with an empty list produces only {"lecture_id":7}.
        if (lectureId != null) {
            ent.put("lecture_id", lectureId)
        }
        // A null or empty lectureIds adds no "lecture_ids" key. Both keys may be sent together, or
        // neither if both arguments are null.
        lectureIds?.let {
            if (it.isNotEmpty()) {
                val jlectureIds = JSONArray()
                // put(index, value) fills positions 0..n-1 in list order, the same as appending.
                it.forEachIndexed { i, l ->
                    jlectureIds.put(i, l)
                }
                ent.put("lecture_ids", jlectureIds)
            }
        }
        // The request is sent even when both keys are missing, in which case the body is an empty
        // object.
        postTask("/base/soldazo/lecture/like", ent, callback)

    }

    fun <T> clickLike(checkinId: Int, callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("checkin_id", checkinId)
        postTask("/base/soldazo/checkin/like", ent, callback)
    }

    /**
     * cert_type is added only when certType is non-null, while cert_id and cert_uri are always
     * present. userCreateCert and canUserCreateCert treat cert_type the same way.
     */
    fun <T> uploadCert(certId: Int, uri: String, certType: String?, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        certType?.let {
            ent.put("cert_type", it)
        }
        ent.put("cert_id", certId)
        ent.put("cert_uri", uri)

        postTask("/base/soldazo/cert/upload", ent, callback)
    }

    /**
     * The body carries only the fixed logofftype 0. Like checkLogoff, this endpoint sits under
     * /baseapi rather than /base.
     */
    fun <T> logoff(callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("logofftype", 0)
        postTask("/baseapi/base/account/logoff", ent, callback)

    }

    /**
     * Pages are fixed at 20 items, and the caller advances offset by the page size.
     */
    fun <T> getMySuggestions(offset: Int, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        // For example, offset 40 with the fixed limit asks for items 40 through 59.
        ent.put("offset", offset)
        ent.put("limit", 20)
        postTask("/base/soldazo/user_feedback/list", ent, callback)
    }

    /**
     * Uses the body-less postTask overload, which forwards a null request body to ServerApi.post.
     */
    fun <T> checkLogoff(callback: HttpCallback<T>) {
        postTask("/baseapi/base/account/logoff/check", callback)
    }

    /**
     * The body is built entirely from constants, so every call sends the same request and nothing
     * from the caller reaches the server.
     */
    fun <T> getLoginAuthCode(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("target_atype", 16)
        ent.put("target_src", 27)
        ent.put("key", "YOUR_AUTH_CODE_KEY")

        postTask("/baseapi/base/account/authcode/get", ent, callback)
    }

    /**
     * Posts to the same path as generateRouterUrlScheme with the same expiry, environment and
     * refresh fields. This one fixes appid and also sends query.
     */
    fun <T> generateUrlScheme(path: String, query: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("appid", "YOUR_WECHAT_APP_ID")
        ent.put("path", path)
        ent.put("query", query)
        ent.put("expire_type", 1)
        ent.put("expire_interval", 1)
        ent.put("env_version", "release")
        ent.put("refresh", true)
        postTask("/base/wechatrobot/minprogram/generatescheme", ent, callback)
    }

    /**
     * Differs from generateUrlScheme only in taking appid from the caller and sending no "query"
     * key.
     */
    fun <T> generateRouterUrlScheme(
        id: String,
        path: String,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        ent.put("appid", id)
        ent.put("path", path)
        ent.put("expire_type", 1)
        ent.put("expire_interval", 1)
        ent.put("env_version", "release")
        ent.put("refresh", true)
        postTask("/base/wechatrobot/minprogram/generatescheme", ent, callback)
    }

    fun <T> getInputSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        // The items slot is filled with an empty field and value, so the text search sends the
        // same request shape as the scan and cover searches.
        val subEnt = JSONObject()
        subEnt.put("field", "")
        subEnt.put("value", "")

        val items = JSONArray()
        items.put(0, subEnt)

        // The text search puts the user's input in "query". The scan and cover searches leave
        // "query" empty and put their input in items[0].value instead.
        val ent = JSONObject()
        ent.put("query", content)
        ent.put("items", items)
        ent.put("limit", 20)
        ent.put("offset", offset)

        postTask("/base/soldazo/search", ent, callback)
    }

    /**
     * Example: content "123" sends
     * {"query":"","items":[{"field":"bar_code","value":"123"}],"limit":20,"offset":offset}.
     */
    fun <T> getScanSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        val subEnt = JSONObject()
        subEnt.put("field", "bar_code")
        subEnt.put("value", content)

        val items = JSONArray()
        items.put(0, subEnt)

        val ent = JSONObject()
        ent.put("query", "")
        ent.put("items", items)
        ent.put("limit", 20)
        ent.put("offset", offset)

        postTask("/base/soldazo/search", ent, callback)
    }

    /**
     * Same shape as the scan search, with field "image" instead of "bar_code"; content is passed
     * through as the value unchanged.
     */
    fun <T> getBookCoverSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        val subEnt = JSONObject()
        subEnt.put("field", "image")
        subEnt.put("value", content)

        val items = JSONArray()
        items.put(0, subEnt)

        val ent = JSONObject()
        ent.put("query", "")
        ent.put("items", items)
        ent.put("limit", 20)
        ent.put("offset", offset)

        postTask("/base/soldazo/search", ent, callback)
    }

    /**
     * Overload that requests limit 0, with the offset fixed at 0 as in every getCourseDetail call
     * with a series.
     */
    fun <T> getCourseDetail(courseId: Long, courseType: String, callback: HttpCallback<T>) {
        // This overload reaches the user_course/detail path through the four-argument version. The
        // single-id getCourseDetail(Long?, ...) instead posts to course/get/id, so choosing an
        // overload also chooses the endpoint.
        getCourseDetail(courseId, courseType, 0, callback)
    }

    /**
     * No body is sent. The result comes back through the normal envelope handling in postTask.
     */
    fun <T> getUserToken(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/uid_token/get", callback)
    }

    fun <T> setUserSetting(useInteraction: Boolean, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        // The server encodes this flag as 1 for on and 2 for off, not 1 and 0.
        ent.put("use_interaction", if (useInteraction) 1 else 2)
        // Example: useInteraction false sends {"use_interaction":2}.
        postTask("/base/soldazo/user_settings/set", ent, callback)
    }

    /**
     * Word counts, the bad-word list, the recording and wpm are all sent as given. Nothing here
     * checks that the counts add up or recomputes wpm from the duration.
     */
    fun <T> uploadWpmResult(
        lectureId: Long,
        totalWordCnt: Int,
        correctWordCnt: Int,
        wrongWordCnt: Int,
        badWords: MutableSet<String>,
        url: String,
        durationSecs: Int,
        wpm: Int,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        ent.put("total_word_cnt", totalWordCnt)
        ent.put("correct_word_cnt", correctWordCnt)
        ent.put("wrong_word_cnt", wrongWordCnt)

        // Words are written in the set's iteration order, so their order depends on the set
        // implementation passed in.
        val words = JSONArray()
        // The post-increment gives indices 0, 1, 2, … in iteration order, so a set {"cat","dog"}
        // becomes ["cat","dog"].
        var i = 0
        badWords.forEach {
            words.put(i++, it)
        }

        ent.put("bad_words", words)

        // url and duration_secs are nested under "recording" rather than placed at the top level
        // of the body.
        val recording = JSONObject()
        recording.put("url", url)
        recording.put("duration_secs", durationSecs)

        ent.put("recording", recording)
        ent.put("wpm", wpm)

        postTask("/base/soldazo/lecture/wpm_result/report", ent, callback)
    }

    /**
     * Both setUserLevel overloads post to user_level/report. This one sends only {"level": level}.
     */
    fun <T> setUserLevel(level: Int, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("level", level)
        postTask("/base/soldazo/user_level/report", ent, callback)
    }

    /**
     * extra is nested under "extra" as the caller built it; no keys are checked or added here.
     */
    fun <T> setUserLevel(level: Int, extra: JSONObject, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("level", level)
        ent.put("extra", extra)
        postTask("/base/soldazo/user_level/report", ent, callback)
    }

    fun <T> getUserLevel(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_level/get", callback)
    }

    /**
     * getAchieveMedals and getShowAchieveMedals send no body and differ only in the path.
     */
    fun <T> getAchieveMedals(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_medals/get", callback)
    }

    fun <T> getShowAchieveMedals(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_medals/to_show", callback)
    }

    /**
     * The callback type is fixed to EmptyModel, so postTask decodes any non-empty data with Gson
     * into EmptyModel. Empty data still yields onResponse(null).
     */
    fun uploadUserEvent(eventType: Int, callback: HttpCallback<EmptyModel>?) {
        val ent = JSONObject()
        ent.put("event_type", eventType)
        postTask("/base/soldazo/user_event/report", ent, callback)
    }

    fun <T> getUserStatus(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_status/get", callback)
    }

    /**
     * The tracking URL is built only after the OAID lookup returns. The request is sent from
     * inside that callback, so nothing is sent until the lookup calls back.
     */
    fun uploadFirstStartInfo(actionType: String, callback: HttpCallback<String>?) {
        // The path already contains "?adid=0", so every later parameter is appended with "&".
        // Values are appended without URL encoding.
        val sb = StringBuilder("/base/soldazo/market/track/soldazo?adid=0")
        // Every parameter is appended inside the OAID callback. The StringBuilder therefore holds
        // only the base path until the lookup answers.
        OaidManager.getOaid(ContextHolder2.getContext()) { oiad ->
            sb.append("&oaid=$oiad")
            sb.append("&timestamp=${System.currentTimeMillis()}")
            sb.append("&actiontype=$actionType")
            sb.append("&ip=${NetworkUtils.getIPAddress(ContextHolder2.getContext())}")
            sb.append("&weldalor_device_id=${DeviceUtils.getDeviceID(ContextHolder2.getContext())}")
            sb.append("&channel=${AppServices.getAppHelper().packageChannel()}")
            // getTask passes the raw response text to the callback without envelope parsing, which
            // is why this method's callback is typed HttpCallback<String>.
            getTask(sb.toString(), callback)
        }
    }

    /**
     * Serializes the request object to JSON text with JsonUtil and re-parses it into a JSONObject.
     * It is sent through ServerApi.post with a tag and NetCallback, so the timing, envelope
     * handling and event reporting in this file's postTask do not apply.
     */
    fun uploadSuggestion(
        tag: Any,
        request: SuggestRequest,
        callback: NetCallback<PostAddCheckInResponse>
    ) {
        ServerApi.post(
            tag,
            "/base/soldazo/feedback/add",
            JSONObject(JsonUtil.toJson(request)),
            callback
        )
    }

    /**
     * Same route as uploadSuggestion, but tag may be null here.
     */
    fun postAddCheckIn(
        tag: Any?,
        request: PostAddCheckInRequest,
        callback: NetCallback<PostAddCheckInResponse>
    ) {
        ServerApi.post(
            tag,
            "/base/soldazo/checkin/add",
            JSONObject(JsonUtil.toJson(request)),
            callback
        )
    }

    fun <T> checkInviteExist(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/invite/exist", callback)
    }

    /**
     * The phone string is sent unchanged under "phone"; no format check happens here.
     */
    fun <T> bindInvitePhone(phone: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("phone", phone)
        postTask("/base/soldazo/invite/bind", ent, callback)
    }

    fun <T> getFreeLecture(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_studying_lecture/get", callback)
    }

    /**
     * lectureId, pointConfId, userChoose and content may each be null, while is_correct and
     * duration_ms are always sent.
     */
    fun <T> uploadMultiChoiceResult(
        lectureId: Long?,
        pointConfId: Long?,
        userChoose: String?,
        content: String?,
        isCorrect: Boolean,
        durationMs: Int,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        // JSONObject.put with a null value removes the key, so null arguments are simply omitted
        // from the body.
        ent.put("lecture_id", lectureId)

        ent.put("point_conf_id", pointConfId)
        ent.put("user_choose", userChoose)
        ent.put("content", content)
        // Example: a correct answer in 1200 ms with every nullable argument null sends
        // {"is_correct":true,"duration_ms":1200}.
        ent.put("is_correct", isCorrect)
        ent.put("duration_ms", durationMs)

        postTask("/base/soldazo/interaction_multiple_choice/report", ent, callback)
    }

    /**
     * Only url comes from the caller. zip, width, height and quality are fixed values sent on
     * every call.
     */
    fun <T> getSnapShotFromUrl(url: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("url", url)
        ent.put("zip", 0)
        ent.put("width", 2668)
        ent.put("height", 1500)
        ent.put("quality", 100)
        postTask("/base/html2img/get", ent, callback)
    }

    /**
     * An empty category, or "全部", sends no category_tags, so the server receives no category
     * filter.
     */
    fun <T> getUserStatistics(category: String? = null, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        //add filter
        if (!TextUtils.isEmpty(category) && category != "全部") {
            val filterArr = JSONArray()
            filterArr.put(category)
            ent.put("category_tags", filterArr)
        }
        postTask("/base/soldazo/user_study/statistics", ent, callback)
    }

    /**
     * Requests 20 check-ins per page for one lecture, sorted by "ct" and limited to the image and
     * video check-in types.
     */
    fun <T> getReadingShowList(lectureId: Long, offset: Int, callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        ent.put("sort_by", "ct")
        ent.put("offset", offset)

        val filters = JSONArray()
        filters.put(0, "image")
        filters.put(1, "video")
        ent.put("checkin_types", filters)
        ent.put("limit", 20)

        postTask("/base/soldazo/checkin/list", ent, callback)
    }

    /**
     * Goes straight to ServerApi.post with a tag and NetCallback instead of postTask, so its
     * response is not reduced by parseToNetMeta here.
     */
    fun getReadSharedInfo(
        category: String? = null,
        tag: Any,
        callback: NetCallback<GetReadShareInfoResponse>
    ) {
        val ent = JSONObject()
        //add filter
        if (!TextUtils.isEmpty(category) && category != "全部") {
            val filterArr = JSONArray()
            filterArr.put(category)
            ent.put("category_tags", filterArr)
        }
        ServerApi.post(tag, "/base/soldazo/user_statistics/share", ent, callback)
    }

    /**
     * Same filter and route as getReadSharedInfo, but category has no default here, so callers
     * must always pass it, even as null.
     */
    fun getCheckInShareInfo(
        category: String?,
        tag: Any,
        callback: NetCallback<GetCheckInShareResponse>
    ) {
        val ent = JSONObject()
        //add filter
        if (!TextUtils.isEmpty(category) && category != "全部") {
            val filterArr = JSONArray()
            filterArr.put(category)
            ent.put("category_tags", filterArr)
        }
        ServerApi.post(tag, "/base/soldazo/checkin/share", ent, callback)
    }

    /**
     * bookshelf_type is always "already_read", so only that shelf can be listed through this
     * method, 20 items per page.
     */
    fun <T> getBookShelfData(
        category: String? = null,
        offset: Int,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        ent.put("bookshelf_type", "already_read")
        ent.put("offset", offset)
        ent.put("limit", 20)
        //add filter
        if (!TextUtils.isEmpty(category) && category != "全部") {
            val filterArr = JSONArray()
            filterArr.put(category)
            ent.put("category_tags", filterArr)
        }
        postTask("/base/soldazo/bookshelf/lecture/list", ent, callback)
    }

    /**
     * course_number, limit and offset are all sent as 0 on every call.
     */
    fun <T> getMainPageBookList(callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("course_number", 0)
        ent.put("limit", 0)
        ent.put("offset", 0)

        postTask("/base/soldazo/user_recommend/list", ent, callback)
    }

    /**
     * Sends only the lecture id and the audio URL. The recognition result comes back through the
     * callback.
     */
    fun <T> getWpmResult(lectureId: Long, audioUrl: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        ent.put("audio_url", audioUrl)

        postTask("/base/soldazo/lecture/wpm_asr", ent, callback)

    }

    /**
     * progress and durationSec go in unchanged. Only m_type is optional.
     */
    fun <T> userProgressReport(
        lectureId: Long,
        moduleId: Long,
        mType: Int?,
        progress: Int,
        durationSec: Long,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        ent.put("module_id", moduleId)
        // A null mType leaves "m_type" out of the request.
        ent.put("m_type", mType)
        ent.put("progress", progress)
        ent.put("duration_sec", durationSec)

        postTask("/base/soldazo/lecture/modules/progress_report", ent, callback)

    }

    /**
     * This endpoint sits under /readcampapiv2 rather than /base/soldazo like most of the paths
     * here.
     */
    fun <T> getWordEvaluationList(series: String, courseId: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("course_id", courseId)
        ent.put("series", series)

        postTask("/readcampapiv2/word/evaluation/list", ent, callback)
    }

    /**
     * Unlike likeLecture, which leaves out an empty list, this always sends both keys. For
     * example, (null, [5]) sends {"lecture_ids":[],"picture_book_ids":[5]}.
     */
    fun <T> getRelatedPhonics(lectureIds: List<Long>?, pictureBookIds: List<Long>?, callback: HttpCallback<T>?) {
        val ent = JSONObject()

        // Both arrays are always sent, as empty arrays when the lists are null.
        val jlectureIds = JSONArray()
        lectureIds?.forEach {
            jlectureIds.put(it)
        }
        ent.put("lecture_ids", jlectureIds)

        val jPictureBookIds = JSONArray()
        pictureBookIds?.forEach {
            jPictureBookIds.put(it)
        }
        ent.put("picture_book_ids", jPictureBookIds)
        postTask("/base/soldazo/lecture/modules/related_get", ent, callback)
    }

    /**
     * activity_id is fixed at 1, so only that activity's ranking is requested.
     */
    fun <T> getRankList(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("activity_id", 1)

        postTask("/base/soldazo/activity/rank/get", ent, callback)
    }

    /**
     * Pages through the current user's own check-ins, 20 per page, with the caller supplying
     * offset.
     */
    fun <T> getReadingShowHistory(offset: Int, callback: HttpCallback<T>) {
        val ent = JSONObject()
        ent.put("offset", offset)
        ent.put("limit", 20)

        postTask("/base/soldazo/user_checkin/list", ent, callback)
    }

    /**
     * Each of the three keys is added only when its argument is non-null. All-null arguments send
     * an empty object.
     */
    fun <T> canUserCreateCert(courseId: Long?, certType: String?, activityId: Long?, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        courseId?.let {
            ent.put("course_id", it)
        }
        certType?.let {
            ent.put("cert_type", it)
        }
        activityId?.let {
            ent.put("activity_id", it)
        }
        postTask("/base/soldazo/cert/validate", ent, callback)
    }

    fun <T> getAllUserCert(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        // Fetches one page of up to 100 certificates starting at offset 0. Anything beyond the
        // first 100 is not requested.
        ent.put("limit", 100)
        ent.put("offset", 0)

        postTask("/base/soldazo/v2/cert/list", ent, callback)
    }

    fun <T> getCourseEvaluationList(courseId: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("course_id", courseId)
        postTask("/base/soldazo/course_evaluation/list", ent, callback)
    }

    fun <T> checkShowStudyReport(lectureId: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        // Sends the current account's user id alongside the lecture.
        ent.put("user_id", AccountImpl.instance().getUserId())
        ent.put("lecture_id", lectureId)
        postTask("/base/soldazo/study_report/get", ent, callback)
    }

    fun <T> userLectureStartStudyReport(lectureId: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)

        postTask("/base/soldazo/user_lecture/begin_studying", ent, callback)
    }

    fun <T> getCustomerService(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/wechat_customer_service/get", callback)
    }

    /**
     * The bar code is posted as is under "bar_code".
     */
    fun <T> getScanBookItemInfo(barCode: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("bar_code", barCode)

        postTask("/base/soldazo/user_verification_book/create", ent, callback)
    }

    /**
     * Ids are appended in list order. An empty list sends {"booklist_ids":[]}.
     */
    fun <T> deleteBookList(bookListIdArray: List<Long>, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        val ja = JSONArray()
        bookListIdArray.forEachIndexed { index, value ->
            ja.put(value)
        }
        ent.put("booklist_ids", ja)

        postTask("/base/soldazo/booklist/delete", ent, callback)
    }

    fun <T> userLectureStudyingReport(
        lectureId: Long,
        playPos: Int,
        endPos: Int,
        type: Int,
        duration: Int,
        inClass: Boolean,
        callback: HttpCallback<T>?
    ) {
        // The report is dropped when duration is above 5 or playPos is past endPos. Only short,
        // in-order segments are sent, and endPos itself is never sent.
        if (duration > 5 || playPos > endPos) {
            // This early return also skips the callback, so a dropped report calls neither
            // onResponse nor onFailure. Example: duration 6 is dropped, while duration 3 with
            // playPos 10 and endPos 20 is sent.
            return
        }

        // The lecture fields are nested under "lecture_info", and "source" sits beside that object
        // at the top level.
        val ent = JSONObject()

        val info = JSONObject()
        info.put("lecture_id", lectureId)
        info.put("duration", duration)
        info.put("play_pos", playPos)
        info.put("type", type)
        ent.put("lecture_info", info)

        // inClass true sends "inclass", otherwise "practice".
        ent.put("source", if (inClass) "inclass" else "practice")

        postTask("/base/soldazo/user_lecture_study/report", ent, callback)

    }

    fun <T> getLectureCoins(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user/coins/summary", callback)
    }

    fun <T> getLecturePrepareStudyProgress(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_lecture_prepare/progress", callback)
    }

    fun <T> getTeacherQrCode(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("scene", "lecture_prepare")
        postTask("/base/soldazo/teacher_dynamic_qrcode/get", ent, callback)
    }

    /**
     * Takes a single lecture id. The response comes from the get_with_course path, decoded like
     * any other postTask result.
     */
    fun <T> getLectureDetail(lectureId: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        postTask("/base/soldazo/lecture/get_with_course/id", ent, callback)
    }

    fun <T> getAccessToken(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("corp", "aliyuncs")
        postTask("/aiagentapi/base/aiagent/access_token/get", ent, callback)
    }

    /**
     * Passes an empty JSONObject where the body-less postTask calls pass null, so this request
     * carries "{}" instead of no body.
     */
    fun <T> getCourseCategoryTagsList(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/course_category_tags/list", JSONObject(), callback);
    }

    fun <T> subCalUrl(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/trial_course_calendar_url/get", callback)
    }

    /**
     * Uses the current account's user id as "h_m". The path is under /account rather than /base.
     */
    fun <T> refreshUserInfo(callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("h_m", AccountImpl.instance().getUserId())
        postTask("/account/member_info", ent, callback)
    }

    /**
     * source is "interaction" when isInteraction is true, otherwise "followme". The recording's
     * url and duration are nested under "audio", and conf_id sits at the top level.
     */
    fun <T> getAudioScore(lectureId: Long, isInteraction: Boolean, audioUrl: String, durationSecs: Int, confID: Long, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("lecture_id", lectureId)
        ent.put("source", if(isInteraction) "interaction" else "followme")
        ent.put("uuid", "")

        val audioJson = JSONObject()
        audioJson.put("url", audioUrl)
        audioJson.put("duration_secs", durationSecs)
        ent.put("audio", audioJson)
        ent.put("conf_id", confID)
        postTask("/base/soldazo/recording/evaluation", ent, callback)
    }

    /**
     * code is accepted but never forwarded: onFailure only receives status, msg and the throwable.
     * A null callback makes this a no-op.
     */
    private fun <T> failure(
        status: Int?,
        code: Int?,
        msg: String?,
        e: Throwable?,
        callback: HttpCallback<T>?
    ) {
        if (callback == null) {
            return
        }

        callback.onFailure(status, msg, e)
    }

    /**
     * GET variant with no envelope parsing: callers get the raw response string, so ret and data
     * are not checked here.
     */
    private fun getTask(
        url: String,
        callback: HttpCallback<String>?
    ): HttpGetTask {
        // The start time is taken before the request is handed to ServerApi.get, so the measured
        // time includes any wait before the callback runs.
        val start = System.currentTimeMillis()
        return ServerApi.get(url) { task ->
            val end = System.currentTimeMillis()
            // On HTTP success the raw _respondStr is delivered as is; ret is not checked, so a
            // server-level error still arrives through onResponse.
            if (task.m_result.isHttpSucc()) {
                val duration = end - start
                // Same 1500 ms threshold as postTask. For example, a 1600 ms success is reported
                // with timecost 1600, while a 1400 ms one is not.
                if (duration > 1500) {
                    try {
                        val params = hashMapOf(
                            "suffix" to url,
                            "timecost" to duration
                        )
                        EventReporter.reportEvent(
                            ContextHolder2.getContext(),
                            "serverpost",
                            "接口耗时长",
                            params
                        )
                    } catch (_: Throwable){

                    }
                }
                callback?.onResponse(task.m_result._respondStr)
            } else {
                // The callback is notified before the network-error event is reported, so a
                // reporting problem cannot delay or block onFailure.
                failure(
                    task.m_result._httpStatus,
                    task.m_result._errorCode,
                    task.m_result.errMsg(),
                    task.m_result.getError(),
                    callback
                )
                try {
                    val params = hashMapOf(
                        "code" to task.m_result._errorCode,
                        "status" to task.m_result._httpStatus,
                        "msg" to task.m_result.errMsg(),
                        "timecost" to (end - start),
                        "suffix" to url
                    )
                    EventReporter.reportEvent(
                        ContextHolder2.getContext(),
                        "serverpost",
                        "网络异常",
                        params
                    )
                } catch (_: Throwable){

                }
            }

            // This block sits outside the success/failure branches, so it runs after every GET
            // response.
            try {
                val resultMap = HashMap<String, String>()
                resultMap["http_url"] = "http_url is :${url}"
                resultMap["uid"] = "uid : ${AccountImpl.instance().getUserId()}"
                resultMap["http_result"] = "http_result is :  ${task.m_result._data}"
                EventReporter.reportEvent(
                    ContextHolder2.getContext(), "server_http", "server_http_result",
                    resultMap
                )
            } catch (e: java.lang.Throwable) {
            }
        }
    }

    /**
     * Convenience overload for endpoints that take no parameters; the null body is forwarded
     * unchanged.
     */
    fun <T> postTask(
        url: String,
        callback: HttpCallback<T>?
    ): PostTask {
        return postTask(url, null, callback)
    }

    /**
     * All the JSON-body methods above end here. The callback's type argument decides how data is
     * decoded, and a null callback still sends the request and reports events.
     */
    fun <T> postTask(
        url: String,
        reqEnt: JSONObject?,
        callback: HttpCallback<T>?
    ): PostTask {
        // Timing runs from request creation to callback entry, so queue time is counted.
        // Successful calls slower than 1500 ms are reported as slow-interface events.
        val start = System.currentTimeMillis()
        // The lambda receives the finished task, and every outcome below reads its m_result.
        return ServerApi.post(true, url, reqEnt) { task ->
            val end = System.currentTimeMillis()
            // An HTTP-level failure reports _httpStatus as the status. An envelope failure below
            // reports the server's ret instead, so the meaning of status in onFailure depends on
            // which stage failed.
            if (task.m_result.isHttpSucc()) {
                val duration = end - start
                if (duration > 1500) {
                    try {
                        val params = hashMapOf(
                            "suffix" to url,
                            "timecost" to duration
                        )
                        EventReporter.reportEvent(
                            ContextHolder2.getContext(),
                            "serverpost",
                            "接口耗时长",
                            params
                        )
                    } catch (_: Throwable){

                    }
                }
                // With a null callback the response body is never parsed, so a malformed body
                // causes no failure path at all.
                if (callback != null) {
                    try {
                        val str = task.m_result._respondStr
                        val nm: ServerResponse = parseToNetMeta(str)
                        val generic = GenericUtils.tryGetGeneric(callback)

                        // Only ret == 1 counts as success. Any other ret, including the -1
                        // default, goes to failure with the server's ret as the status.
                        if (nm.ret == 1) {
                            // A successful call with empty data calls onResponse(null), so
                            // callbacks must handle a null result.
                            if (TextUtils.isEmpty(nm.data)) {
                                callback.onResponse(null)
                            } else {
                                // When the callback's type argument is String, the data JSON is
                                // passed through as text. Otherwise Gson deserializes it into the
                                // callback's generic type.
                                if (LogParams.equals(String::class.java.getName(), generic)) {
                                    response(nm.data, callback)
                                } else {
                                    val gsonType: Type = GenericUtils.tryGetGsonType(callback)
                                    val obj: Any = mGson.fromJson<Any>(nm.data, gsonType)
                                    response(obj, callback)
                                }
                            }
                        } else {
                            // Example: {"ret":0,"code":5,"msg":"bad"} ends as onFailure(0, "bad",
                            // null). The code 5 is dropped by failure.
                            failure(nm.ret, nm.code, nm.msg, null, callback)
                        }
                    } catch (e: Exception) {
                        // This catch also covers onResponse itself, so an exception thrown inside
                        // the caller's onResponse turns into an onFailure call on the same
                        // callback.
                        failure(-1, -1, e.message, e, callback)
                    }
                }
            } else {
                // failure returns at once for a null callback, so only the event below records
                // this case.
                failure(
                    task.m_result._httpStatus,
                    task.m_result._errorCode,
                    task.m_result.errMsg(),
                    task.m_result.getError(),
                    callback
                )
                try {
                    val params = hashMapOf(
                        "code" to task.m_result._errorCode,
                        "status" to task.m_result._httpStatus,
                        "msg" to task.m_result.errMsg(),
                        "timecost" to (end - start),
                        "suffix" to url
                    )
                    EventReporter.reportEvent(
                        ContextHolder2.getContext(),
                        "serverpost",
                        "网络异常",
                        params
                    )
                } catch (_: Throwable){

                }
            }

            // Runs after every request, success or failure, and reports the URL, user id and raw
            // result. It runs after the callback, so it does not delay delivery.
            try {
                val resultMap = HashMap<String, String>()
                resultMap["http_url"] = "http_url is :${url}"
                resultMap["uid"] = "uid : " + AccountImpl.instance().getUserId()
                resultMap["http_result"] = "http_result is :  ${task.m_result._data}"
                EventReporter.reportEvent(
                    ContextHolder2.getContext(),
                    "server_http",
                    "server_http_result",
                    resultMap
                )
            } catch (e: java.lang.Throwable) {
            }
        }
    }

    /**
     * Reduces the raw response to ret, code, msg and a data string. If "data.ent" exists, data
     * holds that JSON object or array as text. If "data" is an object without "ent", data holds
     * the whole object. If "data" is not an object, data holds its string form, or "" when it is
     * absent. Malformed JSON throws here, and postTask reports that as failure(-1, -1, ...).
     */
    private fun parseToNetMeta(json: String): ServerResponse {
        val jobj = JSONObject(json)
        val ret = ServerResponse()
        // A missing "code" becomes 0. It reaches failure but is not passed on to the callback.
        ret.code = jobj.optInt("code", 0)
        ret.msg = jobj.optString("msg", "")

        // An empty or missing msg is replaced with the whole response text, so a failure callback
        // never gets an empty message.
        if (ret.msg == "") {
            ret.msg = "error message : $json"
        }

        // A missing "ret" defaults to -1, so postTask treats the response as a failure.
        ret.ret = jobj.optInt("ret", -1)

        // Examples: {"ret":1,"data":{"ent":[1,2]}} gives data "[1,2]",
        // {"ret":1,"data":{"list":[]}} gives data "{\"list\":[]}", and {"ret":1,"data":"abc"}
        // gives data "abc".
        val data = jobj.optJSONObject(STR_DATA)
        if (data != null) {
            if (data.has(STR_ENT)) {
                // If "ent" is neither an object nor an array (for example a number or string),
                // data stays unset and postTask answers onResponse(null).
                val value: Any = data.get(STR_ENT)
                if (value is JSONObject) {
                    // optString on a JSONObject value returns the object's JSON text, which is
                    // what Gson later decodes.
                    ret.data = data.optString(STR_ENT, "")
                }
                if (value is JSONArray) {
                    // Arrays are turned into text the same way, so a callback typed as a list can
                    // decode them with Gson.
                    ret.data = data.optJSONArray(STR_ENT).toString()
                }
            } else {
                ret.data = data.toString()
            }
        } else {
            ret.data = jobj.optString(STR_DATA, "")
        }

        return ret
    }

    /**
     * Unchecked cast: a value that does not match T only fails later, at the point where the
     * callback uses it.
     */
    private fun <T> response(o: Any?, callback: HttpCallback<T>?) {
        // Both the decoded object and the raw data text go through here, so a String callback and
        // a typed callback share the same delivery step.
        callback?.onResponse(o as T)
    }

    /**
     * Sends the same optional keys as canUserCreateCert, plus the required "name", which is always
     * present.
     */
    fun <T> userCreateCert(
        courseId: Long?,
        name: String,
        certType: String?,
        activityId: Long?,
        callback: HttpCallback<T>?
    ) {
        val ent = JSONObject()
        certType?.let {
            ent.put("cert_type", it)
        }
        activityId?.let {
            ent.put("activity_id", it)
        }
        courseId?.let {
            ent.put("course_id", it)
        }
        ent.put("name", name)
        postTask("/base/soldazo/cert/create", ent, callback)
    }

    /**
     * The callback is fixed to EmptyModel. Lecture ids are appended in list order, and an empty
     * list sends "lecture_ids":[].
     */
    fun addBookToBookList(
        bookListId: Long,
        lectureIDArray: List<Long>,
        callback: HttpCallback<EmptyModel>?
    ) {
        val ent = JSONObject()
        ent.put("booklist_id", bookListId)

        val jlectureIds = JSONArray()
        lectureIDArray.forEach {
            jlectureIds.put(it)
        }
        ent.put("lecture_ids", jlectureIds)

        postTask("/base/soldazo/booklist/lecture/add", ent, callback)
    }

    /**
     * A null courseId omits "course_id" from the request.
     */
    fun <T> getCourseDetail(courseId: Long?, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("course_id", courseId)
        postTask("/base/soldazo/course/get/id", ent, callback)
    }

    /**
     * offset is always 0, so only the first `limit` items can be requested. The three-argument
     * overload passes limit 0.
     */
    fun <T> getCourseDetail(
        courseId: Long,
        courseType: String,
        limit: Int,
        callback: HttpCallback<T>
    ) {
        val ent = JSONObject()
        ent.put("course_id", courseId)
        ent.put("series", courseType)
        ent.put("limit", limit)
        ent.put("offset", 0)

        postTask("/base/soldazo/user_course/detail", ent, callback)
    }

    /**
     * Builds the share link locally with no request. A null url returns "", so callers get no link
     * to share.
     */
    fun getShareQrLink(
        url: String?, id: Long? = null, lectureId: Long? = null,
        isCheckIn: Boolean, teacherId: String
    ): String {
        if (url == null) {
            return ""
        }
        // replace() removes these prefixes anywhere in the string, including inside query values.
        val stripHttpsUrl: String =
            url.replace("https://", "").replace("http://", "")
        val urlBuilder = StringBuilder()
        urlBuilder.append("https://$stripHttpsUrl")
        // Chooses "?" or "&" so that uid starts the query correctly. Every later parameter assumes
        // a query already exists.
        if (stripHttpsUrl.contains("?")) {
            urlBuilder.append("&uid=" + AccountImpl.instance().getUserId())
        } else {
            urlBuilder.append("?uid=" + AccountImpl.instance().getUserId())
        }
        // uid and inviter_id both carry the current account's user id. teacherId and the ids are
        // appended without URL encoding.
        urlBuilder.append("&inviter_id=" + AccountImpl.instance().getUserId())
        urlBuilder.append("&teacher_id=$teacherId")
        if (id != null) {
            urlBuilder.append("&id=$id")
        }
        if (lectureId != null) {
            urlBuilder.append("&lecture_id=$lectureId")
        }
        urlBuilder.append(if (isCheckIn) "&location=checkin" else "&location=bookshelf")
        return urlBuilder.toString()
    }

    /**
     * The long URL is posted as is under "url", and the shortened result comes back through the
     * callback.
     */
    fun <T> changeShortUrl(url: String, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("url", url)
        postTask("/base/tinyurl/add", ent, callback)
    }
}

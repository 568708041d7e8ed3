/*
 * Builds JSON request bodies for the reading-camp backend and sends most of them as HTTPS POSTs
 * through postTask. uploadFirstStartInfo sends a GET through getTask, and several methods hand a
 * NetCallback straight to ServerApi.post. postTask times each call and reports slow or failed
 * calls to EventReporter. It turns the response text into a NetMeta with parseToNetMeta, and when
 * ret is 1 it deserializes the data part into the callback's type argument with the shared Gson
 * before calling onResponse. Failures go through failure, which forwards only status, message and
 * throwable. The object keeps no per-request state, so its methods can be called in any order.
 */
package com.alvevel.base.service

import android.text.TextUtils
import com.alvevel.base.app.AppServices
import com.alvevel.base.service.model.AddBookResponse
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.GetCheckInShareResponse
import com.alvevel.base.service.model.GetReadShareInfoResponse
import com.alvevel.base.service.model.MrdData
import com.alvevel.base.service.model.MrdLecturesList
import com.alvevel.base.service.model.PostAddCheckInRequest
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.service.model.ReadingStaticsResponse
import com.alvevel.base.service.model.TeacherStatus
import com.alvevel.base.service.model.UserStatus
import com.alvevel.base.service.model.SuggestRequest
import com.alvevel.base.utils.GenericTypeHelper
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.OaidManager
import com.alvevel.business.util.JsonUtil
import com.google.gson.Gson
import com.obvalia.account.AccountImpl
import com.obvalia.data.EventReporter
import com.obvalia.network.HttpTask
import com.obvalia.network.NetworkUtils
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.DeviceUtils
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

object CampServer {
    /**
     * Shared Gson that postTask uses to turn the extracted data string into the callback's type
     * argument.
     */
    private val mGson = Gson()
    const val TAG = "CampServer"
    /**
     * Key inside the data object whose value parseToNetMeta prefers as the payload.
     */
    const val STR_ENT = "ent"
    /**
     * Top-level response key that parseToNetMeta reads the payload from.
     */
    const val STR_DATA = "data"

    fun getShareQrLink(
        url: String?,
        itemId: Long? = null,
        lectureId: Long? = null,
        isCheckin: Boolean,
        teacherId: String
    ): String {
        var newUrl: String = url ?: return ""
        // replace strips each occurrence of the scheme text, and https is then prefixed in its
        // place, whatever scheme came in.
        newUrl = newUrl.replace("https://", "")
        newUrl = newUrl.replace("http://", "")
        val sb = StringBuilder()
        sb.append("https://$newUrl")
        // The first added parameter needs ? or & depending on whether the url already carries a
        // query. All later parameters use &.
        if (newUrl.contains("?")) {
            sb.append("&uid=${AccountImpl.instance().userId}")
        } else {
            sb.append("?uid=${AccountImpl.instance().userId}")
        }
        sb.append("&inviter_id=${AccountImpl.instance().userId}")
        sb.append("&teacher_id=${teacherId}")
        // id and lecture_id are appended only when given, so an omitted argument leaves no empty
        // parameter behind.
        if (itemId != null) {
            sb.append("&id=$itemId")
        }
        if (lectureId != null) {
            sb.append("&lecture_id=$lectureId")
        }

        // location always takes one of two values, chosen by isCheckin.
        if (isCheckin) {
            sb.append("&location=checkin")
        } else {
            sb.append("&location=bookshelf")
        }

        return sb.toString()
    }


    //region get
    fun <T> getUserToken(callback: HttpCallback<T>?) {
        // Sends no body, because the two-argument postTask passes null params.
        postTask("/base/soldazo/uid_token/get", callback)
    }

    fun <T> getUserStatistics(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_study/statistics", callback)
    }

    fun <T> getUserStatistics(category: String?, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        // When the category is empty or equals 全部, the body stays an empty object with no
        // category_tags. Otherwise the single category goes into a one-element category_tags
        // array.
        if (!TextUtils.isEmpty(category) && category != "全部") {
            ent.put("category_tags", JSONArray().put(category))
        }
        postTask("/base/soldazo/user_study/statistics", ent, callback)
    }

    fun <T> getFreeLecture(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_studying_lecture/get", callback)
    }

    fun <T> getMainPageConfig(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/main_page/config/get", callback)
    }

    fun <T> getUserBookList(offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Fixed page size of 50. The caller moves through pages by advancing offset.
        obj.put("limit", 50)
        obj.put("offset", offset)
        postTask("/base/soldazo/booklist/query", obj, callback)
    }

    fun <T> getBookShelfData(offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Always asks for the already_read shelf, 20 entries per page. The overload below adds the
        // same category rule as getUserStatistics.
        obj.put("bookshelf_type", "already_read")
        obj.put("offset", offset)
        obj.put("limit", 20)
        postTask("/base/soldazo/bookshelf/lecture/list", obj, callback)
    }

    fun <T> getBookShelfData(category: String?, offset: Int, callback: HttpCallback<T>?) {
        val ent = JSONObject()
        ent.put("bookshelf_type", "already_read")
        ent.put("offset", offset)
        ent.put("limit", 20)
        // Same category rule as getUserStatistics. An empty value or 全部 leaves category_tags out.
        if (!TextUtils.isEmpty(category) && category != "全部") {
            ent.put("category_tags", JSONArray().put(category))
        }
        postTask("/base/soldazo/bookshelf/lecture/list", ent, callback)
    }

    fun <T> getUserLevel(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_level/get", callback)
    }

    fun <T> getReviewBookList(courseId: Long, callback: HttpCallback<T>) {
        val obj = JSONObject()
        obj.put("course_id", courseId)
        postTask("/base/soldazo/user_course_review/list", obj, callback)
    }

    fun <T> getUserBookListItem(offset: Int, bookListId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("booklist_id", bookListId)
        // Page size 99 for the lectures inside one book list.
        obj.put("limit", 99)
        obj.put("offset", offset)
        postTask("/base/soldazo/booklist/get", obj, callback)
    }

    //读书秀
    fun <T> getReadingShowHistory(offset: Int, callback: HttpCallback<T>) {
        // Pages of 20 from offset. No lecture filter is sent, unlike getReadingShowList.
        val obj = JSONObject()
        obj.put("offset", offset)
        obj.put("limit", 20)
        postTask("/base/soldazo/user_checkin/list", obj, callback)
    }

    fun <T> getReadingShowList(lectureId: Long, offset: Int, callback: HttpCallback<T>) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        // Sorted by ct. Only image and video check-ins are requested, placed at indexes 0 and 1 of
        // checkin_types.
        obj.put("sort_by", "ct")
        obj.put("offset", offset)
        val jsonArray = JSONArray()
        jsonArray.put(0, "image")
        jsonArray.put(1, "video")
        obj.put("checkin_types", jsonArray)
        obj.put("limit", 20)
        postTask("/base/soldazo/checkin/list", obj, callback)
    }

    //点赞
    fun <T> clickLike(checkinId: Int, callback: HttpCallback<T>) {
        val obj = JSONObject()
        // checkin_id is an Int here, while lecture ids elsewhere in this object are Long.
        obj.put("checkin_id", checkinId)
        postTask("/base/soldazo/checkin/like", obj, callback)
    }

    //取消点赞
    fun <T> cancelLike(checkinId: Int, callback: HttpCallback<T>) {
        val obj = JSONObject()
        obj.put("checkin_id", checkinId)
        postTask("/base/soldazo/checkin/cancel_like", obj, callback)
    }

    //点赞课程
    fun <T> likeLecture(lectureId: Long? = null, lectureIds: List<Long>? = null,callback: HttpCallback<T>?) {
        // Either or both of lecture_id and lecture_ids may be sent. A null id and a null or empty
        // list still post an empty object.
        val obj = JSONObject()
        lectureId?.let {
            obj.put("lecture_id", it)
        }
        lectureIds?.let {
            if(it.isNotEmpty()) {
                val array = JSONArray()
                for (id in it.withIndex()) {
                    // Each id is placed at its own index, so the array keeps the list's order.
                    array.put(id.index, id.value)
                }

                obj.put("lecture_ids", array)
            }
        }
        postTask("/base/soldazo/lecture/like", obj, callback)
    }

    //取消点赞课程
    fun <T> cancelLikeLecture(lectureId: Long?, callback: HttpCallback<T>?) {
        // A null lectureId sends no request, and the callback is never called.
        lectureId?.let {
            val obj = JSONObject()
            obj.put("lecture_id", lectureId)
            postTask("/base/soldazo/lecture/cancel_like", obj, callback)
        }
    }

    //获取拼音相关数据
    fun <T> getRelatedPhonics(lectureIds: List<Long>?, pictureBookIds: List<Long>?, callback: HttpCallback<T>?) {
        // Both arrays are always present. A null list becomes an empty array rather than a missing
        // key.
        val obj = JSONObject()
        val lectureIdArray = JSONArray()
        lectureIds?.let {
            for (id in it.withIndex()) {
                lectureIdArray.put(id.value)
            }
        }
        obj.put("lecture_ids", lectureIdArray)

        val pictureBookIdArray = JSONArray()
        pictureBookIds?.let {
            for (id in it.withIndex()) {
                pictureBookIdArray.put(id.value)
            }
        }

        obj.put("picture_book_ids", pictureBookIdArray)
        postTask("/base/soldazo/lecture/modules/related_get", obj, callback)
    }


    fun <T> getScanBookItemInfo(barCode: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("bar_code", barCode)
        postTask("/base/soldazo/user_verification_book/create", obj, callback)
    }

    fun <T> getInputSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        val arrayObj = JSONObject()
        // Text search still sends one items entry, with an empty field and value, next to the
        // query text.
        arrayObj.put("field", "")
        arrayObj.put("value", "")
        val array = JSONArray()
        array.put(0, arrayObj)

        obj.put("query", content)
        obj.put("items", array)
        obj.put("limit", 20)
        obj.put("offset", offset)
        postTask("/base/soldazo/search", obj, callback)
    }

    fun <T> getBookCoverSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        val arrayObj = JSONObject()
        // Cover search puts the content into an image item and leaves query empty.
        // getScanSearchResult does the same with a bar_code item.
        arrayObj.put("field", "image")
        arrayObj.put("value", content)
        val array = JSONArray()
        array.put(0, arrayObj)

        obj.put("query", "")
        obj.put("items", array)
        obj.put("limit", 20)
        obj.put("offset", offset)
        postTask("/base/soldazo/search", obj, callback)
    }

    fun <T> getScanSearchResult(content: String, offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        val arrayObj = JSONObject()
        arrayObj.put("field", "bar_code")
        arrayObj.put("value", content)
        val array = JSONArray()
        array.put(0, arrayObj)

        obj.put("query", "")
        obj.put("items", array)
        obj.put("limit", 20)
        obj.put("offset", offset)
        postTask("/base/soldazo/search", obj, callback)
    }

    fun <T> getMainPageBookList(callback: HttpCallback<T>) {
        val obj = JSONObject()
        // course_number, limit and offset are all sent as 0.
        obj.put("course_number", 0)
        obj.put("limit", 0)
        obj.put("offset", 0)
        postTask("/base/soldazo/user_recommend/list", obj, callback)
    }

    fun <T> getLecturePrepareStudyProgress(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_lecture_prepare/progress", callback)
    }

    fun <T> getPlayMyLikeAndBook(type: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Same endpoint as getUserBookList, but only the first 50 and filtered by a one-element
        // type array.
        obj.put("limit", 50)
        obj.put("offset", 0)
        val array = JSONArray()
        array.put(type)
        obj.put("type", array)

        postTask("/base/soldazo/booklist/query", obj, callback)
    }

    fun <T> getLectureDetail(lectureId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        postTask("/base/soldazo/lecture/get_with_course/id", obj, callback)

    }

    fun <T> checkShowStudyReport(lectureId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // The user id is read from the current account at call time, not passed in.
        obj.put("user_id", AccountImpl.instance().userId)
        obj.put("lecture_id", lectureId)
        postTask("/base/soldazo/study_report/get", obj, callback)
    }

    /**
     * The stars the user got in each module of a lecture (LectureProgress).
     */
    fun <T> getLectureStudyProgress(lectureId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        postTask("/base/soldazo/user_lecture/progress", obj, callback)
    }

    fun <T> getLectureCoins(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user/coins/summary", callback)
    }

    fun getReadSharedInfo(tag: Any, callback:NetCallback<GetReadShareInfoResponse>) {
        // Goes through ServerApi.post with a NetCallback rather than postTask, so postTask's
        // NetMeta parsing, timing and event reporting do not run here.
        ServerApi.post(tag,"/base/soldazo/user_statistics/share", null, callback)
    }

    fun getReadSharedInfo(category: String?, tag: Any, callback: NetCallback<GetReadShareInfoResponse>) {
        val ent = JSONObject()
        // Same category rule as getUserStatistics, sent to the share endpoint.
        if (!TextUtils.isEmpty(category) && category != "全部") {
            ent.put("category_tags", JSONArray().put(category))
        }
        ServerApi.post(tag, "/base/soldazo/user_statistics/share", ent, callback)
    }

    /**
     * Reading totals (days, vocabulary, books) of the English or the Chinese books.
     */
    fun getReadStats(tag: Any, isEN: Boolean, callback: NetCallback<ReadingStaticsResponse>) {
        val obj = JSONObject()
        obj.put("is_en", isEN)
        ServerApi.post(tag, "/base/soldazo/user_reading/statistics", obj, callback)
    }

    fun getCheckInShareInfo(categoryTag: String?, tag: Any,callback:NetCallback<GetCheckInShareResponse>) {
        var obj = JSONObject()
        // The let and the emptiness check together leave category_tags out for null, empty or 全部.
        categoryTag?.let {
            if(!TextUtils.isEmpty(categoryTag) && categoryTag != "全部") {
                val jsonArray = JSONArray()
                jsonArray.put(categoryTag)
                obj.put("category_tags",jsonArray)
            }
        }
        ServerApi.post(tag,"/base/soldazo/checkin/share", obj, callback)
    }

    fun <T> getMySuggestions(offset: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Pages of 20 from offset.
        obj.put("offset",offset)
        obj.put("limit",20)
        postTask("/base/soldazo/user_feedback/list", obj, callback)
    }

    fun <T> getAllUserCert(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Asks for up to 100 certificates from offset 0. This method offers no further paging.
        obj.put("limit", 100)
        obj.put("offset", 0)
        postTask("/base/soldazo/v2/cert/list", obj, callback)
    }

    fun <T> canUserCreateCert(courseId: Long?, certType: String?, activityId: Long?, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Each of the three fields is sent only when non-null. If all are null, an empty object is
        // posted.
        courseId?.let {
            obj.put("course_id", it)
        }

        certType?.let {
            obj.put("cert_type", it)
        }

        activityId?.let {
            obj.put("activity_id", it)
        }

        postTask("/base/soldazo/cert/validate", obj, callback)
    }

    fun <T> uploadWpmResult(lectureId: Long, totalWordCnt: Int, correctWordCnt: Int, wrongWordCnt: Int, badWords: Set<String>, url: String, durationSecs: Int, wpm: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        obj.put("total_word_cnt", totalWordCnt)
        obj.put("correct_word_cnt", correctWordCnt)
        obj.put("wrong_word_cnt", wrongWordCnt)
        val array = JSONArray()
        // The array follows the set's iteration order. Because the input is a Set, each bad word
        // appears once.
        for (word in badWords.withIndex()) {
            array.put(word.index, word.value)
        }
        obj.put("bad_words", array)
        // The recording url and duration travel in a nested recording object, separate from the
        // word counts and wpm.
        val recObj = JSONObject()
        recObj.put("url", url)
        recObj.put("duration_secs", durationSecs)
        obj.put("recording", recObj)
        obj.put("wpm", wpm)

        postTask("/base/soldazo/lecture/wpm_result/report", obj, callback)
    }

    fun <T> getWpmResult(lectureId:Long, audioUrl: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        obj.put("audio_url", audioUrl)

        postTask("/base/soldazo/lecture/wpm_asr", obj, callback)
    }

    fun <T> getCustomerService(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/wechat_customer_service/get", callback)
    }

    fun <T> getTeacherQrCode(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("scene", "lecture_prepare")
        postTask("/base/soldazo/teacher_dynamic_qrcode/get", obj, callback)
    }

    fun <T> getShowAchieveMedals(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_medals/to_show", callback)
    }

    fun <T> getAchieveMedals(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_medals/get", callback)
    }

    fun <T> generateUrlScheme(path: String, query: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Every field except path and query is fixed. generateRouterUrlScheme posts the same fixed
        // values to the same endpoint but takes the appid from its caller.
        obj.put("appid", "YOUR_WECHAT_APP_ID")
        obj.put("path", path)
        obj.put("query", query)
        obj.put("expire_type", 1)
        obj.put("expire_interval", 1)
        obj.put("env_version", "release")
        obj.put("refresh", true)

        postTask("/base/wechatrobot/minprogram/generatescheme", obj, callback)
    }

    fun <T> getRankList(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // activity_id is fixed at 1, so only that one ranking is fetched.
        obj.put("activity_id", 1)
        postTask("/base/soldazo/activity/rank/get", obj, callback)
    }

    fun <T> checkInviteExist(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/invite/exist", callback)
    }

    fun <T> bindInvitePhone(phone : String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("phone", phone)
        postTask("/base/soldazo/invite/bind", obj, callback)
    }

    fun <T> getLoginAuthCode(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // The target values and key are fixed. The call takes no input besides the callback.
        obj.put("target_atype", 16)
        obj.put("target_src", 27)
        obj.put("key", "YOUR_AUTH_CODE_KEY")
        postTask("/baseapi/base/account/authcode/get", obj, callback)
    }

    fun <T> getMrdLectures(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/practice/courses/list", callback)
    }

    fun <T> getCourseSerList(courseId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("agg_field", "series")
        obj.put("course_id", courseId)
        postTask("/base/soldazo/practice/lectures/agg", obj, callback)
    }

    /**
     * Offset paging with limit 99 from since_lecture_id 0 (excluded), direction next_page,
     * filtered by series. The overloads below page by lecture id instead and post to a different
     * path.
     */
    fun getMrdLecturesList(
        type: String,
        courseId: Long,
        series: String,
        offset: Int,
        callback: HttpCallback.SimpleHttpCallback<MrdData>?
    ) {
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("course_id", courseId)
        obj.put("offset", offset)
        obj.put("limit", 99)
        obj.put("since_lecture_id", 0L)
        obj.put("exclude_since_lecture_id", true)
        obj.put("direction", "next_page")
        obj.put("series", series)
        postTask("/base/soldazo/practice/lectures/base_info/list", obj, callback)
    }

    /**
     * Pages of a listening list from sinceLectureId; type is a course, "liked" or "recently_study_finished".
     */
    fun getMrdLecturesList(
        type: String,
        courseId: Int,
        sinceLectureId: Int,
        excludeSinceLectureId: Boolean,
        asc: Boolean,
        callback: HttpCallback.SimpleHttpCallback<MrdLecturesList>?
    ) {
        // Passes an empty categoryTag, which fails the isEmpty check in the overload below, so no
        // category_tags is sent.
        getMrdLecturesList(type, "", courseId, sinceLectureId, excludeSinceLectureId, asc, callback)
    }

    fun getMrdLecturesList(
        type: String,
        categoryTag: String?,
        courseId: Int,
        sinceLectureId: Int,
        excludeSinceLectureId: Boolean,
        asc: Boolean,
        callback: HttpCallback.SimpleHttpCallback<MrdLecturesList>?
    ) {
        // Sends a cursor rather than a page: sinceLectureId, whether to exclude it, and the order
        // flag asc. No limit or offset is sent.
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("course_id", courseId)
        obj.put("since_lecture_id", sinceLectureId)
        obj.put("exclude_since_lecture_id", excludeSinceLectureId)
        obj.put("asc", asc)
        // Same category rule as getUserStatistics. A null tag is also left out, because isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(categoryTag) && categoryTag != "全部") {
            obj.put("category_tags", JSONArray().put(categoryTag))
        }
        postTask("/base/soldazo/practice/lectures/list", obj, callback)
    }

    /**
     * Recently played lectures and their courses; recentType 0 reading books, 1 listening, 2 listen bear.
     */
    fun <T> getMRDRecentPlayList(recentType: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("type", recentType)
        postTask("/base/soldazo/practice/lectures/recent/list", obj, callback)
    }

    fun <T> getUserStatus(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/user_status/get", callback)
    }

    /**
     * The teacher part of the user status: whether the user has added the exclusive teacher on WeChat.
     */
    fun checkHasTeacherWeChat(callback: HttpCallback<TeacherStatus>?) {
        // Wraps getUserStatus and reduces its result to a TeacherStatus. A null result or a
        // missing teacher status gives isAddTeacher false, and failures are passed on unchanged.
        getUserStatus(object : HttpCallback.SimpleHttpCallback<UserStatus>() {
            override fun onResponse(result: UserStatus?) {
                callback?.onResponse(TeacherStatus().apply { isAddTeacher = result?.teacherStatus?.hasAddedTeacher ?: false })
            }

            override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                callback?.onFailure(code, msg, throwable)
            }
        })
    }

    fun <T> getCourseCategoryTagsList(callback: HttpCallback<T>?) {
        // Posts an empty JSON object rather than null, unlike the no-argument calls that use the
        // two-argument postTask.
        postTask("/base/soldazo/course_category_tags/list", JSONObject(), callback)
    }

    fun <T> getAudioScore(lectureId: Long, isInteraction: Boolean, audioUrl: String, durationSecs: Int, confId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        // source is interaction or followme. uuid is always an empty string.
        obj.put("source", if (isInteraction) "interaction" else "followme")
        obj.put("uuid", "")

        val audioObj = JSONObject()
        audioObj.put("url", audioUrl)
        audioObj.put("duration_secs", durationSecs)
        // The audio url and duration go in a nested audio object, while conf_id stays at the top
        // level.
        obj.put("audio", audioObj)
        obj.put("conf_id", confId)
        postTask("/base/soldazo/recording/evaluation", obj, callback)
    }

    fun <T> getCourseDetail(courseId: Long, courseType: String, callback: HttpCallback<T>) {
        val obj = JSONObject()
        obj.put("course_id", courseId)
        obj.put("series", courseType)
        // limit and offset are both 0. The next overload lets the caller choose the limit but
        // keeps offset at 0.
        obj.put("limit", 0)
        obj.put("offset", 0)
        postTask("/base/soldazo/user_course/detail", obj, callback)
    }

    fun <T> getCourseDetail(courseId: Long, courseType: String, limit: Int, callback: HttpCallback<T>) {
        val obj = JSONObject()
        obj.put("course_id", courseId)
        obj.put("series", courseType)
        obj.put("limit", limit)
        obj.put("offset", 0)
        postTask("/base/soldazo/user_course/detail", obj, callback)
    }
    fun <T> getCourseDetail(courseId: Long?, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // With a null courseId, org.json's put removes the key, so the body is empty. This
        // overload also calls a different path from the two above.
        obj.put("course_id", courseId)
        postTask("/base/soldazo/course/get/id", obj, callback)
    }
    fun <T> getAccessToken(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // corp is fixed. The call takes no other input.
        obj.put("corp", "aliyuncs")
        postTask("/aiagentapi/base/aiagent/access_token/get", obj, callback)
    }

    fun <T> getEvaluationScore(courseId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Same path and body as getCourseEvaluationList.
        obj.put("course_id", courseId)
        postTask("/base/soldazo/course_evaluation/list", obj, callback)
    }

    fun <T> getLectureModuleFunction(lectureId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("lecture_id", lectureId)
        postTask("/base/soldazo/lecture/modules/list", obj, callback)
    }
    //endregion

    //region post
    fun <T> uploadMultiChoiceResult(lectureId: Long?, pointConfId:Long?, userChoose: String?, content:String?, isCorrect: Boolean, durationMs: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Any null argument is left out of the body, because put with a null value removes the
        // key.
        obj.put("lecture_id", lectureId)
        obj.put("point_conf_id",pointConfId)
        obj.put("user_choose",userChoose)
        obj.put("content",content)
        obj.put("is_correct",isCorrect)
        obj.put("duration_ms",durationMs)
        postTask("/base/soldazo/interaction_multiple_choice/report", obj, callback)
    }

    fun postAddCheckIn(tag: Any?, request: PostAddCheckInRequest, callback:NetCallback<PostAddCheckInResponse>) {
        // The request is serialized by JsonUtil and re-parsed into a JSONObject before posting, so
        // its field names are whatever JsonUtil produces.
        ServerApi.post(tag,"/base/soldazo/checkin/add",JSONObject(JsonUtil.toJson(request)), callback)
    }

    fun <T> changeShortUrl(url: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("url",url)
        postTask("/base/tinyurl/add",obj, callback)
    }

    fun <T> generateRouterUrlScheme(id: String, path: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("appid",id)
        obj.put("path",path)
        obj.put("expire_type",1)
        obj.put("expire_interval",1)
        obj.put("env_version","release")
        obj.put("refresh",true)

        postTask("/base/wechatrobot/minprogram/generatescheme", obj, callback)
    }

    fun <T> subCalUrl(callback: HttpCallback<T>?) {
        postTask("/base/soldazo/trial_course_calendar_url/get", callback)
    }

    fun <T> createUserBookList(bookListName: String, lectureIDArray: List<Long>? = null, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // lecture_ids is added only for a non-empty list. Otherwise only name is sent.
        obj.put("name",bookListName)
        lectureIDArray?.let {
            if(it.isNotEmpty()) {
                val array = JSONArray()
                for (id in it.withIndex()) {
                    array.put(id.index, id.value)
                }

                obj.put("lecture_ids", array)
            }
        }
        postTask("/base/soldazo/booklist/create",obj, callback)
    }

    fun <T> updateBookList(bookListId: Long, bookListName: String, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("booklist_id", bookListId)
        obj.put("name", bookListName)
        postTask("/base/soldazo/booklist/update", obj, callback)
    }

    fun <T> deleteBookList(bookListIdArray: List<Long>, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        val array = JSONArray()
        // Only the values are used. The index from withIndex plays no part, so ids are appended in
        // list order.
        for (id in bookListIdArray.withIndex()) {
            array.put(id.value)
        }
        obj.put("booklist_ids", array)
        postTask("/base/soldazo/booklist/delete", obj, callback)
    }

    fun <T> userLectureStartStudyReport(lectureId:Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Sends only lecture_id, marking the start. userLectureStudyingReport below sends the
        // segments that follow.
        obj.put("lecture_id", lectureId)
        postTask("/base/soldazo/user_lecture/begin_studying",obj, callback)
    }

    /**
     * Reports one playback segment of a lecture. Example: duration 3, playPos 10, endPos 12 is
     * sent with play_pos 10. Duration 6, or playPos 13 with endPos 12, returns without a request,
     * and the callback is never called. endPos is used only in this check and is not sent.
     */
    fun <T> userLectureStudyingReport(
        lectureId: Long,
        playPos: Int,
        endPos: Int,
        type: Int,
        duration: Int,
        inClass: Boolean,
        callback: HttpCallback<T>?
    ) {
        // only short, in-order segments are reported
        if (duration > 5 || playPos > endPos) {
            return
        }
        val obj = JSONObject()
        val lectureInfo = JSONObject()
        lectureInfo.put("lecture_id", lectureId)
        lectureInfo.put("duration", duration)
        lectureInfo.put("play_pos", playPos)
        lectureInfo.put("type", type)
        obj.put("lecture_info", lectureInfo)
        // source is inclass or practice, chosen by inClass, and sits beside lecture_info rather
        // than inside it.
        obj.put("source", if (inClass) "inclass" else "practice")
        postTask("/base/soldazo/user_lecture_study/report", obj, callback)
    }

    fun <T> getCourseEvaluationList(courseId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("course_id", courseId)
        postTask("/base/soldazo/course_evaluation/list", obj, callback)
    }

    fun <T> getWordEvaluationList(series: String, courseId: Long, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("course_id", courseId)
        obj.put("series", series)
        postTask("/readcampapiv2/word/evaluation/list", obj, callback)
    }

    fun <T> refreshUserInfo(callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // h_m carries the current user id, read at call time.
        obj.put("h_m", AccountImpl.instance().userId)
        postTask("/account/member_info", obj, callback)
    }

    fun <T> setUserLevel(level: Int, extra: JSONObject, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // Both overloads post to the same path. This one adds the caller's extra object nested
        // under extra.
        obj.put("level", level)
        obj.put("extra", extra)
        postTask("/base/soldazo/user_level/report", obj, callback)
    }

    fun <T> setUserLevel(level: Int, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        obj.put("level", level)
        postTask("/base/soldazo/user_level/report", obj, callback)
    }

    fun <T> userCreateCert(courseId: Long?, name: String, certType: String?, activityId: Long?, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // cert_type, activity_id and course_id are each sent only when non-null. name is always
        // sent.
        certType?.let {
            obj.put("cert_type", certType)
        }
        activityId?.let {
            obj.put("activity_id", activityId)
        }

        courseId?.let {
            obj.put("course_id",courseId)
        }

        obj.put("name", name)

        postTask("/base/soldazo/cert/create", obj, callback)
    }

    fun <T> uploadCert(certId: Int, uri: String, certType: String?, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        certType?.let {
            obj.put("cert_type", certType)
        }
        // cert_type is optional here too, while cert_id and cert_uri are always present.
        obj.put("cert_id",certId)
        obj.put("cert_uri", uri)
        postTask("/base/soldazo/cert/upload", obj, callback)
    }

    fun <T> setUserSetting(useInteraction: Boolean, callback: HttpCallback<T>?) {
        val obj = JSONObject()
        // true maps to 1 and false to 2, so 0 is never sent.
        obj.put("use_interaction", if(useInteraction) 1 else 2)
        postTask("/base/soldazo/user_settings/set", obj, callback)
    }

    fun <T> checkLogoff(callback: HttpCallback<T>) {
        postTask("/baseapi/base/account/logoff/check" , callback)
    }

    fun <T> logoff(callback: HttpCallback<T>) {
        val obj = JSONObject()
        // logofftype is fixed at 0. checkLogoff above uses the two-argument postTask, so its body
        // is null.
        obj.put("logofftype", 0)
        postTask("/baseapi/base/account/logoff" , obj, callback)
    }

    fun uploadSuggestion(tag: Any, request: SuggestRequest, callback:NetCallback<PostAddCheckInResponse>) {
        ServerApi.post(tag,"/base/soldazo/feedback/add", JSONObject(JsonUtil.toJson(request)), callback)
    }

    fun <T> userProgressReport(lectureId: Long, moduleId: Long, mType: Int, progress: Int, durationSec: Long, callback: HttpCallback<T>?) {
        // Built from a map in one step. All five fields are always present, because none of the
        // arguments can be null.
        val obj = JSONObject(mapOf("lecture_id" to lectureId, "module_id" to moduleId, "m_type" to mType, "progress" to progress, "duration_sec" to durationSec))
        postTask("/base/soldazo/lecture/modules/progress_report", obj, callback)
    }
    //endregion

    fun uploadUserEvent(eventType: Int, callback: HttpCallback<EmptyModel>?) {
        // event_type is the only field. The callback expects EmptyModel, so a non-empty data part
        // is parsed by Gson into that type.
        val obj = JSONObject(mapOf("event_type" to eventType))
        postTask("/base/soldazo/user_event/report", obj, callback)
    }

    //region bookList
    fun deleteBookFromBookList(bookListId: Long?, lectureIDArray: List<Long>?, callback: HttpCallback<AddBookResponse>?) {
        val obj = JSONObject()
        // A null bookListId drops booklist_id. A null list still sends an empty lecture_ids array.
        obj.put("booklist_id", bookListId)
        val array = JSONArray()
        if (lectureIDArray != null) {
            for (id in lectureIDArray.withIndex()) {
                array.put(id.value)
            }
        }
        obj.put("lecture_ids", array)
        postTask("/base/soldazo/booklist/lecture/delete", obj, callback)
    }

    fun uploadSortBookList(bookListId: Long, lectureId: Long, afterLectureId: Long) {
        val obj = JSONObject()
        obj.put("booklist_id", bookListId)
        obj.put("lecture_id",lectureId)
        obj.put("after_lecture_id", afterLectureId)
        // No callback is taken. The empty anonymous SimpleHttpCallback receives the result, so the
        // caller is not told whether sorting worked.
        postTask("/base/soldazo/booklist/lecture/sort", obj, object :
            HttpCallback.SimpleHttpCallback<AddBookResponse>() {})
    }


    fun addBookToBookList(bookListId: Long, lectureIDArray: List<Long>, callback: HttpCallback<AddBookResponse>?) {
        val obj = JSONObject()
        obj.put("booklist_id", bookListId)
        val array = JSONArray()
        // lectureIDArray is non-null here, so lecture_ids is always an array, empty for an empty
        // list.
        for (id in lectureIDArray.withIndex()) {
            array.put(id.value)
        }
        obj.put("lecture_ids", array)
        postTask("/base/soldazo/booklist/lecture/add", obj, callback)

    }
    //endregion

    //region snapShot
    fun <T> getSnapShotFromUrl(url: String, callback: HttpCallback<T>?) {
        // Output settings are fixed at 2668 by 1500, quality 100 and zip 0. Only url varies.
        val obj = JSONObject(mapOf("url" to url, "zip" to 0, "width" to 2668, "height" to 1500, "quality" to 100))
        postTask("/base/html2img/get", obj, callback)
    }
    //endregion

    //region 上传手动打点信息
    fun uploadFirstStartInfo(actionType: String, callback: HttpCallback<String>?) {
        // adid is fixed at 0. Every other parameter is appended to this path as a GET query.
        val builder = StringBuilder("/base/soldazo/market/track/soldazo?adid=0")
        // The request is sent only from inside the OAID callback. Nothing goes out until
        // OaidManager delivers a value, and the timestamp is taken at that point, not when
        // uploadFirstStartInfo was called.
        OaidManager.getOaid(ContextHolder2.getContext()) { oaid ->
            builder.append("&oaid=$oaid")
            builder.append("&timestamp=${System.currentTimeMillis()}")
            builder.append("&actiontype=$actionType")
            builder.append("&ip=${NetworkUtils.getIPAddress(ContextHolder2.getContext())}")
            builder.append("&weldalor_device_id=${DeviceUtils.getDeviceID(ContextHolder2.getContext())}")
            builder.append("&channel=${AppServices.getAppHelper().packageChannel()}")
            // Goes through getTask, so callback receives the raw response text rather than a
            // parsed value.
            getTask(builder.toString(), callback)
        }
    }
    //endregion

    private fun getTask(path: String, callback: HttpCallback < String >?): HttpTask {
        // t is captured before the request so the completion lambda can measure the elapsed
        // milliseconds.
        val t = System.currentTimeMillis()
        return ServerApi.get(path) { httpTask ->
            val intervalTime = System.currentTimeMillis() - t
            // On HTTP success, the raw response string goes straight to the callback without
            // NetMeta parsing, unlike postTask.
            if (httpTask.m_result.isHttpSucc) {
                // Calls slower than 1500 ms are reported with their path and time. Any error from
                // the reporter is swallowed so it cannot keep the callback from running.
                if (intervalTime > 1500) {
                    try {
                        val map = mutableMapOf("suffix" to path, "timecost" to intervalTime)
                            EventReporter.reportEvent(ContextHolder2.getContext(), "serverpost", "接口耗时长", map)
                    } catch (e : Throwable) {

                    }
                }
                callback?.onResponse(httpTask.m_result._respondStr)
            } else {
                // The callback hears of the failure before the event is reported, and an error in
                // reporting does not affect it.
                failure(
                    httpTask.m_result._httpStatus,
                httpTask.m_result._errorCode,
                httpTask.m_result.errMsg(),
                httpTask.m_result.getError(),
                callback)
                try {
                    val map = mutableMapOf(
                        "code" to httpTask.m_result._errorCode,
                        "status" to httpTask.m_result._httpStatus,
                        "msg" to httpTask.m_result.errMsg(),
                        "timecost" to intervalTime,
                        "suffix" to path
                    )
                    EventReporter.reportEvent(ContextHolder2.getContext(), "serverpost", "网络异常", map)
                } catch (e : Throwable) {

                }

            }
        }
    }

    fun <T> postTask(path: String?, callback: HttpCallback<T>?): HttpTask {
        // Convenience overload that sends no body.
        return postTask(path, null, callback)
    }

    fun <T> postTask(path: String?, params: JSONObject?, callback: HttpCallback < T >? ): HttpTask{
        val t = System.currentTimeMillis()
        // Posts params, which may be null, to path over HTTPS and handles the result in the
        // completion lambda. HTTP errors go to failure and are reported. HTTP success goes through
        // parseToNetMeta and then, by ret, to onResponse, an account reset or failure.
        return ServerApi.httpsPost(path, params) { httpTask ->
            val intervalTime = System.currentTimeMillis() - t
            if (httpTask.m_result.isHttpSucc) {
                // Same 1500 ms slow-call report as getTask. It is made before parsing, so it fires
                // whatever ret turns out to be.
                if (intervalTime > 1500) {
                    try {
                        val map = mutableMapOf("suffix" to path, "timecost" to intervalTime)
                            EventReporter.reportEvent(ContextHolder2.getContext(), "serverpost", "接口耗时长", map)
                    } catch (e : Throwable) {

                    }
                }
                try {

                    // Without a callback, the response body is not parsed at all.
                    if (callback != null) {
                        val netMeta = parseToNetMeta(httpTask.m_result._respondStr)
                        // tGeneric names the callback's type argument and decides below whether
                        // data is passed as raw text or deserialized.
                        val tGeneric: String = GenericTypeHelper.tryGetGeneric(callback)
                        val ret = netMeta.ret
                        if (ret == 1) {
                            // ret 1 with empty data calls onResponse(null), whatever T is.
                            if (TextUtils.isEmpty(netMeta.data)) {
                                callback?.onResponse(null)
                            } else if (TextUtils.equals(String::class.java.name, tGeneric)) {
                                // When T is String, the data text is passed unchanged, so a String
                                // callback receives the JSON text of ent or data rather than a
                                // decoded value.
                                val tOnlyData = netMeta.data as T
                                response(tOnlyData, callback)
                            } else {
                                // Other types are parsed by Gson using the type read from the
                                // callback. Malformed or mismatched data throws and ends in the
                                // catch below.
                                val tGsonType: Type = GenericTypeHelper.tryGetGsonType(callback)
                                val tOnlyData: T = mGson.fromJson(netMeta.data, tGsonType)
                                response(tOnlyData, callback)
                            }
                        } else if (ret == -11) {
                            // ret -11 resets the cached account data
                            AccountImpl.instance().updateAccountData(null)
                        } else {
                            // For a server-side error, ret is passed as the status and msg as the
                            // message. netMeta.code reaches failure, which does not forward it.
                            failure(ret, netMeta.code, netMeta.msg, null, callback)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception inside this try becomes a failure with status -1 and the
                    // exception attached. That includes parsing errors, Gson errors and errors
                    // thrown by the callback's own onResponse.
                    failure(-1, -1, e.message, e, callback)
                }
            } else {
                // HTTP-level failure: the transport status and message go to the callback first,
                // then the same details are reported as an event.
                failure(httpTask.m_result._httpStatus, httpTask.m_result._errorCode, httpTask.m_result.errMsg(), httpTask.m_result.getError(), callback)
                try {
                    val map = mutableMapOf(
                        "code" to httpTask.m_result._errorCode,
                        "status" to httpTask.m_result._httpStatus,
                        "msg" to httpTask.m_result.errMsg(),
                        "timecost" to intervalTime,
                        "suffix" to path
                    )
                    EventReporter.reportEvent(ContextHolder2.getContext(), "serverpost", "网络异常", map)
                } catch (e : Throwable) {

                }
            }
        }
    }

   /**
    * Turns a response body into NetMeta. code defaults to 0 and ret to -1, and an empty msg is
    * replaced by "error message : " plus the whole body. Example: {"ret":1,"data":{"ent":{"a":1}}}
    * gives ret 1 and data {"a":1}. {"ret":1,"data":{"list":[]}} gives the whole data object as
    * data. The body must be a JSON object, or the constructor throws.
    */
   private fun parseToNetMeta(str: String): NetMeta{
        val result = JSONObject(str)
        val netMeta = NetMeta()
        val code = result.optInt("code", 0)
        netMeta.code = code
        var msg = result.optString("msg", "")
        if ("" == msg) {
            msg = "error message : $str"
        }
        netMeta.msg = msg
        val retValue: Int = result.optInt("ret", -1)
        netMeta.ret = retValue
        val data = result.optJSONObject(STR_DATA)
        if (data != null) {
            // the payload sits under "ent" when present, otherwise the whole data object is used
            if (data.has(STR_ENT)) {
                // Only an object or array under ent is copied. An ent of any other type, such as a
                // string or number, leaves data unset here.
                val entValue: Any? = data[STR_ENT]
                if (entValue is JSONObject) {
                    netMeta.data = data.optString(STR_ENT, "")
                }
                if (entValue is JSONArray) {
                    netMeta.data = data.optJSONArray(STR_ENT).toString()
                }
            } else {
                netMeta.data = data.toString()
            }
        } else {
            // When data is not an object, its string form is used, and a missing data becomes an
            // empty string.
            netMeta.data = result.optString("data", "")
        }

        return netMeta
    }

    /**
     * A null callback is ignored. errorCode is accepted but not passed on, so callbacks see only
     * status, message and throwable.
     */
    private fun <T> failure(status: Int?, errorCode: Int?, message: String?, e: Throwable?, callback: HttpCallback<T>?) {
        if (callback == null) {
            return
        }
        callback.onFailure(status, message, e)
    }

    /**
     * A null callback is skipped. Otherwise the typed value goes to onResponse.
     */
    private fun <T> response(t: T, callback: HttpCallback<T>?) {
        if (callback == null) {
            return
        }
        callback.onResponse(t)
    }

}

/*
 * Builds JSON request bodies for user report, follow, profile, recommendation, search and
 * learning-duration trend endpoints, and passes each to CampServer.postTask with the caller's
 * optional callback. Each method returns Unit, so any response reaches the caller only through
 * that callback, whose type T the caller picks. Boolean arguments are sent as integer codes, not
 * JSON booleans.
 */
package app.torlalor

import com.alvevel.base.service.HttpCallback

import com.alvevel.base.service.CampServer

import org.json.JSONObject

object SoldaZoApi {
    /**
     * Sends a fixed report_type of 1 together with the target uid and the reason text.
     */
    fun <T> reportUser(uid: Long, reason: String, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("report_type", 1)
        jsonObject.put("target_id", uid)
        jsonObject.put("reason", reason)
        jsonObject.put("evidence", "")
        CampServer.postTask("/base/soldazo/report/user", jsonObject, callback)
    }

    fun <T> getReportConfig(callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("report_type", 1)
        // Sends the same report_type value 1 that reportUser sends.
        CampServer.postTask("/base/soldazo/report/config",jsonObject,callback)
    }

    fun <T> setUserFollowOrCancel(uid: Long, isFollow: Boolean, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("followed_id", uid)
        // For example, isFollow false sends action_type 2.
        jsonObject.put("action_type", if (isFollow) 1 else 2)
        CampServer.postTask("/base/soldazo/user/follow", jsonObject, callback)
    }

    fun <T> getUserProfile(uid: Long, queryScene: Boolean, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        // queryScene true sends query_scene 1, and false sends 2.
        jsonObject.put("query_scene", if (queryScene) 1 else 2)
        CampServer.postTask("/base/soldazo/user/profile", jsonObject, callback)
    }

    fun <T> getUserRecommend(callback: HttpCallback<T>?) {
        // No body is built here, so null is passed as the body argument.
        CampServer.postTask("/base/soldazo/user/recommend", null, callback)
    }

    fun <T> getUserStatistics(uid: Long, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        CampServer.postTask("/base/soldazo/user/statistics", jsonObject, callback)
    }

    /**
     * dayFrom and dayTo are sent unchanged, and their order is not checked.
     */
    fun <T> getUserTrendData(uid: Long, dayFrom: Int, dayTo: Int,callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        jsonObject.put("day_from", dayFrom)
        jsonObject.put("day_to", dayTo)
        CampServer.postTask("/base/soldazo/learn_duration/trend", jsonObject, callback)
    }

    fun <T> userRecommendRemove(uid: Long, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        CampServer.postTask("/base/soldazo/user/recommend/remove", jsonObject, callback)
    }

    fun <T> userSearch(keyword: String, callback: HttpCallback<T>?) {
        val jsonObject = JSONObject()
        jsonObject.put("keyword", keyword)
        CampServer.postTask("/base/soldazo/user/search", jsonObject, callback)
    }

    fun <T> getUserFollowList(
        uid: Long, offset: Int, isFollow: Boolean,
        callback: HttpCallback<T>?
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("uid", uid)
        // The page size is fixed at 50, and offset is passed through unchanged.
        jsonObject.put("limit", 50)
        jsonObject.put("offset", offset)
        // This mapping is the reverse of setUserFollowOrCancel: isFollow true sends query_type 2,
        // and false sends 1.
        jsonObject.put("query_type", if (isFollow) 2 else 1)
        CampServer.postTask("/base/soldazo/user/follow/list", jsonObject, callback)
    }
}

/*
 * Builds JSON request bodies for the soldazo endpoints and hands each one to CampServer.postTask
 * along with the caller's callback. Each method makes a fresh JSONObject, fills fixed or
 * flag-derived fields, then posts it, so no state is kept between calls. Boolean flags are sent as
 * 1 for true and 2 for false.
 */
package soldazo

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.obvalia.account.AccountImpl
import org.json.JSONArray
import org.json.JSONObject

object SoldaZoApi {

    /**
     * 获取启蒙课程
     */
    fun <T> getEnlightenmentCourse(callback: HttpCallback<T>?) {
        val json = JSONObject()
        // The filter is fixed: levels 1 and 2, course type 1 and a single category tag, so callers
        // cannot change which courses are listed.
        val levelArray = JSONArray().apply {
            put(1)
            put(2)
        }
        json.put("level", levelArray)

        val courseTypeArray = JSONArray().apply {
            put(1)
        }
        json.put("course_type", courseTypeArray)

        val tagArray = JSONArray().apply {
            put("英文")
        }
        json.put("category_tags", tagArray)

        CampServer.postTask(
                "/base/soldazo/user_course/list",
                json,
                callback
        )
    }

    /**
     * 获取个人信息的公共配置
     */
    fun <T> getPrivacyConfig(callback: HttpCallback<T>?) {
        val json = JSONObject()
        //固定为1
        json.put("privacy_type", 1)
        CampServer.postTask(
                "/base/soldazo/privacy/config",
                json,
                callback
        )
    }

    /**
     * 设置用户活动参与状态
     * @param actionFlag true 时 action_type 为 1，否则为 2
     */
    fun <T> setActivityJoinStatus(isPrimary: Boolean, actionFlag: Boolean, winDayCnt: Int, callback: HttpCallback<T>? = null) {
        val json = JSONObject()
        //isPrimary 为 true 时为 1，否则为 2
        json.put("activity_id", if (isPrimary) {1} else {2})
        // The uid is read from the current account when the call is made, not taken as a
        // parameter.
        json.put("uid", AccountImpl.instance().userId)
        json.put("action_type", if (actionFlag) 1 else 2)
        json.put("win_day_goal", winDayCnt)
        // The callback defaults to null here, unlike in the other methods, so the request can be
        // sent without listening for a result.
        CampServer.postTask(
                "/base/soldazo/activity/user/change",
                json,
                callback
        )
    }

    /**
     * 设置课程的 beginner_mode 配置
     */
    fun <T> setEnlightenmentCourseStatus(courseId: Long, isOpen: String, callback: HttpCallback<T>?) {
        val json = JSONObject()
        json.put("course_id", courseId)
        json.put("conf_key", "beginner_mode")
        // isOpen is sent as the given string without mapping, unlike the Boolean-to-1/2 flags
        // elsewhere.
        json.put("conf_val", isOpen)
        CampServer.postTask(
                "/base/soldazo/user/dynamic/settings/set",
                json,
                callback
        )
    }


    /**
     * 设置用户个人信息的公共配置
     * @param modeId 模块id
     * @param actionFlag True 展示 False 不展示
     */
    fun <T> setPrivacyConfig(modeId: Int, actionFlag: Boolean, callback: HttpCallback<T>?) {

        val json = JSONObject()
        //固定为1
        json.put("privacy_type", 1)
        json.put("privacy_id", modeId)
        // For example, hiding module 3 sends privacy_id 3 and visible 2.
        json.put("visible", if (actionFlag) 1 else 2)
        CampServer.postTask(
                "/base/soldazo/privacy/set",
                json,
                callback
        )
    }

}

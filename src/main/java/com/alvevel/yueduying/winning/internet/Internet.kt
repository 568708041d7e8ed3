/*
 * Calls the winning-activity server endpoints. Each function builds a JSON body and posts it to a
 * fixed path through CampServer.postTask. The caller's HttpCallback receives the result, and its
 * type parameter sets the response type. The object keeps no state of its own.
 * sendWinningPushToUser takes no callback and ignores the result.
 */
package com.alvevel.yueduying.winning.internet

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.utils.Utils
import com.obvalia.account.AccountImpl
import org.json.JSONArray
import org.json.JSONObject

object Internet {
    /**
     * 获取目标
     */
    fun <T> getWinningGoalData(callback: HttpCallback<T>) {
        val p = JSONObject()
        // Sends an empty JSON object, so no parameters are passed.
        CampServer.postTask("/base/soldazo/activity/personal_win/info", p, callback)
    }

    /**
     * 获取首页红包信息（保底红包、好友/结课/目标红包）
     */
    fun <T> getWinningMainInfo(callback: HttpCallback<T>) {
        CampServer.postTask("/base/soldazo/activity/win/main_info", JSONObject(), callback)
    }

    /**
     * 获取完成的赢数据
     */
    fun <T> getFinishWinningData(callback: HttpCallback<T>) {
        val p = JSONObject()
        CampServer.postTask("/base/soldazo/activity/personal_win/tip", p, callback)
    }

    /**
     * 获取签到日历
     */
    fun <T> getPersonalWinCalendar(start: Int, end: Int, callback: HttpCallback<T>) {
        val p = JSONObject()
        val daysRange = JSONArray()
        daysRange.put(start)
        daysRange.put(end)
        // days_range is a two-item array in the order start, end; for example start 1 and end 7
        // send {"days_range":[1,7]}.
        p.put("days_range", daysRange)
        CampServer.postTask("/base/soldazo/activity/personal_win/calendar", p, callback)
    }

    /**
     * 获取好友PK数据
     */
    fun <T> getFriendWinInfo(callback: HttpCallback<T>) {
        val p = JSONObject()
        CampServer.postTask("/base/soldazo/activity/friend_win/info", p, callback)
    }

    /**
     * 修改领赢好友状态
     */
    fun <T> changeWinningFriendStatus(friendUid: Long, changeType: Int, callback: HttpCallback<T>) {
        val p = JSONObject()
        p.put("uid", friendUid)
        p.put("change_type", changeType)
        CampServer.postTask("/base/soldazo/user/friend_win/change", p, callback)
    }

    /**
     * 获取别人领赢好友申请清单
     * 分页，一页50个
     */
    fun <T> getWinningFriendsList(offset: Int, callback: HttpCallback<T>) {
        val p = JSONObject()
        // The page size is fixed at 50, and the caller gives the offset for each page.
        p.put("limit", 50)
        p.put("offset", offset)
        CampServer.postTask("/base/soldazo/user/friend/list", p, callback)
    }

    /**
     * 给用户发送提醒推送
     */
    fun sendWinningPushToUser(uid: Long, tipType:Int, tipTitle:String, tipText:String, router: String) {
        val p = JSONObject()
        p.put("uid", uid)
        p.put("tip_type", tipType)
        p.put("tip_title", tipTitle)
        p.put("tip_text", tipText)
        p.put("router", router)
        // The anonymous callback overrides nothing, so success and failure are never passed back
        // to the caller.
        CampServer.postTask("/base/soldazo/user/send_push_tip", p, object : HttpCallback.SimpleHttpCallback<EmptyModel>(){
        })
    }

    /**
     * 获取分享二维码
     */
    fun <T> getShareQRCode(callback: HttpCallback<T>) {
        val p = JSONObject()
        p.put("appid", "YOUR_WECHAT_APP_ID")
        p.put("page", "pages/free/index")
        //scene由base36编码的uid加固定后缀组成
        p.put("scene", Utils.longToBase36(AccountImpl.instance().getUserId()) + "_lfw7_0_0_2")
        // Asks for a transparent background and a width of 280.
        p.put("is_hyaline", true)
        p.put("width", 280)
        CampServer.postTask("/wechatapi/base/wechatrobot/minigramqroce/get", p, callback)
    }

}

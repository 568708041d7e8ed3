/*
 * Posts the ad request body through ServerHelper and returns its HttpTask. Each reply ends in one
 * listener call: onGetAds with the parsed AdNetResult, or onError.
 */
package com.alvevel.business.adv2

import com.alvevel.business.NetworkErrorBean
import com.alvevel.business.adv2.data.AdNetResult
import com.alvevel.business.server.ServerHelper
import com.alvevel.business.util.JsonUtil
import com.obvalia.network.HttpTask
import org.json.JSONObject

// 广告请求路径
const val AD_REQUEST_URL = "/bookbusinessapi/ad/info/get"

/**
 * 拉取广告列表
 * @param listener 结果监听
 * @param params 请求参数
 */
fun getAdList(listener: AdRequestListener, params: JSONObject?, tag: String = "network"): HttpTask? {
    return ServerHelper.post(tag, AD_REQUEST_URL, params) { task ->
        if (task?.m_result != null) {
            if (task.m_result!!._succ) {
                val result = JsonUtil.fromJson(task.m_result!!._data.toString(), AdNetResult::class.java)
                // A successful reply whose data does not parse into AdNetResult is reported with
                // the reply's own error code and message.
                if (result == null) {
                    listener.onError(NetworkErrorBean(task.m_result!!._errorCode, task.m_result!!.errMsg()))
                } else {
                    listener.onGetAds(result)
                }
            } else {
                listener.onError(NetworkErrorBean(task.m_result!!._errorCode, task.m_result!!.errMsg()))
            }
        } else {
            // With no task or no result there is no server code to pass on, so the fixed code
            // -1000 is sent.
            listener.onError(NetworkErrorBean(-1000, "error msg"))
        }
    }
}

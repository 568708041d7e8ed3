/*
 * Callback for the share info request, where success arrives as the result JSONObject.
 */
package com.alvevel.business.share

import com.alvevel.business.NetCancelable
import com.alvevel.business.NetError

import org.json.JSONObject

/**
 * 分享相关接口
 */
interface ShareInfoListener: NetCancelable, NetError {
    fun onGetInfo(info: JSONObject)
}

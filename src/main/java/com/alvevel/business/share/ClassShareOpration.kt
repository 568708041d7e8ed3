/*
 * Sends two POST requests through ServerHelper: one fetches share info and one fetches a page of
 * classes. Each response ends in exactly one listener callback, either the success call or
 * onError. A null response or a null result gives error code -1000, and a failed or data-less
 * result passes on the server's own code and message. The list request builds its body from
 * offset, limit and owner id, then turns the "ent" payload into Group objects.
 */
package com.alvevel.business.share

import cn.weldalor.im.base.Group

import com.alvevel.business.NetworkErrorBean
import com.alvevel.business.server.ServerHelper
import com.obvalia.network.HttpTask

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 以下接口对应后端地址， 开头加/ugc/class/share
 */
private const val CLASS_SHARE_GET_LIST = "/ugc/class/share/list"
private const val CLASS_SHARE_GET_INFO = "/ugc/class/share/info/get"

/**
 * 以下为字段定义
 */
private const val K_CARD_MORE = "more"     // 参考 TransNetClassList
private const val K_CARD_ITEMS = "items"
private const val K_NET_OWNER = "owner"

fun getShareInfo(listener: ShareInfoListener, params: JSONObject?,
                 tag: String = "network"): HttpTask? {
    // The checks run in order: no response, then no result, then success with data, and anything
    // else falls back to the server's error code and message.
    return ServerHelper.post(tag, CLASS_SHARE_GET_INFO, params, HttpTask.Listener() {
        if (it == null) {
            listener.onError(NetworkErrorBean(-1000, "error msg"))
        } else {
            if (it.m_result == null) {
                listener.onError(NetworkErrorBean(-1000, "error msg"))
            } else if (it.m_result._succ && it.m_result._data != null) {
                listener.onGetInfo(it.m_result._data)
            } else {
                with(it.m_result ?: return@Listener) {
                    listener.onError(NetworkErrorBean(_errorCode, errMsg()))
                }
            }
        }
    })
}


fun getClassList(listener: ShareClassInfoListener, offset: Int, limit: Int,
                 ownerId: Long, tag: String = "network"): HttpTask? {
    return ServerHelper.post(tag, CLASS_SHARE_GET_LIST,
            createClassListParam(offset, limit, ownerId), HttpTask.Listener() {
        if (it == null) {
            listener.onError(NetworkErrorBean(-1000, "error msg"))
        } else {
            if (it.m_result == null) {
                listener.onError(NetworkErrorBean(-1000, "error msg"))
            } else if (it.m_result._succ && it.m_result._data != null) {
                // The error bean built from the result is kept only when "ent" or "items" is null;
                // a parsed list carries a null error.
                listener.onGetClassList(transNet2ClassList(it.m_result._data,
                        NetworkErrorBean(it.m_result._errorCode, it.m_result.errMsg())))
            } else {
                with(it.m_result ?: return@Listener) {
                    listener.onError(NetworkErrorBean(_errorCode, errMsg()))
                }
            }
        }
    })
}
/**
 * 以下方法都为私有方法
 */

/**
 * 创建请求班级列表参数
 */
private fun createClassListParam(offset: Int, limit: Int, ownerId: Long): JSONObject? {
    // When put throws, the exception is printed and null is passed to ServerHelper.post as the
    // params.
    return try {
        JSONObject().apply {
            put("limit", limit)
            put("offset", offset)
            put(K_NET_OWNER, ownerId)
        }
    } catch (exception: JSONException) {
        exception.printStackTrace()
        null
    }
}

/**
 * 转化班级列表实体类
 */
private fun transNet2ClassList(origin: JSONObject, errorBean: NetworkErrorBean): ClassShareListBean {
    // A missing or null "ent" or "items" field returns an empty bean carrying the error.
    if (origin.isNull(K_CARD_ENT)) return ClassShareListBean(null, null, null, errorBean)
    // optString returns a JSONObject value as its JSON text, so "ent" parses the same whether the
    // server sends it as an object or as a string.
    val entObj = JSONObject(origin.optString(K_CARD_ENT))
    if (entObj.isNull(K_CARD_ITEMS)) return ClassShareListBean(null, null, null, errorBean)
    // A missing "more" reads as false, and a missing "offset" reads as 0.
    val hasMore = entObj.optBoolean(K_CARD_MORE)
    val offset = entObj.optInt("offset")
    val originGroups = JSONArray(entObj.optString(K_CARD_ITEMS))
    val groups = mutableListOf<Group>()
    (0 until originGroups.length()).forEach {
        // Each item becomes a new Group filled by parse and marked with initIsMemeber(true); an
        // entry that is not an object reaches parse as null.
        val aGroup = Group().apply {
            parse(originGroups.optJSONObject(it))
            initIsMemeber(true)
        }
        groups.add(aGroup)
    }
    // Example: an "ent" of {"more":true,"offset":20,"items":[{…},{…}]} gives two groups, offset 20
    // and hasMore true.
    return ClassShareListBean(groups, offset, hasMore, null)
}

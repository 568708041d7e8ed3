/*
 * Holds one request's suffix, params, method code and listener, and hands itself to its requester
 * when request() is called.
 */
package com.obvalia.utils.extension

import org.json.JSONObject

/**
 * 请求实体
 */
class RequestModel<T>(var suffix: String,
                      var params: JSONObject? = null,
                      var method: Int? = 0,
                      var listener: ResponseListener<T>,
                      val requester: IRequester<T>) {
    fun request() {
        requester.request(this)
    }
}

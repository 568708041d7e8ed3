/*
 * Builder-style result holder: success and fail set their fields and return this for chaining;
 * fail leaves data as it was and success leaves errMsg and errCode as they were.
 */
package com.obvalia.utils.extension

import org.json.JSONObject

/**
 * Holds a request result: data on success, errMsg and errCode on failure.
 */
class DataModel {
    var success = true

    var errMsg: String? = null

    var errCode: Int? = null

    var data: JSONObject? = null

    fun success(data: JSONObject?): DataModel {
        this.data = data
        success = true
        return this
    }

    fun fail(s: String, errorCode: Int): DataModel {
        success = false
        this.errCode = errorCode
        this.errMsg = s
        return this
    }
}

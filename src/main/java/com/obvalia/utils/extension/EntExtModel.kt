/*
 * Holds a request outcome as either ent and ext payloads or an error message and code, set by the
 * chainable success and fail calls.
 */
package com.obvalia.utils.extension

import org.json.JSONObject

class EntExtModel {
    var success = true

    var errMsg: String? = null

    var errCode: Int? = null

    var ent: JSONObject? = null

    var ext: JSONObject? = null

    /**
     * Does not clear an errMsg or errCode left by an earlier fail.
     */
    fun success(ent: JSONObject?, ext: JSONObject?): EntExtModel {
        this.ent = ent
        this.ext = ext
        success = true
        return this
    }

    fun fail(s: String, errorCode: Int): EntExtModel {
        success = false
        this.errCode = errorCode
        this.errMsg = s
        return this
    }
}

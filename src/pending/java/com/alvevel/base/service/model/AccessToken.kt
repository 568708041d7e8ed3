/*
 * Gson model of an access token and its expire time; @JvmField exposes both as plain Java fields
 * without getters.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class AccessToken {
    @JvmField
    @SerializedName("expire_time")
    var expireTime: Long = 0
    @JvmField
    @SerializedName("access_token")
    var accessToken: String = ""

    override fun toString(): String {
        return "AccessToken(accessToken='$accessToken', expireTime=$expireTime)"
    }
}

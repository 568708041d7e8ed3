/*
 * Wraps a shortened link: the info object holds the original URL, the encoded URL and an expiry
 * value, and each level's toString prints the level nested inside it.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class ShortUrl {
    /**
     * Null when the JSON has no info key.
     */
    var info: ShortUrlInfo? = null

    class ShortUrlInfo {
        @SerializedName("original_url")
        var originalUrl: String = ""
        @SerializedName("encoded_url")
        var encodedUrl: String = ""
        @SerializedName("expired_at")
        var expiredAt: Long = 0

        override fun toString(): String {
            return "ShortUrl(originalUrl='$originalUrl', encodedUrl='$encodedUrl', expiredAt=$expiredAt)"
        }

    }

    override fun toString(): String {
        return "ShortUrl(info=$info)"
    }

}

/*
 * Carries one link, which Gson fills from the JSON key openlink.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * 动态scheme链接
 */
class UrlScheme {
    @SerializedName("openlink")
    var openLink = ""
}

/*
 * Holds one link read from the JSON key openlink, empty when that key is absent.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class OpenLinkInfo {
    @SerializedName("openlink")
    var openLink: String = ""
}

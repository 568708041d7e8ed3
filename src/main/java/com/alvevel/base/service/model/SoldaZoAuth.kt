/*
 * Gson model carrying a single token string read from the soldazo_token key.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class SoldaZoAuth {

    @SerializedName("soldazo_token")
    var soldaZoToken: String = ""
}

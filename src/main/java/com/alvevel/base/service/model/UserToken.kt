/*
 * Holds one token string, which Gson reads from the key soldazo_token.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class UserToken {
    @SerializedName("soldazo_token")
    var soldaZoToken: String = ""
}

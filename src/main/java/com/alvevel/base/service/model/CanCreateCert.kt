/*
 * Gson model of a certificate check reply, mapping snake_case keys to course, user and certificate
 * flags.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class CanCreateCert {
    @SerializedName("course_id")
    var courseID: Int = 0
    @SerializedName("cert_valid")
    var certValid: Boolean = false
    @SerializedName("has_cert")
    var hasCert: Boolean = false
    @SerializedName("user_id")
    var userID: Long = 0
}

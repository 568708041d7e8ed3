/*
 * Gson model of a user's reading certificate, with snake_case JSON keys mapped to camelCase fields
 * through SerializedName.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * 读书证书
 */
class UserCert {
    var level = 0
    var name = ""

    var id = 0

    @SerializedName("cert_number")
    var certNumber = 0

    @SerializedName("created_at")
    var createdAt: Long = 0

    @SerializedName("updated_at")
    var updatedAt: Long = 0

    /**
     * The user ID and both timestamps are Long, while id, certNumber and courseID are Int.
     */
    @SerializedName("user_id")
    var userID: Long = 0

    @SerializedName("course_id")
    var courseID = 0

    @SerializedName("course_name")
    var courseName = ""

    @SerializedName("cert_image")
    var certImage: CertImage? = null

    /**
     * Wraps only the certificate image url.
     */
    class CertImage {
        var url = ""
    }


}

/*
 * Maps a certificate record from JSON through Gson, with snake_case keys renamed to Kotlin
 * properties and the image nested as its own object.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class Certificate2{
    var id: Int = 0
    @SerializedName("user_id")
    var userID: Long = 0
    @SerializedName("activity_id")
    var activityId: Long = 0
    @SerializedName("created_at")
    var createdAt: Long = 0
    @SerializedName("updated_at")
    var updatedAt: Long = 0
    @SerializedName("course_id")
    var courseID: Int = 0
    var level: Int = 0
    @SerializedName("cert_number")
    var certNumber: Int = 0
    /**
     * Null when the JSON has no cert_image object; otherwise its url field holds the image
     * address.
     */
    @SerializedName("cert_image")
    var certImage: CertImage? = null
    @SerializedName("course_name")
    var courseName: String = ""
    @SerializedName("cert_name")
    var certName: String = ""
    var name: String = ""
    @SerializedName("cert_type")
    var certType: String = ""

    class CertImage {
        var url: String = ""
    }
}

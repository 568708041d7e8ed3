/*
 * Holds one certificate record as Gson reads it from JSON, mapping snake_case keys onto properties
 * that default to empty strings or zero.
 */
package api.response

import com.google.gson.annotations.SerializedName

class Certificate2 {
    @SerializedName("cert_template_url")
    var certTemplateUrl: String = ""

    @SerializedName("cert_type")
    var certType: String = ""

    @SerializedName("activity_id")
    var activityID: Long = 0

    @SerializedName("cert_number")
    var certNumber: Long = 0

    @SerializedName("user_cert_status")
    var userCertStatus: Int = 0

    @SerializedName("user_cert_image_url")
    var certImage: String = ""

    @SerializedName("cert_name")
    var certName: String = ""

    @SerializedName("user_cert_created_at")
    var createdAt: Long = 0

    @SerializedName("course_id")
    var courseID: Long = 0

    /**
     * Has no annotation, so Gson matches the JSON key by the property name level.
     */
    var level: Int = 0
}

/*
 * Gson model of one user's course certificate: course and user ids, completion status, certificate
 * number, course name and level, template and rendered image URLs, and creation and update times,
 * mostly under snake_case keys.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class NewUserCert {
    @SerializedName("course_id")
    var courseID = 0

    @SerializedName("user_id")
    var userID: Long = 0

    //证书结业结果
    @SerializedName("user_cert_status")
    var user_cert_status = 0

    @SerializedName("cert_number")
    var certNumber = 0
    var name = ""

    @SerializedName("course_name")
    var courseName = ""

    @SerializedName("cert_template_url")
    var cert_template_url: String? = null
    var level = 0

    @SerializedName("user_cert_image_url")
    var certImage: String? = null // Gson解析
    @SerializedName("user_cert_created_at")
    var createdAt: Long = 0

    /**
     * Mapped from updated_at, while the creation time comes from user_cert_created_at.
     */
    @SerializedName("updated_at")
    var updatedAt: Long = 0
    var id = 0

    class CertImage {
        var url: String = ""
    }
}

/*
 * Gson model holding whether the user has added a teacher.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class TeacherStatus {

    @SerializedName("has_added_teacher")
    var isAddTeacher: Boolean = false
}

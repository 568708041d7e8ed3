/*
 * Carries the user_work_id that Gson reads from the start-recording reply.
 */
package com.alvevel.yueduying.lecture.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserWorkDetail(
    @SerializedName("user_work_id")
    val userWorkId: Long
): Serializable

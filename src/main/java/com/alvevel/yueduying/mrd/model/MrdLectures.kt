/*
 * Wraps a lecture with its liked flag, status and learn_cartoons resource; every field has a
 * default, so missing keys keep their defaults.
 */
package com.alvevel.yueduying.mrd.model

import com.alvevel.base.service.model.MainBookList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MrdLectures(
    var liked: Boolean = false,
    var status: Int = 0,
    var lecture: MrdLecture? = null,
    @SerializedName("learn_cartoons")
    var learnCartoons: MainBookList.OriginalResource? = null,
): Serializable

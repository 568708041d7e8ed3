/*
 * Wraps one lecture with its liked flag and status code.
 */
package com.alvevel.base.service.model

import java.io.Serializable

data class MrdLectures(
    var liked: Boolean = false,
    var status: Int = 0,
    var lecture: MrdLecture? = null
) : Serializable

/*
 * Gson model for a user's level and an optional source, with a display label for the level.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class UserLevel {
    @SerializedName("user_level")
    var userLevel: Int = 0
    var source: String? = null

    fun hasSource(): Boolean = !source.isNullOrEmpty()

    fun getLevelStr(): String{
        // Levels 1 to 4 map to "Lv.N"; any other value, including the default 0, gets the fallback
        // label.
        val txt = when (userLevel) {
            1 -> "Lv.1"
            2 -> "Lv.2"
            3 -> "Lv.3"
            4 -> "Lv.4"
            else -> "未定级"
        }

        return txt
    }
}

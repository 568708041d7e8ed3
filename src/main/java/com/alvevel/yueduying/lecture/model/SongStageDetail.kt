/*
 * Holds a song-type stage record that Gson fills, with main_config and user_role mapped onto
 * camel-case properties.
 */
package com.alvevel.yueduying.lecture.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @annotation 唱歌类型的 stage detail
 */
class SongStageDetail : Serializable {
    var ct = 0L
    var description: String? = null
    var id = 0L
    var lectureId = 0L
    /**
     * Defaults to an empty string, so it is never null even when absent from the JSON.
     */
    var name = ""

    @SerializedName("main_config")
    var mainConfig: SongStageMainConfig? = null
    var moduleId = 0L
    var status = 0
    /**
     * Stays null when the JSON has no type list.
     */
    var type: List<String>? = null

    @SerializedName("user_role")
    var userRole: SongStageUserRole? = null
    var ut = 0L
}

/*
 * Describes one content item by its type, with optional media and lists of numeric IDs, mapped
 * from snake_case JSON keys through Gson.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentConf: Serializable {
    var type: String = ""
    var video: Video? = null
    @SerializedName("picture_book_ids")
    var pictureBookIds: List<Long>? = null
    @SerializedName("lecture_ids")
    var lectureIds: List<Long>? = null
    /**
     * Audio reuses the Video model rather than a separate type.
     */
    var audio: Video? = null

    @SerializedName("video_interaction_ids")
    var videoInteractionIds: List<Long>? = null

    /**
     * Leaves audio and videoInteractionIds out of the text.
     */
    override fun toString(): String {
        return "ContentConf(type='$type', video=$video, pictureBookIds=$pictureBookIds, lectureIds=$lectureIds)"
    }
}

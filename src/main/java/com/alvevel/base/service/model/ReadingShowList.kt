/*
 * Gson model of a paged feed of check-ins, where each Item wraps a CheckIn with its user, text and
 * media resources. The media types form an inheritance chain from Image to Audio to Video, so a
 * Video also carries url, needPlay and the duration field. The outer class is not Serializable,
 * while every nested class is.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ReadingShowList {
    var more = false
    var offset = 0
    var total = 0
    var items: ArrayList<Item>? = null
    /**
     * Holds the same Item type as items, under a separate key.
     */
    var checkins: ArrayList<Item>? = null

    class Item : Serializable {
        var checkin: CheckIn? = null
        var liked = false
        var placeholder = false
        var isHistory = false
    }

    class User : Serializable {
        /**
         * Nullable, but it starts at 0 when the key is missing.
         */
        var id: Long? = 0
        var name = ""
        var avatar = ""
    }

    open class Image : Serializable {
        var url = ""
        var needPlay = false
        override fun toString(): String {
            return "Image(needPlay=$needPlay, url='$url')"
        }

    }

    open class Audio : Image(), Serializable {
        @SerializedName("duration_secs")
        var mediaLength = 0
        override fun toString(): String {
            return "Audio(audioLength='$mediaLength')  ${super.toString()}"
        }
    }

    class Video : Audio(), Serializable {
        @SerializedName("cover_url")
        var coverUrl = ""

        /**
         * Output chains through each parent: coverUrl c, length 5 and url u give
         * Video(coverUrl='c') Audio(audioLength='5')  Image(needPlay=false, url='u').
         */
        override fun toString(): String {
            super.toString()
            return "Video(coverUrl='$coverUrl') ${super.toString()}"
        }


    }

    class Resource : Serializable {
        /**
         * The type string is separate from which of image, audio or video is set, and nothing here
         * ties them together.
         */
        var type: String? = ""
        var image: Image? = null
        var audio: Audio? = null
        var video: Video? = null
        override fun toString(): String {
            return "Resource(type=$type, image=$image, audio=$audio, video=$video)"
        }
    }

    class CheckIn : Serializable {
        var id = 0

        @SerializedName("lecture_id")
        var lectureID = 0
        var user: User? = null
        var content: String? = null
        var resources: ArrayList<Resource>? = null
        var banned = false

        @SerializedName("like_count")
        var likeCount = 0

        @SerializedName("created_at")
        var createdTime: Long = 0

        @SerializedName("updated_at")
        var updatedTime: Long = 0

        override fun toString(): String {
            return "CheckIn(id=$id, lectureID=$lectureID, user=$user, content=$content, resources=$resources, banned=$banned, likeCount=$likeCount, createdTime=$createdTime, updatedTime=$updatedTime)"
        }

    }
}

/*
 * Gson model of a user's medals: each UserMedal pairs a Medal definition with ownership, display
 * and progress state, and a Medal's Resource holds static and dynamic images plus a share link.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UserMedals {
    @SerializedName("user_medals")
    var userMedals: ArrayList<UserMedal>? = null

    class UserMedal {
        var medal: Medal? = null
        var owned = false

        @SerializedName("has_showed")
        var hasShowed = false

        /**
         * JSON key ct fills createTime as an Int.
         */
        @SerializedName("ct")
        var createTime = 0
        var progress = 0
        /**
         * Recomputed on every read, so any value assigned is ignored; a null medal or a zero
         * threshold gives 0 and avoids dividing by zero. For example, progress 3 against threshold
         * 12 gives 25.0, and the result is not capped at 100.
         */
        var percent = 0.0f
            get() {
                return if (medal == null || medal!!.threshold == 0) 0.0f else {
                    progress.toFloat() / medal!!.threshold * 100
                }
            }

        override fun toString(): String {
            return "UserMedal(medal=$medal, owned=$owned, hasShowed=$hasShowed, createTime=$createTime, progress=$progress)"
        }

    }

    class Medal {
        @SerializedName("medal_id")
        var medalId = 0
        var series = ""
        var grade = ""
        var name = ""
        var threshold = 0
        var description = ""
        var rule = ""
        var resource: Resource? = null
        override fun toString(): String {
            return "Medal(medalId=$medalId, series='$series', grade='$grade', name='$name', threshold=$threshold, description='$description', rule='$rule', resource=$resource)"
        }

    }

    class Resource {
        @SerializedName("static_img")
        var staticImg: Img? = null

        @SerializedName("dynamic_img")
        var dynamicImg: Img? = null

        /**
         * Nullable, unlike the empty-string image urls.
         */
        @SerializedName("share_link")
        var shareLink: String? = null

    }

    class Img {
        var url = ""

    }
}

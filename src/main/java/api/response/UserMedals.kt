/*
 * Models a user's medal list as Gson reads it. UserMedals wraps UserMedal entries, and each entry
 * holds a Medal whose MedalResource gives dynamic and static image URLs and a share link. Progress
 * is stored as a raw count, and percent turns it into a share of the medal's threshold.
 */
package api.response

import com.google.gson.annotations.SerializedName

class UserMedals {
    /**
     * Stays null when the JSON has no user_medals key.
     */
    @SerializedName("user_medals")
    var userMedals: ArrayList<UserMedal>? = null

    class UserMedal {
        var medal: Medal? = null
        var owned: Boolean = false
        @SerializedName("has_showed")
        var hasShowed: Boolean = false
        @SerializedName("ct")
        var createTime: Int = 0
        //进度
        var progress: Int = 0
        //完成进度百分比
        var percent: Float = 0f
            get() {
                // Returns 0 for a missing medal or a zero threshold instead of dividing by zero;
                // for example, progress 3 with threshold 12 gives 3f / 12 * 100 = 25.0.
                return if (medal == null || medal!!.threshold == 0) {
                    0f
                } else progress.toFloat() / medal!!.threshold * 100
            }

        override fun toString(): String {
            // Leaves out percent and prints medal through Medal.toString.
            return "UserMedal(medal=$medal, owned=$owned, hasShowed=$hasShowed, createTime=$createTime, progress=$progress)"
        }

    }

    class Medal {
        @SerializedName("medal_id")
        var medalId: Int = 0
        var name: String = ""
        var series: String = ""
        var grade: String = ""
        var description: String = ""
        var threshold: Int = 0
        var rule: String = ""
        var resource: MedalResource? = null

        override fun toString(): String {
            return "Medal(medalId=$medalId, series='$series', grade='$grade', name='$name', threshold=$threshold, description='$description', rule='$rule', resource=$resource)"
        }
    }

    //UserMedal.medal.resource
    class MedalResource {
        @SerializedName("dynamic_img")
        var dynamicImg: MedalImage? = null
        @SerializedName("static_img")
        var staticImg: MedalImage? = null
        @SerializedName("share_link")
        var shareLink: String? = null
    }

    //MedalResource.dynamic_img
    //MedalResource.static_img
    class MedalImage {
        var url: String = ""
    }
}

/*
 * Gson-mapped entry of a follow list that maps the JSON keys follow_time, follow_status and
 * recommend_text to camelCase fields, while the others map by their own names.
 */
package app.data

import com.google.gson.annotations.SerializedName

class UserFollowItem {
    var id: Long = 0
    var name: String = ""
    var avatar: String = ""

    @SerializedName("follow_time")
    var followTime: Long = 0

    /**
     * 0: 未关注
     * 1: 已关注
     */
    @SerializedName("follow_status")
    var followStatus : Int = 0

    @SerializedName("recommend_text")
    var recommendText : String = ""

    /**
     * No code here sets or reads hasFollow, and toString leaves it out.
     */
    var hasFollow = false

    override fun toString(): String {
        return "UserFollowItem(id=$id, name='$name', avatar='$avatar', followTime=$followTime, followStatus=$followStatus, recommendText='$recommendText')"
    }
}

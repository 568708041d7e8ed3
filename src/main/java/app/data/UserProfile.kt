/*
 * Gson-mapped user profile that holds counts and a follow status. The hasFollow flag is derived
 * from followStatus each time getHasFollow is called, so a value stored through setHasFollow lasts
 * only until the next read.
 */
package app.data

import com.google.gson.annotations.SerializedName

class UserProfile {
    var id: Long = 0
    var name: String = ""
    var avatar: String = ""

    @SerializedName("register_time")
    var registerTime: Long = 0

    @SerializedName("formal_course")
    var formalCourse: Int = 0

    @SerializedName("follow_count")
    var followCount: Int = 0

    @SerializedName("fans_count")
    var fansCount: Int = 0

    /**
     * 阅读数量
     */
    @SerializedName("reading_count")
    var readingCount: Int = 0

    /**
     * 0: 未关注
     * 1: 已关注
     */
    @SerializedName("follow_status")
    var followStatus: Int = 0

    /**
     * Private, so only the two methods below touch it.
     */
    private var hasFollow: Boolean = false

    fun setHasFollow(hasFollow: Boolean) {
        this.hasFollow = hasFollow
    }

    /**
     * 根据 followStatus 更新 hasFollow
     */
    fun getHasFollow(): Boolean {
        // For example, followStatus 1 gives true, and 0 or any other number gives false, whatever
        // setHasFollow stored.
        hasFollow = followStatus == 1
        return hasFollow
    }
}

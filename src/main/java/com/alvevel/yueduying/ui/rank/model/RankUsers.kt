/*
 * Gson model of one ranked user, with the annotated fields read from their snake_case JSON keys;
 * riseDiffExp, fistDiffExp, index, isSelf and the two equalsNum flags have no annotation, so Gson
 * fills them from keys of the same name when present, and otherwise they keep their defaults for
 * other code to set.
 */
package com.alvevel.yueduying.ui.rank.model

import com.google.gson.annotations.SerializedName

class RankUsers {
    var id : Long = 0
    var uid : Long = 0
    @SerializedName("activity_id")
    var activityId = 0
    var state = 0
    var level = 0
    @SerializedName("last_level")
    var lastLevel = 0
    @SerializedName("total_exp")
    var totalExp = 0
    @SerializedName("group_id")
    var groupId = 0
    @SerializedName("user_info")
    var userInfo: UserInfo? = null
    @SerializedName("last_week_group_rank")
    var lastWeekGroupRank = 0
    //与前一名的差距
    var riseDiffExp = 0
    //与第一的差距
    var fistDiffExp = 0
    //进度计数
    var index = 0
    var isSelf = false
    //距离前一名5经验左右
    var equalsNum5 = false
    //距离第一名1经验左右
    var equalsNum1 = false

    override fun toString(): String {
        return "RankUsers(id=$id, uid=$uid, activityId=$activityId, state=$state, level=$level, lastLevel=$lastLevel, totalExp=$totalExp, groupId=$groupId, userInfo=$userInfo, lastWeekGroupRank=$lastWeekGroupRank, riseDiffExp=$riseDiffExp, fistDiffExp=$fistDiffExp, index=$index, isSelf=$isSelf)"
    }


}

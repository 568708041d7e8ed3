/*
 * Holds one reward that Gson maps from snake_case JSON keys; every field has a default, and
 * awardType and hasIssued are mutable.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class AwardInfo(

    //奖励类型
    @SerializedName("award_type")
    var awardType: Int = 0,
    //奖励数量
    @SerializedName("award_num")
    val awardNum: Int = 0,
    //是否被领取
    @SerializedName("has_issued")
    var hasIssued: Boolean = false,
    //经验值
    @SerializedName("exp_num")
    val expNum: Int = 0
)

/*
 * Gson model of a ranking snapshot: the end timestamp, the countdown seconds and the ranked user
 * list, each mapped to its snake_case JSON key.
 */
package com.alvevel.yueduying.ui.rank.model

import com.google.gson.annotations.SerializedName

class RankData {
    @SerializedName("end_ts")
    var endTime: Long = 0

    @SerializedName("countdown_sec")
    var countDownSec: Long = 0

    @SerializedName("rank_users")
    var rankUsers: ArrayList<RankUsers>? = null
    override fun toString(): String {
        return "RankData(endTime=$endTime, countDownSec=$countDownSec, rankUsers=$rankUsers)"
    }
}

package app.rewardmodel

import com.google.gson.annotations.SerializedName

//关卡信息
data class LevelItem(

    @SerializedName("level_id")
    val levelId: Long = 0,
    //单词库 libid
    @SerializedName("libid")
    val libId: Long = 0,
    //奖励信息
    @SerializedName("award_info")
    val awardInfo: AwardInfo? = null,
    //关卡状态
    val status: Int = 0,
    var levelIndex: Int = 0,
    var fakeData: Boolean = false
)

package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * 体验课开课准备工作进度
 */
class ExpLecturePrepareProgress {
    /// 是否已学习引导
    @SerializedName("has_studied_guide")
    var hasStudiedGuide: Boolean = false

    /// 是否已预约直播
    @SerializedName("has_booked_livecast")
    var hasBookedLiveCast: Boolean = false

    /// 是否已关注公众号
    @SerializedName("has_subscribe_official_account")
    var hasSubOfficialAccount: Boolean = false

    /// 是否已订阅日历
    @SerializedName("has_subscribe_calendar")
    var hasSubscribeCalendar: Boolean = false

    /// 是否有添加过辅导老师
    @SerializedName("has_added_teacher")
    var hasAddedTeacher: Boolean = false

    /// 总星星个数
    @SerializedName("total_stars")
    var totalStats: Int = 0

    /// 单项星星个数
    @SerializedName("item_stars")
    var itemStars: Int = 0
}

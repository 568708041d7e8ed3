/*
 * Gson model of main page settings: popup and guide flags, rank display state, memory targets and
 * an optional nested ActivityConf.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class MainPageConfig {


    /// 是否要弹窗
    @SerializedName("is_popup_purchase_trial_course")
    var isPopPurchase: Boolean = false

    @SerializedName("show_rank_state")
    var showRankState: Int = 0

    /**
     * Stays null when the activity_conf key is absent, so callers must null-check before reading
     * rankGuideExp.
     */
    @SerializedName("activity_conf")
    var activityConf: ActivityConf? = null

    @SerializedName("user_memory_target_new_num")
    var userMemoryTargetNewNum: Int = 0

    @SerializedName("user_memory_target_recall_num")
    var userMemoryTargetRecallNum: Int = 0

    @SerializedName("show_guide")
    var showGuide: Boolean = false


    @SerializedName("use_interaction")
    var useInteraction: Boolean = false

    /**
     * Only two fields appear in this string, and useInteraction is printed under the label
     * useInteractive.
     */
    override fun toString(): String {
        return "MainPageConfig(isPopPurchase=$isPopPurchase, useInteractive=$useInteraction)"
    }
}

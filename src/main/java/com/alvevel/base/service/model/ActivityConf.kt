/*
 * Gson model holding one integer from the rank_guide_exp key, zero by default.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class ActivityConf {
    @SerializedName("rank_guide_exp")
    var rankGuideExp: Int = 0
}

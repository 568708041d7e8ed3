/*
 * Gson model pairing the list of medals to display with the count of medals owned, both under
 * snake_case keys.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class ShowMedals {
    @SerializedName("to_show_medals") var toShowMedals: ArrayList<UserMedals.UserMedal>? = null
    @SerializedName("owned_medals_number") var medalNum = 0

    override fun toString(): String {
        return "ShowMedals(toShowMedals=$toShowMedals, medalNum=$medalNum)"
    }
}

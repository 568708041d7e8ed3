/*
 * Gson model holding the total_coins count, which stays 0 when the key is absent.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class TotalCoins {
    @SerializedName("total_coins")
    var totalCoins = 0
}

/*
 * Gson-bound holder for one coin count, read from the JSON key "total_coins"; it stays 0 when the
 * key is absent.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class CoinsInfo {
    @SerializedName("total_coins")
    private int totalCoins;

    public final int getTotalCoins() {
        return totalCoins;
    }

    public final void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }
}

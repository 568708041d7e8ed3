/*
 * Shape of the server's strategy response: a list under ent of per-position limits, each with
 * position id, spacing and daily count.
 */
package com.alvevel.business.adstrategy.data

import androidx.annotation.Keep

@Keep
 data class ADStrategyNetData(
    val ent: Ent = Ent()
) {
    @Keep
    data class Ent(
        val strategy: List<Strategy> = listOf()
    ) {
        @Keep
        data class Strategy(
            val id: Long = 0L,
            val interval: Long = 0L,
            val times: Int = 0
        )
    }
}

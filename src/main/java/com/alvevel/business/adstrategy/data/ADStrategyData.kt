/*
 * Per-position limit: allowed requests per day and minimum spacing between them.
 */
package com.alvevel.business.adstrategy.data

import androidx.annotation.Keep

@Keep
 data class ADStrategyData(
    val times: Int, val interval: Long //second
)

/*
 * Persisted usage state: the day string it belongs to and, per position, the time of the last
 * allowed request and how many were allowed that day.
 */
package com.alvevel.business.adstrategy.data

import androidx.annotation.Keep

@Keep
class ADSaveInfos(
    var day: String = "",
    val positions: MutableList<Position> = mutableListOf()
) {
    override fun toString(): String {
        return "day : $day positions : $positions"
    }

    @Keep
    class Position(var pre_time: Long = 0, val pos_id: Long = 0, var times: Int = 0) {
        override fun toString(): String {
            return "next time: $pre_time position id: $pos_id times : $times"
        }
    }
}

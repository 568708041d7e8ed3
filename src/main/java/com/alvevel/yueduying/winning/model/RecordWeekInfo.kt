/*
 * Mutable, Java-serializable state for one week of records: its day entries, whether it is
 * selected, its index, study pairs and three week-kind flags.
 */
package com.alvevel.yueduying.winning.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RecordWeekInfo : Serializable {
    var weekDayInfo: Array<RecordDayInfo>? = null
    var isSelected: Boolean = false
    var curWeekIndex: String = ""
    var studyPair: List<Pair<Int, Int>> = emptyList()
    var isKeepWeek = false
    var isReviveWeek = false
    var isBreakWeek = false

    override fun toString(): String {
        // contentToString prints the day entries themselves, not the array's identity.
        return "RecordWeekInfo(weekDayInfo=${weekDayInfo?.contentToString()}, isSelected=$isSelected,  curWeekIndex='$curWeekIndex', studyPair=$studyPair, isKeepWeek=$isKeepWeek, isReviveWeek=$isReviveWeek, isBreakWeek=$isBreakWeek)"
    }
}

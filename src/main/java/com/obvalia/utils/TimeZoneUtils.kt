/*
 * Provides China-specific time-zone checks and formatting, each resolved against fixed zone IDs
 * rather than the device default.
 */
package com.obvalia.utils

import java.util.TimeZone

object TimeZoneUtils {
    /**
     * 判断时区是否为中国的时区
     */
    fun isTimeZoneChina(timeZoneId: String): Boolean {
        val hongKong = TimeZone.getTimeZone("Asia/Hong_Kong").id
        val shanghai = TimeZone.getTimeZone("Asia/Shanghai").id
        val chongqing = TimeZone.getTimeZone("Asia/Chongqing").id
        val harbin = TimeZone.getTimeZone("Asia/Harbin").id
        // Exact, case-sensitive match against the IDs the platform returns for these four zones.
        return timeZoneId == hongKong || timeZoneId == shanghai ||
                timeZoneId == chongqing || timeZoneId == harbin
    }
    /**
     * 判断给定时间戳是否属于北京时间的 8-24点
     */
    fun isStamp8To24InChina(mills: Long): Boolean {
        val timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val hour = TimeUtil.getHourOfDay(mills, timeZone)
        // The range 8..23 covers 08:00:00 through 23:59:59 Shanghai time; a stamp at 00:30 gives
        // hour 0 and returns false.
        return hour in 8..23
    }
    fun generateBeiJingTime(mills: Long): String {
        val timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return TimeUtil.getTimeStr(
            mills,
            "yy-MM-dd HH:mm:ss", timeZone
        )
    }
}

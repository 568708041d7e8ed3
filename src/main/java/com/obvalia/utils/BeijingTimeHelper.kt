/*
 * Formats timestamps and reads hours in the Asia/Shanghai zone, and checks whether a zone ID
 * matches one of four China zone IDs.
 */
package com.obvalia.utils

import java.util.TimeZone

object BeijingTimeHelper {

    // 根据时间戳生成北京时间
    fun generateBeiJingTime(timeStamp: Long): String {
        return TimeUtils.getTimeStr(timeStamp, "yy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Shanghai"))
    }

    // 判断北京时间 时间段是否在 8:00 ~ 24:00
    fun isStamp8To24InChina(timeStamp: Long): Boolean {
        val hourOfDay =
            TimeUtils.getHourOfDay(timeStamp, TimeZone.getTimeZone("Asia/Shanghai"))
        // Returns true for hours 8 through 23; for example, 07:59 gives hour 7, so the result is
        // false.
        return hourOfDay >= 8 && hourOfDay < 24
    }

    /**
     * 判断时区是否在中国
     * @param timeZoneId 时区id 比如当前东八区的id=="Asia/Shanghai"
     */
    fun isTimeZoneChina(timeZoneId: String): Boolean {
        // This is an exact string comparison, so an ID such as GMT+08:00 returns false even though
        // its offset is the same.
        return timeZoneId == TimeZone.getTimeZone("Asia/Hong_Kong").id ||
                timeZoneId  == TimeZone.getTimeZone("Asia/Shanghai").id ||
                timeZoneId  == TimeZone.getTimeZone("Asia/Chongqing").id ||
                timeZoneId  == TimeZone.getTimeZone("Asia/Harbin").id
    }

}

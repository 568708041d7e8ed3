/*
 * Turns timestamps and durations into display strings, calendar checks and unit conversions. It
 * uses java.util Calendar and SimpleDateFormat in the default time zone and locale, plus
 * threetenbp for yyyyMMdd week bounds. Inputs mix units: getReadingShowTime and getCourseStartTime
 * take epoch seconds, the date formatters take milliseconds, and the duration formatters take
 * seconds. Two start marks, currentMill and currentSecond, are recorded by setCurrentMill and
 * setCurrentSeconds and subtracted from the clock by the elapsed-time getters, so each setter must
 * run before its matching getters.
 */
package com.alvevel.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object TimeUtils {

    const val seconds_of_1minute = 60
    const val seconds_of_30minutes = 30 * 60
    const val seconds_of_1hour = 60 * 60
    /**
     * Ten thousand hours, 36,000,000 seconds, still within Int; the learn-time unit methods switch
     * to the ten-thousand-hour unit at this bound.
     */
    const val seconds_of_1whour = 10000* 60 * 60
    private const val seconds_of_1day = 24 * 60 * 60
    private const val seconds_of_15days = seconds_of_1day * 15
    /**
     * Relative labels treat a month as 30 days, so seconds_of_6months is 180 days and
     * seconds_of_1year is 360 days.
     */
    private const val seconds_of_30days = seconds_of_1day * 30
    private const val seconds_of_6months = seconds_of_30days * 6
    private const val seconds_of_1year = seconds_of_30days * 12

    /**
     * Formats a millisecond duration as mm:ss with truncated seconds and uncapped minutes: 125500
     * gives minute 2 and second 5, so "02:05", while one hour gives "60:00".
     */
    fun millionsToNormalTime(duration: Long): String {
        val minute = duration / 60000
        val second = (duration % 60000 / 1000).toDouble().roundToInt()
        var str = if (minute < 10) "0" else ""
        str += "$minute:"
        str += if (second < 10) "0" else ""
        str += "$second"
        return str
    }

    /**
     * Desc: 转换展示时间的字样
     */
    fun getReadingShowTime(mTime: Long): String {
        // Both instants pass through the same seconds-precision pattern and are parsed back, so
        // the difference drops milliseconds; a future mTime gives a negative mSecond and takes the
        // first branch.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var startStr = format.format(Date(System.currentTimeMillis()))
        val endStr = format.format(Date(mTime * 1000))
        try {
            val startTime = format.parse(startStr)
            val endTime = format.parse(endStr)
            val mSecond = (startTime.time - endTime.time) / 1000
            // Example: 5400 s ago is past the 30-minute and one-hour checks but under a day,
            // giving 5400 / 3600 = 1 hour; anything from 1800 to 3599 s gets the half-hour label.
            if (mSecond < seconds_of_1minute) {
                return "刚刚"
            } else if (mSecond < seconds_of_30minutes) {
                return " ${mSecond / 60}  分钟前"
            } else if (mSecond < seconds_of_1hour) {
                return "半小时前"
            } else if (mSecond < seconds_of_1day) {
                return " ${mSecond / 3600} 小时前"
            } else if (mSecond < seconds_of_15days) {
                return " ${mSecond / seconds_of_1day} 天前"
            } else if (mSecond < seconds_of_30days) {
                return "半个月前"
            } else if (mSecond < seconds_of_6months) {
                return " ${mSecond / seconds_of_30days} 月前"
            } else if (mSecond < seconds_of_1year) {
                return "半年前"
            } else if (mSecond >= seconds_of_1year) {
                return " ${mSecond / seconds_of_1year} 年前"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only when parsing throws, since the last branch covers every remaining value.
        return ""
    }

    /**
     * Pads each part to two digits: 3725 gives "01:02:05", and negative input gives all zeros.
     * Hours are not capped, so 100 hours prints three digits.
     */
    fun second2Time(second: Long) : String {
        if (second < 0){
            return "00:00:00"
        }
        val h = second / 3600
        val m = second % 3600 / 60
        val s = second % 60
        return StringBuilder().apply {
            if (h > 0)
                append(if (h < 10) "0$h" else h).append(":")
            else append("00:")
            append(if (m < 10) "0$m" else m).append(":")
            append(if (s < 10) "0$s" else s)
        }.toString()
    }

    /**
     * 设置进入时间
     */
    private var currentMill: Long = 0L

    /**
     * Records the start mark read by getCurrDiffInSec, getCurrDiffInMill, getMinSecAfter and
     * getTimeLengthMill; until it is called currentMill is 0 and those return time since the
     * epoch.
     */
    fun setCurrentMill() {
        currentMill = System.currentTimeMillis()
    }

    private var currentSecond: Long = 0L

    /**
     * Records a separate start mark in seconds that only getTimeLengthSeconds reads.
     */
    fun setCurrentSeconds() {
        currentSecond = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    /**
     * Unlike setCurrentSeconds, this only reads the clock and stores nothing.
     */
    fun getCurrentSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    fun millToSeconds(mill: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(mill)
    }

    fun secondsToMills(seconds: Long): Long {
        return TimeUnit.SECONDS.toMillis(seconds)
    }

    /**
     * 获取当前的时间差（秒）
     */
    fun getCurrDiffInSec(): Long {
        return millToSeconds(System.currentTimeMillis() - currentMill)
    }

    fun getCurrDiffInMill(): Long {
        return System.currentTimeMillis() - currentMill
    }

    /**
     * 获取 m 分 s 秒
     */
    fun getMinSecAfter(): String {
        // Example: 125 s splits into 2 minutes and 5 seconds, giving "2 分 5 秒"; 120 s drops the
        // seconds part.
        val second = getCurrDiffInSec()
        if (second < seconds_of_1minute) {
            return "$second 秒"
        } else {
            val minute = second / seconds_of_1minute
            val s = second % seconds_of_1minute
            return if (s == 0L) {
                "$minute 分"
            } else {
                "$minute 分 $s 秒"
            }
        }
    }

    /**
     * 获取时间长度
     * @return Long 时间差的毫秒数
     */
    fun getTimeLengthMill(): Long = System.currentTimeMillis() - currentMill

    fun getTimeLengthSeconds(): Int {
        val curTimeSeconds =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Reads currentSecond, so setCurrentSeconds must have been called; otherwise the result is
        // the current epoch second count.
        return (curTimeSeconds - currentSecond).toInt()
    }

    /**
     * fun: 将秒转换为以小时未单位 保留1位小数
     */
    fun secToHourStr(second: Long): String {
        // Hours keep one decimal only when not whole: 7200 gives "2", 5400 gives "1.5". At 10000
        // hours or more the value is printed in units of ten thousand hours, so 72,000,000 s gives
        // "2.0". String.format rounds and uses the default locale's decimal mark.
        val hourResidue = second % 3600f
        if (second / 3600 >= 10000) {
            return String.format("%.1f", second / 36000000f)
        }
        return if (hourResidue == 0f) (second / 3600).toString() else String.format(
            "%.1f",
            second / 3600f
        )
    }

    /**
     * 将秒转换为以分钟为单位
     */
    fun secToMinStr(second: Long): String {
        return "${second / 60}"
    }


    /**
     * Below 10000 the number prints as is; otherwise it is divided by ten thousand with one
     * decimal, so 12345 gives "1.2".
     */
    fun getNumFormat(num: Int): String {
        return if (num < 10000) {
            "$num"
        } else {
            String.format("%.1f", num / 10000f)
        }
    }

    /**
     * fun	   : 秒数转换为分钟或者小时
     * @param second 秒数
     * @return String 小于一小时，返回分钟；大于一小时，返回小时
     */
    fun getLearnTime(second: Long): String {
        // Seconds under an hour become whole minutes, truncated, so 3599 gives "59"; longer
        // durations go through secToHourStr. getLearnTimeUnit gives the matching unit label.
        return if (second < 3600) {
            secToMinStr(second)
        } else {
            secToHourStr(second)
        }
    }

    /**
     * 获取格式化的时间 yyyy年MM月dd日 HH:mm:ss
     */
    fun getTimeStr(millis: Long): String {
        val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        return formatter.format(Date(millis))
    }

    /**
     * 获取格式化的时间 yyyy/MM/dd HH:mm:ss
     */
    fun getTimeStr1(millis: Long): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return formatter.format(Date(millis))
    }

    /**
     * 获取格式化的时间 yyyy.MM.dd
     */
    fun getTimeStr2(millis: Long): String {
        val formatter = SimpleDateFormat("yyyy.MM.dd")
        return formatter.format(Date(millis))
    }

    fun getTimeStr3(millis: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.format(Date(millis))
    }

    /**
     * 获取形如 "yyyy/MM/dd" 格式的时间字符串
     */
    fun getYearMonthDay(mTime: Long): String {
        // Zero means no time and yields an empty string; the input is in milliseconds.
        if (mTime == 0L) {
            return ""
        }
        val formatter = SimpleDateFormat("yyyy/MM/dd")
        return formatter.format(Date(mTime))
    }

    /**
     * 获取形如 "yyyy-MM-dd" 格式的时间字符串
     */
    fun getYearMonthDay2(mTime: Long): String {
        if (mTime == 0L) {
            return ""
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(Date(mTime))
    }


    /**
     * 获取形如 "HH:mm" 格式的时间字符串
     */
    fun getHourMinutes(mTime: Long): String {
        if (mTime == 0L) {
            return ""
        }
        val formatter = SimpleDateFormat("HH:mm")
        return formatter.format(Date(mTime))
    }

    /**
     * 超过一天
     */
    fun overOneDay(mTime: Long): Boolean {
        // Zero counts as over a day. Otherwise it compares calendar dates in the default time
        // zone, so a time from late yesterday is over a day while one from early today is not.
        if (mTime == 0L) {
            return true
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        val today = formatter.format(Date(System.currentTimeMillis()))

        val userDate = formatter.format(Date(mTime))
        return today != userDate
    }

    /**
     * 超过一周
     */
    fun overOneWeek(timeInMillis: Long): Boolean {
        if (timeInMillis == 0L) {
            return true
        }
        val calendar = Calendar.getInstance()
        // Moves now back seven calendar days, keeping the time of day; zero input counts as over a
        // week.
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        return timeInMillis < calendar.timeInMillis
    }

    /**
     * 获取当前年份
     */
    fun getCurYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * 获取当前月
     */
    fun getCurMonth(): Int {
        // Calendar.MONTH is zero-based, hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    /**
     * 获取当前日期
     */
    fun getCurDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取两位的 Day
     */
    fun getCurDayStr(): String {
        val calendar = Calendar.getInstance()
        return String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 获取两位的 month
     */
    fun getCurMonthStr(): String {
        val calendar = Calendar.getInstance()
        return String.format("%02d", calendar.get(Calendar.MONTH) + 1)
    }

    /**
     * 获取星期几
     */
    fun getCurDayOfWeek(): String {
        return getWeekOfDate1(Date(System.currentTimeMillis()))
    }

    private fun getWeekOfDate(date: Date): String {
        val weekDays =
            arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance()
        cal.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array starting at Sunday.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }

    private fun getWeekOfDate1(date: Date): String {
        val weekDays =
            arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val cal = Calendar.getInstance()
        cal.time = date
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }


    /**
     *  开课时间的开课日期
     */
    fun getCourseStartTime(mTime: Long): String {
        if (mTime == 0L) {
            return ""
        }

        // mTime is in epoch seconds here, unlike the millisecond date formatters.
        val date = Date(mTime * 1000)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month = calendar.get(Calendar.MONTH) + 1
        // Despite its name this holds the day of the month; the result joins month, day and the
        // full weekday label from getWeekOfDate.
        val week = calendar.get(Calendar.DAY_OF_MONTH)
        return "$month" + "月" + "$week" + "日" + getWeekOfDate(date) + "开课"
    }

    //获取本周周一
    fun getFirstDayInWeek(startDate: Int): Int {
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // startDate is a yyyyMMdd integer, and any parse failure returns -1. with(MONDAY)
            // stays within the Monday-to-Sunday week, so a Sunday maps back six days to its
            // Monday.
            val curDay = LocalDate.parse(startDate.toString(), formatter)
            val firstDay = curDay.with(DayOfWeek.MONDAY)
            firstDay.format(formatter).toInt()
        } catch (e: Throwable) {
            -1
        }
    }

    //获取本周周日
    fun getEndDayInWeek(endDate: Int): Int {
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val curDay = LocalDate.parse(endDate.toString(), formatter)
            // Sunday ends a Monday-based week, so any date maps forward to its Sunday, or stays
            // put if already Sunday.
            val lastDay = curDay.with(DayOfWeek.SUNDAY)
            lastDay.format(formatter).toInt()
        } catch (e: Throwable) {
            -1
        }
    }

    fun getDayInWeek(startDate: Int): Int { //获取当前日期属于一周中的第几天
        return try {
            val date = SimpleDateFormat("yyyyMMdd").parse(startDate.toString())
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Returns the Calendar numbering, 1 for Sunday through 7 for Saturday, not the
            // Monday-based order of the two methods above; -1 on a parse failure.
            calendar.get(Calendar.DAY_OF_WEEK)
        } catch (e: Throwable) {
            -1
        }
    }

    /**
     * 根据天/时/分 获得任务排行榜的倒计时时间
     */
    fun rankCountdown(seconds: Long): String {
        return when {
            // Picks the largest whole unit and truncates: 90000 s gives "1 天", 7200 s gives "2
            // 小时", and under a minute gives "0 分钟".
            seconds >= seconds_of_1day -> (seconds / 24 / 60 / 60).toString() + " 天"
            seconds >= seconds_of_1hour -> (seconds / 60 / 60).toString() + " 小时"
            else -> (seconds / 60).toString() + " 分钟"
        }
    }

    /**
     * 判断是否是同一周
     */
    fun isSameWeek(timestamp1: Long, timestamp2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.timeInMillis = timestamp1
        calendar2.timeInMillis = timestamp2

        // Each date is moved back to the first day of its week under the default locale's first
        // day of week, so weeks spanning New Year compare by the date their week starts on.
        calendar1.add(Calendar.DAY_OF_MONTH, -((calendar1.get(Calendar.DAY_OF_WEEK) - calendar1.firstDayOfWeek + 7) % 7))
        calendar2.add(Calendar.DAY_OF_MONTH, -((calendar2.get(Calendar.DAY_OF_WEEK) - calendar2.firstDayOfWeek + 7) % 7))
        // Example with Sunday as the first day: a Wednesday (DAY_OF_WEEK 4) moves back (4 - 1 + 7)
        // % 7 = 3 days. The weeks match when these start dates share day of year and year.
        val week1 = calendar1.get(Calendar.DAY_OF_YEAR)
        val week2 = calendar2.get(Calendar.DAY_OF_YEAR)
        val year1 = calendar1.get(Calendar.YEAR)
        val year2 = calendar2.get(Calendar.YEAR)
        return week1 == week2 && year1 == year2
    }


    /**
     * fun:获取时间单位
     */
    fun getLearnTimeUnit(second: Long): String {
        // Bounds match getLearnTime and secToHourStr: under 3600 s is minutes, under 36,000,000 s
        // is hours, and anything else is ten thousand hours.
        return if (second < seconds_of_1hour) { //小于一小时,时间以分钟为单位
            "分"
        } else {
            if (second < seconds_of_1whour) { //大于一小时，时间以小时为单位
                "时"
            } else {
                "万时"
            }
        }
    }

    /**
     * fun:获取时间单位
     */
    fun getLearnTimeUnit2(second: Long): String {
        // Same bounds as getLearnTimeUnit, with longer unit labels.
        return if (second < seconds_of_1hour) { //小于一小时,时间以分钟为单位
            "分钟"
        } else {
            if (second < seconds_of_1whour) { //大于一小时，时间以小时为单位
                "小时"
            } else {
                "万时"
            }
        }
    }

    fun getNumUnit(num: Int): String {
        // Strictly above 10000, so exactly 10000 gets no unit.
        return if (num > 10000) "万" else ""
    }

    /**
     * fun:判断用户当前学习时间是否已超过一小时
     */
    fun isOverOneHour(second: Long): Boolean {
        // Strictly greater, so exactly 3600 s is not over an hour.
        return second > seconds_of_1hour
    }

    /**
     * 将分钟数转换成小时
     */
    fun minuteToHours(minute: Double): Double {
        val hour = minute / 60 //将分钟数折算成小时
        return hour
    }

    /**
     * 将秒数转换成分钟
     */
    fun secToMin(second: Int): Float {
        // Float division keeps the fraction: 90 s gives 1.5.
        val min = second / 60f //将秒数折算成分钟
        return min
    }

}

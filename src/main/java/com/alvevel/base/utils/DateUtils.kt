/*
 * Formats epoch milliseconds and second counts into Chinese display strings, converts between
 * yyyyMMdd integers and calendar dates, and compares timestamps with the current clock. Formatting
 * and calendar calls use the default time zone and locale, and each call builds its own formatter
 * or Calendar. The only shared state is two baselines: currentSecond, set by setCurrentSeconds and
 * read by timeLengthSeconds, and currentMill, set by setCurrentMill and read by currDiffInSec,
 * minSecAfter, getCurrDiffInMill and getTimeLengthMill. Readers return elapsed time since that
 * baseline, so the matching setter must run first; otherwise they measure from epoch zero.
 */
package com.alvevel.base.utils

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * All duration constants are in seconds; a month is taken as 30 days and a year as 12 such months
 * (360 days), which is what getReadingShowTime buckets against.
 */
object DateUtils {
    //==============================================================================================
    // //日期格式转换
    //==============================================================================================
    // 秒
    const val seconds_of_1minute = 60

    // 分钟
    const val seconds_of_30minutes = 60 * 30

    // 小时
    const val seconds_of_1hour = 60 * 60

    // 天
    private const val seconds_of_1day = 24 * 60 * 60

    // 15天
    private const val seconds_of_15days = seconds_of_1day * 15

    // 月
    private const val seconds_of_30days = seconds_of_1day * 30

    // 半年
    private const val seconds_of_6months = seconds_of_30days * 6

    // 年
    private const val seconds_of_1year = seconds_of_30days * 12

    //万小时
    const val seconds_of_1whour = 60 * 60 * 10000
    /**
     * 将秒数转换为小时，保留一位小数
     */
    fun secToHourStr(seconds: Long): String {
        // Values of at least seconds_of_1whour (10,000 hours) print in units of 10,000 hours:
        // 54,000,000 gives "1.5". Below that, whole hours print without a decimal (7200 gives "2")
        // and others keep one decimal (5400 gives "1.5"); String.format uses the default locale's
        // decimal separator.
        val secF = seconds.toFloat()
        val remain = secF % 3600
        return if (seconds / seconds_of_1whour > 0) {
            String.format("%.1f", secF / (3600 * 10000))
        } else {
            if (remain == 0f) {
                (seconds / 3600).toString()
            } else {
                String.format("%.1f", secF / 3600)
            }
        }
    }



    /**
     * Integer division truncates, so 119 seconds gives "1".
     */
    fun secToMinStr(seconds: Long): String {
        return (seconds / 60).toString() + ""
    }

    //距上次 setCurrentSeconds 经过的秒数
    val timeLengthSeconds: Int
        get() = (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - currentSecond).toInt()
    //==============================================================================================
    // //时间获取
    //==============================================================================================
    private var currentSecond: Long = 0

    //设置当前时间
    fun setCurrentSeconds() {
        // Whole epoch seconds, the same unit timeLengthSeconds subtracts from.
        currentSecond = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    private var currentTimeMillTag: Long = 0

    //设置当前时间毫秒
    fun setCurrentMill() {
        // Baseline for currDiffInSec, minSecAfter, getCurrDiffInMill and getTimeLengthMill.
        currentMill = System.currentTimeMillis()
    }

    private var currentMill: Long = 0

    /*
    * 获取保持的时间差
    */
    val currDiffInSec: Long
        get() = millToSeconds(System.currentTimeMillis() - currentMill)

    fun getTimeStr(millisec: Long): String {
        // A new SimpleDateFormat per call means no formatter instance is shared between callers;
        // pattern uses default locale and time zone.
        val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        return format.format(Date(millisec))
    }

    /**
     * 格式化为：yyyy/MM/dd HH:mm:ss
     */
    fun getTimeStr1(millisec: Long): String {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return format.format(Date(millisec))
    }

    /**
     * 格式化为：yyyy.MM.dd
     */
    fun getTimeStr2(millisec: Long): String {
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(Date(millisec))
    }

    /**
     * 格式化为：yyyy-MM-dd HH:mm:ss
     */
    fun getTimeStr3(millisec: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(Date(millisec))
    }

    fun getTimeStr4(millisec: Long): String {
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(Date(millisec))
    }

    /**
     * 格式化为时分格式HH:mm
     */
    fun getHourMinutes(millisec: Long): String {
        // Zero means "no time" and yields an empty string instead of formatting the epoch instant.
        if (millisec == 0L) return ""
        val format = SimpleDateFormat("HH:mm")
        return format.format(Date(millisec))
    }

    /**
     * 将秒数转化为 HH:mm:ss，负数返回 00:00:00
     */
    fun second2Time(milliSecond: Long): String {
        // The argument is divided by seconds_of_1hour, so it is a count of seconds: 3725 gives
        // hour 1, minutes 2, second 5, so "01:02:05". Hours are only padded to two digits, so
        // 360000 gives "100:00:00".
        if (milliSecond < 0) {
            return "00:00:00"
        }
        var sb = StringBuilder()
        val hour = milliSecond / seconds_of_1hour
        //获取小时
        val minutes = milliSecond % seconds_of_1hour / seconds_of_1minute //获取分
        val second = milliSecond % seconds_of_1minute //获取秒

        if (hour > 0) {
            sb = if (hour < 10) {
                sb.append("0").append(hour)
            } else {
                sb.append(hour)
            }
            sb.append(":")
        } else {
            sb.append("00:")
        }
        if (minutes < 10) {
            sb.append("0").append(minutes)
        } else {
            sb.append(minutes)
        }
        sb.append(":")

        if (second < 10) {
            sb.append("0").append(second)
        } else {
            sb.append(second)
        }
        return sb.toString()
    }

    /**
     * 毫秒数转换为 mm:ss
     */
    fun millionsToNormalTime(seconds: Long): String {
        val jd = (seconds % 60000 / 1000).toDouble()
        val kdSecond: Int = jd.roundToInt()
        val kdMinute: Long = seconds / 60000
        var timeStr: String
        timeStr = ((if (kdMinute < 10) "0" else "")
                + kdMinute)
        timeStr += ":"
        timeStr += if (kdSecond < 10) "0$kdSecond" else "$kdSecond"
        return timeStr
    }


    /**
     * @return 获取时间是星期几
     */
    private fun getWeekOfDate(dt: Date): String? {
        val weekDays = arrayOf(
            "星期日",
            "星期一",
            "星期二",
            "星期三",
            "星期四",
            "星期五",
            "星期六"
        )
        val cal =
            Calendar.getInstance()
        cal.time = dt
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting 1 indexes the
        // Sunday-first array from 0 to 6.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }

    /**
     * @return 获取时间是星期几
     */
    private fun getWeekOfDate1(dt: Date): String? {
        // Same mapping as getWeekOfDate, with the shorter 周 labels.
        val weekDays = arrayOf(
            "周日",
            "周一",
            "周二",
            "周三",
            "周四",
            "周五",
            "周六"
        )
        val cal =
            Calendar.getInstance()
        cal.time = dt
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }

    /**
     * 将 yyyyMMdd 格式的日期转换为星期几
     */
    fun formatDateDayToWeekDay(day: Int): String? {
        // Only positive eight-digit values are read; a non-positive value or any other length
        // returns "".
        if (day <= 0) {
            return ""
        } else {
            val sday = day.toString()
            if (sday.length != 8) {
                return ""
            }
            val year: Int = sday.substring(0, 4).toIntOrNull() ?: return ""
            // Calendar months are zero-based, so "03" becomes index 2.
            val month: Int = (sday.substring(4, 6).toIntOrNull() ?: return "") - 1
            val dayOfMonth: Int = sday.substring(6, 8).toIntOrNull() ?: return ""
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so out-of-range parts roll over instead of failing:
            // 20241301 becomes January 2025. For 20240315 the week is FRIDAY (6), giving "五".
            calendar.set(year, month, dayOfMonth)
            val week = calendar.get(Calendar.DAY_OF_WEEK)
            val weekArray =
                arrayOf("日", "一", "二", "三", "四", "五", "六")
            return weekArray.getOrNull(week - 1) ?: ""
        }
    }

    /**
     * 将 yyyy-MM-dd 转换为 yyyy年M月d号，失败返回空串
     */
    fun formatDateToCnYmd(inputDate: String): String {
        // "2024-03-05" becomes "2024年3月5号". Input without two-digit month and day, such as
        // "2024-3-5", fails to parse and any exception returns "".
        return if (inputDate.isBlank()) {
            ""
        } else {
            try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val outputFormatter = DateTimeFormatter.ofPattern("yyyy年M月d号")
                val date = LocalDate.parse(inputDate, inputFormatter)
                date.format(outputFormatter)
            } catch (_: Throwable) {
                ""
            }
        }
    }

    /**
     * 开课时间
     */
    fun getCourseStartTime(time: Long): String? {
        // The argument is in seconds and is scaled to milliseconds; zero means unset and returns
        // "". An instant on 15 March 2024 yields "3月15日星期五开课".
        if (time == 0L) return ""
        val startTime = Date(time * 1000)
        val cal =
            Calendar.getInstance()
        cal.time = startTime
        var result = (cal.get(Calendar.MONTH) + 1).toString() + "月" + cal.get(Calendar.DAY_OF_MONTH)
        result = result + "日" + getWeekOfDate(startTime) + "开课"
        return result
    }

    //==============================================================================================
    // //时间计算
    //==============================================================================================


    /**
     * 格式: yyyyMMdd
     */
    fun getCurDateDay(): Int {
        val c =
            Calendar.getInstance()
        // Packs the date as a decimal yyyyMMdd: 2024-03-05 gives 2024*10000 + 3*100 + 5 =
        // 20240305.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE)
    }

    /**
     * 格式: yyyyMMdd 昨天
     */
    fun getYesterdayDateDay(): Int {
        val c =
            Calendar.getInstance()
        // Calendar.add carries across month and year boundaries, so on 2024-03-01 this returns
        // 20240229.
        c.add(Calendar.DATE, -1)
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE)
    }

    /**
     * 当前是本月几号
     */
    val curDay: Int
        get() {
            val c =
                Calendar.getInstance()
            return c.get(Calendar.DATE)
        }

    val curDayStr: String
        get() {
            val c =
                Calendar.getInstance()
            // Zero-padded to two digits: day 5 gives "05".
            return String.format("%02d", c.get(Calendar.DATE))
        }

    fun getCurDayOfWeek(): String {
        val date = Date(System.currentTimeMillis())
        // getWeekOfDate1 returns a non-null label from its array; orEmpty only adapts the nullable
        // return type.
        return getWeekOfDate1(date).orEmpty()
    }

    val curMonthStr: String
        get() {
            val c =
                Calendar.getInstance()
            return String.format("%02d", c.get(Calendar.MONTH) + 1)
        }

    val curMonth: Int
        get() {
            val c =
                Calendar.getInstance()
            return c.get(Calendar.MONTH) + 1
        }


    val curYear: Int
        get() {
            val c =
                Calendar.getInstance()
            return c.get(Calendar.YEAR)
        }

    fun millToSeconds(millSec: Long): Long {
        // Truncates toward zero: 1999 ms gives 1.
        return TimeUnit.MILLISECONDS.toSeconds(millSec)
    }

    fun secondsToMills(second: Long): Long {
        return TimeUnit.SECONDS.toMillis(second)
    }

    /**
     * 判断是否超过一小时
     *
     * @param seconds
     */
    fun isOverOneHour(seconds: Long): Boolean {
        // Strictly greater: exactly 3600 seconds is not over an hour.
        return seconds > seconds_of_1hour
    }

    fun overOneDay(mills: Long): Boolean {
        // Zero is treated as unset and counts as over. The check compares calendar dates as
        // strings, so any different day returns true, including one minute across midnight or a
        // future date.
        if (mills == 0L) return true
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val timeCurrent = sdf.format(Date(System.currentTimeMillis()))
        val time = sdf.format(Date(mills))
        if (timeCurrent != time) {
            return true
        }
        return false
    }

    fun minuteToHours(min: Double): Double {
        return min / 60
    }

    fun secToMin(second: Int): Float {
        return second / 60f
    }

    fun getLearnTime(time: Long): String? {
        // Below one hour this gives truncated minutes (3599 gives "59"); otherwise secToHourStr
        // decides between hours and ten-thousand-hour units.
        return if (time < seconds_of_1hour) {
            //等小时小于一小时
            secToMinStr(time)
        } else {
            secToHourStr(time)
        }
    }

    fun getLearnTimeUnit(time: Long): String? {
        // Thresholds match getLearnTime and secToHourStr, so the unit agrees with the number those
        // return for the same value.
        return if (time < seconds_of_1hour) {
            //等小时小于一小时
            "分"
        } else if (time < seconds_of_1whour) {
            "时"
        } else {
            "万时"
        }
    }

    /**
     * Same thresholds as getLearnTimeUnit with longer labels.
     */
    fun getLearnTimeUnit2(time: Long): String? {
        return if (time < seconds_of_1hour) {
            "分钟"
        } else if (time < seconds_of_1whour) {
            "小时"
        } else {
            "万时"
        }
    }

    //============分钟转换到时间转换===============
    val minSecAfter: String
        get() {
            // Elapsed whole seconds since setCurrentMill: 45 gives "45 秒", 120 gives "2 分", 125
            // gives "2 分 5 秒".
            val diff = currDiffInSec
            if (diff < 60) {
                return "$diff 秒"
            }
            val second = diff % 60
            val minute = diff / 60
            return if (second == 0L) {
                "$minute 分"
            } else {
                "$minute 分 $second 秒"
            }
        }

    fun getCurrDiffInMill(): Long {
        // Returns the same value as getTimeLengthMill.
        return System.currentTimeMillis() - currentMill
    }

    fun getCurrentSeconds(): Long {
        // Current epoch time in whole seconds.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    //==============================================================================================
    // //日期比较
    //==============================================================================================
    //是否距离今天日期超过一周
    fun overOneWeek(timestamp: Long): Boolean {
        // Zero and -1 are treated as unset and count as more than a week ago.
        if (timestamp == 0L || timestamp == -1L)
            return true
        var flag = false
        val curCal = Calendar.getInstance()
        // The cutoff is now minus seven calendar days, time of day included; only timestamps
        // strictly before it return true.
        curCal.add(Calendar.DAY_OF_YEAR, -7)

        flag = timestamp < curCal.timeInMillis
        return flag
    }

    //只对两个时间戳的周数进行判断，如果在同一周返回true
    fun isSameWeek(timestamp1: Long, timestamp2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.timeInMillis = timestamp1
        cal2.timeInMillis = timestamp2
        // Each date is moved back to the first day of its week under the default locale's first
        // day of week, so weeks spanning New Year compare by the date their week starts on.
        cal1.add(Calendar.DAY_OF_MONTH, -((cal1[Calendar.DAY_OF_WEEK] - cal1.firstDayOfWeek + 7) % 7))
        cal2.add(Calendar.DAY_OF_MONTH, -((cal2[Calendar.DAY_OF_WEEK] - cal2.firstDayOfWeek + 7) % 7))
        // After the shift both calendars sit on their week's start day, so equal day-of-year and
        // year means the same week. With Sunday as first day, a Monday and the following Saturday
        // both land on the same Sunday.
        val weekday1 = cal1[Calendar.DAY_OF_YEAR]
        val weekday2 = cal2[Calendar.DAY_OF_YEAR]
        val year1 = cal1[Calendar.YEAR]
        val year2 = cal2[Calendar.YEAR]
        return if (weekday1 == weekday2 && year1 == year2) {
            true
        } else {
            false
        }
    }

    /**
     * 格式: yyyy/MM/dd
     */
    fun getYearMonthDay(timeStamp: Long): String? {
        // Zero is treated as unset and yields "".
        if (timeStamp == 0L) {
            return ""
        } else {
            val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd")
            return sdf.format(Date(timeStamp))
        }
    }

    /**
     * 格式: yyyy-MM-dd
     */
    fun getYearMonthDay2(timeStamp: Long): String? {
        // Zero is treated as unset and yields "".
        if (timeStamp == 0L) {
            return ""
        } else {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(Date(timeStamp))
        }
    }
    //==============================================================================================
    // //时间格式转化
    //==============================================================================================
    fun getNumFormat(num: Int): String? {
        // Below 10000 the number prints as is; from 10000 up it prints in units of ten thousand
        // with one decimal: 15000 gives "1.5".
        return if (num < 10000) num.toString() else String.format(
            "%.1f",
            num / 10000.0f
        )
    }

    fun getNumUnit(num: Int): String? {
        // The unit is 万 only for values above 10000.
        return if (num > 10000) "万" else ""
    }

    /**
     * courseTime is in seconds. Buckets are checked in ascending order with 30-day months: 3 days
     * gives " 3 天前", 20 days "半个月前", 90 days " 3 月前", 400 days " 1 年前". A future time gives a
     * negative difference and so "刚刚"; a ParseException leaves "".
     */
    fun getReadingShowTime(courseTime: Long): String? {
        var result = ""
        val mDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val curData = mDateFormat.format(Date(System.currentTimeMillis()))
        val courseData =
            mDateFormat.format(java.util.Date(courseTime * 1000))

        try {
            // Formatting and reparsing both instants drops milliseconds, so the difference is in
            // whole seconds.
            val d1: Date = mDateFormat.parse(curData)
            val d2: Date = mDateFormat.parse(courseData)
            val timeCha = (d1.time - d2.time) / 1000
            if (timeCha < seconds_of_1minute) { //小于一分钟
                result = "刚刚"
            } else if (timeCha < seconds_of_30minutes) { //小于半个小时
                result = " " + timeCha / seconds_of_1minute + "  分钟前"
            } else if (timeCha < seconds_of_1hour) { //小于一小时
                result = "半小时前"
            } else if (timeCha < seconds_of_1day) { //小于一天
                result = " " + timeCha / seconds_of_1hour + " 小时前"
            } else if (timeCha < seconds_of_15days) { //小于15天
                result = " " + timeCha / seconds_of_1day + " 天前"
            } else if (timeCha < seconds_of_30days) { //小于30天
                result = "半个月前"
            } else if (timeCha < seconds_of_6months) { //小于半年
                result = " " + timeCha / seconds_of_30days + " 月前"
            } else if (timeCha < seconds_of_1year) { //小于一年
                result = "半年前"
            } else if (timeCha >= seconds_of_1year) { //大于一年
                result = " " + timeCha / seconds_of_1year + " 年前"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 格式: yyyyMMdd 今天
     */
    val currentDay: Int
        get() {
            val c =
                Calendar.getInstance()
            // Same yyyyMMdd integer as getCurDateDay, built through a formatter instead of
            // arithmetic.
            return Integer.parseInt(
                SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(
                    c.time
                )
            )
        }

    /**
     * 格式: yyyyMMdd 最近7天
     */
    fun getCurrentAnd7DaysAgo(): Pair<Int, Int> {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val currentDate = sdf.format(calendar.time)
        val currentDateInt = currentDate.toInt()
        // Going back 6 days, not 7, makes an inclusive seven-day range: 20240310 pairs with
        // 20240304. The pair is (today, earliest day).
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        val sevenDaysAgo = sdf.format(calendar.time)
        val sevenDaysAgoInt = sevenDaysAgo.toInt()
        return Pair(currentDateInt,sevenDaysAgoInt)
    }
    /**
     * 格式: yyyyMMdd 当月开始和结尾时间
     */
    fun getCurrentMonthStartAndEnd(): Pair<Int, Int> {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val mCalendar = Calendar.getInstance()
        // Day 1 and then getActualMaximum give the month's bounds: February 2024 yields (20240201,
        // 20240229).
        mCalendar[Calendar.DAY_OF_MONTH] = 1
        val minDate = sdf.format(mCalendar.time)
        val minDateInt = minDate.toInt()

        mCalendar[Calendar.DAY_OF_MONTH] = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val maxDate = sdf.format(mCalendar.time)
        val maxDateInt = maxDate.toInt()

        return Pair(minDateInt,maxDateInt)
    }

    @SuppressLint("SimpleDateFormat")
    fun getDayInWeek(day: Int): Int {
        return try {
            // Returns the Calendar constant, SUNDAY 1 to SATURDAY 7, or -1 when parsing throws.
            // SimpleDateFormat is lenient by default, so an impossible date such as 20241301 rolls
            // over instead of failing.
            val date = SimpleDateFormat("yyyyMMdd").parse(day.toString())
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.DAY_OF_WEEK]
        } catch (e: Throwable) {
            -1
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getFirstDayInWeek(day: Int): Int {
        return try {
            val formatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyyMMdd")
            val localDate: LocalDate = LocalDate.parse(day.toString(), formatter)
            // with(DayOfWeek.MONDAY) stays inside the ISO Monday-to-Sunday week: 20240310, a
            // Sunday, gives 20240304. Unparseable input returns -1.
            val firstDayOfWeek: LocalDate = localDate.with(DayOfWeek.MONDAY)
            firstDayOfWeek.format(formatter).toInt()
        } catch (e: Throwable) {
            -1
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getEndDayInWeek(day: Int): Int {
        return try {
            val formatter =
                DateTimeFormatter.ofPattern("yyyyMMdd")
                val localDate = LocalDate.parse(day.toString(), formatter)
                // Moves forward to the Sunday of the same ISO week: 20240304 gives 20240310.
                val lastDayOfWeek = localDate.with(DayOfWeek.SUNDAY)
                lastDayOfWeek.format(formatter).toInt()
        } catch (e: Throwable) {
            -1
        }
    }

    fun parseYearMonth(num: Int): Pair<Int, Int> {
        // Reads yyyyMM: 202403 gives (2024, 3). A month outside 1 to 12 (202413) or a value
        // outside the range returns (0, 0) as the invalid marker.
        return if (num in 100..999999) {
            val year = num / 100
            val month = num % 100
            if (month in 1..12) Pair(year, month) else Pair(0, 0)
        } else {
            Pair(0, 0)
        }
    }

    fun getTimeLengthMill(): Long {
        // Returns the same value as getCurrDiffInMill.
        return System.currentTimeMillis() - currentMill
    }

    /**
     * Non-positive input or a failed parse returns "".
     */
    fun getWeekUniqueKeyInYear(day: Int): String? {
        if (day <= 0) {
            return ""
        } else {
            return try {
                val date =
                    SimpleDateFormat(
                        "yyyyMMdd",
                        Locale.getDefault()
                    ).parse(day.toString()) ?: return ""
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Weeks start on Monday; the minimum days of the first week stay at the locale
                // default.
                calendar.firstDayOfWeek = Calendar.MONDAY
                val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
                val month = calendar.get(Calendar.MONTH)
                // WEEK_OF_YEAR can belong to a neighbouring year: a late-December date in week 1
                // gets year + 1, and an early-January date in week 52 or 53 gets year - 1, so the
                // key names the year that owns the week.
                val year = calendar.get(Calendar.YEAR) + when {
                    weekOfYear == 1 && month == Calendar.DECEMBER -> 1
                    weekOfYear >= 52 && month == Calendar.JANUARY -> -1
                    else -> 0
                }
                // Year plus two-digit week, ASCII digits under Locale.US: year 2024, week 5 gives
                // "202405".
                String.format(Locale.US, "%d%02d", year, weekOfYear)
            } catch (_: Throwable) {
                ""
            }
        }
    }

    // ======= Ranking countdown formatter =======
    fun rankCountdown(diffSeconds: Long): String {
        return when {
            // Picks the largest unit reached and truncates: 90000 gives "1 天", 7200 "2 小时", 59 "0
            // 分钟".
            diffSeconds >= seconds_of_1day -> "${(diffSeconds / seconds_of_1day)} 天"
            diffSeconds >= seconds_of_1hour -> "${(diffSeconds / seconds_of_1hour)} 小时"
            else -> "${(diffSeconds / seconds_of_1minute)} 分钟"
        }
    }
}

/*
 * Static helpers on epoch-millisecond times: local calendar fields, day starts, intervals and
 * display strings. Calendar-based helpers read fields in the default time zone unless a TimeZone
 * is passed. dayIntervalBetween and minuteIntervalBetween use plain millisecond arithmetic
 * instead. The display methods build on getTimeStr for formatting and on isSameDay, through
 * dayBeginningOf, for today and tomorrow checks.
 */
package com.obvalia.utils;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * A fixed 86,400,000 ms. Methods that add or divide by it treat every day as exactly 24 hours,
     * whatever the local calendar says.
     */
    public static final long kDayMillis = 24 * 3600 * 1000L;

    public static class DateInterval {
        public int _year;
        public int _month;
        public int _day;
    };
    /**
     * Swaps the arguments so that time1 is the earlier one. It then subtracts day, month and year
     * fields in the default zone, borrowing a month when the end day-of-month is smaller than the
     * start.
     */
    public static DateInterval dateIntervalBetween(long time1, long time2) {
        if (time1 > time2) {
            return dateIntervalBetween(time2, time1);
        }

        DateInterval interval = new DateInterval();
        Time startTime = new Time();
        startTime.set(time1);
        Time endTime = new Time();
        endTime.set(time2);

        {
            if (endTime.monthDay >= startTime.monthDay) {
                interval._day = endTime.monthDay - startTime.monthDay;
            } else {
                // Borrow case, example Jan 20 to Mar 5 (non-leap). February has 28 days and 28-20
                // = 8, so _day = 5+8 = 13 and one month is borrowed, giving 1 month 13 days. If
                // the end is the last day of its month, as with Jan 31 to Feb 28, nothing is
                // borrowed and _day stays 0, giving 1 month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time2);
                if (endTime.monthDay < calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    calendar.add(Calendar.MONTH, -1);
                    int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - startTime.monthDay;
                    interval._day = day > 0 ? endTime.monthDay + day : endTime.monthDay;
                    // For a January end this makes month -1, which the negative-month step below
                    // handles. For example, Dec 20 to Jan 5 gives -1-11 = -12, which becomes 0
                    // months and 0 years with 16 days.
                    endTime.month -= 1;
                }
            }

            interval._month = endTime.month - startTime.month;
            interval._year = endTime.year - startTime.year;

            // Borrows a year when the month difference is negative. For example, Nov 2023 to Feb
            // 2024 gives 1-10 = -9, which becomes 3 months and 0 years.
            if (interval._month < 0) {
                interval._month += 12;
                interval._year -= 1;
            }
        }

        return interval;
    }

    public static long dayBeginningOf(long time) {
        return dayBeginningOf2(time);
    }

    public static long dayBeginningOf2(long time) {
        // Truncates to whole seconds so the MILLISECOND field is 0. The set call below resets only
        // hour, minute and second, so without this the result would keep the input's milliseconds.
        long timeMillis = (time / 1000) * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Counts whole 24-hour blocks, not calendar days. For example, 23:00 to 01:00 the next day
     * returns 0, and the argument order does not matter.
     */
    public static int dayIntervalBetween(long time1, long time2){
        if (time2 < time1) {
            return dayIntervalBetween(time2, time1);
        }
        return (int)((time2 - time1) / kDayMillis);
    }


    /**
     * Compares year and then day-of-year in the default zone, reusing one Calendar for both
     * readings. The final branch covers today and any later day of the current year.
     */
    public static String getChatTimeLineFormat(long lastMessageTime) {
        long now = System.currentTimeMillis();
        StringBuilder text = new StringBuilder();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        int todayYear = nowCalendar.get(Calendar.YEAR);
        int todayDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);

        Date date = new Date();
        date.setTime(lastMessageTime);
        nowCalendar.setTimeInMillis(lastMessageTime);
        int year = nowCalendar.get(Calendar.YEAR);
        int dayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);

        if (year < todayYear) {
            // 显示日期
            text.append(getTimeStr(lastMessageTime, "yy-MM-dd HH:mm"));
        } else if (dayOfYear < todayDayOfYear) {
            text.append(getTimeStr(lastMessageTime, "MM-dd HH:mm"));
        } else {
            // 显示时间
            text.append(getTimeStr(lastMessageTime, "HH:mm"));
        }

        return text.toString();
    }

    /**
     * Adds 1 to the zero-based MONTH and does no zero padding. For example, 5 March 2024 with "-"
     * gives "2024-3-5".
     */
    public static String getDateStr(long time, String divider) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) + divider +
                (calendar.get(Calendar.MONTH) + 1) + divider +
                calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A time later than now returns the fixed literal. Otherwise the result is dated like
     * getChatTimeLineFormat for earlier days, and relative for today.
     */
    public static String getDateXCFormat(long svrTime) {
        long now = System.currentTimeMillis();
        if (now < svrTime) {
            return "刚刚";
        }
        StringBuilder text = new StringBuilder();

        Date date = new Date();
        date.setTime(svrTime);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        int todayYear = nowCalendar.get(Calendar.YEAR);
        int todayDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
        nowCalendar.setTimeInMillis(svrTime);
        int year = nowCalendar.get(Calendar.YEAR);
        int dayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);

        if (year < todayYear) {
            // 显示日期
            text.append(getTimeStr(svrTime, "yy-MM-dd HH:mm"));
        } else if (dayOfYear < todayDayOfYear) {
            text.append(getTimeStr(svrTime, "MM-dd HH:mm"));
        } else {
            // Under an hour, (dis / 1000) / 60 gives whole minutes, with 0 raised to 1, so 30
            // seconds ago shows 1 and 59:59 ago shows 59. From one hour on it shows whole hours,
            // so 5 h 30 min shows 5.
            long dis = now - svrTime;
            if (dis < 60 * 60 * 1000) {
                long sec = (dis / 1000) / 60;
                if (sec == 0)
                    sec = 1;
                text.append(sec).append("分钟前");
            } else {
                text.append(dis / (60 * 60 * 1000)).append("小时前");
            }
        }

        return text.toString();
    }

    /**
     * Returns 0 to 23 in the given zone.
     */
    public static int getHourOfDay(long utcMillis, TimeZone timeZone) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(utcMillis);
        return calendar.get(java.util.Calendar.HOUR_OF_DAY);
    }

    /**
     * Uses the daylight-time name when the default zone is in daylight time at the moment of the
     * call.
     */
    public static String getLocalTimeZoneDisplayName() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.LONG);
    }

    public static int getDayOfMonth(long utcMillis, TimeZone timeZone) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(utcMillis);
        return calendar.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(long utcMillis) {
        return getDayOfMonth(utcMillis, TimeZone.getDefault());
    }

    /**
     * Returns Calendar's zero-based month, so January is 0 and December is 11.
     */
    public static int getMonthOfYear(long utcMillis, TimeZone timeZone) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(utcMillis);
        return calendar.get(java.util.Calendar.MONTH);
    }

    public static int getMonthOfYear(long utcMillis) {
        return getMonthOfYear(utcMillis, TimeZone.getDefault());
    }

    /**
     * Returns 0 for a null argument and for any parse failure; failures are logged. A result of 0
     * therefore cannot be told apart from the epoch itself.
     */
    public static long getTimeMillis(SimpleDateFormat dateFormat, String time) {
        if (null == dateFormat || null == time) {
            return 0;
        }

        long timeMillis = 0;
        try {
            timeMillis = dateFormat.parse(time).getTime();
        } catch (Exception e) {
            Logger.w(e.toString());
        }

        return timeMillis;
    }

    public static String getTimeStr(long time) {
        return getTimeStr(time, "yy-MM-dd HH:mm:ss");
    }

    public static String getTimeStr(long time, String format) {
        return getTimeStr(time, format, TimeZone.getDefault());
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between calls
     * or threads.
     */
    public static String getTimeStr(long time, String format, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(timeZone);
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }

    /**
     * @param milliseconds 毫秒单位UTC时间，一般是UnixTime
     * @return 一天的毫秒数
     */
    public static int millisOfDay(long milliseconds) {
        // Uses the raw offset only, so daylight time is not applied. The outer "+ kDayMillis) %
        // kDayMillis" keeps the result in 0 to 86,399,999 even for a negative sum. For example,
        // with offset -5 h and input 0, -18,000,000 becomes 68,400,000, which is 19:00.
        int offsetMilliseconds = TimeZone.getDefault().getRawOffset();
        int millisOfDay = (int)(((milliseconds % kDayMillis + offsetMilliseconds) % kDayMillis + kDayMillis) % kDayMillis);
        return millisOfDay;
    }

    /**
     * Swaps the arguments so that millisFrom is the later one, then floors to whole minutes. For
     * example, 119,999 ms gives 1.
     */
    public static int minuteIntervalBetween(long millisFrom, long millisTo) {
        if (millisTo > millisFrom) {
            return minuteIntervalBetween(millisTo, millisFrom);
        }
        return (int) ((millisFrom - millisTo) / 1000 / 60);
    }

    /**
     * Raw offset in seconds without daylight time. For example, UTC+8 gives 28800.
     */
    public static int timeZoneOffsetSeconds() {
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * Calendar numbering, where 1 is Sunday and 7 is Saturday.
     */
    public static int weekDay(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Tomorrow means the calendar day containing now plus 24 hours. Any other day returns the
     * empty string. The Chinese variant uses full-width parentheses.
     */
    public static String getTodayOrTomorrowWithParenthesis(long milliseconds) {
        long now = System.currentTimeMillis();
        if (isSameDay(milliseconds, now)) {
            return new StringBuilder().
                    append("").
                    append(com.obvalia.utils.DeviceUtils.isLanguageChinese() ? "（今天）" : "(Today)").
                    toString();
        } else if (isSameDay(now + kDayMillis, milliseconds)) {
            return new StringBuilder().
                    append("").
                    append(com.obvalia.utils.DeviceUtils.isLanguageChinese() ? "（明天）" : "(Tomorrow)").
                    toString();
        } else {
            return new StringBuilder().append("").append("").toString();
        }
    }

    public static String getTodayOrTomorrow(long milliseconds) {
        long now = System.currentTimeMillis();
        if (isSameDay(milliseconds, now)) {
            return new StringBuilder().
                    append("").
                    append(com.obvalia.utils.DeviceUtils.isLanguageChinese() ? "今天" : "Today").
                    toString();
        } else if (isSameDay(now + kDayMillis, milliseconds)) {
            return new StringBuilder().
                    append("").
                    append(com.obvalia.utils.DeviceUtils.isLanguageChinese() ? "明天" : "Tomorrow").
                    toString();
        } else {
            // A day that is neither today nor tomorrow falls back to month-day, for example
            // "03-05".
            return new StringBuilder()
                    .append("")
                    .append(getTimeStr(milliseconds, "MM-dd"))
                    .toString();
        }
    }

    public static String getTodayOrTomorrowWithTime(long milliseconds) {
        if (com.obvalia.utils.DeviceUtils.isLanguageChinese()) {
            return new StringBuilder()
                    .append(getTimeStr(milliseconds, "MM-dd HH:mm"))
                    .append(getTodayOrTomorrowWithParenthesis(milliseconds))
                    .toString();
        } else {
            // There is no space before the marker, so a time today in the non-Chinese form reads,
            // for example, "14:30 on 03-05(Today)". Days other than today or tomorrow get no
            // marker.
            return new StringBuilder()
                    .append(getTimeStr(milliseconds, "HH:mm"))
                    .append(" on ")
                    .append(getTimeStr(milliseconds, "MM-dd"))
                    .append(getTodayOrTomorrowWithParenthesis(milliseconds))
                    .toString();
        }
    }

    public static boolean isSameDay(long milliseconds1, long milliseconds2) {
        // Two times are the same day when both truncate to the same local midnight in the default
        // zone.
        return dayBeginningOf(milliseconds1) == dayBeginningOf(milliseconds2);
    }

    public static boolean isSameYear(long milliseconds1, long milliseconds2) {
        // Reuses one Calendar for both readings and compares calendar years in the default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds1);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(milliseconds2);
        int year2 = calendar.get(Calendar.YEAR);
        return year1 == year2;
    }
}

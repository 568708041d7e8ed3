/*
 * Static date and time helpers that work on epoch milliseconds, mostly in the default time zone
 * through Calendar. They compute differences in minutes, whole days, or year/month/day. They also
 * find local midnight and day/month/week fields, and build display strings that switch between
 * absolute formats and relative labels by comparing a time with now. The formatters all go through
 * getTimeStr, and the day-equality checks use dayBeginningOf.
 */
package com.obvalia.utils;

import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * 86,400,000 ms; the product stays within int range, so no long suffix is needed.
     */
    public static final long kDayMillis = 24 * 3600 * 1000;

    /**
     * 计算两时间相差的分钟数，不足一分钟的部分舍去
     * @param date1
     * @param date2 计算的两个时间日期
     * @return 相差的分钟数
     */
    public static int minuteIntervalBetween(long date1, long date2) {
        // Arguments are swapped by recursion so the difference is never negative; partial minutes
        // are truncated, e.g. 119,999 ms gives 1.
        if (date2 > date1) {
            return minuteIntervalBetween(date2, date1);
        }
        return (int)((date1 - date2) / 1000 / 60);
    }

    /**
     * 相差多少天
     *
     * @param timeFrom
     * @param timeTo
     * @return 从timeFrom到timeTo相差多少天
     */
    public static int dayIntervalBetween(long timeFrom, long timeTo) {
        if (timeTo < timeFrom) {
            return dayIntervalBetween(timeTo, timeFrom);
        }
        long dayMs = kDayMillis;
        // This counts whole 24-hour blocks, not calendar dates: 23:00 to 01:00 the next day gives
        // 0.
        return (int)((timeTo - timeFrom) / dayMs);
    }

    /**
     * Result holder for dateIntervalBetween with separate year, month and day components.
     */
    public static class DateInterval {
        public int _year;
        public int _month;
        public int _day;
    }

    public static DateInterval dateIntervalBetween(long timeFrom, long timeTo) {
        if (timeFrom > timeTo) {
            return dateIntervalBetween(timeTo, timeFrom);
        }
        DateInterval interval = new DateInterval();

        // android.text.format.Time splits each instant into local fields; its month is zero-based
        // like Calendar's.
        Time timeA = new Time();
        timeA.set(timeFrom);
        Time timeB = new Time();
        timeB.set(timeTo);

        // When the end's day of month is smaller, days are borrowed from the month before the end
        // month. Example: Jan 20 to Mar 10 in a non-leap year gives 28-20=8 plus 10, so 18 days;
        // the month drops to Feb, and the result is 0y 1m 18d.
        if (timeB.monthDay >= timeA.monthDay) {
            interval._day = timeB.monthDay - timeA.monthDay;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeTo);
            // If the end falls on the last day of its month, nothing is borrowed and the day stays
            // 0, so Jan 31 to Apr 30 yields 0y 3m 0d.
            if (timeB.monthDay < calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.MONTH, -1);
                int beforeAlignDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        - timeA.monthDay;
                int afterAlignDay = timeB.monthDay;
                // When the previous month is shorter than the start day, the negative remainder is
                // ignored. Jan 30 to Mar 5 in a non-leap year gives Feb max 28, 28-30=-2, so the
                // result is just 5 days.
                if (beforeAlignDay > 0) {
                    afterAlignDay = afterAlignDay + beforeAlignDay;
                }
                interval._day = afterAlignDay;
                timeB.month--;
            }
        }
        interval._month = timeB.month - timeA.month;
        interval._year = timeB.year - timeA.year;

        // A negative month borrows a year. Dec 20 to Jan 10 of the next year ends with month -1
        // after the decrement; -1-11=-12 becomes 0 and the year 1 becomes 0, giving 0y 0m 21d.
        if (interval._month < 0) {
            interval._month += 12;
            interval._year--;
        }
        return interval;
    }

    /**
     * 获取当天的零点
     * @param timeMillis 传入今天的
     * @return 当天时间
     */
    public static long dayBeginningOf(long timeMillis) {
        return dayBeginningOf2(timeMillis);
    }

    public static long dayBeginningOf2(long timeMillis) {
        // calendar.set(y,m,d,h,m,s) leaves MILLISECOND untouched, so milliseconds are cleared by
        // truncating to whole seconds first, making the result land exactly on .000.
        long time = timeMillis / 1000 * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取一天到现在的毫秒数
     * @param timeMillis
     * @return 毫秒
     */
    public static int millisOfDay(long timeMillis) {
        // getRawOffset excludes daylight saving, so during DST the result differs from the wall
        // clock. At UTC+8, 01:00 UTC gives 3,600,000+28,800,000=32,400,000 ms, which is 09:00.
        int gmtOffset = TimeZone.getDefault().getRawOffset();
        // A negative offset on an early UTC time can make the sum negative, so a day is added
        // before the final modulo to keep the result within the day.
        return (int) (((timeMillis % kDayMillis + gmtOffset) % kDayMillis + kDayMillis) % kDayMillis);
    }

    public static int timeZoneOffsetSeconds() {
        // Also a raw offset without DST; UTC+8 gives 28800.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * 获取时间星期几
     * @param timeMillis 时间戳
     * @return 星期几
     */
    public static int weekDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar numbers the days from SUNDAY=1 to SATURDAY=7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthOfYear(long time) {
        return getMonthOfYear(time, TimeZone.getDefault());
    }

    public static int getMonthOfYear(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        // Zero-based: January is 0.
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonth(long time) {
        return getDayOfMonth(time, TimeZone.getDefault());
    }

    public static int getDayOfMonth(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 判断两个时间是否同一天
     * @param time1 时间戳
     * @param time2 时间戳
     * @return 是否同一天
     */
    public  static boolean isSameDay(long time1,long time2){
        // Both times are reduced to local midnight in the default zone, then compared.
        long t1=dayBeginningOf(time1);
        long t2=dayBeginningOf(time2);
        return t1==t2;
    }

    public static boolean isSameYear(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int year1 =  calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int year2 =  calendar.get(Calendar.YEAR);
        return year1 == year2;
    }

    /**
     * 将记录时间转成 年、月、日 用split拼接的字符串
     * @param time
     * @param split 分隔符
     * @return
     */
    public static String getDateStr(long time, String split){
        StringBuilder builder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // MONTH is zero-based, hence +1, and there is no zero padding: 5 March 2021 with "-" gives
        // "2021-3-5".
        builder.append(year).append(split).append(month + 1).append(split).append(day);
        return builder.toString();

    }

    /**
     * 将记录时间转成现有的最新的文字格式
     * @param date
     * @return yy-MM-dd HH:mm/MM-dd HH:mm/分钟前/小时前
     */
    public static String getDateXCFormat(long date){
        long now = System.currentTimeMillis();

        // A timestamp in the future gets the fixed label instead of a negative difference.
        if(now < date){
            return "刚刚";
        }

        StringBuilder builder = new StringBuilder();

        Date time = new Date();
        time.setTime(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // Year is checked before day-of-year; day-of-year is only compared within the same year.
        if(year < nowYear){//跨年时
            builder.append(getTimeStr(date, "yy-MM-dd HH:mm"));
        }else if(day < nowDay){//不同天时
            builder.append(getTimeStr(date, "MM-dd HH:mm"));
        }else{//同一天内
            long diff = now - date;
            if(diff < DateUtils.HOUR_IN_MILLIS){
                long minute = (diff / 1000) / 60;

                // Under one minute is shown as 1, so the label never reads 0; 59 min 59 s shows
                // 59.
                minute = minute == 0?1:minute;

                builder.append(minute).append("分钟前");
            }else{
                // Hours are truncated, so 2 h 59 min shows 2.
                long hour = diff / DateUtils.HOUR_IN_MILLIS;
                builder.append(hour).append("小时前");
            }
        }
        return builder.toString();
    }

    public static String getTodayOrTomorrow(long date){
        String result = "";

        long today = System.currentTimeMillis();
        long tomorrow = today + DateUtils.DAY_IN_MILLIS;

         // The today check comes first. A date that is neither today nor tomorrow falls back to
         // plain "MM-dd" with no label.
         if(isSameDay(date, today)){
             result = AndroidPlatformUtil.isLanguageChinese() ? "今天" : "Today";
         }else if(isSameDay(tomorrow, date)){//明天
             result = AndroidPlatformUtil.isLanguageChinese() ? "明天" : "Tomorrow";
         }else{
             String dateStr = getTimeStr(date,"MM-dd");
             result = result + dateStr;
         }

        return result;
    }

    public static String getTodayOrTomorrowWithParenthesis(long date){
        String result = "";

        long today = System.currentTimeMillis();
        long tomorrow = today + DateUtils.DAY_IN_MILLIS;

        // Returns an empty string for any day other than today or tomorrow, so callers can append
        // it unconditionally.
        if(isSameDay(date, today)){
            result = AndroidPlatformUtil.isLanguageChinese() ? "（今天）" : "(Today)";
        }else if(isSameDay(tomorrow, date)){//明天
            result = AndroidPlatformUtil.isLanguageChinese() ? "（明天）" : "(Tomorrow)";
        }else{
            result = "";
        }

        return result;
    }

    public static String getTodayOrTomorrowWithTime(long date){
        String result = "";

        // The Chinese output is "MM-dd HH:mm" plus a full-width parenthesized label. The English
        // output looks like "14:05 on 03-07(Today)", with no space before the parenthesis.
        if (AndroidPlatformUtil.isLanguageChinese()) {
            result = getTimeStr(date, "MM-dd HH:mm");
            result += getTodayOrTomorrowWithParenthesis(date);
        } else {
            result = getTimeStr(date, "HH:mm");
            result += " on ";
            result += getTimeStr(date,"MM-dd");
            result += getTodayOrTomorrowWithParenthesis(date);
        }

        return result;
    }

    /**
     * 将时间戳转成字符串
     * @param date
     * @return today: HH:mm ; otherDay: MM-dd HH:mm ; otherYear: yy-MM-dd HH:mm
     */
    public static String getChatTimeLineFormat(long date){
        long now = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder();

        String timeStr = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        Date date2 = new Date();
        date2.setTime(date);
        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        timeStr = "";
        // Same year and day-of-year branching as getDateXCFormat, but the same day shows only the
        // clock time, not a relative label.
        if(year < nowYear){//跨年时
            timeStr = getTimeStr(date, "yy-MM-dd HH:mm");

        }else if(day < nowDay){//不同天时
            timeStr = getTimeStr(date, "MM-dd HH:mm");
        }else{//同一天内
            timeStr = getTimeStr(date, "HH:mm");
        }
        builder.append(timeStr);
        return builder.toString();
    }

    public static String getTimeStr(long time) {
        return getTimeStr(time, "yy-MM-dd HH:mm:ss");
    }

    public static String getTimeStr(long time, String fm) {
        return getTimeStr(time, fm, TimeZone.getDefault());
    }

    public static String getTimeStr(long time, String fm, TimeZone timeZone) {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // callers; it uses the default locale.
        DateFormat format = new SimpleDateFormat(fm);
        format.setTimeZone(timeZone);
        Date date = new Date();
        date.setTime(time);
        return format.format(date);
    }

    public static long getTimeMillis(SimpleDateFormat dateFormat, String time) {
        long result = 0;
        // Null input returns 0, and a parse failure also returns 0 after logging.
        if (null == dateFormat || null == time) {
            return result;
        }

        try {
            Date date = dateFormat.parse(time);
            result = date.getTime();
        } catch (Exception e) {
            LogEx.w(e.toString());
        }
        return result;
    }

    /**
     * 获取本地时区的显示名称（处于夏令时则使用夏令时名称）
     */
    public static String getLocalTimeZoneDisplayName() {
        String mLocalTimeZoneDisplayName = "";
        TimeZone tz = TimeZone.getDefault();
        // Chooses the daylight or standard long name depending on whether the current moment is in
        // DST for the default zone.
        mLocalTimeZoneDisplayName = tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.LONG);
        return mLocalTimeZoneDisplayName;
    }
}

/*
 * Formats timestamps as "today", "tomorrow", month-day or full-date labels with an optional time
 * or weekday, and formats durations, weekday names and ages. getDateString builds a format
 * template with one %s slot, and each public formatter fills that slot with a time, an empty
 * string, or a weekday plus time.
 */
package cn.cydevex.util;

import android.content.Context;

import cn.cydevex.common_lib.R;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.TimeUtil;

import java.util.Locale;

public class GeneralTimeUtil {

    private static String getDateString(long timeInMs) {
        long latestTimeInMs = System.currentTimeMillis();
        String dateFormat;
        if (TimeUtil.isSameDay(timeInMs, latestTimeInMs)) {
            dateFormat = AndroidPlatformUtil.isLanguageChinese() ? "今天 %s" : "%s Today";
        } else if (TimeUtil.isSameDay(latestTimeInMs + 24 * 60 * 60000, timeInMs)) {
            dateFormat =  AndroidPlatformUtil.isLanguageChinese() ? "明天 %s" : "%s Tomorrow";
        } else {
            if (TimeUtil.isSameYear(latestTimeInMs, timeInMs)) {
                // The date goes into the template as literal text; for example "01-05 %s".
                dateFormat = TimeUtil.getTimeStr(timeInMs, "MM-dd") + " %s";
            } else {
                dateFormat = TimeUtil.getTimeStr(timeInMs, "yyyy-MM-dd") + " %s";
            }
        }

        return dateFormat;
    }

    /**
     * 时间格式如：
     * 今天 19:40
     * 明天 19:40
     * 01-05 19:40（同一年）
     * 2015-11-30 19:40（不同年）
     **/
    public static String generalTime(long timeInMs) {
        String dateFormat = getDateString(timeInMs);
        return String.format(dateFormat, TimeUtil.getTimeStr(timeInMs, "HH:mm"));
    }

    public static String generalDate(long timeInMs) {
        String dateFormat = getDateString(timeInMs);
        // Filling the slot with "" leaves a stray space, as in "今天 " or " Today".
        return String.format(dateFormat, "");
    }

    /**
     * 同generalTime，但是增加星期信息
     */
    public static String generalTime(Context context, long timeInMs) {
        String dateFormat = getDateString(timeInMs);
        return String.format(dateFormat, getWeekDay(context, TimeUtil.weekDay(timeInMs)) + " " + TimeUtil.getTimeStr(timeInMs, "HH:mm"));
    }

    /**
     * 不足maxMin分钟按分钟描述，否则按小时计算
     */
    public static String secondToMinuteWithMax(Context context, int second, int maxMin) {
        // Uses integer minutes. For example, 5400 s with maxMin 60 gives 90 ≥ 60, so 90/60.0 = 1.5
        // hours, shown as "1.5" plus the hours string; 3599 s gives "59" plus the minute unit.
        if (second / 60 < maxMin) {
            return second / 60 + context.getString(R.string.mins_unit);
        } else {
            // Whole minutes are divided by 60.0, so leftover seconds are dropped before the hours
            // are computed.
            double hours = second / 60 / 60.0;
            return String.format(Locale.getDefault(), "%.1f%s", hours, context.getString(R.string.hours));
        }
    }

    // 1 表示周日，其余依次为周一到周六
    public static String getWeekDay(Context context, int day) {
        String[] weekDayLis = context.getResources().getStringArray(R.array.week_day_lis);
        // Maps day 1 to index 6 and day 2 to index 0, so the array must be ordered Monday through
        // Sunday.
        return weekDayLis[day > 1 ? day - 2 : 6];
    }

    public static String getWeekDayNum(Context context, int day) {
        String[] weekDayLis = context.getResources().getStringArray(R.array.week_day_lis_num);
        return weekDayLis[day > 1 ? day - 2 : 6];
    }

    public static String getAgeStr(Context context, long birthdayInMs) {
        String age;

        TimeUtil.DateInterval dateInterval = TimeUtil.dateIntervalBetween(System.currentTimeMillis(), birthdayInMs);

        // Whole years win. Otherwise more than one month shows months, and anything shorter shows
        // "1 month".
        if (dateInterval._year > 0) {
            age = context.getString(R.string.age_year, TimeUtil.dateIntervalBetween(System.currentTimeMillis(), birthdayInMs)._year);
        } else if (dateInterval._month > 1) {
            age = context.getString(R.string.age_mons, TimeUtil.dateIntervalBetween(System.currentTimeMillis(), birthdayInMs)._month);
        }else {
            age = context.getString(R.string.age_mon,1);
        }

        return age;
    }

    public static int getAge(long birthdayInMs) {
        // Whole years between now and the birthday.
        return TimeUtil.dateIntervalBetween(System.currentTimeMillis(), birthdayInMs)._year;
    }
}

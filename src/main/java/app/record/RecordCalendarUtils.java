/*
 * Builds calendar data for a month view of records. getDayInfos lays a month out in Monday-first
 * weeks of seven slots. Each day record gets an int date in yyyyMMdd form plus today's date from
 * getCurDay, and links to its week, which links to the month. Two private helpers build display
 * strings (weekday name, two-digit month and day) for every day of a month and for the seven days
 * of the current week.
 */
package app.record;

import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.alvevel.yueduying.record.model.RecordMonthInfo;
import com.alvevel.yueduying.record.model.RecordWeekInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecordCalendarUtils {
    /**
     * Today as an int in yyyyMMdd form in the default time zone, e.g. 5 March 2024 gives 20240305.
     */
    public static int getCurDay() {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getDefault());
        Date date = new Date();
        long currentTimeMillis = System.currentTimeMillis();
        date.setTime(currentTimeMillis);
        String today = format.format(date);
        return Integer.parseInt(today);
    }

    /**
     * Month is 1-based. Example: a 31-day month starting on a Wednesday puts days 1-5 in slots 2-6
     * of the first week. It then adds three full weeks with days 6-26 and a last week with days
     * 27-31 in slots 0-4. Slots with no day stay null.
     */
    public static RecordMonthInfo getDayInfos(int year, int month) {
        RecordMonthInfo recordMonthInfo = new RecordMonthInfo();
        List<RecordWeekInfo> weekInfoList = new ArrayList<>();
        int curDay = getCurDay();
        List<RecordDayInfo> allDayInfo = new ArrayList<>();
        recordMonthInfo.setAllDayInfo(allDayInfo);
        recordMonthInfo.setWeekInfoList(weekInfoList);
        Calendar calendar = Calendar.getInstance();
        // Day is set to 1 so the day-of-week and month length below refer to this month;
        // time-of-day fields keep the current values.
        calendar.set(year, month - 1, 1);
        // Dates are made by adding the day offset to yyyyMM01, e.g. 20240301 + 14 = 20240315. The
        // offset stays below the month's length, so there is no carry into the month digits.
        int firstDayDate = (year * 10000) + (month * 100) + 1;
        int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
        // Weeks start on Monday: Monday maps to 0, Sunday to 6
        int dayOfWeekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // Sunday is Calendar value 1, which gives -1 above, so it wraps to the last slot.
        if (dayOfWeekIndex < 0) {
            dayOfWeekIndex = 6;
        }
        RecordWeekInfo recordWeekInfo = new RecordWeekInfo();
        recordWeekInfo.setMonthInfo(recordMonthInfo);
        RecordDayInfo[] firstWeekDays = new RecordDayInfo[7];
        recordWeekInfo.setInfo(firstWeekDays);
        int dayOffset = 0;
        // Fills slots from the 1st's index up to 6. Earlier slots of the first week stay null, and
        // a month starting on Monday fills all seven.
        while (true) {
            if (dayOfWeekIndex >= 7) {
                break;
            }
            RecordDayInfo recordDayInfo = new RecordDayInfo();
            recordDayInfo.setCurDay(curDay);
            recordDayInfo.setDayDate(firstDayDate + dayOffset);
            dayOffset = dayOffset + 1;
            // The offset was already incremented, so the text is the 1-based day of the month.
            recordDayInfo.setText(dayOffset + "");
            recordDayInfo.setWeekInfo(recordWeekInfo);
            firstWeekDays[dayOfWeekIndex] = recordDayInfo;
            allDayInfo.add(recordDayInfo);
            dayOfWeekIndex = dayOfWeekIndex + 1;
        }
        weekInfoList.add(recordWeekInfo);
        // Integer division; days left over go into the trailing partial week.
        int fullWeeks = (daysInMonth - dayOffset) / 7;
        for (int week = 0; week < fullWeeks; week = week + 1) {
            RecordWeekInfo fullWeekInfo = new RecordWeekInfo();
            fullWeekInfo.setMonthInfo(recordMonthInfo);
            RecordDayInfo[] weekDays = new RecordDayInfo[7];
            for (int dayIndex = 0; dayIndex < 7; dayIndex = dayIndex + 1) {
                RecordDayInfo fullWeekDayInfo = new RecordDayInfo();
                fullWeekDayInfo.setCurDay(curDay);
                fullWeekDayInfo.setDayDate(firstDayDate + dayOffset);
                dayOffset = dayOffset + 1;
                fullWeekDayInfo.setText(dayOffset + "");
                fullWeekDayInfo.setWeekInfo(fullWeekInfo);
                weekDays[dayIndex] = fullWeekDayInfo;
                allDayInfo.add(fullWeekDayInfo);
            }
            fullWeekInfo.setInfo(weekDays);
            weekInfoList.add(fullWeekInfo);
        }
        // Between 0 and 6; 0 means the month ended on a Sunday and no extra week is added.
        int remainingDays = daysInMonth - dayOffset;
        if (remainingDays > 0) {
            RecordWeekInfo lastWeekInfo = new RecordWeekInfo();
            lastWeekInfo.setMonthInfo(recordMonthInfo);
            RecordDayInfo[] lastWeekDays = new RecordDayInfo[7];
            lastWeekInfo.setInfo(lastWeekDays);
            // Days fill from slot 0; slots from remainingDays to 6 stay null.
            for (int dayIndex = 0; dayIndex < remainingDays; dayIndex = dayIndex + 1) {
                RecordDayInfo lastWeekDayInfo = new RecordDayInfo();
                lastWeekDayInfo.setCurDay(curDay);
                lastWeekDayInfo.setDayDate(firstDayDate + dayOffset);
                dayOffset = dayOffset + 1;
                lastWeekDayInfo.setText(dayOffset + "");
                lastWeekDays[dayIndex] = lastWeekDayInfo;
                lastWeekDayInfo.setWeekInfo(lastWeekInfo);
                allDayInfo.add(lastWeekDayInfo);
            }
            weekInfoList.add(lastWeekInfo);
        }
        return recordMonthInfo;
    }

    /**
     * Calendar.MONTH is zero-based, so this returns 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 获取指定年月的日期的List集合
     */
    private static List<WeekDay> getMonthDay() {
        int curYear = 2023;
        // 当前月份
        int curMonth = getMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, curYear);
        calendar.set(Calendar.MONTH, curMonth - 1);

        //某月的第一天
        int minDay = calendar.getActualMinimum(Calendar.DATE);
        //获取当前指定月份的最后一天
        int maxDay = calendar.getActualMaximum(Calendar.DATE);

        List<WeekDay> dayList = new ArrayList();
        // One entry per date from the first day to the last. The weekday name is in the default
        // locale's short form, and month and day are two-digit strings such as "03" and "05".
        for (int i = 0; i < maxDay; i++) {
            calendar.set(Calendar.DATE, minDay + i);
            WeekDay weekDay = new WeekDay();
            weekDay.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            weekDay.month = new SimpleDateFormat("MM").format(calendar.getTime());
            weekDay.day = new SimpleDateFormat("dd").format(calendar.getTime());
            dayList.add(weekDay);
        }
        return dayList;
    }

    /**
     * 获取当前周的Day
     */
    private static List<WeekDay> getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        //保留一个星期中第一天位置
        int firstWeek = calendar.getFirstDayOfWeek();
        List<WeekDay> dayList = new ArrayList();
        for (int i = 0; i < 7; i++) {
            // Moves within the current week to the i-th day after the locale's first day; names
            // come out in English short form.
            calendar.set(Calendar.DAY_OF_WEEK, firstWeek + i);
            WeekDay weekDay = new WeekDay();
            weekDay.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, java.util.Locale.ENGLISH);
            weekDay.month = new SimpleDateFormat("MM").format(calendar.getTime());
            weekDay.day = new SimpleDateFormat("dd").format(calendar.getTime());
            dayList.add(weekDay);
        }
        return dayList;
    }


    /**
     * Plain holder of three display strings; toString prints all three.
     */
    private static class WeekDay {
        public String week;
        public String month;
        public String day;

        @Override
        public String toString() {
            return "WeekDay{" +
                    "week='" + week + '\'' +
                    ", month='" + month + '\'' +
                    ", day='" + day + '\'' +
                    '}';
        }
    }
}

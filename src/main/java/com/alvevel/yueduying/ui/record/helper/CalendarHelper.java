/*
 * Builds month grids for the reading record calendar. getDayInfos splits a month into Monday-first
 * rows of seven slots. Each filled slot is a RecordDayInfo whose dayDate is an int that reads
 * yyyyMMdd; it carries today's value from getCurDay and a link to its week. Each week links to the
 * month, which also keeps a flat list of all days in order. The private helpers list the current
 * week or month as strings.
 */
package com.alvevel.yueduying.ui.record.helper;

import com.alvevel.yueduying.ui.record.model.RecordDayInfo;
import com.alvevel.yueduying.ui.record.model.RecordMonthInfo;
import com.alvevel.yueduying.ui.record.model.RecordWeekInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarHelper {


    /**
     * Formats the current time in the default time zone as yyyyMMdd and parses it. The result is
     * year*10000 + month*100 + day, the same form as dayDate.
     */
    public static int getCurDay() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        df.setTimeZone(TimeZone.getDefault());

        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        int curDay = Integer.parseInt(df.format(date));
        return curDay;
    }

    /**
     * month is 1-based. The result holds four to six week rows, depending on the month's length
     * and its starting weekday.
     */
    public static RecordMonthInfo getDayInfos(int year, int month) {
        RecordMonthInfo monthInfo = new RecordMonthInfo();
        List<RecordWeekInfo> weekInfoList = new ArrayList<>();
        int curDay = getCurDay();
        int index;

        List<RecordDayInfo> allDayInfo = new ArrayList<>();

        monthInfo.setAllDayInfo(allDayInfo);
        monthInfo.setWeekInfoList(weekInfoList);

        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1.
        c.set(year, month - 1, 1);
        int day = 1;
        // This is the value of the 1st in yyyyMMdd form. Adding the 0-based dayIndex gives each
        // later day, so dayIndex 14 yields the 15th.
        int date = year * 10000 + month * 100 + day;
        int MaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        //DAY_OF_WEEK starts at Sunday (1), so shift it to make Monday index 0 and Sunday index 6
        int firstWeekNum = c.get(Calendar.DAY_OF_WEEK) - 2;
        // Sunday gives 1 - 2 = -1 and belongs in the last slot, 6. Monday gives 0.
        if (firstWeekNum < 0) {
            firstWeekNum = 6;
        }

        int dayIndex = 0;
        // first week
        {
            RecordWeekInfo weekInfo = new RecordWeekInfo();
            weekInfo.setMonthInfo(monthInfo);
            RecordDayInfo[] infos = new RecordDayInfo[7];
            weekInfo.setInfo(infos);

            // Slots before the first weekday stay null. A month starting on Wednesday has
            // DAY_OF_WEEK 4 and index 2, so days 1 to 5 fill slots 2 to 6 and dayIndex ends at 5.
            index = firstWeekNum;
            while (index < 7) {
                RecordDayInfo dayInfo = new RecordDayInfo();
                dayInfo.setCurDay(curDay);
                dayInfo.setDayDate(date + dayIndex);
                dayIndex++;
                // dayIndex is incremented before setText, so the label is the 1-based day number
                // while setDayDate used the 0-based offset.
                dayInfo.setText(dayIndex + "");
                dayInfo.setWeekInfo(weekInfo);
                infos[index] = dayInfo;
                allDayInfo.add(dayInfo);
                index++;
            }

            weekInfoList.add(weekInfo);
        }

        // 后面连续的星期数
        int foldWeekNum = (MaxDay - dayIndex) / 7;

        // Whole rows follow the first. Continuing the example with a 31-day month, (31 - 5) / 7 =
        // 3 rows cover days 6 to 26.
        for (int i = 0; i < foldWeekNum; i++) {
            RecordWeekInfo weekInfo = new RecordWeekInfo();
            weekInfo.setMonthInfo(monthInfo);
            RecordDayInfo[] infos = new RecordDayInfo[7];

            index = 0;
            while (index < 7) {
                RecordDayInfo dayInfo = new RecordDayInfo();
                dayInfo.setCurDay(curDay);
                dayInfo.setDayDate(date + dayIndex);
                dayIndex++;
                dayInfo.setText(dayIndex + "");
                dayInfo.setWeekInfo(weekInfo);
                infos[index] = dayInfo;
                index++;
                allDayInfo.add(dayInfo);
            }

            weekInfo.setInfo(infos);
            weekInfoList.add(weekInfo);
        }

        // 最后零散的星期数
        int endWeekNum = MaxDay - dayIndex;
        // A remainder fills slots from 0 upward and leaves the rest null; here 31 - 26 = 5 days go
        // into slots 0 to 4. With no remainder, no partial row is added.
        if (endWeekNum > 0) {
            RecordWeekInfo weekInfo = new RecordWeekInfo();
            weekInfo.setMonthInfo(monthInfo);
            RecordDayInfo[] infos = new RecordDayInfo[7];
            weekInfo.setInfo(infos);

            index = 0;
            while (index < endWeekNum) {
                RecordDayInfo dayInfo = new RecordDayInfo();
                dayInfo.setCurDay(curDay);
                dayInfo.setDayDate(date + dayIndex);
                dayIndex++;
                dayInfo.setText(dayIndex + "");
                infos[index] = dayInfo;
                dayInfo.setWeekInfo(weekInfo);
                allDayInfo.add(dayInfo);
                index++;
            }

            weekInfoList.add(weekInfo);
        }

        return monthInfo;
    }

    /**
     * Returns seven entries that step DAY_OF_WEEK from the locale's first day of the week, k, to k
     * + 6. Names are short English weekday names; month and day are two-digit strings.
     */
    private static List<WeekDay> getWeekDay() {
        int i, k;
        Calendar calendar;

        calendar = Calendar.getInstance();
        //取得一个星期的第一天
        k = calendar.getFirstDayOfWeek();

        //利用for循环按调整后的顺序取出一周的每一天
        List<WeekDay> datas = new ArrayList<>();
        for (i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, k + i);
            WeekDay day = new WeekDay();
            day.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            day.month = new SimpleDateFormat("MM").format(calendar.getTime());
            day.day = new SimpleDateFormat("dd").format(calendar.getTime());
            datas.add(day);
        }
        return datas;
    }

    /**
     * Returns one entry per day of the current month in the year set below. Each entry has the
     * short weekday name in the default locale and two-digit month and day strings.
     */
    private static List<WeekDay> getMonthDay() {

        Calendar calendar = Calendar.getInstance();

        //设置年份
        calendar.set(Calendar.YEAR, 2023);
        //设置月份，1表示2月。
        calendar.set(Calendar.MONTH, getMonth() - 1);
        //所在月份的第一天
        final int first_day = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        //所在月份的最大天数
        int max_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //利用for循环取出该月的每一天
        List<WeekDay> datas = new ArrayList<>();
        for (int i = 0; i < max_day; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, first_day + i);
            WeekDay day = new WeekDay();
            day.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            day.month = new SimpleDateFormat("MM").format(calendar.getTime());
            day.day = new SimpleDateFormat("dd").format(calendar.getTime());
            datas.add(day);
        }
        return datas;
    }

    private static class WeekDay {
        @Override
        public String toString() {
            return "WeekDay{" +
                    "week='" + week + '\'' +
                    ", month='" + month + '\'' +
                    ", day='" + day + '\'' +
                    '}';
        }

        public String week;
        public String month;
        public String day;
    }

    /**
     * Calendar.MONTH is 0-based, so adding 1 gives 1 to 12, the form getDayInfos expects.
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

}

/*
 * Serializable holder for a learning calendar: a count of learned days and the per-day
 * CalendarDayInfo entries. The list reference is stored and returned as given, and it stays null
 * until setCalendar is called.
 */
package com.alvevel.yueduying.ui.record.model;

import java.io.Serializable;
import java.util.List;

public class CalendarInfo implements Serializable {
    private int learn_days;
    private List<CalendarDayInfo> calendar;

    public List<CalendarDayInfo> getCalendar() {
        return calendar;
    }

    public int getLearn_days() {
        return learn_days;
    }

    public void setCalendar(List<CalendarDayInfo> calendar) {
        this.calendar = calendar;
    }

    public void setLearn_days(int learn_days) {
        this.learn_days = learn_days;
    }
}

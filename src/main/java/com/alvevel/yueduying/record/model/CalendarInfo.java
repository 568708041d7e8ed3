/*
 * Groups a list of CalendarDayInfo entries with a learn_days count. The getters and setters only
 * pass the stored values through, and the count is stored apart from the list rather than worked
 * out from it.
 */
package com.alvevel.yueduying.record.model;

import java.io.Serializable;
import java.util.List;

public class CalendarInfo implements Serializable {
    private List<CalendarDayInfo> calendar;
    private int learn_days;

    public List<CalendarDayInfo> getCalendar() {
        return this.calendar;
    }

    public int getLearn_days() {
        return this.learn_days;
    }

    public void setCalendar(List<CalendarDayInfo> calendar) {
        this.calendar = calendar;
    }

    public void setLearn_days(int learn_days) {
        this.learn_days = learn_days;
    }
}

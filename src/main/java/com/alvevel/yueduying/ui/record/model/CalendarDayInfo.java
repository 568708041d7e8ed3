/*
 * Serializable value that pairs a day number with a learned flag. CalendarInfo collects a list of
 * these next to its total count of learned days.
 */
package com.alvevel.yueduying.ui.record.model;

import annotation.KeepClass;

import java.io.Serializable;

@KeepClass
public class CalendarDayInfo implements Serializable {
    private int date_day;
    private boolean has_learned;

    public int getDate_day() {
        return date_day;
    }

    public boolean isHas_learned() {
        return has_learned;
    }

    public void setDate_day(int date_day) {
        this.date_day = date_day;
    }

    public void setHas_learned(boolean has_learned) {
        this.has_learned = has_learned;
    }
}

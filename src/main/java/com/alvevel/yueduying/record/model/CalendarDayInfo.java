/*
 * Holds one calendar day from a serialized response: an int day value and whether learning
 * happened that day. @Keep stops code shrinking from removing or renaming the class and its
 * fields.
 */
package com.alvevel.yueduying.record.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CalendarDayInfo  implements Serializable{
    private int date_day;
    private boolean has_learned;

    public int getDate_day() {
        return this.date_day;
    }

    public boolean isHas_learned() {
        return this.has_learned;
    }

    public void setDate_day(int date_day) {
        this.date_day = date_day;
    }

    public void setHas_learned(boolean has_learned) {
        this.has_learned = has_learned;
    }
}

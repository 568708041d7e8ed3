/*
 * Mutable state for one day cell of the record calendar: two int day values, a display text,
 * learned and selected flags, and a link to a RecordWeekInfo. RecordWeekInfo and RecordMonthInfo
 * read getDayDate() to find their first and last days. Their lookups treat 0 or less as unset, so
 * only a positive dayDate gets cached.
 */
package com.alvevel.yueduying.record.model;

import java.io.Serializable;

public class RecordDayInfo implements Serializable {
    private int curDay;
    private int dayDate;
    private boolean hasLearned;
    private boolean isSelected;
    private String text;
    private RecordWeekInfo weekInfo;

    public int getCurDay() {
        return this.curDay;
    }

    public int getDayDate() {
        return this.dayDate;
    }

    public String getText() {
        return this.text;
    }

    public RecordWeekInfo getWeekInfo() {
        return this.weekInfo;
    }

    public boolean isHasLearned() {
        return this.hasLearned;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCurDay(int curDay) {
        this.curDay = curDay;
    }

    public void setDayDate(int dayDate) {
        this.dayDate = dayDate;
    }

    public void setHasLearned(boolean hasLearned) {
        this.hasLearned = hasLearned;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeekInfo(RecordWeekInfo recordWeekInfo) {
        this.weekInfo = recordWeekInfo;
    }
}

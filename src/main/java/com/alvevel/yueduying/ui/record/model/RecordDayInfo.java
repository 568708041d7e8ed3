/*
 * Per-day state for the reading-record calendar: display text, a learned flag, a selection flag,
 * the day's own date, today's date, and a back link to its week. DayItemView compares dayDate with
 * curDay to choose past, today or future styling.
 */
package com.alvevel.yueduying.ui.record.model;

import java.io.Serializable;

public class RecordDayInfo implements Serializable {
    private RecordWeekInfo weekInfo;
    private String text;
    private boolean hasLearned;
    private boolean isSelected;
    private int dayDate;
    /**
     * Today's date, in the same numbering as dayDate. The day counts as the current day when the
     * two are equal.
     */
    private int curDay;


    public int getCurDay() {
        return curDay;
    }

    public int getDayDate() {
        return dayDate;
    }

    public String getText() {
        return text;
    }

    public RecordWeekInfo getWeekInfo() {
        return weekInfo;
    }

    public boolean isHasLearned() {
        return hasLearned;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeekInfo(RecordWeekInfo weekInfo) {
        this.weekInfo = weekInfo;
    }
}

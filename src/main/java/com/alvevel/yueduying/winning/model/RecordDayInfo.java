/*
 * Holds the state of one day cell in a monthly study record: its display text, two numeric day
 * values, flags for whether a revive card was used, whether nothing was studied, whether it is
 * today or the month's last day, whether it falls in a keep week or revive week, and its week
 * index. It is a plain mutable bean with one getter and setter per field. It is Serializable, so a
 * RecordMonthInfo that holds these in its list can be serialized as well.
 */
package com.alvevel.yueduying.winning.model;

import java.io.Serializable;

public final class RecordDayInfo implements Serializable {
    /**
     * 日期 【13】
     */
    private String text;
    private int dayDate;
    /**
     * Integer day value, separate from the boolean isCurDay field even though both are written by
     * a method named setCurDay.
     */
    private int curDay;

    /**
     * 这天是否使用了复学卡
     */
    private boolean useRevive;


    /**
     * 当天是否未学习
     */
    private boolean notStudy;

    /**
     * 是不是当天
     */
    private boolean isCurDay;

    /**
     * 是不是本月最后一天
     */
    private boolean isFinalDay;

    /**
     * 该日期是否在坚持周之内
     */
    private boolean isKeepWeek;

    /**
     * 该日期是否在复学周之内
     */
    private boolean isReviveWeek;
    /**
     * 该日期所在的sno
     */
    private int weekIndex;

    /**
     * Prints the fields in declaration order up to isReviveWeek; weekIndex is not printed.
     */
    @Override public String toString() {
        return "RecordDayInfo(text=" + text + ", dayDate=" + dayDate + ", curDay=" + curDay + ", useRevive=" + useRevive + ", notStudy=" + notStudy + ", isCurDay=" + isCurDay + ", isFinalDay=" + isFinalDay + ", isKeepWeek=" + isKeepWeek + ", isReviveWeek=" + isReviveWeek + ")";
    }

    public final int getDayDate() {
        return dayDate;
    }

    public final void setDayDate(int dayDate) {
        this.dayDate = dayDate;
    }

    public final int getCurDay() {
        return curDay;
    }

    public final void setCurDay(int curDay) {
        this.curDay = curDay;
    }

    public final boolean getUseRevive() {
        return useRevive;
    }

    public final void setUseRevive(boolean useRevive) {
        this.useRevive = useRevive;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean getNotStudy() {
        return notStudy;
    }

    public final void setNotStudy(boolean notStudy) {
        this.notStudy = notStudy;
    }

    public final boolean isCurDay() {
        return isCurDay;
    }

    /**
     * Overloads setCurDay(int): a boolean argument writes isCurDay and an int argument writes
     * curDay, so the argument type picks the field.
     */
    public final void setCurDay(boolean isCurDay) {
        this.isCurDay = isCurDay;
    }

    public final boolean isFinalDay() {
        return isFinalDay;
    }

    public final void setFinalDay(boolean isFinalDay) {
        this.isFinalDay = isFinalDay;
    }

    public final boolean isKeepWeek() {
        return isKeepWeek;
    }

    public final void setKeepWeek(boolean isKeepWeek) {
        this.isKeepWeek = isKeepWeek;
    }

    public final boolean isReviveWeek() {
        return isReviveWeek;
    }

    public final void setReviveWeek(boolean isReviveWeek) {
        this.isReviveWeek = isReviveWeek;
    }

    public final int getWeekIndex() {
        return weekIndex;
    }

    public final void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }
}

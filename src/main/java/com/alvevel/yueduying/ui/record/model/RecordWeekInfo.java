/*
 * One week row of the record calendar. It holds an array of day slots, a back link to its month, a
 * selection flag, and a date range cached on first use.
 */
package com.alvevel.yueduying.ui.record.model;

import annotation.KeepClass;

import java.io.Serializable;

@KeepClass
public class RecordWeekInfo implements Serializable {

    private RecordMonthInfo monthInfo;
    private RecordDayInfo[] info;
    private boolean isSelected;
    private int startDate;
    private int endDate;


    /**
     * Scans from the last slot backward to the first non-null day and caches that day's date. Null
     * slots stand for positions with no day. For slots null, 8, 9, null the end is 9. If every
     * slot is null, the value stays 0 and the scan repeats on each call.
     */
    public int getEndDate() {
        if (endDate <= 0) {
            for (int i = info.length - 1; i >= 0; i--) {
                if (null != info[i]) {
                    endDate = info[i].getDayDate();
                    break;
                }
            }
        }

        return endDate;
    }

    public RecordDayInfo[] getInfo() {
        return info;
    }

    public RecordMonthInfo getMonthInfo() {
        return monthInfo;
    }

    /**
     * Runs the same scan from the front, so the example above gives a start of 8.
     */
    public int getStartDate() {
        if (startDate <= 0) {
            for (int i = 0; i < info.length; i++) {
                if (null != info[i]) {
                    startDate = info[i].getDayDate();
                    break;
                }
            }
        }
        return startDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setInfo(RecordDayInfo[] info) {
        this.info = info;
    }

    public void setMonthInfo(RecordMonthInfo monthInfo) {
        this.monthInfo = monthInfo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

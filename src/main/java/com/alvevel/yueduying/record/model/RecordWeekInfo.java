/*
 * Holds one calendar week as an array of day slots, some of which may be null, plus a selected
 * flag and the RecordMonthInfo it belongs to. The start and end dates are found by scanning for
 * the first and last non-null slot and are cached in fields. Neither value has a setter.
 */
package com.alvevel.yueduying.record.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RecordWeekInfo implements Serializable {
    private int endDate;
    private RecordDayInfo[] info;
    private boolean isSelected;
    private RecordMonthInfo monthInfo;
    private int startDate;

    public int getEndDate() {
        // Scans backwards for the last filled slot. With days in slots 0 to 4 and slots 5 and 6
        // null, the end date comes from slot 4. If every slot is null the value stays 0 and the
        // scan runs again on the next call.
        if (this.endDate <= 0) {
            int length = this.info.length - 1;
            while (true) {
                if (length < 0) {
                    break;
                }
                RecordDayInfo[] days = this.info;
                if (days[length] != null) {
                    this.endDate = days[length].getDayDate();
                    break;
                }
                length--;
            }
        }
        return this.endDate;
    }

    public RecordDayInfo[] getInfo() {
        return this.info;
    }

    public RecordMonthInfo getMonthInfo() {
        return this.monthInfo;
    }

    public int getStartDate() {
        // Works like getEndDate but scans from the front, so leading null slots are skipped. info
        // must be set before this runs.
        if (this.startDate <= 0) {
            int i = 0;
            while (true) {
                RecordDayInfo[] days = this.info;
                if (i >= days.length) {
                    break;
                } else if (days[i] != null) {
                    this.startDate = days[i].getDayDate();
                    break;
                } else {
                    i++;
                }
            }
        }
        return this.startDate;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setInfo(RecordDayInfo[] info) {
        this.info = info;
    }

    public void setMonthInfo(RecordMonthInfo monthInfo) {
        this.monthInfo = monthInfo;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

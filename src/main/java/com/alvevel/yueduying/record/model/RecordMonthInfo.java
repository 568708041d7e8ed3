/*
 * Holds a month's days and weeks for the record calendar, along with a selected flag. The start
 * and end dates come lazily from the first and last entries of allDayInfo and are then cached. A
 * cached value of 0 or less counts as unset and is worked out again, so allDayInfo must be set and
 * non-empty before either getter runs.
 */
package com.alvevel.yueduying.record.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RecordMonthInfo implements Serializable {
    private List<RecordDayInfo> allDayInfo;
    private int endDate;
    private boolean isSelected;
    private int startDate;
    private List<RecordWeekInfo> weekInfoList;

    public List<RecordDayInfo> getAllDayInfo() {
        return this.allDayInfo;
    }

    public int getEndDate() {
        if (this.endDate <= 0) {
            List<RecordDayInfo> list = this.allDayInfo;
            this.endDate = list.get(list.size() - 1).getDayDate();
        }
        return this.endDate;
    }

    public int getStartDate() {
        if (this.startDate <= 0) {
            this.startDate = this.allDayInfo.get(0).getDayDate();
        }
        return this.startDate;
    }

    public List<RecordWeekInfo> getWeekInfoList() {
        return this.weekInfoList;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Setting a new day list does not reset start or end dates that were already cached.
     */
    public void setAllDayInfo(List<RecordDayInfo> allDayInfo) {
        this.allDayInfo = allDayInfo;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setWeekInfoList(List<RecordWeekInfo> weekInfoList) {
        this.weekInfoList = weekInfoList;
    }
}

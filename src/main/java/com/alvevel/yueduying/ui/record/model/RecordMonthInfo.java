/*
 * Groups a month's week rows and its flat list of days under one selection flag. The month's date
 * range is derived from the day list.
 */
package com.alvevel.yueduying.ui.record.model;

import annotation.KeepClass;

import java.io.Serializable;
import java.util.List;

@KeepClass
public class RecordMonthInfo implements Serializable {
    private List<RecordWeekInfo> weekInfoList;
    private List<RecordDayInfo> allDayInfo;
    private boolean isSelected;
    private int startDate;
    private int endDate;

    public List<RecordDayInfo> getAllDayInfo() {
        return allDayInfo;
    }

    /**
     * Computed from the last entry of allDayInfo on first use, then cached. A stored value of zero
     * or less counts as unset, so the list must be non-empty by then. With days dated 3, 4 and 5,
     * the end becomes 5.
     */
    public int getEndDate() {
        if (endDate <= 0) {
            endDate = allDayInfo.get(allDayInfo.size() - 1).getDayDate();
        }
        return endDate;
    }

    /**
     * Mirrors getEndDate but uses the first day, so the same example gives 3.
     */
    public int getStartDate() {
        if (startDate <= 0) {
            startDate = allDayInfo.get(0).getDayDate();
        }
        return startDate;
    }

    public List<RecordWeekInfo> getWeekInfoList() {
        return weekInfoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAllDayInfo(List<RecordDayInfo> allDayInfo) {
        this.allDayInfo = allDayInfo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWeekInfoList(List<RecordWeekInfo> weekInfoList) {
        this.weekInfoList = weekInfoList;
    }
}

/*
 * Groups one month of record data: a per-week breakdown, a flat list of every day and a selected
 * flag. The setters store the given list references and the getters return the same references, so
 * callers share the lists. Both lists are null until they are set.
 */
package com.alvevel.yueduying.winning.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class RecordMonthInfo implements Serializable {

    private boolean isSelected;
    private List<RecordWeekInfo> weekInfoList;
    private List<RecordDayInfo> allDayInfo;

    @Override public String toString() {
        return "RecordMonthInfo(weekInfoList=" + this.weekInfoList + ", isSelected=" + this.isSelected + ", allDayInfo=" + this.allDayInfo + ")";
    }

    public final List<RecordWeekInfo> getWeekInfoList() {
        return this.weekInfoList;
    }

    public final void setWeekInfoList(List<RecordWeekInfo> weekInfoList) {
        this.weekInfoList = weekInfoList;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final List<RecordDayInfo> getAllDayInfo() {
        return this.allDayInfo;
    }

    public final void setAllDayInfo(List<RecordDayInfo> allDayInfo) {
        this.allDayInfo = allDayInfo;
    }

}

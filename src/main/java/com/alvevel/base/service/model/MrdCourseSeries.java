/*
 * Holds one page of course-series entries read from JSON, with the entry list taken from the key
 * agg_items and a total count beside it.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class MrdCourseSeries implements Serializable {
    /**
     * The list is filled from the JSON key agg_items, not from the field name, so renaming the
     * field does not change what is read.
     */
    @SerializedName(value = "agg_items")
    private List<MrdCourseSeriesInfo> seriesInfoList;
    private int total;

    public final List<MrdCourseSeriesInfo> getSeriesInfoList() {
        return seriesInfoList;
    }

    public final int getTotal() {
        return total;
    }

    public final void setSeriesInfoList(List<MrdCourseSeriesInfo> list) {
        this.seriesInfoList = list;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}

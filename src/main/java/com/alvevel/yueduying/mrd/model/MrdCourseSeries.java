/*
 * Holds one page of course series as a Gson-mapped, serializable bean: the series list is read
 * from the JSON key agg_items, and total stays 0 when the payload leaves it out.
 */
package com.alvevel.yueduying.mrd.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class MrdCourseSeries implements Serializable {
   @SerializedName("agg_items")
   private List<MrdCourseSeriesInfo> seriesInfoList;
   private int total = 0;

   public final List<MrdCourseSeriesInfo> getSeriesInfoList() {
      return this.seriesInfoList;
   }

   public final int getTotal() {
      return this.total;
   }

   public final void setSeriesInfoList(List<MrdCourseSeriesInfo> seriesInfoList) {
      this.seriesInfoList = seriesInfoList;
   }

   public final void setTotal(int total) {
      this.total = total;
   }
}

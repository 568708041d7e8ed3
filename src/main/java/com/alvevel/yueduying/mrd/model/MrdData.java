/*
 * Carries one page of lectures together with paging state: offset and total are plain counts, and
 * more is a flag that the caller sets. The accessors store and return values as given with no
 * checks, and more, offset and total start at false, 0 and 0 until set.
 */
package com.alvevel.yueduying.mrd.model;

import java.io.Serializable;
import java.util.List;

public final class MrdData implements Serializable {
   private List<MrdLectures> lectures;
   private boolean more = false;
   private int offset = 0;
   private int total = 0;

   public final List<MrdLectures> getLectures() {
      return this.lectures;
   }

   public final boolean getMore() {
      return this.more;
   }

   public final int getOffset() {
      return this.offset;
   }

   public final int getTotal() {
      return this.total;
   }

   public final void setLectures(List<MrdLectures> lectures) {
      this.lectures = lectures;
   }

   public final void setMore(boolean more) {
      this.more = more;
   }

   public final void setOffset(int offset) {
      this.offset = offset;
   }

   public final void setTotal(int total) {
      this.total = total;
   }
}

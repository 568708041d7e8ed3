/*
 * Wraps a single serializable lecture list that stays null until set and is stored by reference,
 * not copied.
 */
package com.alvevel.yueduying.mrd.model;

import java.io.Serializable;
import java.util.List;

public final class ReviewLectures implements Serializable {
   private List<MrdLectures> lectures;

   public final List<MrdLectures> getLectures() {
      return this.lectures;
   }

   public final void setLectures(List<MrdLectures> lectures) {
      this.lectures = lectures;
   }
}

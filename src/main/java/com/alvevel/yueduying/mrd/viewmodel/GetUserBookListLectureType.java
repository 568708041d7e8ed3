/*
 * Enumerates three lecture book-list cases; $ENTRIES builds a Kotlin EnumEntries list from
 * values() once when the class loads, and getEntries returns that same instance.
 */
package com.alvevel.yueduying.mrd.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GetUserBookListLectureType {
   FROM_BOOK_LECTURE_INIT,
   FROM_PLAY_LIST_LIKE_OR_READ,
   FROM_BOOK_LECTURE_ADD_FROM;

   private static final EnumEntries<GetUserBookListLectureType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<GetUserBookListLectureType> getEntries() {
      return $ENTRIES;
   }
}

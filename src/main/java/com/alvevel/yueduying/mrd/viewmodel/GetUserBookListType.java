/*
 * Four book-list cases in ordinal order; getEntries returns one EnumEntries instance built from
 * values() when the class loads.
 */
package com.alvevel.yueduying.mrd.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GetUserBookListType {
   FROM_PLAYLIST,
   FROM_BOOK_LIST_INIT,
   FROM_BOOK_LIST_ADD_TO,
   FROM_BOOK_LIST_ADD_FROM;

   private static final EnumEntries<GetUserBookListType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<GetUserBookListType> getEntries() {
      return $ENTRIES;
   }
}

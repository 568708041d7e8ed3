/*
 * Lists four origins of a book-list request and exposes them as a Kotlin EnumEntries list built
 * once from values().
 */
package com.alvevel.yueduying.ui.mrd.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GetUserBookListType {
    FROM_PLAYLIST,
    FROM_BOOK_LIST_INIT,
    FROM_BOOK_LIST_ADD_TO,
    FROM_BOOK_LIST_ADD_FROM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GetUserBookListType> getEntries() {
        return entries;
    }
}

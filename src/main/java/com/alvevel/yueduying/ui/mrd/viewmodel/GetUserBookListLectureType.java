/*
 * Lists three origins of a lecture-list request and exposes them as a Kotlin EnumEntries list
 * built once from values().
 */
package com.alvevel.yueduying.ui.mrd.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GetUserBookListLectureType {
    FROM_BOOK_LECTURE_INIT,
    FROM_PLAY_LIST_LIKE_OR_READ,
    FROM_BOOK_LECTURE_ADD_FROM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GetUserBookListLectureType> getEntries() {
        return entries;
    }
}

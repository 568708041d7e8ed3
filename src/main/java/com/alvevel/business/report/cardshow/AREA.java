/*
 * Enumerates four regions, TOP through ALL, and caches them once as a Kotlin EnumEntries list for
 * callers.
 */
package com.alvevel.business.report.cardshow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AREA {
    TOP,
    MIDDLE,
    BOTTOM,
    ALL;

    private static final EnumEntries<AREA> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AREA> getEntries() {
        return ENTRIES;
    }
}

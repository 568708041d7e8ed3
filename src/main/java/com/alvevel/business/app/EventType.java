/*
 * Two event constants, with a Kotlin EnumEntries list built once from values() and returned by
 * getEntries.
 */
package com.alvevel.business.app;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    SCREEN_CONFIG_CHANGE, CLICK_COURSE;

    private static final EnumEntries<EventType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EventType> getEntries() {
        return ENTRIES;
    }
}

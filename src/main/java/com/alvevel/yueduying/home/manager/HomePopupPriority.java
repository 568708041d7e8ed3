/*
 * Fixed ranking of the home screen's popups, each constant carrying an integer order that callers
 * read through getOrder. The order values run 0 to 9 in declaration order, so each one equals the
 * constant's ordinal.
 */
package com.alvevel.yueduying.home.manager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomePopupPriority {
    APP_UPDATE(0),
    WINNING_GUIDE(1),
    WINNING_REVIVE(2),
    HOME_SHOW_MEDAL(3),
    HOME_BIG_FLOAT(4),
    WINNING_FRIENDLY_INVITE_GAME(5),
    WINNING_FRIENDLY_END_GAME(6),
    WINNING_FRIENDLY_FINISH_GAME(7),
    HOME_NO_WECHAT(8),
    HOME_SMALL_FLOAT(9);

    /**
     * Built once from values() so getEntries hands back the same Kotlin EnumEntries list on every
     * call.
     */
    private static final EnumEntries<HomePopupPriority> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    private final int order;

    HomePopupPriority(int order) {
        this.order = order;
    }

    public static EnumEntries<HomePopupPriority> getEntries() {
        return $ENTRIES;
    }

    public final int getOrder() {
        return this.order;
    }
}

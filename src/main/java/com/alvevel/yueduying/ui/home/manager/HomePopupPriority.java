/*
 * Ranks the home-screen popups and floating windows by their position in the declaration, so
 * APP_UPDATE is 0 and HOME_SMALL_FLOAT is 5.
 */
package com.alvevel.yueduying.ui.home.manager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 主页 弹窗和浮窗 优先级
 * 注意：添加新项时，若不是添加到末尾，需检查优先级是否正确
 */
public enum HomePopupPriority {
    // 应用内更新弹窗
    APP_UPDATE,
    // 晒单指导弹窗
    WINNING_GUIDE,
    // 中奖复活弹窗
    WINNING_REVIVE,
    // 大浮窗
    HOME_BIG_FLOAT,
    //勋章
    HOME_SHOW_MEDAL,
    // 小浮窗
    HOME_SMALL_FLOAT;

    private static final EnumEntries<HomePopupPriority> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int order;
    HomePopupPriority() {
        // The order is tied to ordinal(), so reordering the constants changes every priority.
        order = ordinal();
    }

    public static EnumEntries<HomePopupPriority> getEntries() {
        return $ENTRIES;
    }

    public final int getOrder() {
        return order;
    }
}

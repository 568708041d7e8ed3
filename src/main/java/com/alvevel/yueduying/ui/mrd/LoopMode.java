/*
 * Looping choices that MrdMediaPlayHelper passes to its completion listener; the helper starts
 * with LOOP_ALL.
 */
package com.alvevel.yueduying.ui.mrd;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 循环播放模式
 */
public enum LoopMode {
    //循环播放指定文件
    LOOP_ONCE, //单次循环
    //列表播放
    LOOP_ALL, //列表循环
    //列表中随机播放
    LOOP_RANDOM; //随机播放

    private static final EnumEntries<LoopMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoopMode> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Process-wide singleton holding playlist state: a recent-play map keyed by Int then String, and
 * the course lecture list; clearAllCache empties both.
 */
package com.alvevel.yueduying.ui.mrd.viewmodel

import com.alvevel.base.service.model.MainBookList

/**
 * 播放列表缓存
 */
object MrdPlayListCache {

    var recentPlayCache: MutableMap<Int, MutableMap<String, MutableList<MainBookList.Lecture>>> =
        LinkedHashMap()

    var coursePlayCache = mutableListOf<MainBookList.UserLectures>()

    fun clearAllCache() {
        recentPlayCache.clear()
        coursePlayCache.clear()
    }
}

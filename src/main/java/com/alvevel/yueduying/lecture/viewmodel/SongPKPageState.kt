package com.alvevel.yueduying.lecture.viewmodel

import v4.SongPKCardItem as SongPKCard

/**
 * 分页状态对象
 */
data class SongPKPageState(
    val items: List<SongPKCard>,
    val learnStatus: Int,
    val total: Int,
    val hasMore: Boolean,
    val isFirstPage: Boolean,
    val requestSuccess: Boolean
)

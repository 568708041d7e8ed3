/*
 * Pairs a lecture, which may be null, with its new like state.
 */
package com.alvevel.yueduying.event

import com.alvevel.base.service.model.MainBookList

/**
 * 我的点赞页 点赞状态改变后的状态变更
 */
class MrdLikeStatus {
    var lecture: MainBookList.Lecture? = null
    var like = false
}

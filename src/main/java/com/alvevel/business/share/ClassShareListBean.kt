package com.alvevel.business.share

import cn.weldalor.im.base.Group

import com.alvevel.business.NetworkErrorBean

/**
 * 转发班级实体类
 */
data class ClassShareListBean(
        val groups: List<Group>? = null,
        val offset: Int? = null,
        val hasMore: Boolean? = null,
        var error: NetworkErrorBean? = null
)

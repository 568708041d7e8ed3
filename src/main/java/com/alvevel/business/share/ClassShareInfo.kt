package com.alvevel.business.share

import com.alvevel.business.NetworkErrorBean

import org.json.JSONObject

/**
 * 班级分享实体类
 */
data class ClassShareInfo(val info: JSONObject? = null,
                          val errorBean: NetworkErrorBean? = null)

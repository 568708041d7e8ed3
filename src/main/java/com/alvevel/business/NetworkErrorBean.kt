package com.alvevel.business

/**
 * @Description: 网络请求失败时的错误码和错误信息
 */
data class NetworkErrorBean(val errorCode: Int, val errorMsg: String?)

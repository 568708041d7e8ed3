/*
 * Reports failure events to the APM engine as custom exceptions, grouped into four modules by a
 * numeric code string. Each public report function joins a module label and a failure label with
 * createAPMKey, pairs the key with that module's code and hands both to emptyReasonApm, which
 * always sends an empty reason. The functions share no state and take no arguments, so callers can
 * invoke them in any order and as often as failures occur.
 */
package com.alvevel.business.report

import com.obvalia.apm.ApmEngine

/**
 * Module codes sent with each report; every function in a group passes the same code, so the code
 * identifies the module and the key identifies the failure.
 */
private const val APM_CODE_MINE = "1008"
private const val APM_CODE_IM_CLASS = "1010"
private const val APM_CODE_INFO_CENTER = "1011"
private const val APM_CODE_OTHER = "1013"
private const val APM_E_MINE = "我的模块"
private const val APM_E_INFO_CENTER = "通知中心模块"
private const val APM_E_IM_CREATE = "创建班级失败"
private const val APM_E_IM_AD = "广告位展示失败"
private const val APM_E_IM_STU = "学生会动态获取失败"
private const val APM_E_IM_SEARCH = "搜索班级失败"
private const val APM_E_INFO_CENTER_LOAD_MSG = "消息加载失败"
private const val APM_E_INFO_CENTER_PARSE_MSG = "消息解析失败"
private const val APM_E_MINE_REQUEST = "我的界面请求失败"
private const val APM_E_MINE_ROUTE = "功能入口点击跳转失败"
private const val APM_E_MINE_SETTING = "设置列表点击跳转失败"
private const val APM_E_MINE_FAVORITE_OR_WORKS = "列表进入失败"
private const val APM_E_OTHER = "其他"
private const val APM_E_OTHER_LOAD_IMG = "通用弹窗加载图片失败"
private const val APM_E_OTHER_ROUTE = "点击跳转地址异常"
/**
 * Reason text passed for every report, so no per-failure detail reaches the engine beyond the key.
 */
private const val APM_COMMON_EMPTY = ""
private const val APM_E_IM_SEND_MSG = "消息发送失败"
private const val APM_E_IM_PARSE_MSG = "消息发送失败"
private const val APM_E_IM_LOAD_MSG = "消息获取失败"
private const val APM_E_IM = "IM/班级/学生会"
/**
 * Separator placed between the module label and the failure label when building a key.
 */
private const val APM_COMMON_INFIX = "_"
/**
 * Concatenates without escaping, e.g. "A" and "B" give "A_B"; an underscore inside either part
 * would make the boundary between them ambiguous.
 */
fun createAPMKey(key1: String, key2: String): String {
    return key1 + APM_COMMON_INFIX + key2
}

/**
 * Single route to ApmEngine.setCustomException for every public report function here, with the key
 * first, the module code second and the empty reason last.
 */
private fun emptyReasonApm(key: String, code: String) {
    ApmEngine.setCustomException(key, code, APM_COMMON_EMPTY)
}
/**
 * 我的模块错误统计
 */
/**
 * 我的个人界面请求失败
 */
fun reportAPMMINERequest() {
    emptyReasonApm(
        createAPMKey(APM_E_MINE, APM_E_MINE_REQUEST),
        APM_CODE_MINE
    )
}

/**
 * 功能入口点击跳转失败
 */
fun reportAPMMINERoute() {
    emptyReasonApm(
        createAPMKey(APM_E_MINE, APM_E_MINE_ROUTE),
        APM_CODE_MINE
    )
}

/**
 * 设置列表点击跳转失败
 */
fun reportAPMMINESetting() {
    emptyReasonApm(
        createAPMKey(APM_E_MINE, APM_E_MINE_SETTING),
        APM_CODE_MINE
    )
}

/**
 * 列表进入失败
 */
fun reportAPMMINEWorks() {
    emptyReasonApm(
        createAPMKey(APM_E_MINE, APM_E_MINE_FAVORITE_OR_WORKS),
        APM_CODE_MINE
    )
}
/**
 * IM班级错误统计
 */
/**
 * 广告位展示失败
 */
fun reportAPMIMAd() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_AD),
        APM_CODE_IM_CLASS
    )
}
/**
 * 创建班级失败
 */
fun reportAPMIMCreate() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_CREATE),
        APM_CODE_IM_CLASS
    )
}
/**
 * 搜索班级失败
 */
fun reportAPMIMSearch() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_SEARCH),
        APM_CODE_IM_CLASS
    )
}
/**
 * 学生会动态获取失败
 */
fun reportAPMIMStu() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_STU),
        APM_CODE_IM_CLASS
    )
}
/**
 * 消息加载失败
 */
fun reportAPMIMLoadMsg() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_LOAD_MSG),
        APM_CODE_IM_CLASS
    )
}
/**
 * 消息发送失败
 */
fun reportAPMIMSendMsg() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_SEND_MSG),
        APM_CODE_IM_CLASS
    )
}
/**
 * 消息发送失败
 */
fun reportAPMIMParseMsg() {
    emptyReasonApm(
        createAPMKey(APM_E_IM, APM_E_IM_PARSE_MSG),
        APM_CODE_IM_CLASS
    )
}
/**
 * 通知中心模块
 */
/**
 * 消息解析失败
 */
fun reportAPMInfoParseMsg() {
    emptyReasonApm(
        createAPMKey(APM_E_INFO_CENTER, APM_E_INFO_CENTER_PARSE_MSG),
        APM_CODE_INFO_CENTER
    )
}
/**
 * 消息加载失败
 */
fun reportAPMInfoLoadMsg() {
    emptyReasonApm(
        createAPMKey(APM_E_INFO_CENTER, APM_E_INFO_CENTER_LOAD_MSG),
        APM_CODE_INFO_CENTER
    )
}
/**
 * 其他
 */
fun reportAPMOtherLoad() {
    // Other-module reports use APM_CODE_OTHER with an APM_E_OTHER prefixed key, like the groups
    // above.
    emptyReasonApm(
        createAPMKey(APM_E_OTHER, APM_E_OTHER_LOAD_IMG),
        APM_CODE_OTHER
    )
}
/**
 * Reports a bad click-through address under the other module, keyed APM_E_OTHER + "_" +
 * APM_E_OTHER_ROUTE.
 */
fun reportAPMOtherRoute() {
    emptyReasonApm(
        createAPMKey(APM_E_OTHER, APM_E_OTHER_ROUTE),
        APM_CODE_OTHER
    )
}

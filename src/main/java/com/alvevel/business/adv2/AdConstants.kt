/*
 * Holds the ad type strings and ad slot codes, and builds the JSON body for an ad request, in
 * which the codes sit in a JSON array under the adCodes key.
 */
package com.alvevel.business.adv2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// 图片广告标识
const val AD_TYPE_PIC = "pic"

// 音频广告标识
const val AD_TYPE_AUDIO = "audio"

// 词汇广告标识
const val AD_TYPE_WORD = "word"

// 动画广告标识
const val AD_TYPE_ANIMATION = "cartoon"

// 视频广告标识
const val AD_TYPE_VIDEO = "video"

// 课程中心
const val AD_CODE_COURSE = "PicBook_OperationPlace_Curriculum_tab"

// 通用弹窗广告位
const val AD_CODE_COMMON_DIALOG = "PicBook_Popup_Popup_ads"



const val AD_PARAM_CODES = "adCodes"

fun createSingleAdParams(adCode: String): JSONObject? {
    val adParams = JSONObject()
    try {
        val adCodes = JSONArray()
        adCodes.put(adCode)
        adParams.put(AD_PARAM_CODES, adCodes)
    } catch (e: JSONException) {
        e.printStackTrace()
        return null
    }
    return adParams
}

/**
 * The list order is kept, and an empty list gives an empty adCodes array; if JSONException is
 * raised, null is returned instead of a body.
 */
fun createAdParams(adCodes: List<String>): JSONObject? {
    val adParams = JSONObject()
    try {
        val codes = JSONArray()
        adCodes.forEach {
            codes.put(it)
        }
        adParams.put(AD_PARAM_CODES, codes)
    } catch (e: JSONException) {
        e.printStackTrace()
        return null
    }
    return adParams
}

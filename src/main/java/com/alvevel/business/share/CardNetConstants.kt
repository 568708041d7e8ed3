/*
 * Holds the JSON field names and card-type values used in share card requests and responses, plus
 * two helpers that reach into a response. extractEntJson walks from the outer object down to
 * "result" and then "ent", and extractInfoJson parses the "info" text found in that "ent" object
 * into its own JSONObject.
 */
package com.alvevel.business.share

import org.json.JSONException
import org.json.JSONObject

const val K_CARD_SHARE_URL: String = "share_url"

const val K_CARD_USER_ID = "user_id"
const val K_CARD_TITLE = "title"
const val K_CARD_SUB_TITLE = "sub_title"
const val K_CARD_CONTENT = "content"
const val K_CARD_NAME = "name"
const val K_CARD_AVATAR = "avatar"
const val K_CARD_RESULT = "result"

const val K_CARD_INFO = "info"
const val K_CARD_AVATARS = "avatars"
const val K_CARD_COVER = "cover"
const val K_CARD_COUNT = "count"
const val K_CARD_READ_RATE = "read_rate"
const val K_CARD_WORD_RATE = "word_rate"
const val K_CARD_GRADE_INFO = "lvinfo"   // K 成绩信息
const val K_CARD_GRADE_PIC = "pic"   // K 成绩信息
const val K_CARD_GRADE_PIC_W = "w"   // K 成绩信息
const val K_CARD_GRADE_PIC_H = "h"   // K 成绩信息
const val K_CARD_GRADE_SCORE = "score"   // K 成绩信息
const val K_CARD_GRADE_OTHER_INFO = "lvinfo_other"   // K 别人成绩信息

const val K_SHARE_CONTENT = "share_content"
const val K_SHARE_IS_TRANS = "trans"

// 支持 公共部分
const val K_CARD_SCENE = "scene"
const val K_CARD_H5_SOURCE = "source"
// 支持 ENT部分
const val K_CARD_ENT = "ent"
// 年终成就
const val K_CARD_SHOW_TYPE = "show_type"
// 作品秀
const val K_CARD_DYNAMIC_ID = "dynamic_id"
// 直播回放分享
const val K_CARD_LIVE_ID = "live_id"

const val K_CARD_FOLLOW: String = "follow"
const val K_CARD_FANS: String = "fans"
const val K_CARD_LIKE: String = "like"

// 分享主题竽
const val V_CARD_TYPE_BUSINESS_CARD: String = "business_card"
const val V_CARD_TYPE_READ_REPORT: String = "read_report"
const val V_CARD_TYPE_PICTURE_BOOK: String = "picture_book"
const val V_CARD_TYPE_ACHIEVEMENT: String = "achievement"
// 机构分享
const val K_CARD_COMMODITY: String = "commodity"
const val K_CARD_COMMODITY_ID: String = "commodity_id"
const val K_CARD_COMMODITY_PIC_ON = "pictureon"
// 作品秀
const val V_CARD_TYPE_PIC_DYNAMIC: String = "picture_dynamic"
const val V_CARD_TYPE_VIDEO_DYNAMIC: String = "video_dynamic"
// 跟读PK
const val V_CARD_TYPE_READ_PK: String = "read_book_pk"
// K PK
const val V_CARD_TYPE_GRADE_PK = "grade_pk"
// 直播回放分享
const val K_CARD_COVER_TINY = "tiny"
const val K_CARD_COVER_ORIGIN = "origin"
// 游戏PK房 分享
const val K_CARD_IS_PK: String = "is_pk"
const val K_CARD_ANSWER_ID: String = "answer_id"
const val K_CARD_BOOK_ID: String = "book_id"
// 年终成就url
const val K_CARD_SHARE_ACHIEVEMENT_PATH: String = "/picturebook/achievement/new/"


/**
 * Returns null when "result" is missing or is not an object, and also when "result" has no object
 * under "ent"; for {"result":{"ent":{...}}} it returns the inner "ent" object.
 */
fun extractEntJson(outJ: JSONObject): JSONObject? {
    val resultJ = outJ.optJSONObject(K_CARD_RESULT) ?: return null
    return resultJ.optJSONObject(K_CARD_ENT)
}

@Throws(JSONException::class)
fun extractInfoJson(ent: JSONObject): JSONObject? {
    val info = ent.optString(K_CARD_INFO) ?: return null
    // The "info" field holds JSON as text rather than as a nested object, so it is parsed again
    // here; malformed text throws the JSONException declared above.
    return JSONObject(info)
}

/*
 * Parses JSON into typed objects through one shared Gson instance and builds JSONObject bodies
 * from key-value pairs. A JsonSyntaxException is passed to the optional exceptionDo callback and
 * the parse returns null instead of throwing.
 */
package com.obvalia.utils.extension

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * 用于扩展工具类JSON使用,便捷快速
 */

private val CommonGson = Gson()

/**
 * 获取默认Gson
 */
fun getCommonGson() = CommonGson

/**
 * JSONObject拓展方法,返回具体对象,最好搭配泛型使用
 * 解析失败时回调exceptionDo并返回null
 */
fun <T : Any> JSONObject.parseWithGson(k: KClass<T>, exceptionDo: ((JsonSyntaxException) -> Unit)? = null): T? {
    // The object is turned back into text so that Gson can parse it like any string.
    val json = this.toString()
    return try {
        getCommonGson().fromJson(json, k.java)
    } catch (exception: JsonSyntaxException) {
        exceptionDo?.invoke(exception)
        null
    }
}

/**
 * 组装JSON向请求体中添加
 */
fun newJsonObject(vararg pairs: Pair<String, Any>): JSONObject {
    val json = JSONObject()
    for ((key, value) in pairs) {
        try {
            // A pair that put rejects with JSONException is dropped, and the later pairs are still
            // added.
            json.put(key, value)
        } catch (e: JSONException) {
        }
    }
    return json
}

/**
 * 字符串拓展方法,返回具体对象
 */
fun <T : Any> String.parseWithGson(k: KClass<T>, exceptionDo: ((JsonSyntaxException) -> Unit)? = null): T? {
    return try {
        getCommonGson().fromJson(this, k.java)
    } catch (exception: JsonSyntaxException) {
        exceptionDo?.invoke(exception)
        null
    }
}

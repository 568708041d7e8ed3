/*
 * Wraps the private "sp_common" SharedPreferences file, opened on first use through the context
 * holder and cached in a field, so every getter and putter reads and writes that single file.
 * Getters fall back to fixed defaults: false or true for booleans, an empty string, or -1 for
 * numbers, so a missing number key and a stored -1 read the same. Each put takes its own editor
 * and commits with apply(), which writes in the background. Lists of longs are kept as JSON
 * strings through Gson.
 */
package com.alvevel.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.obvalia.utils.ContextHolder2

object PreferencesUtils {

    const val INVALID_NUM_INT = -1
    const val INVALID_NUM_FLOAT = -1f
    const val INVALID_NUM_LONG: Long = -1

    private var sharedPreferences: SharedPreferences? = null
    
    private val preference: SharedPreferences
        get() {
            // The file is opened only on the first access; later accesses reuse the cached
            // instance.
            if (sharedPreferences == null) {
                sharedPreferences = ContextHolder2.getContext().getSharedPreferences("sp_common", Context.MODE_PRIVATE)
            }
            return sharedPreferences!!
        }

    /**
     * Every access builds a new Editor, so each put below commits on its own rather than in a
     * shared batch.
     */
    private val preferenceEditor: SharedPreferences.Editor
        get() = preference.edit()

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return preference.getBoolean(key, false)
    }

    /**
     * 默认值为true，注意使用
     */
    @JvmStatic
    fun getDefaultTrueBoolean(key: String): Boolean {
        return preference.getBoolean(key, true)
    }

    @JvmStatic
    fun getFloat(key: String): Float {
        return preference.getFloat(key, INVALID_NUM_FLOAT)
    }

    @JvmStatic
    fun getInt(key: String): Int {
        return preference.getInt(key, INVALID_NUM_INT)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        return preference.getInt(key, defaultValue)
    }

    @JvmStatic
    fun getLong(key: String): Long {
        return preference.getLong(key, INVALID_NUM_LONG)
    }

    @JvmStatic
    fun getString(key: String): String {
        // A missing key gives the empty string.
        return preference.getString(key, "").toString()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        return preference.getString(key, defaultValue).toString()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        preferenceEditor.putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        preferenceEditor.putFloat(key, value).apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        preferenceEditor.putInt(key, value).apply()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        preferenceEditor.putLong(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        preferenceEditor.putString(key, value).apply()
    }

    /*清除所有数据*/
    fun clearAllData() {
        // This drops every key in the file, including the "upload_first_login" and
        // "local_build_code" flags kept by UploadUtils, so the next start report is sent again.
        preferenceEditor.clear().apply()
    }

    fun getLongList(key: String): List<Long> {
        // When the key is missing this is null, Gson returns null for it, and the method gives an
        // empty list.
        val jsonString = preference.getString(key, null)
        val type = object : TypeToken<List<Long>>() {}.type
        return Gson().fromJson<List<Long>>(jsonString, type) ?: emptyList()
    }
    fun putLongList(key: String, longList: List<Long>) {
        // For example, listOf(3L, 7L) is stored as the string "[3,7]".
        val jsonString = Gson().toJson(longList) // 将 List<Long> 转换为 JSON 字符串
        preferenceEditor.putString(key, jsonString).apply() // 保存到 SharedPreferences
    }
}

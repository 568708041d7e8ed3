/*
 * Keeps the current user's play list of MrdLecture items as a JSON file in the app's files
 * directory, named with the user id as a prefix so each account has its own file. saveMrdPlayList
 * trims the list and overwrites the file. getMrdPlayList reads and parses it. When parsing fails,
 * it clears the stored playing lecture id and deletes the file.
 */
package com.alvevel.yueduying.mrd.utils

import cn.cydevex.util.JuniorHelper
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.obvalia.account.AccountImpl
import java.io.File

object MrdDataStoreUtils {
    private var MRD_PLAY_LIST_FILE_NAME = "mrd_play_list_local_data.json"
    private val gson = Gson()

    /**
     * Removes every element from index 1000 onward in place, so the caller's list is shortened as
     * well: 1200 items become the first 1000. runCatching swallows any exception, for example from
     * a list that does not support removal.
     */
    private fun <T> trimListToMaxSize(list: MutableList<T>) {
        runCatching {
            val maxSize = 1000
            if (list.size > maxSize) {
                list.subList(maxSize, list.size).clear()
            }
        }
    }

    fun deleteMrdPlayList() {
        File(JuniorHelper.getContext().filesDir, AccountImpl.instance().getUserId().toString() + "_" + MRD_PLAY_LIST_FILE_NAME).delete()
    }

    fun getMrdPlayList(): List<MrdLecture> {
        val file = File(JuniorHelper.getContext().filesDir, AccountImpl.instance().getUserId().toString() + "_" + MRD_PLAY_LIST_FILE_NAME)
        if (!file.exists()) {
            return emptyList()
        }
        val json = file.readText()
        return try {
            val type = object : TypeToken<List<MrdLecture>>() {}.type
            // A null parse result is turned into an exception, so it goes down the same recovery
            // path as malformed JSON.
            gson.fromJson<List<MrdLecture>>(json, type) ?: throw IllegalStateException("empty play list data")
        } catch (e: Throwable) {
            //just delete the file for parse error
            PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0)
            deleteMrdPlayList()

            emptyList()
        }
    }

    fun saveMrdPlayList(tasks: MutableList<MrdLecture>) {
        // The trim happens before serializing, so both the file and the caller's list hold at most
        // 1000 lectures.
        trimListToMaxSize(tasks)
        val json = gson.toJson(tasks)
        val file = File(JuniorHelper.getContext().filesDir, AccountImpl.instance().getUserId().toString() + "_" + MRD_PLAY_LIST_FILE_NAME)
        file.writeText(json)
    }
}

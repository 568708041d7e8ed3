/*
 * Keeps a per-user play list of MrdLecture as JSON in the app files directory, in a file named
 * from the current user id and a fixed suffix. Saving trims the list to 1000 entries and
 * overwrites the file. Reading returns an empty list when the file is missing. When the JSON
 * cannot be parsed, reading also clears a stored lecture id and deletes the file.
 */
package com.alvevel.yueduying.ui.mrd.utils

import cn.cydevex.util.AppContext
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.utils.PreferencesUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.obvalia.account.AccountManager
import java.io.File

object MrdDataStoreUtils {

    private var MRD_PLAY_LIST_FILE_NAME = "mrd_play_list_local_data.json"

    private val gson = Gson()

    /**
     * 播放列表最大数缓存数据设为 1000 条
     * */
    private fun <T> MutableList<T>.trimListToMaxSize() {
        try {
            if (size > 1000) {
                // Keeps the first 1000 items. With 1200 items, indices 1000 to 1199 are removed,
                // and the caller's list is changed in place.
                subList(1000, size).clear()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 获取播放列表数据
     * */
    fun getMrdPlayList(): List<MrdLecture> {
        // The path is rebuilt on every call, so it follows whichever user is signed in at that
        // moment.
        val file = File(
            AppContext.getContext().filesDir,
            AccountManager.instance().userId.toString() + "_" + MRD_PLAY_LIST_FILE_NAME
        )
        if (!file.exists()) {
            return listOf()
        }
        // This read is outside the try, so I/O errors reach the caller.
        val json = file.readText()
        try {
            // The anonymous subclass keeps the generic List<MrdLecture> type, so Gson builds
            // MrdLecture elements.
            val type = object : TypeToken<List<MrdLecture>>() {}.type
            return gson.fromJson<List<MrdLecture>>(json, type)
        } catch (throwable: Throwable) {
            // Resets the saved playing lecture id to 0 and removes the corrupt file, so the next
            // read starts empty.
            PreferencesUtils.putLong("mrd_playing_lecture_id_v4", 0)
            deleteMrdPlayList()
            return listOf()
        }
    }

    /**
     * 保存播放列表数据
     * */
    fun saveMrdPlayList(tasks: MutableList<MrdLecture>) {
        tasks.trimListToMaxSize()
        val json = gson.toJson(tasks)
        val file = File(
            AppContext.getContext().filesDir,
            AccountManager.instance().userId.toString() + "_" + MRD_PLAY_LIST_FILE_NAME
        )
        // Replaces any previous contents of the file.
        file.writeText(json)
    }

    fun deleteMrdPlayList() {
        val file = File(
            AppContext.getContext().filesDir,
            AccountManager.instance().userId.toString() + "_" + MRD_PLAY_LIST_FILE_NAME
        )
        file.delete()
    }


}

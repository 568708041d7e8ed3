/*
 * Reads and writes the saved per-position ad counters as JSON in one file under the app data
 * directory. Reading runs on the caller's thread and gives null on any failure, while saving hands
 * the write to a background IO coroutine.
 */
package com.alvevel.business.adstrategy

import com.alvevel.business.adstrategy.data.ADSaveInfos
import com.alvevel.business.util.JsonUtil
import com.obvalia.utils.FileUtils
import com.obvalia.utils.PathManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

internal class ADStrategyStorage {

    private fun getADPath(): String {
        return "${PathManager.instance().dataDir()}ADStrategyInfos.dat"
    }

    /**
     * Yields null when the file is absent, unreadable or cannot be parsed into ADSaveInfos, so the
     * caller starts with no counters.
     */
    internal fun getStrategyData(): ADSaveInfos? {
        return try {
            JsonUtil.fromJson(
                FileUtils.loadFromFile(File(getADPath()), "UTF-8").toString(),
                ADSaveInfos::class.java
            )
        } catch (e: java.lang.Exception) {
            null
        }
    }

    internal fun saveStrategyData(infos: ADSaveInfos?): Boolean {
        if (infos == null) return false
        return try {
            // The method returns as soon as the coroutine is launched, so true means the write was
            // scheduled, not that it finished.
            GlobalScope.launch(Dispatchers.IO) {
                FileUtils.saveToFile(
                    JSONObject(JsonUtil.toJson(infos)),
                    File(getADPath()),
                    "UTF-8"
                )
            }
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

}

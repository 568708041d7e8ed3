/*
 * Decides whether an ad position may be requested now by checking per-position limits against
 * saved usage counters. Limits come from the server into a map keyed by position id, and a default
 * of two requests per day spaced by 7200 seconds applies to any position without one. Counters
 * live in saveInfos and are handed to the storage after each change. init loads saved counters and
 * attaches the storage; without it counters stay in memory only. Server queries stop after five
 * attempts or once one succeeds.
 */
package com.alvevel.business.adstrategy

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray
import com.alvevel.business.adstrategy.data.ADSaveInfos
import com.alvevel.business.adstrategy.data.ADSaveInfos.Position
import com.alvevel.business.adstrategy.data.ADStrategyData
import com.alvevel.business.adstrategy.data.ADStrategyNetData
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.obvalia.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

internal class AdStrategyManager {

    /**
     * Used for any position the server has not listed, for example before the first query
     * succeeds.
     */
    private val defaultStrategy = ADStrategyData(2, 7200L)

    private val strategys: LongSparseArray<ADStrategyData> = LongSparseArray()

    private var saveInfos: ADSaveInfos? = null

    /**
     * Counts query attempts; reaching 5 also serves as the mark that no more queries should be
     * sent.
     */
    private val retryTimes = AtomicInteger(0)

    private var storage: ADStrategyStorage? = null

    private var isInit = false

    /**
     * Day strings use the device's default time zone, so the daily reset happens at local
     * midnight.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun getStrategy(posId: Long): ADStrategyData {
        var strategy: ADStrategyData?
        synchronized(strategys) {
            strategy = strategys[posId]
            if (strategy == null) {
                strategy = defaultStrategy
            }
        }
        return strategy!!
    }

    private fun queryStrategy() {
        // Each canQueryAd call made while below five sends another attempt, so repeated failures
        // cost at most five requests.
        if (5 <= retryTimes.get()) return
        retryTimes.addAndGet(1)
        Logger.d("MIRA    net is  queryStrategy ++++++++++++++ retry times : $retryTimes")
        ServerApi.post("adSDK", "/ugc/picturebook/ad/strategy/get", null)
        { task ->
            val result = task.m_result
            if (result._succ) {
                try {
                    val netAdsInfos =
                        JsonUtil.fromJson(result._data.toString(), ADStrategyNetData::class.java)
                    Logger.d("MIRA    net is $netAdsInfos")
                    netAdsInfos?.apply {
                        updateStrategy(this)
                    }
                } catch (e: Exception) {
                    Logger.d("MIRA    have exception : ${e.message} cause -->>> ${e.cause}")
                }
            } else {
                Logger.d("MIRA    error .... ${result.errMsg()} ->   ${result._errorCode}")
            }
        }
    }

    private fun updateInfos() {
        storage?.saveStrategyData(saveInfos)
    }

    private fun updateStrategy(data: ADStrategyNetData) {
        synchronized(strategys) {
            // Entries replace existing ones by id; positions missing from the response keep their
            // previous or default limits.
            data.ent.strategy.forEach {
                val value =
                    ADStrategyData(it.times, it.interval)
                strategys.put(it.id, value)
            }
            // strategies loaded, so no further queries
            retryTimes.set(5)
        }
    }

    internal fun canQueryAd(posId: Long): Boolean {
        if (5 > retryTimes.get()) {
            queryStrategy()
        }
        val strategy = getStrategy(posId)
        // With no saved counters the request is allowed and a fresh record for today is started
        // with one use.
        if (saveInfos == null) {
            val now = System.currentTimeMillis()
            saveInfos = ADSaveInfos()
            saveInfos!!.day = dateFormat.format(Date(now))
            val position = Position(now, posId, 1)
            saveInfos!!.positions.add(position)
            updateInfos()
        } else {
            val now = System.currentTimeMillis()
            val day = dateFormat.format(Date(now))
            // On a new day every position's count drops to zero and only the current one is marked
            // as used once.
            if (day != saveInfos!!.day) {
                saveInfos!!.day = day
                var haveThis = false
                saveInfos!!.positions.forEach {
                    it.times = 0
                    if (posId == it.pos_id) {
                        it.times = 1
                        it.pre_time = now
                        haveThis = true
                    }
                }
                if (!haveThis) {
                    val position = Position(now, posId, 1)
                    saveInfos!!.positions.add(position)
                }
                updateInfos()
            } else {
                saveInfos!!.positions.forEach {
                    if (it.pos_id == posId) {
                        // With the default limits, a first call records times 1; a second within
                        // 7200 seconds fails the interval check, one after it passes and makes
                        // times 2; any further call that day stops here since 2 >= 2.
                        if (it.times >= strategy.times) {
                            Logger.e("MIRA    have more than times already: ${it.times} strategy : ${strategy.times}")
                            return false
                        } else if (now < (it.pre_time
                                    + AdStrategyConfig.adStrategySToMS(strategy.interval))
                        ) {
                            Logger.e("MIRA    have not to time ... $now pre time: ${it.pre_time}")
                            return false
                        } else {
                            it.times += 1
                            it.pre_time = now
                            updateInfos()
                            return true
                        }
                    }
                }
                // Reached only when the position has no record for today, so its first request is
                // allowed whatever its limits.
                val position = Position(now, posId, 1)
                saveInfos!!.positions.add(position)
                updateInfos()
            }
        }
        return true
    }

    internal fun init(storage: ADStrategyStorage) {
        if (isInit) {
            Logger.d("MIRA    have init strategy")
            return
        }
        this.storage = storage
        saveInfos = storage.getStrategyData()
        Logger.d("MIRA    save infos is : $saveInfos")
        retryTimes.set(0)
        queryStrategy()

        isInit = true
    }
}

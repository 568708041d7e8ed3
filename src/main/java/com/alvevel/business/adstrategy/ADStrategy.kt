package com.alvevel.business.adstrategy

import androidx.collection.ArrayMap
import com.alvevel.business.adstrategy.data.ADSaveInfos
import com.alvevel.business.adstrategy.data.ADStrategyData
import com.alvevel.business.adstrategy.data.ADStrategyNetData
import com.alvevel.business.server.ServerHelper
import com.alvevel.business.util.JsonUtil
import com.obvalia.utils.LogEx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Limits how often ads may be requested for each position id. A strategy of times per day and
 * minimum interval in seconds is fetched from the server and kept per position, and positions
 * without one use a default of 2 times and 2 hours. canQueryAd checks the saved daily counters,
 * updates them and writes them back through the storage whenever it grants a query. init should
 * run first; before it, canQueryAd still answers and queries the server, but its counters are
 * never saved.
 */
internal class ADStrategy {

    private var isInit = false

    private var storage: ADStrategyStorage? = null

    private var saveInfos: ADSaveInfos? = null

    /**
     * Arguments are times then interval, as in updateStrategy, so 2 * 60 * 60 = 7200 seconds,
     * which adStrategySToMS turns into 7200000 ms.
     */
    private val defaultStrategy = ADStrategyData(
            2,
            2 * 60 * 60
    )
    /**
     * Read and written only inside synchronized(strategys) blocks, because the server callback
     * fills it.
     */
    private val strategys = ArrayMap<Long, ADStrategyData>()

    /**
     * Counts strategy requests made. It reaches AD_STRATEGY_MOST_RETRY_COUNT after 5 attempts or
     * on the first parsed reply, and from then on no more requests are sent.
     */
    private val retryTimes = AtomicInteger(0)

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Later calls are ignored. This one loads the saved counters, resets the attempt counter and
     * sends the first strategy request.
     */
    internal fun init(input: ADStrategyStorage) {
        if (isInit) {
            LogEx.d("XUE    have init strategy")
            return
        }
        storage = input
        saveInfos = input.getStrategyData()
        LogEx.d("XUE    save infos is : $saveInfos")
        retryTimes.set(0)
        queryStrategy()
        isInit = true
    }

    private fun queryStrategy() {
        if (AD_STRATEGY_MOST_RETRY_COUNT <= retryTimes.get()) {
            return
        }
        // Incremented before the request, so a failed or unparsable reply still uses up one of the
        // 5 attempts.
        retryTimes.addAndGet(1)
        LogEx.d("XUE    net is  queryStrategy ++++++++++++++ retry times : $retryTimes")
        ServerHelper.post(
                "adSDK",
                AD_STRATEGY_REQUEST_URL,
                null
        ) { task ->
            if (task.m_result._succ) {
                try {
                    val netData = JsonUtil.fromJson(
                            task.m_result._data.toString(),
                            ADStrategyNetData::class.java
                    )
                    LogEx.d("XUE    net is $netData")
                    if (netData != null) {
                        updateStrategy(netData)
                    }
                } catch (e: Exception) {
                    LogEx.d(
                            "XUE    have " +
                                    "exception : ${e.message} " +
                                    "cause -->>> ${e.cause}"
                    )
                }
            } else {
                LogEx.d(
                        "XUE    error .... ${task.m_result.errMsg()}" +
                                " ->   ${task.m_result._errorCode}"
                )
            }
        }
    }

    /**
     * A later reply overwrites entries with the same id, and positions absent from the reply keep
     * their earlier entry or the default.
     */
    private fun updateStrategy(netData: ADStrategyNetData) {
        synchronized(strategys) {
            netData.ent.strategy.forEach {
                strategys.put(
                        it.id,
                        ADStrategyData(it.times, it.interval)
                )
            }
            // Setting the counter to the cap marks success so canQueryAd stops re-querying; an
            // empty strategy list counts as success too.
            retryTimes.set(AD_STRATEGY_MOST_RETRY_COUNT)
        }
    }

    private fun getStrategy(posID: Long): ADStrategyData {
        synchronized(strategys) {
            return strategys[posID] ?: defaultStrategy
        }
    }

    private fun updateInfos() {
        storage?.saveStrategyData(saveInfos)
    }

    internal fun canQueryAd(posID: Long): Boolean {
        // Each check retries the strategy request until it succeeds or the 5 attempts are used.
        if (AD_STRATEGY_MOST_RETRY_COUNT > retryTimes.get()) {
            queryStrategy()
        }
        val strategy = getStrategy(posID)
        // With no saved record yet, a record for today is started with this position at 1 use, and
        // the query is granted.
        if (saveInfos == null) {
            val currentTS = System.currentTimeMillis()
            saveInfos = ADSaveInfos()
            saveInfos?.day = dateFormat.format(Date(currentTS))
            val position = ADSaveInfos.Position(
                    currentTS,
                    posID,
                    1
            )
            saveInfos?.positions?.add(position)
            updateInfos()
            return true
        }
        val currentTS = System.currentTimeMillis()
        val currentDay = dateFormat.format(Date(currentTS))
        saveInfos?.also { infos ->
            // 缓存的数据中 不是 今天数据
            if (currentDay != infos.day) {
                infos.day = currentDay
                var hasSet = false
                infos.positions.forEach {
                    it.times = 0
                    if (posID == it.pos_id) {
                        // This query counts as the first of today, and the interval is measured
                        // from it.
                        it.times = 1
                        it.pre_time = currentTS
                        hasSet = true
                    }
                }
                if (!hasSet) {
                    val position = ADSaveInfos.Position(
                            currentTS,
                            posID,
                            1
                    )
                    infos.positions.add(position)
                }
                updateInfos()
                return true
            }
            // Same day: the first entry for this position decides. With the default strategy,
            // times 2 denies a third query. With times 1 and pre_time one hour ago, the query is
            // denied because 3600000 ms is less than 7200000 ms.
            infos.positions.forEach {
                if (it.pos_id == posID) {
                    if (it.times >= strategy.times) {
                        LogEx.e("XUE    have more than times already: ${it.times} strategy : ${strategy.times}")
                        return false
                    } else {
                        val first = currentTS < it.pre_time + adStrategySToMS(strategy.interval)
                        if (first) {
                            LogEx.e("XUE    have not to time ... $currentTS pre time: ${it.pre_time}")
                            return false
                        }
                        it.times = it.times + 1
                        it.pre_time = currentTS
                        updateInfos()
                        return true
                    }
                }
            }
            // A position not yet seen today is added at 1 use and granted.
            val position = ADSaveInfos.Position(
                    currentTS,
                    posID,
                    1
            )
            infos.positions.add(position)
            updateInfos()
            return true
        }
        return false
    }

}

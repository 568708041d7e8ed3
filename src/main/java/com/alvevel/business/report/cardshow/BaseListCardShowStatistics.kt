/*
 * Tracks which cards have been reported as shown so each is reported once while it stays visible.
 * Subclasses schedule detection, swap the maps per scan and supply cardReport.
 */
package com.alvevel.business.report.cardshow

abstract class BaseListCardShowStatistics {
    companion object {
        const val DELAY_DURATION: Long = 300
    }

    //扫描到的卡片数
    protected var dataMap = hashMapOf<Long, Boolean>()

    // 上次扫描上报的卡片数，判断是做重复的上报
    protected var preScrollDataMap = hashMapOf<Long, Boolean>()

    abstract fun postDelayDetectCardVisiblePercent(delay: Long)
    protected abstract fun cardReport(pos: Int, data: AbstractCardReportData)

    /**
     * 调用此方法后，就保存了新的重复的数据
     */
    protected fun statisticsCardReport(pos: Int, data: AbstractCardReportData) {
        // Reports only cards not marked in the previous scan; marking dataMap carries the card
        // into the next scan's preScrollDataMap, suppressing a repeat while it stays visible.
        if (preScrollDataMap[data.tag] != true) {
            cardReport(pos, data)
        }
        dataMap[data.tag] = true
    }

    fun clear() {
        dataMap.clear()
        preScrollDataMap.clear()
    }

}

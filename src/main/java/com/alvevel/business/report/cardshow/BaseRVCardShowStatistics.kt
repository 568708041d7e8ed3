/*
 * Measures how much of each visible RecyclerView card lies inside the list's bounds and reports
 * exposure once a card is more than 70% visible. postDelayDetectCardVisiblePercent schedules a
 * scan on the view; each scan rolls dataMap into preScrollDataMap, then checks every child whose
 * tag is an AbstractCardReportData. Reports go through statisticsCardReport, and every tagged
 * child also reaches cardShow with its visible fraction and area.
 */
package com.alvevel.business.report.cardshow

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvalia.utils.LogEx

abstract class BaseRVCardShowStatistics(val recyclerView: RecyclerView?) :
        BaseListCardShowStatistics() {
    override fun postDelayDetectCardVisiblePercent(delay: Long) {
        // Nothing is scheduled when recyclerView is null.
        recyclerView?.postDelayed({
            detectCardVisiblePercent()
        }, delay)
    }

    private fun detectCardVisiblePercent() {

        recyclerView ?: return
        val recyclerLoc = intArrayOf(0, 0)
        val cardLoc1 = intArrayOf(0, 0)
        val cardLoc2 = intArrayOf(0, 0)
        // Only staggered-grid and linear layout managers are supported; any other manager ends the
        // scan without touching the maps.
        val layoutManager =
                if (recyclerView.layoutManager is StaggeredGridLayoutManager) recyclerView.layoutManager as StaggeredGridLayoutManager
                else if (recyclerView.layoutManager is LinearLayoutManager) recyclerView.layoutManager as LinearLayoutManager
                else {
                    LogEx.d("XPJ:null")
                    return
                }


        // 当前layout的位置
        recyclerView.getLocationInWindow(recyclerLoc)
        //当前layout的顶部距离窗口顶部的距离和底部的距离
        val recyclerTop = recyclerLoc[1]
        val recyclerBottom = recyclerTop + recyclerView.height


        //该layout不可见
        if (recyclerBottom <= 0) return
        val childCount = layoutManager?.childCount ?: return

        //清除上次标记的数据
        preScrollDataMap.let {
            it.clear()
            it.putAll(dataMap)
        }
        dataMap.clear()

        for (i in 0 until childCount) {
            // A null child ends the whole scan, not just this iteration.
            val child = layoutManager.getChildAt(i) ?: return
            //ITEM在屏幕的位置
            child.getLocationOnScreen(cardLoc1)
            //ITEM在窗口的位置
            child.getLocationInWindow(cardLoc2)
            LogEx.d("XPJ:cardLoc2:    ${cardLoc2.first()}")
            val cardTop = cardLoc1[1]
            val cardBottom = cardTop + child.height


            LogEx.d("XPJ report tag is ----------------------------->>>>>${child.tag}")
            // Children without a report-data tag are skipped and never reach cardShow.
            val data = child.tag as? AbstractCardReportData ?: continue

            val tag = data.tag

            //默认上报数据
            var percent = 1.0f
            // 该卡片是露出哪部分。顶部，底部或者全部
            var area: AREA = AREA.TOP
            //卡片全部在View内
            if (cardTop <= recyclerTop && cardBottom >= recyclerBottom) {
                area = AREA.MIDDLE
                percent = 1f
            }
            //卡片底部部分可见
            else if (cardTop + 1 <= recyclerTop && recyclerTop < cardBottom) {
                area = AREA.BOTTOM
                percent = ((cardBottom - recyclerTop) / child.height.toFloat())
            }
            //卡片全部可见
            else if (cardTop >= recyclerTop && cardBottom <= recyclerBottom) {
                area = AREA.ALL
                percent = 1f
            }
            //卡片顶部可见
            else if (cardTop + 1 <= recyclerBottom && recyclerBottom < cardBottom) {
                area = AREA.TOP
                percent = ((recyclerBottom - cardTop) / child.height.toFloat())
            } else percent = 0f

            // 卡片 在新的Adapter中的位置
            val pos = recyclerView.layoutManager?.getPosition(child) ?: 0
            LogEx.d("XPJ:  percent:        $percent,lid:       $tag")

            // Tag 0 marks data that must never be reported, and a fraction of exactly 0.7 is not
            // enough.
            if (percent > 0.7 && tag != 0L) {
                //曝光上报
                statisticsCardReport(pos, data)
                //修改列表中的状态
                dataMap[tag] = true
            }
            // Called for every tagged card, including those below the threshold or with percent 0.
            cardShow(pos, child, percent, area)
        }
    }

    abstract fun cardShow(pos: Int, view: View, percent: Float, area: AREA)
}

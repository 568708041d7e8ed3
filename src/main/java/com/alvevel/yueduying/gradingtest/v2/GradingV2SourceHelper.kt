/*
 * Builds the first source question: five tappable rows share one listener, and the layout replaces
 * the content root's children. Three rows record a fixed channel name under SOURCE_KEY and go
 * straight to GradePage. The friend-referral row opens GradingV2RecommenderHelper and the last row
 * opens GradingV2OtherSourceHelper, and each of these takes over the content root in its own init.
 * Each tap here adds 10 progress, so taking the referral or other path and then pressing continue
 * or cancel adds 20 in total before GradePage.
 */
package com.alvevel.yueduying.gradingtest.v2

import android.view.LayoutInflater
import android.view.View
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.viewhelper.ViewClickListener
import com.alvevel.yueduying.gradingtest.GradingOption
import com.palfish.reading.camp.R

class GradingV2SourceHelper(val gradingV2Context: GradingV2Context) {
    companion object {
        /**
         * Key under which the chosen channel is stored. GradingV2OtherSourceHelper writes the same
         * literal, so both paths give options with a matching key.
         */
        const val SOURCE_KEY = "source"
    }
    private var contentView: View
    private var douYin: View
    private var shiPinHao: View
    private var xiaoHongShu: View
    private var haoYouTuiJian: View
    private var qiTa: View
    val clickListener = object : ViewClickListener() {
        // Marks the tapped row as selected.
        override fun clickBefore(v: View) {
            super.clickBefore(v)
            v.isSelected = true
        }

        override fun clickView(v: View) {
            when (v.id) {
                R.id.ll_douyin -> {
                    uploadLevelInfo(v, "抖音")
                }
                R.id.ll_shipinhao -> {
                    uploadLevelInfo(v, "视频号")
                }
                R.id.ll_xiaohongshu -> {
                    uploadLevelInfo(v, "小红书")
                }
                R.id.ll_haoyou -> {
                    // Building the helper is enough: its init swaps its own layout into the
                    // content root, and no reference to it is kept.
                    GradingV2RecommenderHelper(gradingV2Context)
                    gradingV2Context.addProgress(10)
                }
                R.id.ll_qita -> {
                    GradingV2OtherSourceHelper(gradingV2Context)
                    gradingV2Context.addProgress(10)
                }
            }
        }
    }
    init {
        val over7d5 = DeviceUtils.isOver7d5InchDevice(gradingV2Context.llContentRoot.context)
        gradingV2Context.setTitle("你是从哪里听说星河书苑的呢？")
        contentView = LayoutInflater.from(gradingV2Context.llContentRoot.context).inflate(if (over7d5) {
            R.layout.grading_v2_source_pad
        } else {
            R.layout.grading_v2_source
        }, gradingV2Context.llContentRoot, false)

        douYin = contentView.findViewById(R.id.ll_douyin)
        douYin.setOnClickListener(clickListener)
        shiPinHao = contentView.findViewById(R.id.ll_shipinhao)
        shiPinHao.setOnClickListener(clickListener)
        xiaoHongShu = contentView.findViewById(R.id.ll_xiaohongshu)
        xiaoHongShu.setOnClickListener(clickListener)
        haoYouTuiJian = contentView.findViewById(R.id.ll_haoyou)
        haoYouTuiJian.setOnClickListener(clickListener)
        qiTa = contentView.findViewById(R.id.ll_qita)
        qiTa.setOnClickListener(clickListener)

        // Clearing first leaves this layout as the only child, so none of the previous step's
        // views stay on screen.
        gradingV2Context.llContentRoot.removeAllViews()
        gradingV2Context.llContentRoot.addView(contentView)
    }

    /**
     * Adds the option before GradePage is built, so the choice is already in optionList when the
     * page is created with the same context.
     */
    private fun uploadLevelInfo(v: View, value: String) {
       val option = GradingOption(SOURCE_KEY, value)
        gradingV2Context.optionList.add(option)
        GradePage(gradingV2Context)
        gradingV2Context.addProgress(10)
    }
}

/*
 * A custom RelativeLayout header for the bookshelf screen that inflates its layout into itself,
 * turns two taps into app actions, and shows reading statistics from a response. Construction
 * wires the share area to post an EventBus event and the detail label to open a statistics screen.
 * After that, setData can be called with each new response to rewrite the value labels.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.base.service.model.GetUserStatisticsResponse
import com.alvevel.base.utils.TimeUtils
import com.alvevel.yueduying.databinding.IncludeBookShelfHeadBinding
import com.alvevel.yueduying.event.BookShelfShare
import com.alvevel.yueduying.ui.UserReadingStasActivity
import com.alvevel.yueduying.utils.TextStyleUtils
import org.greenrobot.eventbus.EventBus

class BookShelfHead(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    /**
     * Assigned once in init, so every later use finds it set.
     */
    private lateinit var includeBookShelfHeadBinding: IncludeBookShelfHeadBinding

    init {
        // The cast requires the view to be built with an Activity context, or a ClassCastException
        // is thrown. The layout is inflated with attachToParent false, so its root is added
        // explicitly by addView below.
        includeBookShelfHeadBinding = IncludeBookShelfHeadBinding.inflate((context as Activity).layoutInflater, this, false)
        includeBookShelfHeadBinding.vShareContainer.setOnClickListener {
            // Posts a fresh BookShelfShare to the default bus; the view itself keeps no reference
            // to whoever handles it.
            EventBus.getDefault().post(BookShelfShare())
        }

        includeBookShelfHeadBinding.tvDetail.setOnClickListener {
            UserReadingStasActivity.open(context);
        }
        addView(includeBookShelfHeadBinding.root)

    }

    fun setData(result: GetUserStatisticsResponse?) {
        // Converts 10 dp to pixels for the current density (for example 20 px at density 2.0).
        // This size is passed to every textSize call below.
        val itemSize = AndroidPlatformUtil.dpToPx(10f, context)
        // A null response returns without touching the labels, so they keep whatever text they
        // showed before.
        if (result != null) {
            includeBookShelfHeadBinding.tvAchieveStr.text = result.achievement
            // Each count label joins the formatted number with its unit plus a fixed suffix
            // character, and textSize receives the 10 dp size.
            includeBookShelfHeadBinding.tvTodayReadCountValue.text = TextStyleUtils.textSize(SpannableStringBuilder(TimeUtils.getNumFormat(result.bookCount)), TimeUtils.getNumUnit(result.bookCount) + "本", itemSize)
            includeBookShelfHeadBinding.tvReadTimesValue.text = TextStyleUtils.textSize(SpannableStringBuilder(TimeUtils.getLearnTime(result.studyDurationSecs)), TimeUtils.getLearnTimeUnit(result.studyDurationSecs), itemSize)
            // Uses the same time formatting as the study duration above, but on the practice
            // duration, with no extra suffix.
            includeBookShelfHeadBinding.tvMoerduoCountValue.text = TextStyleUtils.textSize(SpannableStringBuilder(TimeUtils.getLearnTime(result.praticeDurationSecs)), TimeUtils.getLearnTimeUnit(result.praticeDurationSecs), itemSize)
            includeBookShelfHeadBinding.tvTodayReadDayValue.text = TextStyleUtils.textSize(SpannableStringBuilder(TimeUtils.getNumFormat(result.dayCount)), TimeUtils.getNumUnit(result.dayCount) + "天", itemSize)
            includeBookShelfHeadBinding.tvReadCountValue.text = TextStyleUtils.textSize(SpannableStringBuilder(TimeUtils.getNumFormat(result.totalVocabulary)), TimeUtils.getNumUnit(result.totalVocabulary) + "词", itemSize)
        }
    }
}

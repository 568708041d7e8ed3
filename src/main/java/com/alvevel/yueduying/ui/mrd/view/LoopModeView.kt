/*
 * Hosts two radio groups, one for single versus repeated looping and one for the repeat count, and
 * inflates the pad or phone binding depending on device size. setStatus seeds the checked buttons
 * and installs the listeners. Choosing single reports (true, 1), and choosing a count reports
 * false with that button's tag parsed as an Int.
 */
package com.alvevel.yueduying.ui.mrd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup

import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.WindowLoopModeSetBinding
import com.alvevel.yueduying.databinding.WindowLoopModeSetPadBinding
import com.obvalia.utils.AndroidPlatformUtil

/**
 * 循环模式选择
 */

class LoopModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val vModeGroup: RadioGroup
    private val vTimeGroup: RadioGroup

    init {
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            val binding =
                WindowLoopModeSetPadBinding.inflate(LayoutInflater.from(context), this, true)
            vModeGroup = binding.vModeGroup
            vTimeGroup = binding.vTimeGroup
        } else {
            val binding =
                WindowLoopModeSetBinding.inflate(LayoutInflater.from(context), this, true)
            vModeGroup = binding.vModeGroup
            vTimeGroup = binding.vTimeGroup
        }
    }

    fun setStatus(isSingleLoop: Boolean, loopTimes: Int, callback: (Boolean, Int) -> Unit) {
        // Detaching listeners before check() keeps the programmatic selection, and any callback
        // from an earlier setStatus call, from firing with the restored values.
        vModeGroup.setOnCheckedChangeListener(null)
        vTimeGroup.setOnCheckedChangeListener(null)

        vModeGroup.check(if (isSingleLoop) R.id.rbSingle else R.id.rbLoop)

        val childCount = vTimeGroup.childCount
        // loopTimes maps to child index loopTimes - 1. For example, 3 with five children checks
        // child 2, while 0 or 9 falls back to child 0.
        val checkId: Int = if (loopTimes - 1 in 0 until childCount) {
            vTimeGroup.getChildAt(loopTimes - 1).id
        } else {
            vTimeGroup.getChildAt(0).id
        }

        vTimeGroup.check(checkId)

        // Switching to loop only reveals the count group. No callback fires until a count button
        // changes.
        vModeGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            vTimeGroup.visibility = if (checkedId == R.id.rbLoop) VISIBLE else GONE
            if (checkedId == R.id.rbSingle) {
                callback(true, 1)
            }
        }
        // Visibility is set once here because the listener above was attached after the initial
        // check() and never ran for it.
        vTimeGroup.visibility = if (vModeGroup.checkedRadioButtonId == R.id.rbLoop) VISIBLE else GONE
        // Each count button must carry a numeric String tag, and that tag, not the child index, is
        // the count reported.
        vTimeGroup.setOnCheckedChangeListener { group: RadioGroup, checkId: Int ->
            callback(
                false,
                (group.findViewById<View>(checkId).tag as String).toInt()
            )
        }
    }
}

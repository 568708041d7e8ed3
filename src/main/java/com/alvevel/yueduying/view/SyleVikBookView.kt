/*
 * Inflates the SyleVikBook layout into this frame and rounds all four corners of its cover image
 * by 12dp; callers fill the child views through mBinding.
 */
package com.alvevel.yueduying.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SyleVikBookBinding
import cn.cydevex.util.DeviceUtils

class SyleVikBookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBinding = SyleVikBookBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val radius = DeviceUtils.dpToPx(12f, context)
        mBinding.ivCover.setCorner(radius, radius, radius, radius)
    }
}

/*
 * Inflates the tips layout chosen by screen size into this FrameLayout and wires both buttons to
 * hide the whole view.
 */
package com.alvevel.yueduying.ui.creative.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.CreativeWritingTipsBinding

/**
 * Tips panel of the creative-writing screens; both buttons close it. Tablets of 7.5 inches and
 * more get the pad layout (same ids).
 */
class CreativeWritingTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: CreativeWritingTipsBinding

    init {
        val layoutId = if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            R.layout.creative_writing_tips_pad
        } else {
            R.layout.creative_writing_tips
        }
        // Inflated with this as parent but not attached, so the root gets FrameLayout layout
        // params and is then added once by addView.
        mBinding = CreativeWritingTipsBinding.bind(LayoutInflater.from(context).inflate(layoutId, this, false))
        addView(mBinding.root)
        // Only hides the view; it stays in the hierarchy and shows again when its visibility is
        // set back.
        mBinding.tvCancel.setOnClickListener { visibility = GONE }
        mBinding.tvConfirm.setOnClickListener { visibility = GONE }
    }
}

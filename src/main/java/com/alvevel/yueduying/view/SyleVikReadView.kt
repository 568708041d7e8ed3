/*
 * Inflates the SyleVikRead layout into this frame; callers fill and read its child views directly
 * through the public mBinding.
 */
package com.alvevel.yueduying.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SyleVikReadBinding

class SyleVikReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBinding = SyleVikReadBinding.inflate(LayoutInflater.from(context), this, true)
}

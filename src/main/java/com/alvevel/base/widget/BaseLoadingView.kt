package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Spinning loading icon of the base loading layouts; startAnim/stopAnim turn it on and off.
 */
class BaseLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RotateImageView(context, attrs) {

    override var duration = 1000L
}

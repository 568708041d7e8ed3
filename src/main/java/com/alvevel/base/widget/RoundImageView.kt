package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Round (circle-clipped) image view.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RoundPathImageView(context, attrs)

/*
 * Inflates a share row into this layout and lets callers attach one action to each of its two
 * share buttons.
 */
package com.alvevel.base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alvevel.base.databinding.IncludeShareToWxBinding

open class ShareWidgetLayout : LinearLayout {

    private lateinit var shareToWxBinding: IncludeShareToWxBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The context is cast to Activity, so building this from any other context throws.
        shareToWxBinding = IncludeShareToWxBinding.inflate((context as Activity).layoutInflater, this, false).apply {
            addView(root)
        }
    }

    fun shareWxFriends(share: () -> Unit) {
        // Replaces any listener set before, so only the latest action runs.
        shareToWxBinding.tvWxFriend.setOnClickListener {
            share.invoke()
        }
    }

    fun shareWxCircle(share: () -> Unit) {
        shareToWxBinding.tvWxCircle.setOnClickListener {
            share.invoke()
        }
    }

}

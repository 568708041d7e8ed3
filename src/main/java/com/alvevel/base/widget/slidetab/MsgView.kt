/*
 * Styles itself once at construction; the oval stretches to the view's bounds, so equal width and
 * height give a circle.
 */
package com.alvevel.base.widget.slidetab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Small red round badge over a tab showing an unread count or a dot.
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // Set in init, after the parent constructor has applied the XML attributes, so this
        // background replaces any given there.
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
    }
}

package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView
import kotlin.math.abs

/**
 * ScrollView that reports a tap on its empty area (a touch that did not scroll) to OnScrollViewClick.
 */
class ClickScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    interface OnScrollViewClick {
        fun onClick()
    }

    private var listener: OnScrollViewClick? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnScrollViewClick(listener: OnScrollViewClick?) {
        this.listener = listener
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                if (abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
                    listener?.onClick()
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}

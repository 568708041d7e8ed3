package com.alvevel.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Transparent layer over a video: a tap reports onClick, a sideways drag reports the distance
 * moved in px since the drag began (onDragging), and once more when the finger lifts (onDragStop).
 */
class ProgressDragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnProgressDragEvent {
        fun beforeStartDrag()
        fun onDragging(offset: Float)
        fun onDragStop(offset: Float)
        fun onClick(isTouch: Boolean)
    }

    private var listener: OnProgressDragEvent? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    fun setOnProgressDragEvent(listener: OnProgressDragEvent?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val offset = event.x - downX
                if (!dragging && abs(offset) > touchSlop) {
                    dragging = true
                    listener?.beforeStartDrag()
                }
                if (dragging) listener?.onDragging(offset)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    listener?.onDragStop(event.x - downX)
                } else {
                    listener?.onClick(true)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) listener?.onDragStop(event.x - downX)
                dragging = false
            }
        }
        return true
    }
}

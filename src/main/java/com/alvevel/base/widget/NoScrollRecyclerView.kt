/*
 * A RecyclerView that ignores user touches while a smooth scroll is running or a fling is
 * settling. It intercepts the events so children never receive them, and then consumes them
 * itself.
 */
package com.alvevel.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returning true during motion keeps the gesture away from item views. Otherwise normal
     * interception applies.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (layoutManager?.isSmoothScrolling == true ||
            scrollState == SCROLL_STATE_SETTLING
        ) {
            true
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Consuming the event here, instead of passing it on, keeps a drag from interrupting the
        // running scroll.
        return if (layoutManager?.isSmoothScrolling == true ||
            scrollState == SCROLL_STATE_SETTLING
        ) true else super.onTouchEvent(e)
    }
}

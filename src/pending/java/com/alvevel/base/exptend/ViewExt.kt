/*
 * Extensions switch a view between VISIBLE and GONE, and add a click listener that drops taps
 * arriving within an interval of the last accepted one.
 */
package com.alvevel.base.exptend

import android.view.View

/**
 * view显隐切换
 */
fun View.toggleVisibility() {
    visibility = if (this.visibility != View.VISIBLE) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * view隐藏
 */
fun View.goneView() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}

/**
 * view显示
 */
fun View.showView() {
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

/**
 * 事件过滤，防止重复触发事件
 */
fun View.setSafeOnClickListener(interval: Long = 500L, onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Ignored taps do not restart the window: with the default 500 ms, a tap at 1000 is
        // accepted, 1300 is ignored and 1500 is accepted.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            onSafeClick(it)
        }
    }
}

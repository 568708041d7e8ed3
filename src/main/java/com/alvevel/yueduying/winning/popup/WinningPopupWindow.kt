/*
 * Shows a popup that is inflated once from a layout and sized to wrap its content. Callers fill in
 * the text with setNewWinningGoal, then place the popup with showAbovePointInParent; the two calls
 * chain because the setter returns the window.
 */
package com.alvevel.yueduying.winning.popup

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.winning.SetNewWinningGoal
import com.palfish.reading.camp.R

/**
 * A bubble over today's cell of the streak calendar that shows the goal's praise text. A tap
 * outside closes it.
 */
class WinningPopupWindow(activity: Activity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.winning_popup_window, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        // Touches outside the popup now reach it, which lets the PopupWindow close itself on such
        // a tap.
        isOutsideTouchable = true
    }

    /**
     * Returns this, so a caller can write
     * WinningPopupWindow(a).setNewWinningGoal(g).showAbovePointInParent(...).
     */
    fun setNewWinningGoal(goal: SetNewWinningGoal): WinningPopupWindow {
        contentView.findViewById<TextView>(R.id.tvWinningPopupText).text = goal.praiseText
        return this
    }

    /**
     * Shows the bubble centred on (x, y), the anchor's centre on screen, just above the anchor.
     */
    fun showAbovePointInParent(parent: View, anchor: View, x: Int, y: Int) {
        // The popup has not been laid out before it is shown, so it is measured here without
        // limits to learn its width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val left = x - contentView.measuredWidth / 2
        // Worked example: x = 500, y = 800, anchor height 100 and content 200 × 80 give left 400
        // and top 800 − 50 − 80 = 670. The bubble's bottom edge then sits on the anchor's top
        // edge.
        val top = y - anchor.height / 2 - contentView.measuredHeight
        showAtLocation(parent, Gravity.NO_GRAVITY, left, top)
    }
}

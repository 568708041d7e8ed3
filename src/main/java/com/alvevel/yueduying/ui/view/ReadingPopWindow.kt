/*
 * Popup that hosts a caller-supplied view inside the llContainer frame of window_more_menu and
 * shows it above or below an anchor view. Call setCustomView before showing, because it measures
 * the container and the show methods read that measured size. showAsAuto picks the direction from
 * the space left below the anchor.
 */
package com.alvevel.yueduying.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.yueduying.R

/**
 * @description 自定义复读机更多弹窗
 */
open class ReadingPopWindow(protected val mCtx: Context) :
    PopupWindow() {
    private var mContainer: FrameLayout? = null

    fun setCustomView(view: View) {
        mContainer?.removeAllViews()
        mContainer?.addView(view)
        mContainer?.requestLayout()
        mContainer?.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The popup width follows the measured width of the new content.
        width = mContainer?.measuredWidth!!
    }

    fun getCustomView(view: View): ViewGroup? {
        return mContainer
    }

    fun showAsAuto(view: View) {
        // Distance from the anchor's top, in window coordinates, to the bottom of the screen.
        val dis =
            AndroidPlatformUtil.getDeviceScreenHeight(view.context) - IntArray(2).also { view.getLocationInWindow(it) }
                .let { it[1] }

        // Opens upward when the content is taller than that space; for example, 300px of content
        // with 250px left below shows above the anchor.
        if (dis < mContainer?.measuredHeight!!) {
            showAsUp(view)
        } else {
            showAsDown(view)
        }
    }

    fun showAsDown(view: View) {
        // Shifts the popup left by half the anchor width plus 19.5dp.
        val showOffset = view.width / 2 + AndroidPlatformUtil.dpToPx(19.5f, mCtx)
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_down_reading)
        animationStyle = R.style.windowPopDown
        showAsDropDown(view, -showOffset, 0)
    }

    fun showAsUp(view: View) {
        // The call negates this value, so the x offset becomes half the anchor width minus 19.5dp.
        val showXOffset: Int = AndroidPlatformUtil.dpToPx(19.5f, mCtx) - view.width / 2
        // Raising the popup by the content height plus the anchor height moves it from below the
        // anchor to just above it.
        val showYOffset: Int = mContainer?.measuredHeight!! + view.height
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_down_reading)
        animationStyle = R.style.windowLeftPopUp
        showAsDropDown(view, -showXOffset, -showYOffset)
    }

    fun setBackgroundColorTint(color: Int) {
        mContainer?.backgroundTintList = ColorStateList.valueOf(color)
    }

    init {
        contentView = View.inflate(mCtx, R.layout.window_more_menu, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        mContainer = contentView?.findViewById<FrameLayout>(R.id.llContainer)
    }
}

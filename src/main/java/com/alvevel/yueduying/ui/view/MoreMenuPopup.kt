/*
 * Hosts one caller-supplied view in the popup's container and opens the popup below or above an
 * anchor. setCustomView must run before any show call, because it measures the container, and both
 * showAsAuto and showAsUp read that measured height.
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
import cn.cydevex.util.DeviceUtils
import com.palfish.reading.camp.R

open class MoreMenuPopup(protected val mCtx: Context) : PopupWindow() {

    private var mContainer: FrameLayout? = null

    init {

        val view = View.inflate(mCtx, R.layout.window_more_menu, null)

        contentView = view

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        mContainer = contentView?.findViewById(R.id.llContainer)
    }

    fun getCustomView(v: View): ViewGroup? = mContainer

    fun setBackgroundColorTint(color: Int) {
        mContainer?.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setCustomView(child: View) {

        mContainer?.removeAllViews()
        mContainer?.addView(child)
        mContainer?.requestLayout()
        mContainer?.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The popup width follows the measured container, so the popup wraps the new child. The !!
        // throws if the layout has no llContainer.
        width = mContainer?.measuredWidth!!
    }

    fun showAsAuto(v: View) {

        val screenHeight = DeviceUtils.getDeviceScreenHeight(v.context)
        val location = intArrayOf(0, 0)
        v.getLocationInWindow(location)

        // open upwards when there is not enough room below the anchor
        val restH = screenHeight - location[1]
        val contentViewHeight = mContainer?.measuredHeight!!

        // Example: with a screen height of 1920 and the anchor top at 1700, there are 220 px below
        // the anchor. A 300 px menu does not fit there, so the popup opens upward.
        if (restH < contentViewHeight) {
            showAsUp(v)
        } else {
            showAsDown(v)
        }
    }

    fun showAsDown(v: View) {
        // Example: with an anchor 100 px wide and 19.5 dp equal to 39 px, w is 50 + 39 = 89. The
        // popup's left edge then starts 89 px left of the anchor's left edge.
        val w = v.width / 2 + DeviceUtils.dpToPx(19.5f, mCtx)
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_down_reading)
        animationStyle = R.style.windowPopDown
        showAsDropDown(v, -w, 0)
    }

    fun showAsUp(v: View) {
        val w = DeviceUtils.dpToPx(19.5f, mCtx) - (v.width / 2)
        val height = mContainer?.measuredHeight!! + v.height
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_down_reading)
        animationStyle = R.style.windowLeftPopUp
        // The y offset moves the popup up past its own height and the anchor's height. With a 200
        // px menu and a 48 px anchor, it shifts up by 248 px and sits right above the anchor.
        showAsDropDown(v, -w, -height)
    }
}

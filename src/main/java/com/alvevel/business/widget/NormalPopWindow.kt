/*
 * Base popup that inflates a frame with a container, takes its content through setCustomView, and
 * positions itself with an arrow under or over an anchor view. setCustomView must run before any
 * show method, because they read the container's measured width and height. showAsAuto compares
 * the room below the anchor with the popup height to pick up or down. Each direction sets a
 * matching arrow background and animation style.
 */
package com.alvevel.business.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.obvalia.utils.AndroidPlatformUtil
import com.alvevel.business.R

/**
 * 通用弹出窗口
 */
open class NormalPopWindow(context: Context) : PopupWindow() {

    private var mContainer: FrameLayout? = null
    protected val mCtx: Context

    init {
        mCtx = context
        val contentView = View.inflate(context, R.layout.window_more_menu, null)
        setContentView(contentView)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Transparent, so the popup frame itself draws nothing and the container's arrow
        // background is all that shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // Holder for the custom content; the show methods assert it is non-null.
        mContainer = contentView.findViewById<FrameLayout>(R.id.llContainer)
    }

    /**
     * Replaces the old content, measures it, and fixes the popup width to that measured width, so
     * later show calls have sizes to work with.
     */
    fun setCustomView(view: View) {
        mContainer?.removeAllViews()
        mContainer?.addView(view)
        mContainer?.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val measuredWidth = mContainer?.measuredWidth
        setWidth(measuredWidth!!)
    }

    /**
     * The view argument is ignored; the container is returned.
     */
    fun getCustomView(view: View): ViewGroup? {
        return mContainer
    }

    fun showAsAuto(view: View) {
        val screenHeight = AndroidPlatformUtil.getDeviceScreenHeight(view.context)
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        // location[1] is the anchor's top, so the anchor's own height counts as room below.
        // Example: screen 2000, anchor top 1700, popup 400 gives 300 < 400, so it opens upward.
        val spaceBelow = screenHeight - location[1]
        val popupHeight = mContainer!!.measuredHeight
        if (spaceBelow < popupHeight) {
            showAsUp(view)
        } else {
            showAsDown(view)
        }
    }


    /**
     * 显示在控件下方
     */
    fun showAsDown(view: View) {
        val popupWidth = mContainer!!.measuredWidth
        // The arrow sits 19.5dp from the popup's right edge. This shift puts it under the anchor's
        // centre. Example: popup 300px, anchor 100px, 19.5dp = 39px gives xOffset = 211, so the arrow
        // lands at anchor.left + 50.
        val xOffset = popupWidth - view.width / 2 - // 偏移量
            AndroidPlatformUtil.dpToPx(19.5f, mCtx)
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_down)
        setAnimationStyle(R.style.windowPopDown)
        showAsDropDown(view, -xOffset, 0)
    }

    /**
     * 显示在控件上方
     */
    fun showAsUp(view: View) {
        val popupWidth = mContainer!!.measuredWidth
        // Same horizontal shift as showAsDown, so the arrow stays centred on the anchor.
        val xOffset = popupWidth - view.width / 2 - // 偏移量
                AndroidPlatformUtil.dpToPx(19.5f, mCtx)
        // showAsDropDown starts the popup at the anchor's bottom. Shifting up by popup plus anchor
        // height puts its bottom at the anchor's top. Example: popup 400, anchor 100 gives -500.
        val yOffset = mContainer!!.measuredHeight + // pop高度
                view.height // 显示位置要考虑控件的高度
        mContainer?.setBackgroundResource(R.drawable.bg_window_pop_up)
        setAnimationStyle(R.style.windowPopUp)
        showAsDropDown(view, -xOffset, -yOffset)
    }

    fun setBackgroundColorTint(color: Int) {
        // The tint is kept by the view and also applies to the arrow backgrounds that the show
        // methods set later.
        mContainer?.setBackgroundTintList(ColorStateList.valueOf(color))
    }
}

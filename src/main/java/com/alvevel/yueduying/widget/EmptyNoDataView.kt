/*
 * Shows an empty-state placeholder made of an icon and a text, inflating a tablet or phone layout
 * into itself. Its setters restyle either part after construction.
 */
package com.alvevel.yueduying.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils

class EmptyNoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, inflate returns this view itself, so root is this FrameLayout
     * holding the inflated children. Both layouts must contain emptyNoDataIcon and
     * emptyNoDataText, or the lookups below fail at construction.
     */
    private val root: View = LayoutInflater.from(context).inflate(
        if (DeviceUtils.isPad(context)) {
            R.layout.widget_empty_no_data_pad
        } else {
            R.layout.widget_empty_no_data
        },
        this,
        true
    )

    private val icon: ImageView = root.findViewById(R.id.emptyNoDataIcon)
    private val text: TextView = root.findViewById(R.id.emptyNoDataText)

    fun setEmptyBackgroundColor(color: Int) {
        root.setBackgroundColor(color)
    }

    fun setEmptyImage(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setEmptyImageResource(resId: Int) {
        // A resource id of 0 is ignored and the current image stays.
        if (resId != 0) {
            icon.setImageResource(resId)
        }
    }

    fun setEmptyImageSizeDp(sizeDp: Int) {
        setEmptyImageSizeDp(sizeDp, sizeDp)
    }

    fun setEmptyImageSizeDp(widthDp: Int, heightDp: Int) {
        val width = DeviceUtils.dpToPx(widthDp, context)
        val height = DeviceUtils.dpToPx(heightDp, context)
        var params = icon.layoutParams
        // Existing params are changed in place. The reassignment below makes the view request a
        // new layout, so the new size takes effect.
        if (params != null) {
            params.width = width
            params.height = height
        } else {
            params = LayoutParams(width, height)
            icon.layoutParams = params
        }
        icon.layoutParams = params
    }

    fun setEmptyText(text1: CharSequence?) {
        text.text = text1
    }

    fun setEmptyTextColor(color: Int) {
        text.setTextColor(color)
    }

    fun setEmptyTextResource(resId: Int) {
        // A resource id of 0 is ignored and the current text stays.
        if (resId != 0) {
            text.setText(resId)
        }
    }

    fun setEmptyTextSizeSp(size: Float) {
        // The size is read as sp, so it scales with the user's font setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}

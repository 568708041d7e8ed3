/*
 * VideoView whose measured size follows the layout's measure specs and not the video's aspect
 * ratio, which VideoView's own measuring would apply.
 */
package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class FixedSizeVideoView(context: Context, attributeSet: AttributeSet?) :
    VideoView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the view's current
        // size only for UNSPECIFIED.
        val heightSize = getDefaultSize(height, heightMeasureSpec)
        val defaultSize = getDefaultSize(width, widthMeasureSpec)
        setMeasuredDimension(defaultSize, heightSize)
    }
}

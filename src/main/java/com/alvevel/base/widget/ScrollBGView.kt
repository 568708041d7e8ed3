/*
 * Shows one bitmap, picked by the scrollDrawableId attribute, at the bitmap's own pixel width and
 * stretched to the height the parent offers. init decodes it once and fixes the source rect and
 * width; onMeasure builds the destination rect from them, and onDraw scales the whole bitmap into
 * it.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.alvevel.base.R

class ScrollBGView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var paint = Paint()

    private val rect = Rect()

    private val srcRect = Rect()

    private var drawableId: Int = 0

    private var drawableBitmap: Bitmap? = null

    /**
     * Decoded bitmap width, or null if decoding failed; then onMeasure keeps super's size and rect
     * stays empty, so nothing is drawn.
     */
    var width: Int? = 0

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ScrollBG).apply {
            drawableId = getResourceId(R.styleable.ScrollBG_scrollDrawableId, R.drawable.default_loading_error_pic)
            recycle().run {
                drawableBitmap = BitmapFactory.decodeResource(this@ScrollBGView.resources, drawableId)
                width = drawableBitmap?.width
                drawableBitmap?.let {
                    srcRect.left = 0
                    srcRect.top = 0
                    srcRect.right = it.width
                    srcRect.bottom = it.height
                }
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken whatever the spec mode: a 300x200 bitmap under height 600 gives a 300x600 view,
        // stretched threefold vertically.
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        width?.let { width ->
            rect.left = 0
            rect.top = 0
            rect.right = width
            rect.bottom = heightSize
            setMeasuredDimension(width, heightSize)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawableBitmap?.let {
            canvas.drawBitmap(it, srcRect, rect, paint)
        }
    }
}

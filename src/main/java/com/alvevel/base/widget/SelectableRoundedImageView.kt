/*
 * Clips every draw to a rounded rectangle over the whole view, rebuilding the path from the
 * current size on each draw.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view (book covers, lecture pictures) drawn with rounded corners of 8dp.
 */
open class SelectableRoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * 8dp is turned into pixels once, at construction, e.g. 24px at density 3.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving before the clip and restoring after the parent draws keeps the clip from reaching
        // later drawing on the canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

/*
 * Clips every draw to a circle, rebuilding the path from the current size each time so resizes
 * need no extra step.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view clipped to the circle inscribed in its bounds, used for avatars.
 */
open class RoundPathImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // The radius is half the shorter side: a 100x60 view gets a circle of radius 30 centred at
        // (50, 30), cutting off the left and right of the image.
        clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

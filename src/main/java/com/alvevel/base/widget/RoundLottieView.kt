/*
 * Clips the Lottie drawing to a rounded rectangle covering the whole view whenever the radius is
 * positive; a negative radius, like 0, skips clipping and draws exactly as LottieAnimationView
 * does.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * Lottie view (also used as a plain image view by Glide) whose content is clipped to round
 * corners of the radius set with setRadius (px; 0 draws square corners).
 */
class RoundLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    private var radius = 0f
    private val clipPath = Path()
    private val rect = RectF()

    /**
     * Invalidates so the new radius applies on the next draw.
     */
    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radius <= 0f) {
            super.onDraw(canvas)
            return
        }
        // The rect and path are rebuilt on each draw from the current size, so a resize needs no
        // extra call.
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

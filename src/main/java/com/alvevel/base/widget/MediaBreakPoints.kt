/*
 * A seek bar that also paints breakpoint markers at the progress positions held in pointsList.
 * Each marker is drawn either as a decoded bitmap or, when no bitmap is set, as a filled circle
 * using the shared paint. The look comes first from XML attributes in init and can then be changed
 * through the setters or a BreakPointStyle; each of these clears or refreshes the bitmap and paint
 * so only one marker form is in use. The view listens on the default EventBus from construction
 * until it is detached.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import res.ColorResources
import res.StyleableResources
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.event.ReDrawSeekBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaBreakPoints(context: Context, attrs: AttributeSet?): AppCompatSeekBar(context, attrs){

    /**
     * The setter copies the given elements into the list this view already holds, rather than
     * keeping the caller's reference, and then redraws.
     */
    var pointsList = ArrayList<MainBookList.PointConfig>()
        set(value){
            field.clear()
            field.addAll(value)
            invalidate()
        }

    @ColorInt
    private var pointColor: Int = Color.GREEN
    /**
     * Circle radius in pixels: the XML value is resolved by getDimension, while the fallback of 5f
     * is used as it is.
     */
    private var pointRadius: Float = 5f
    /**
     * Recomputed on every draw as half the view height, so circles stay centred after a resize.
     */
    private var pointY: Float = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * While this is non-null, markers are drawn as this bitmap and the circle settings on paint
     * are not refreshed.
     */
    private var pointDrawable: Bitmap? = null

    /**
     * A null field leaves the current value as it is; see setBreakPointStyle for how the fields
     * combine.
     */
    data class BreakPointStyle(
        val pointColor: Int? = null,
        val pointRadius: Float? = null,
        val pointDrawableRes: Int? = null
    )

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableResources.MediaBreakPoints)
        pointRadius = ta.getDimension(StyleableResources.MediaBreakPoints_media_break_points_radius, 5f)
        pointColor = context.getColor(ta.getResourceId(StyleableResources.MediaBreakPoints_media_break_points_color, ColorResources.c_ff5005))
        val drawableRes = ta.getResourceId(StyleableResources.MediaBreakPoints_media_break_points_drawable, -1)
        /**
         * The attribute's default of -1 means no drawable, and only then is the circle paint set
         * up.
         */
        if (drawableRes > 0) {
            pointDrawable = BitmapFactory.decodeResource(resources, drawableRes)
        } else {
            applyPointPaint()
        }
        ta.recycle()
        /**
         * Registered for the view's lifetime and unregistered in onDetachedFromWindow; a
         * ReDrawSeekBar only forces a redraw.
         */
        EventBus.getDefault().register(this)
    }

    private fun applyPointPaint() {
        paint.color = pointColor
        paint.style = Paint.Style.FILL_AND_STROKE
        // With FILL_AND_STROKE, the 10 px stroke is centred on the outline, so each circle looks 5
        // px wider than pointRadius.
        paint.strokeWidth = 10f
    }

    fun setPointColor(@ColorInt color: Int) {
        pointColor = color
        // Choosing a colour drops any bitmap so that circles are drawn instead.
        pointDrawable = null
        applyPointPaint()
        invalidate()
    }

    fun setPointRadius(radius: Float) {
        pointRadius = radius
        invalidate()
    }

    fun setPointDrawableResource(@DrawableRes drawableRes: Int) {
        // If the id is not positive or the resource cannot be decoded, the marker falls back to
        // the circle paint.
        pointDrawable = if (drawableRes > 0) {
            BitmapFactory.decodeResource(resources, drawableRes)
        } else {
            null
        }
        if (pointDrawable == null) {
            applyPointPaint()
        }
        invalidate()
    }

    fun setBreakPointStyle(style: BreakPointStyle) {
        style.pointColor?.let { pointColor = it }
        style.pointRadius?.let { pointRadius = it }
        // A drawable takes precedence: a colour given with it is stored in pointColor but is
        // applied to the paint only by a later call.
        if (style.pointDrawableRes != null) {
            setPointDrawableResource(style.pointDrawableRes)
        } else {
            // A colour with no drawable switches to circles; a style with only a radius refreshes
            // the paint when circles are already in use.
            if (style.pointColor != null) {
                pointDrawable = null
                applyPointPaint()
            } else if (pointDrawable == null) {
                applyPointPaint()
            }
            invalidate()
        }
    }

    fun clearPointDrawable() {
        pointDrawable = null
        applyPointPaint()
        invalidate()
    }

    /**
     * Markers are drawn on top of the bar and only while Constants.useInteraction is on.
     * Each marker's x is points / max * width; for example points 3000, max 60000 and width 600
     * gives x = 30.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (Constants.useInteraction) {
            pointY = (height / 2).toFloat()
            if (pointDrawable != null) {
                val bitmap = pointDrawable!!
                val src = Rect(0, 0, bitmap.width, bitmap.height)
                // Each bitmap is fitted into a square 70% of the view height and centred
                // vertically, whatever its aspect ratio; for example, height 40 gives a 28 px
                // square from top 6 to bottom 34.
                val targetHeight = (height * 0.7f).toInt()
                val targetWidth = targetHeight
                val top = (height - targetHeight) / 2
                val bottom = top + targetHeight
                pointsList.forEach {
                    it?.let {
                        val width = this.width
                        val center = it.points.toFloat() / max * width
                        // Moves the square left by half its width so it is centred on the marker's
                        // x; the halving is integer division.
                        val left = (center - targetWidth / 2).toInt()
                        val dest = Rect(left, top, left + targetWidth, bottom)
                        canvas.drawBitmap(bitmap, src, dest, paint)
                    }
                }
            } else {
                pointsList.forEach {
                    it?.let {
                        val width = this.width
                        // Circles share the vertical centre pointY and take their x from the same
                        // ratio used for bitmaps.
                        canvas.drawCircle(it.points.toFloat() / max * width, pointY, pointRadius, paint)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Balances the register call in init so the bus no longer holds this view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(e: ReDrawSeekBar) {
        // Only the event type matters here; no data is read from it.
        invalidate()
    }
}

/*
 * Darkens the image drawn by the parent class with a translucent grey overlay, then erases a
 * clockwise sector from it starting at twelve o'clock, so raising percent uncovers the image like
 * a progress sweep; nothing is drawn until percent is first set.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

class BookCoverImageView(context: Context, attributeSet: AttributeSet) : SelectableRoundedImageView(context, attributeSet) {

    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = Color.DKGRAY
        alpha = 100
    }

    private val rectF: RectF = RectF()

    private val arcRectF: RectF = RectF()

    /**
     * Stored as a sweep in degrees: setting 0.25 stores 90, so reading it back gives degrees, not
     * the fraction.
     */
    var percent: Float = 0f
        set(value) {
            field = value * 360
            enable = true
        }
    private var enable = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (enable) {
            rectF.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
            // A separate layer lets the CLEAR mode erase only the overlay, leaving the image drawn
            // by super untouched.
            canvas.saveLayer(rectF, paint)
            canvas.drawRect(rectF, paint)
            // 覆盖整个视图的圆形半径
            val radius = Math.sqrt((width * width + height * height).toDouble()).toFloat()
            paint.xfermode = xfermode
            // 画圆弧，范围
            arcRectF.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius)
            // 画圆弧，角度
            // 画圆弧
            // 绘制圆心到边缘的扇
            canvas.drawArc(arcRectF, -90f, percent, true, paint)
            paint.xfermode = null
            canvas.restore()
        }
    }

}

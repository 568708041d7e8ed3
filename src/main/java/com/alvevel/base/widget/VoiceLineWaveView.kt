/*
 * Fills its whole area with a rounded rectangle in one colour and alpha read from the
 * LineWaveVoiceAttrs attributes.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alvevel.base.R

class VoiceLineWaveView : View {

    private var lineColor: Int = Color.RED
    private var linAlpha: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect: RectF = RectF(0f, 0f, 0f, 0f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.LineWaveVoiceAttrs).apply {
            lineColor = context.getColor(getResourceId(R.styleable.LineWaveVoiceAttrs_lineColor, R.color.bg_ff6600))
            // Defaults to 0, so the shape is fully transparent unless lineAlpha is given.
            linAlpha = getInteger(R.styleable.LineWaveVoiceAttrs_lineAlpha, 0)
            recycle()
        }
        paint.color = lineColor
        paint.style = Paint.Style.FILL_AND_STROKE
        // Set after the colour because assigning a colour also replaces the paint's alpha.
        paint.alpha = linAlpha

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Corner radius is half the width, so a narrow 8x40 view gets semicircular ends of radius
        // 4.
        canvas.drawRoundRect(rect, width / 2f, width / 2f, paint)
    }
}

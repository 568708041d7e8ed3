package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text drawn with an outline: the text layout is stroked in strokeColor, then filled as usual.
 */
class PathStrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var strokeColor = Color.WHITE
    private val strokeWidth = 3 * resources.displayMetrics.density

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (layout != null) {
            val p = paint
            val color = p.color
            p.style = Paint.Style.STROKE
            p.strokeJoin = Paint.Join.ROUND
            p.strokeWidth = strokeWidth
            p.color = strokeColor
            val save = canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            layout.draw(canvas)
            canvas.restoreToCount(save)
            p.style = Paint.Style.FILL
            p.color = color
        }
        super.onDraw(canvas)
    }
}

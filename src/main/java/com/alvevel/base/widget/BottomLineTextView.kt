/*
 * Text view that draws a line along its bottom edge only while its text is empty. The paint is set
 * once from attributes in the constructor.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.R

class BottomLineTextView : AppCompatTextView {

    private var strokeColor = Color.BLACK
    private var strokeHeight = 10f//线高度

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)


    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        context.obtainStyledAttributes(attr, R.styleable.BottomLineTextView).apply {
            strokeColor = context.getColor(
                getResourceId(R.styleable.BottomLineTextView_bottomLineColor, R.color.bg_33)
            )
            // The attribute default of 2 px replaces the 10f initializer.
            strokeHeight = getDimension(R.styleable.BottomLineTextView_bottomLineHeight, 2f)
            recycle()
        }

        linePaint.color = strokeColor
        linePaint.strokeWidth = strokeHeight
        linePaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(text)){
            // The stroke is centered on y = height, so half of it lies below the bottom edge.
            canvas.drawLine(0f,height.toFloat(),width.toFloat(),height.toFloat(),linePaint)
        }
    }

}

/*
 * Text view that, while selected, draws a rounded horizontal line under its text, then draws the
 * text over it. The line's color, width, gap and side insets come from the BaseLineRadioButton
 * attributes. onMeasure sizes the view to the text width and to the line's y position plus its
 * width.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.R

class BaseLineTextView : AppCompatTextView {

    private var strokeColor = Color.BLACK

    private var strokeWidth = 2f

    private var space = 5f

    private var paddingEnd = 5f

    private var paddingStart = 5f

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.BaseLineRadioButton).apply {
            // The color is read as a resource id and resolved, falling back to R.color.white. The
            // dimension defaults are raw pixels.
            strokeColor = context.getColor(
                getResourceId(
                    R.styleable.BaseLineRadioButton_base_line_color, R.color.white
                )
            )
            strokeWidth = getDimension(R.styleable.BaseLineRadioButton_base_line_width, 2f)
            space = getDimension(R.styleable.BaseLineRadioButton_base_line_space, 5f)
            paddingEnd = getDimension(R.styleable.BaseLineRadioButton_base_line_padding_end, 5f)
            paddingStart =
                getDimension(R.styleable.BaseLineRadioButton_base_line_padding_start, 5f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isSelected) {
            linePaint.style = Paint.Style.FILL_AND_STROKE
            linePaint.strokeWidth = strokeWidth
            linePaint.color = strokeColor
            linePaint.strokeCap = Paint.Cap.ROUND

            // The line sits at y = textSize + space, so a 14 px text with space 5 puts it at 19
            // px. It spans from paddingStart to width - paddingEnd.
            canvas.drawLine(
                paddingStart,
                textSize + space,
                width - paddingEnd,
                textSize + space,
                linePaint
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measured size is replaced: with the example above and a stroke of 2, the
        // height is 14 + 5 + 2 = 21 px.
        setMeasuredDimension(
            paint.measureText(text.toString()).toInt(),
            (textSize + space + strokeWidth).toInt()
        )
    }
}

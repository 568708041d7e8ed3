/*
 * A radio button that, while checked, draws a short horizontal bar centred under its content near
 * the bottom edge, with colour, thickness and length read from the BottomLineTextView attributes.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.alvevel.base.R

class BottomLineRadioButton @JvmOverloads constructor(val mContext: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) :
    AppCompatRadioButton(mContext, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private var linePaint: Paint

    /**
     * 下划线颜色
     */
    private var strokeColor: Int = Color.BLACK

    /**
     * 下划线高度
     */
    private var strokeHeight: Float = 10f

    /**
     * 下划线宽度
     */
    private var strokeWidth: Float = 10f


    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineTextView)
        strokeColor = context.getColor(ta.getResourceId(R.styleable.BottomLineTextView_bottomLineColor, R.color.bg_33))
        // Dimensions come back in pixels; without the attributes the bar is 2 px thick and 2 px
        // long, and the colour falls back to bg_33.
        strokeHeight = ta.getDimension(R.styleable.BottomLineTextView_bottomLineHeight, 2.0f)
        strokeWidth = ta.getDimension(R.styleable.BottomLineTextView_bottomLineWidth, 2.0f)
        ta.recycle()
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = strokeColor
            strokeWidth = strokeHeight
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isChecked) {
            // These change the TextView's own text paint, which keeps the settings afterwards.
            paint.color = strokeColor
            paint.strokeWidth = strokeHeight
            paint.strokeCap = Paint.Cap.ROUND
            // The stroke is centred on lineY: height 50 and thickness 4 put it at y 44 to 48, and
            // round caps extend each end by 2.
            val lineY = height - strokeHeight
            val startX = (width - strokeWidth) / 2
            val endX = (width + strokeWidth) / 2
            canvas.drawLine(startX, lineY, endX, lineY, paint)
        }

    }


}

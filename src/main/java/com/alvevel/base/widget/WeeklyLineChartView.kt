/*
 * Draws the labels and one or two polylines with dots from data given through the three setters,
 * each of which stores its input and invalidates. onDraw derives the plot box from padding and
 * fixed dp margins, spaces count points evenly across it and passes one shared max to drawSeries,
 * so both lines are on the same vertical scale. Labels and points use the same x positions, so
 * index i of every list sits in the same column.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Line chart of one week: date labels along the bottom and up to two series (the viewer's and the
 * profile owner's minutes per day), both scaled to the larger maximum.
 */
class WeeklyLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var labels: List<String> = emptyList()
    private var accountData: List<Int>? = null
    private var accountColor = Color.GRAY
    private var curData: List<Int>? = null
    private var curColor = Color.YELLOW

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
    }

    /** Labels given as yyyyMMdd are shown as M/d; others as they are. */
    fun setDateLabelsFromYmdList(ymdList: List<String>) {
        labels = ymdList.map {
            // Only strings of exactly eight digits are converted, and toInt drops leading zeros:
            // "12345678" becomes "56/78", while "05" parts show as "5".
            if (it.length == 8 && it.all { c -> c.isDigit() }) {
                "${it.substring(4, 6).toInt()}/${it.substring(6, 8).toInt()}"
            } else it
        }
        invalidate()
    }

    fun setAccountUserData(data: List<Int>, color: Int) {
        accountData = data
        accountColor = color
        invalidate()
    }

    fun setCurUserData(data: List<Int>, color: Int) {
        curData = data
        curColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // count is the longest of the three lists, so a shorter list just stops before the right
        // edge; with all of them empty nothing is drawn.
        val count = maxOf(labels.size, accountData?.size ?: 0, curData?.size ?: 0)
        if (count == 0) return
        val textHeight = textPaint.textSize + 4 * density
        val left = paddingLeft + 12 * density
        val right = width - paddingRight - 12 * density
        val top = paddingTop + 8 * density
        val bottom = height - paddingBottom - textHeight
        // A single point has no spacing and sits at left.
        val step = if (count > 1) (right - left) / (count - 1) else 0f
        labels.forEachIndexed { i, label ->
            canvas.drawText(label, left + step * i, height - paddingBottom - 2 * density, textPaint)
        }
        // The floor of 1 keeps the division in drawSeries from being by zero when every value is 0
        // or both series are empty.
        val max = maxOf(accountData?.maxOrNull() ?: 0, curData?.maxOrNull() ?: 0, 1)
        drawSeries(canvas, accountData, accountColor, left, step, top, bottom, max)
        // The current user's series is drawn second, so it lies on top where the two lines cross.
        drawSeries(canvas, curData, curColor, left, step, top, bottom, max)
    }

    private fun drawSeries(
        canvas: Canvas, data: List<Int>?, color: Int, left: Float, step: Float,
        top: Float, bottom: Float, max: Int
    ) {
        if (data.isNullOrEmpty()) return
        val path = Path()
        // Both paints are shared by the two series, so their color is set anew before each one.
        linePaint.color = color
        dotPaint.color = color
        data.forEachIndexed { i, v ->
            val x = left + step * i
            // y runs from bottom at 0 up to top at max: with bottom 100, top 20 and max 60, a
            // value of 30 lands at 100 - 80 * 30 / 60 = 60.
            val y = bottom - (bottom - top) * v / max
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            canvas.drawCircle(x, y, 3 * density, dotPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}

/*
 * Draws outlined text by keeping a hidden TextView that mirrors this view's text, layout params,
 * measure specs and bounds. onDraw paints that copy first with a thick fill-and-stroke pen in the
 * outline colour, then lets super draw the normal text on top, so only the stroke's outer part
 * shows.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alvevel.base.R

class StrokeTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    private var strokeColor: Int = Color.WHITE

    private var strokeSize: Float = 10f

    private var backGroundText: TextView? = null

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.StrokeTextView).apply {
            strokeColor = context.getColor(getResourceId(R.styleable.StrokeTextView_outterColor, R.color.white))
            // Read in pixels, default 10; the stroke straddles each glyph edge, so 10 shows about
            // 5 px of outline outside the letters.
            strokeSize = getDimension(R.styleable.StrokeTextView_strokeSize, 10f)
            recycle()
            backGroundText = TextView(context)
        }
    }


    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        backGroundText?.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The copy's text is refreshed only here, so it follows this view's text each time a
        // measure pass runs.
        if (backGroundText?.text.isNullOrEmpty() || !backGroundText?.text!!.equals(text)) {
            backGroundText?.text = text
            postInvalidate()
        }
        backGroundText?.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        backGroundText?.layout(l, t, r, b)
    }

    override fun onDraw(canvas: Canvas) {
        val paint = backGroundText?.paint
        paint?.textSize = textSize
        paint?.strokeWidth = strokeSize
        paint?.style = Paint.Style.FILL_AND_STROKE
        backGroundText?.setTextColor(strokeColor)
        backGroundText?.gravity = gravity
        backGroundText?.draw(canvas)
        super.onDraw(canvas)
    }

}

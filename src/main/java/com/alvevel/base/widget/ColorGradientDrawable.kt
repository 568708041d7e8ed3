package com.alvevel.base.widget

import android.graphics.drawable.GradientDrawable

/**
 * 描述 : 颜色渐变drawable
 *
 * @param color 默认的颜色
 * @param radius 四个脚的半径值
 */
open class ColorGradientDrawable(color: Int, radius: Int = 0) : GradientDrawable() {

    /**
     * Shared two-slot array, start and end colour; both setData overloads overwrite it in place
     * and push it again.
     */
    var myColors = intArrayOf(0, 0)

    init {
        orientation = Orientation.LEFT_RIGHT
        myColors[0] = color
        myColors[1] = color
        colors = myColors
        // Uniform corner radius in pixels for all four corners, where 0 gives square corners.
        cornerRadius = radius.toFloat()
    }

    /**
     * 设置渐变色值
     * @param firstColor 第一个颜色值
     * @param lastColor 最后一个颜色值
     */
    fun setData(firstColor: Int, lastColor: Int) {
        myColors[0] = firstColor
        myColors[1] = lastColor
        setColors(myColors)
    }

    /**
     * 设置颜色背景
     */
    fun setData(color: Int) {
        myColors[0] = color
        myColors[1] = color
        setColors(myColors)
    }
}

package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * A row of VoiceLineWaveView bars whose heights follow the recording volume. startWaveAnimation
 * takes the volume above the noise floor (the WPM screen passes decibels minus 33.6) and
 * stopWaveAnimation drops every bar back to its resting height.
 */
class LineWaveVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bars = ArrayList<VoiceLineWaveView>()

    // Relative bar heights, so the row peaks in the middle.
    private val weights = floatArrayOf(0.5f, 0.8f, 1f, 0.8f, 0.5f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in weights.indices) {
            val bar = VoiceLineWaveView(context, attrs)
            addView(bar, LayoutParams(0, 0, 1f).apply {
                marginStart = 2
                marginEnd = 2
            })
            bars.add(bar)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { stopWaveAnimation() }
    }

    fun startWaveAnimation(volume: Float) {
        // About 30 above the floor counts as full height.
        val level = (volume / 30f).coerceIn(0.1f, 1f)
        setBarHeights(level)
    }

    fun stopWaveAnimation() {
        setBarHeights(0.1f)
    }

    private fun setBarHeights(level: Float) {
        bars.forEachIndexed { i, bar ->
            val lp = bar.layoutParams
            lp.height = (height * weights[i] * level).toInt().coerceAtLeast(1)
            bar.layoutParams = lp
        }
    }
}

package com.alvevel.base.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image that spins round its centre while playing, e.g. a record cover or a loading icon.
 */
open class RotateImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Time of one full turn in ms. */
    open var duration = 3000L

    private var animator: ObjectAnimator? = null

    val isPlayingAnim: Boolean
        get() = animator?.isRunning == true

    fun startAnim() {
        if (isPlayingAnim) return
        val anim = ObjectAnimator.ofFloat(this, "rotation", rotation, rotation + 360f)
        anim.duration = duration
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = ValueAnimator.INFINITE
        anim.start()
        animator = anim
    }

    fun stopAnim() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }
}

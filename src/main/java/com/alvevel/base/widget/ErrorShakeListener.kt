/*
 * Paints a multiple-choice option's image with the error background once its shake animation
 * finishes. It is attached to each wrong tap in MultipleChoiceAnimView; the start and repeat
 * callbacks do nothing.
 */
package com.alvevel.base.widget

import android.view.animation.Animation
import androidx.core.content.ContextCompat
import app.binding2.VideoClassMultiChoiceItemBinding
import app.resources.DrawableIds

class ErrorShakeListener(
    private val itemBinding: VideoClassMultiChoiceItemBinding,
    private val choiceView: MultipleChoiceAnimView
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        itemBinding.ivMultiChoiceItem.background =  ContextCompat.getDrawable(choiceView.context, DrawableIds.bg_video_class_multi_choice_error)
    }

    override fun onAnimationStart(animation: Animation) {
    }

}

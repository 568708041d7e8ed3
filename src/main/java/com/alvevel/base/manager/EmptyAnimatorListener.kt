/*
 * Implements every AnimatorListener callback as an empty body, so a subclass overrides only the
 * callbacks it needs.
 */
package com.alvevel.base.manager

import android.animation.Animator

open class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}

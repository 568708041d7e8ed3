/*
 * Helpers that start an animation resource on one view and clear running animations from the
 * children of a view group.
 */
package com.alvevel.base.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.view.children

object AnimUtils {

    /**
     * @param context 上下文
     * @param view 需要播放动画的view
     * @param animID 动画id
     */
    fun startScaleInAnim(context: Context?,view: View?,animID: Int){
        // The animation is loaded from the resource id on every call. With a null view, the loaded
        // animation is never started.
        val animation = AnimationUtils.loadAnimation(context, animID)
        view?.startAnimation(animation)
    }

    /**
     * 停止所有需要播放动画的子View
     */
    fun stopChildrenAnim(rvContent: ViewGroup?){
        // Only direct children are cleared, not deeper descendants. A null group does nothing.
        rvContent?.children?.forEach {
            it.clearAnimation()
        }
    }
}

package com.alvevel.base.utils

import android.content.Context
import android.view.View
import com.alvevel.media.ijkplayer.BaseMediaPlayer

/**
 * Sizes the view that renders a video to the video's aspect ratio once the player knows it.
 */
object VideoViewScaleHelper {

    enum class ScaleType {
        /** The whole video fits inside the parent, centred, keeping its aspect ratio. */
        CENTER_INSIDE_PARENT
    }

    fun setVideoViewScale(
        context: Context,
        view: View,
        mp: BaseMediaPlayer?,
        scaleType: ScaleType = ScaleType.CENTER_INSIDE_PARENT
    ) {
        val videoWidth = mp?.videoWidth ?: 0
        val videoHeight = mp?.videoHeight ?: 0
        val parent = view.parent as? View ?: return
        val parentWidth = if (parent.width > 0) parent.width else context.resources.displayMetrics.widthPixels
        val parentHeight = if (parent.height > 0) parent.height else context.resources.displayMetrics.heightPixels
        if (videoWidth == 0 || videoHeight == 0 || parentHeight == 0) {
            return
        }
        val videoRatio = videoWidth.toFloat() / videoHeight
        val params = view.layoutParams ?: return
        when (scaleType) {
            ScaleType.CENTER_INSIDE_PARENT -> {
                if (videoRatio < parentWidth.toFloat() / parentHeight) {
                    params.width = (parentHeight * videoRatio).toInt()
                    params.height = parentHeight
                } else {
                    params.width = parentWidth
                    params.height = (parentWidth / videoRatio).toInt()
                }
            }
        }
        view.layoutParams = params
    }
}

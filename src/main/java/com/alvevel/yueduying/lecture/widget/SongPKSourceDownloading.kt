/*
 * Shows a fixed download icon and starts the inherited rotation as soon as the view is built,
 * overriding the inherited duration with 1000.
 */
package com.alvevel.yueduying.lecture.widget

import android.content.Context
import android.util.AttributeSet
import com.alvevel.base.widget.RotateImageView
import com.palfish.reading.camp.R

class SongPKSourceDownloading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RotateImageView(context, attrs) {

    override var duration = 1000L

    init {
        setImageResource(R.drawable.song_pk_source_download_icon)
        startAnim()
    }
}

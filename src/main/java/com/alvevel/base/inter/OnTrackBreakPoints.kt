/*
 * Callback contract for break-point events: one call carries an index, a track flag and a
 * PointConfig, and the other signals a pass.
 */
package com.alvevel.base.inter

import com.alvevel.base.widget.MediaControlView

interface OnTrackBreakPoints {

    fun onTrackBreakPoints(index: Int, canTrack: Boolean, type: MediaControlView.PointConfig)

    fun onPassTrackBreakPoints()
}

/*
 * One timed subtitle cue: start and end in milliseconds, and text.
 */
package com.alvevel.yueduying.lecture.widget.subtitle

data class SubtitleEntry(
    val startMs: Long,
    val endMs: Long,
    val text: String
)

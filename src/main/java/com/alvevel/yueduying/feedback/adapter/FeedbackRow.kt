/*
 * Row model: either one picked media item or the add tile.
 */
package com.alvevel.yueduying.feedback.adapter

import com.mitenia.medialib.bean.MediaInfo

sealed class FeedbackRow {
    data class MediaRow(val info: MediaInfo) : FeedbackRow()
    object AddRow : FeedbackRow()
}

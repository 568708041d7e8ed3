/*
 * Bundles the local and downloaded media paths of a song recording with its optional stage,
 * resource map and work detail.
 */
package com.alvevel.yueduying.lecture.model

import java.io.Serializable
import java.util.HashMap

/**
 * Being Serializable, it needs every non-null field to be Serializable too, as SongStageDetail,
 * UserWorkDetail and HashMap are.
 */
data class SongRecordPreviewMedia(
    val previewVideoPath: String,
    val previewAudioPath: String,
    val userRecordPath: String,
    val downloadedVideoPath: String,
    val downloadedAudioPath: String,
    val isVideoRecord : Boolean,
    val selectedSongStageDetail: SongStageDetail? = null,
    val recordResourceMap: HashMap<String, String>? = null,
    val userWorkDetail: UserWorkDetail? = null,
):Serializable

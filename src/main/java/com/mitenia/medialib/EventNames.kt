/*
 * Gives each CameraX VideoRecordEvent subtype a short readable label for logs and UI status text,
 * with a fallback label for unknown events.
 */
package com.mitenia.medialib

import androidx.camera.video.VideoRecordEvent

val VideoRecordEvent.name: String
    get() = when (this) {
        is VideoRecordEvent.Status -> "Status"
        is VideoRecordEvent.Start -> "Started"
        is VideoRecordEvent.Finalize -> "Finalized"
        is VideoRecordEvent.Pause -> "Paused"
        is VideoRecordEvent.Resume -> "Resumed"
        else -> "Error(Unknown)"
    }

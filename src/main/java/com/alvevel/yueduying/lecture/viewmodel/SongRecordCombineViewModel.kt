/*
 * Backs a song-recording result screen. It checks the preview video and audio, merges them into a
 * timestamped MP4 in the app's external files, and publishes merge progress from 0 to 100 through
 * a LiveData. It can then copy that MP4 to the album or report it to the server. The path returned
 * by mergeRecordVideo is the outputPath that saveMergedVideoToAlbum and uploadRecordSongDetail
 * take. After a successful merge, intermediate recording files are deleted, so the preview paths
 * may no longer exist.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import android.media.MediaMetadataRetriever
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvevel.base.record.MediaMergeHelper
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.UploadMediaResult
import com.alvevel.business.server.ServerApi
import com.alvevel.yueduying.lecture.model.SongRecordPreviewMedia
import com.alvevel.yueduying.lecture.model.UserWorkDetail
import com.obvalia.account.AccountImpl
import com.obvalia.utils.permission.MediaSaver as VideoAlbumSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import torlalor.LectureModuleApi
import java.io.File
import kotlin.coroutines.resume

class SongRecordCombineViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reset to 0 at the start of each merge, and only ever set to values clamped to 0..100.
     */
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> = _progress

    /**
     * 唱歌作品的分享链接。
     */
    fun getShareUrl(workId: Long?): String {
        // Joins the server web address with the work id, the current account's user id and fixed
        // display flags.
        return (ServerApi.httpsWebServerAddress() +
                "/rdc-app/exchange/ktv?work_id=$workId&user_id=${AccountImpl.instance().userId}" +
                "&palfish_fullscreen=1&palfish_orientation=h&palfish_immersive=1&palfish_hide_status_bar=1")
    }

    /**
     * 合成录音页的音视频文件。
     */
    suspend fun mergeRecordVideo(media: SongRecordPreviewMedia): Result<String> {
        val videoFile = File(media.previewVideoPath)
        val audioFile = File(media.previewAudioPath)
        // Both inputs must exist and be non-empty before progress is reset or an output file is
        // created, so a failure here leaves nothing changed on disk.
        if (!videoFile.exists() || videoFile.length() <= 0) {
            return Result.failure(IllegalStateException("视频文件无效"))
        }
        if (!audioFile.exists() || audioFile.length() <= 0) {
            return Result.failure(IllegalStateException("预览音频无效"))
        }

        _progress.value = 0
        var result: Result<String>? = null
        // The name depends on the record type; a video record gives, for example,
        // record_video/sing_song_merge_<millis>.mp4.
        val outputFile = createMergedOutputFile(media.isVideoRecord)
        MediaMergeHelper().let { helper ->
            val listener = object : MediaMergeHelper.MediaMergeListener {
                override fun onSuccess(outputFile: File) {
                    // Intermediate files are deleted before the success result is set, so the
                    // caller only gets the path after cleanup has run.
                    cleanupAfterSuccess(media, outputFile)
                    result = Result.success(outputFile.absolutePath)
                }

                override fun onError(error: Exception) {
                    result = Result.failure(error)
                }

                override fun onProgress(progress: Int) {
                    _progress.value = progress.coerceIn(0, 100)
                }
            }
            helper.mergeVideoAndAudio(
                videoFile = videoFile,
                audioFile = audioFile,
                outputFile = outputFile,
                listener = listener
            )
            // The result is read as soon as mergeVideoAndAudio returns, so only a success or error
            // callback made before that return is seen. With neither callback, this yields the
            // no-result failure.
            return result ?: Result.failure(IllegalStateException("音视频合成未返回结果"))
        }
    }

    /**
     * 保存合成后的视频到相册。
     */
    suspend fun saveMergedVideoToAlbum(outputPath: String?): Result<Unit> {
        return withContext(Dispatchers.IO) {
            val finalVideoPath = outputPath
            if (finalVideoPath.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalStateException("视频还未合成完成"))
            }
            val file = File(finalVideoPath)
            if (!file.exists() || file.length() <= 0) {
                return@withContext Result.failure(IllegalStateException("视频文件无效"))
            }

            // Any exception from the saver is treated the same as a false return and gives the
            // save-failed result. A name not ending in .mp4 (in any case) is replaced by a
            // timestamped one; outputs from createMergedOutputFile already end in .mp4 and keep
            // their names.
            runCatching {
                VideoAlbumSaver.saveVideo(
                    file,
                    file.name.takeIf { it.endsWith(".mp4", ignoreCase = true) }
                        ?: "sing_song_${System.currentTimeMillis()}.mp4"
                )
            }.getOrDefault(false).let { saved ->
                if (saved) Result.success(Unit) else Result.failure(IllegalStateException("保存失败"))
            }
        }
    }

    /**
     * 上报唱歌作品详情。
     */
    suspend fun uploadRecordSongDetail(
        detail: UserWorkDetail?,
        uploadResult: UploadMediaResult,
        outputPath: String?,
    ): Result<UserWorkDetail> {
        // The checks stop at the first problem before any network call: a missing or non-positive
        // work id, an empty work URI, a missing or empty cover URI, then a zero duration.
        val userWorkId = detail?.userWorkId ?: 0L
        if (userWorkId <= 0) {
            return Result.failure(IllegalStateException("作品信息无效"))
        }
        val workUri = uploadResult.uri.takeIf { it.isNotEmpty() }
            ?: return Result.failure(IllegalStateException("作品视频上传结果无效"))
        val coverUri = uploadResult.coverUri?.takeIf { it.isNotEmpty() }
            ?: return Result.failure(IllegalStateException("作品封面上传结果无效"))

        val durationSecs = readVideoDurationSecs(outputPath)
        if (durationSecs <= 0) {
            return Result.failure(IllegalStateException("作品时长无效"))
        }

        // Turns the callback API into a suspend result; the isActive checks drop a callback that
        // arrives after the coroutine was cancelled or already resumed. A failure with no
        // throwable is wrapped using the server message or a default text.
        return suspendCancellableCoroutine { continuation ->
            LectureModuleApi.uploadRecordSongDetail(
                userWorkId,
                coverUri,
                workUri,
                durationSecs,
                object : HttpCallback.SimpleHttpCallback<UserWorkDetail>() {
                    override fun onResponse(response: UserWorkDetail?) {
                        if (!continuation.isActive) {
                            return
                        }
                        if (response == null) {
                            continuation.resume(
                                Result.failure(IllegalStateException("作品上报结果为空"))
                            )
                        } else {
                            continuation.resume(Result.success(response))
                        }
                    }

                    override fun onFailure(code: Int?, message: String?, e: Throwable?) {
                        if (!continuation.isActive) {
                            return
                        }
                        continuation.resume(
                            Result.failure(
                                e ?: IllegalStateException(message ?: "作品上报失败")
                            )
                        )
                    }
                }
            )
        }
    }

    private fun createMergedOutputFile(isVideoInput: Boolean): File {
        // Merged files go under an app-specific record_video folder, which is created on first
        // use.
        val recordDir = File(getApplication<Application>().getExternalFilesDir(null), "record_video")
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        val prefix = if (isVideoInput) "sing_song_merge" else "sing_song_audio_merge"
        return File(recordDir, "${prefix}_${System.currentTimeMillis()}.mp4")
    }

    private fun cleanupAfterSuccess(
        media: SongRecordPreviewMedia,
        mergedFile: File,
    ) {
        // For a video record, the preview video is deleted unless it is itself the merged file.
        if (media.isVideoRecord && media.previewVideoPath != mergedFile.absolutePath) {
            File(media.previewVideoPath).takeIf { it.exists() }?.delete()
        }
        // For an audio record, the preview video is kept if it is the downloaded video or the
        // merged file, and deleted otherwise.
        if (!media.isVideoRecord
            && media.previewVideoPath != media.downloadedVideoPath
            && media.previewVideoPath != mergedFile.absolutePath
        ) {
            File(media.previewVideoPath).takeIf { it.exists() }?.delete()
        }
        // For a video record, the user's raw recording is deleted unless it is the same file as
        // the preview video.
        if (media.isVideoRecord && media.userRecordPath != media.previewVideoPath) {
            File(media.userRecordPath).takeIf { it.exists() }?.delete()
        }
    }

    /**
     * Returns whole seconds rounded up, or 0 for a null, empty, missing or zero-length path and
     * for any read error; the caller treats 0 as invalid.
     */
    private suspend fun readVideoDurationSecs(outputPath: String?): Int {
        return withContext(Dispatchers.IO) {
            if (outputPath.isNullOrEmpty()) {
                return@withContext 0
            }
            val file = File(outputPath)
            if (!file.exists() || file.length() <= 0) {
                return@withContext 0
            }
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                // Milliseconds are rounded up: 61001 ms gives (61001 + 999) / 1000 = 62, 60000 ms
                // stays 60, and missing metadata gives 0.
                val durationMs =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull()
                        ?: 0L
                ((durationMs + 999L) / 1000L).toInt()
            } catch (_: Exception) {
                0
            } finally {
                // Runs on every path, including after a failed setDataSource.
                retriever.release()
            }
        }
    }

    companion object {
        private const val RESOURCE_TYPE_VIDEO = "video"
        private const val RESOURCE_TYPE_AUDIO = "audio"
    }
}

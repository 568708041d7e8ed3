/*
 * Coordinates a sing-along recording session: a video player and a separate backing-audio player
 * play the song at a selectable speed while AudioRecordHelper captures the user's voice into a PCM
 * file. Start, pause, seek and speed changes go to both players so the video and backing track
 * stay in step. When recording ends, stopRecordAndBuildPreview restores slow takes to normal
 * tempo, trims the video to the vocal length and mixes vocal with backing audio into an m4a.
 * setMediaSource and initVideoProxy must run first, because every player call is null-safe and
 * does nothing without them.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Surface
import androidx.lifecycle.AndroidViewModel
import com.alvevel.base.record.AudioMixHelper
import com.alvevel.base.record.AudioRecordHelper
import com.alvevel.base.record.PcmSpeedHelper
import com.alvevel.base.record.VideoTrimHelper
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.lecture.model.SongRecordPreviewMedia
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.widget.subtitle.SubtitleProgressHelper
import java.io.File

class SingSongAudioRecordViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val NORMAL_RECORD_SPEED = 1f
        /**
         * Playback runs at 0.9 in slow mode, and the preview step later speeds the take by 1/0.9
         * (about 1.11) so the vocal returns to normal tempo.
         */
        private const val SLOW_RECORD_SPEED = 0.9f

    }

    /**
     * One recorder serves the whole lifetime of the view model and is destroyed only in onCleared.
     */
    private val audioRecordHelper = AudioRecordHelper()
    /**
     * Created lazily by initVideoProxy and nulled by releaseVideo; until then every video call
     * silently does nothing.
     */
    private var videoProxy: VideoPlayerController? = null
    /**
     * Created on demand by resumePlaybackAudio and dropped by releasePlaybackAudio, so a released
     * player is replaced rather than reused.
     */
    private var voicePlayer: VoiceExoPlayer? = null

    var audioPath: String = ""
        private set
    var videoPath: String = ""
        private set
    var subtitleUrl: String = ""
        private set
    var subtitleFontColor: String = ""
        private set
    var subtitleFontSize: Int = 0
        private set
    var subtitleBold: Boolean = false
        private set
    var recordSpeed: Float = NORMAL_RECORD_SPEED
        private set
    var selectedSongStageDetail: SongStageDetail? = null
        private set
    /**
     * Holds a HashMap copy, so later changes to the caller's map do not show up here.
     */
    var recordResourceMap: HashMap<String, String>? = null
        private set

    /**
     * Decides whether start loads the video source or only resumes playback.
     */
    var hasStarted: Boolean = false
        private set
    var isPlaybackCompleted: Boolean = false
        private set
    /**
     * After each recorder call at most one of isRecording and isRecordPaused is true.
     */
    var isRecording: Boolean = false
        private set
    var isRecordPaused: Boolean = false
        private set
    /**
     * Kept after stopRecord so the preview step and hasUserRecording can still read it; only
     * cancelRecord clears it.
     */
    var recordOutputPath: String? = null
        private set
    /**
     * True only between the input checks of stopRecordAndBuildPreview and its return; the finally
     * block resets it even on failure.
     */
    var isMerging: Boolean = false
        private set
    /**
     * Remembered so cancelRecord can delete the preview outputs.
     */
    var previewAudioPath: String? = null
        private set
    var previewVideoPath: String? = null
        private set

    val isPlaying: Boolean
        get() = videoProxy?.isPlaying ?: false

    val duration: Long
        get() = videoProxy?.duration ?: 0L

    val currentPosition: Long
        get() = videoProxy?.currentPosition ?: 0L

    fun hasSubtitle(): Boolean = !TextUtils.isEmpty(subtitleUrl)

    fun hasVideo(): Boolean = !TextUtils.isEmpty(videoPath)

    /**
     * Replaces all source data but leaves recording state and players untouched.
     */
    fun setMediaSource(
        audioPath: String,
        videoPath: String,
        subtitleUrl: String,
        selectedSongStageDetail: SongStageDetail?,
        recordResourceMap: Map<String, String>?
    ) {
        this.audioPath = audioPath
        this.videoPath = videoPath
        this.subtitleUrl = subtitleUrl
        this.selectedSongStageDetail = selectedSongStageDetail
        this.recordResourceMap = recordResourceMap?.let { HashMap(it) }
    }

    fun getPlaybackAudioPath(): String = audioPath.takeIf { it.isNotEmpty() } ?: ""

    fun initVideoProxy(
        preparedListener: BaseMediaPlayer.OnPreparedListener,
        completionListener: BaseMediaPlayer.OnCompletionListener,
        playStateChangedListener: VideoPlayerController.OnPlayStateChangeListener,
        progressListener: VideoPlayerController.OnPlayProgressListener,
        errorListener: BaseMediaPlayer.OnErrorListener,
        infoListener: BaseMediaPlayer.OnInfoListener
    ): VideoPlayerController {
        // Reuses an existing controller, so a second call only replaces the listeners.
        val proxy = videoProxy ?: VideoPlayerController().also { videoProxy = it }
        proxy.setOnPreparedListener(preparedListener)
        proxy.setOnCompletionListener(completionListener)
        proxy.setOnPlayStateChangeListener(playStateChangedListener)
        proxy.setOnPlayProgressListener(progressListener)
        proxy.setOnErrorListener(errorListener)
        proxy.setOnInfoListener(infoListener)
        return proxy
    }

    fun setDataAndPlay(context: Context, path: String = videoPath, surface: Surface? = null) {
        // An empty path returns early and leaves videoPath unchanged.
        if (TextUtils.isEmpty(path)) return
        this.videoPath = path
        videoProxy?.setDataAndPlay(context, path)
        // Speed is applied after loading, so a slow selection carries over to a newly loaded
        // source.
        videoProxy?.setSpeed(recordSpeed)
        surface?.let { videoProxy?.setSurface(it) }
    }

    fun bindSurface(surface: Surface?) {
        videoProxy?.setSurface(surface)
    }

    /**
     * The first call with a video loads videoPath; later calls, or calls with no video, go to
     * startPlayback. Only the startPlayback branch touches the backing-audio player.
     */
    fun start(context: Context, surface: Surface?) {
        if (!hasStarted && hasVideo()) {
            setDataAndPlay(context, videoPath, surface)
        } else {
            startPlayback()
        }
        hasStarted = true
    }

    fun startPlayback() {
        videoProxy?.setSpeed(recordSpeed)
        videoProxy?.start()
        // If no backing player exists, a new one starts the track from the beginning.
        resumePlaybackAudio()
        hasStarted = true
    }

    fun pause() {
        videoProxy?.pause()
        pausePlaybackAudio()
    }

    /**
     * Both players seek to the same position so the backing track stays aligned with the video.
     */
    fun seekTo(position: Int) {
        videoProxy?.seekTo(position)
        voicePlayer?.seekToWithMills(position)
    }

    suspend fun loadSubtitleEntries() = SubtitleProgressHelper.loadEntries(subtitleUrl)

    fun markPrepared() {
        hasStarted = true
        isPlaybackCompleted = false
    }

    /**
     * Clearing hasStarted makes the next start load the source again instead of resuming.
     */
    fun markCompleted() {
        hasStarted = false
        isPlaybackCompleted = true
    }

    fun resetForReplay() {
        hasStarted = false
        isPlaybackCompleted = false
        // Forces the controller back to its idle state so a replay starts from a fresh load.
        videoProxy?.setCurrentState(MediaState.IDEL)
    }

    fun startRecord(): String? {
        // A repeat call while recording or paused returns the current path and does not start a
        // new file.
        if (isRecording || isRecordPaused) return recordOutputPath
        val outputFile = createRecordOutputFile()
        recordOutputPath = outputFile.absolutePath
        audioRecordHelper.startRecord(
            outputFile,
            true,
            object : AudioRecordHelper.RecordListener {
                override fun onPcmDataAvailable(buffer: ByteArray, length: Int) {
                }

                override fun onProgress(timeInMillis: Long) {
                }

                // Clearing both flags makes the session read as stopped after a recorder error.
                override fun onError(exception: Exception) {
                    isRecording = false
                    isRecordPaused = false
                }
            }
        )
        // Taken from the helper rather than assumed, so a start that failed leaves isRecording
        // false.
        isRecording = audioRecordHelper.isRecording()
        isRecordPaused = false
        return recordOutputPath
    }

    fun pauseRecord() {
        // Pausing is only allowed from an active recording, and resuming only from a paused one.
        if (!isRecording || isRecordPaused) return
        audioRecordHelper.pauseRecord()
        isRecording = false
        isRecordPaused = audioRecordHelper.isPaused()
    }

    fun resumeRecord() {
        if (!isRecordPaused) return
        audioRecordHelper.resumeRecord()
        isRecording = audioRecordHelper.isRecording()
        isRecordPaused = false
    }

    /**
     * Can be called in any state, and it does not clear recordOutputPath.
     */
    fun stopRecord(): String? {
        val filePath = recordOutputPath
        audioRecordHelper.stopRecord()
        isRecording = false
        isRecordPaused = false
        return filePath
    }

    /**
     * The backing audio is released and the recorder stopped first. awaitStopRecord suspends until
     * writing ends, so the file length read below is final. Empty inputs come back as
     * Result.failure; trim or mix exceptions are not caught and propagate to the caller.
     */
    suspend fun stopRecordAndBuildPreview(): Result<SongRecordPreviewMedia> {
        releasePlaybackAudio()
        val pcmPath = stopRecord()
        audioRecordHelper.awaitStopRecord()
        if (videoPath.isEmpty()) {
            return Result.failure(IllegalStateException("视频文件为空"))
        }
        if (pcmPath.isNullOrEmpty()) {
            return Result.failure(IllegalStateException("录音文件为空"))
        }
        isMerging = true
        return try {
            val pcmFile = File(pcmPath)
            if (!pcmFile.exists() || pcmFile.length() <= 0L) {
                return Result.failure(IllegalStateException("录音文件无效"))
            }
            val normalSpeedPcmFile = createNormalSpeedRecordFileIfNeeded(pcmFile)
            // Duration comes from the normal-speed file, so the trim and the mix match the vocal
            // as it will be heard.
            val durationMs = calculatePcmDurationMs(normalSpeedPcmFile)
            if (durationMs <= 0L) {
                return Result.failure(IllegalStateException("录音时长无效"))
            }
            val previewVideoFile = createPreviewVideoOutputFile()
            // The video is cut to the vocal's length; for example, a 10000 ms take yields a 10000
            // ms preview video.
            VideoTrimHelper.trimVideoToDuration(
                File(videoPath),
                previewVideoFile,
                durationMs
            )
            // Null when the backing track is missing or empty; it is passed to the mixer as is.
            val bgmFile = getPlaybackAudioFile()
            val previewAudioFile = createPreviewAudioOutputFile()
            AudioMixHelper.mixVocalAndBgmToM4a(
                normalSpeedPcmFile,
                bgmFile,
                previewAudioFile,
                durationMs
            )
            previewAudioPath = previewAudioFile.absolutePath
            previewVideoPath = previewVideoFile.absolutePath
            Result.success(
                SongRecordPreviewMedia(
                    previewVideoFile.absolutePath,
                    previewAudioFile.absolutePath,
                    normalSpeedPcmFile.absolutePath,
                    videoPath,
                    getPlaybackAudioPath(),
                    false,
                    selectedSongStageDetail,
                    recordResourceMap
                )
            )
        } finally {
            isMerging = false
        }
    }

    fun cancelRecord() {
        audioRecordHelper.cancelRecord()
        // Deletes the raw take, both previews and the _normal variant. That variant's path is
        // derived from recordOutputPath, so it must be computed before the path is nulled below.
        deleteFile(recordOutputPath)
        deleteFile(previewAudioPath)
        deleteFile(previewVideoPath)
        recordOutputPath?.let { deleteFile(getNormalSpeedRecordPath(it)) }
        isRecording = false
        isRecordPaused = false
        recordOutputPath = null
        previewAudioPath = null
        previewVideoPath = null
    }

    /**
     * 思路：清理当前录制与预览文件并重置状态。
     */
    fun discardUserRecording() {
        cancelRecord()
    }

    /**
     * 思路：检查录音文件存在且有内容，避免空文件误判为有效录音。
     */
    fun hasUserRecording(): Boolean {
        return hasAvailableFile(recordOutputPath)
    }

    fun releaseVideo() {
        // After this, initVideoProxy must be called again before video calls have any effect.
        videoProxy?.release()
        videoProxy = null
        releasePlaybackAudio()
        hasStarted = false
    }

    override fun onCleared() {
        // The recorder is destroyed before the players are released.
        audioRecordHelper.destroy()
        releaseVideo()
        super.onCleared()
    }

    private fun createRecordOutputFile(): File {
        // The directory is created on demand under the app's external files directory.
        val baseDir = File(getApplication<Application>().getExternalFilesDir(null), "record_audio")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        return File(baseDir, "sing_song_audio_${System.currentTimeMillis()}.pcm")
    }

    private fun calculatePcmDurationMs(pcmFile: File): Long {
        // 88.2 为每毫秒的 PCM 字节数
        return (pcmFile.length() / 88.2).toLong()
    }

    /**
     * 思路：慢速录制时将录音按 1/0.9 倍加速写入新文件，使声音回到正常节奏。
     */
    private suspend fun createNormalSpeedRecordFileIfNeeded(pcmFile: File): File {
        // At normal speed the raw file is returned and no _normal file is written.
        if (!isSlowRecordSpeed()) {
            return pcmFile
        }
        val sourcePath = pcmFile.absolutePath
        val speedAdjustedPath = getNormalSpeedRecordPath(sourcePath)
        val speedAdjustedFile = File(speedAdjustedPath)
        // The factor passed is 1/0.9, about 1.11, which undoes the 0.9 playback speed used during
        // recording.
        PcmSpeedHelper.speedUpPcm(
            pcmFile,
            speedAdjustedFile,
            1f / SLOW_RECORD_SPEED
        )
        return speedAdjustedFile
    }

    /**
     * 思路：在原文件名后追加 _normal 作为正常速度录音的路径。
     */
    private fun getNormalSpeedRecordPath(sourcePath: String): String {
        // For example, sing_song_audio_123.pcm maps to sing_song_audio_123_normal.pcm in the same
        // directory.
        val sourceFile = File(sourcePath)
        val extension = sourceFile.extension
        val fileName = sourceFile.nameWithoutExtension
        val speedAdjustedFile = File(
            sourceFile.parentFile,
            "${fileName}_normal.$extension"
        )
        return speedAdjustedFile.absolutePath
    }

    /**
     * 思路：判断播放速度是否选中为 0.9 倍速。
     */
    fun isSlowRecordSpeed(): Boolean {
        // Exact float equality works because recordSpeed is only ever assigned one of the two
        // constants.
        return recordSpeed == SLOW_RECORD_SPEED
    }

    /**
     * The new speed goes to both players at once, so a toggle during playback takes effect
     * immediately.
     */
    fun toggleRecordSpeed(): Float {
        recordSpeed = if (isSlowRecordSpeed()) NORMAL_RECORD_SPEED else SLOW_RECORD_SPEED
        applyPlaybackSpeed()
        return recordSpeed
    }

    private fun applyPlaybackSpeed() {
        videoProxy?.setSpeed(recordSpeed)
        voicePlayer?.setSpeed(recordSpeed)
    }

    /**
     * 思路：判断路径对应的文件存在且内容非空。
     */
    private fun hasAvailableFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        return file.exists() && file.length() > 0L
    }

    /**
     * 思路：在录音目录下生成预览音频的输出文件。
     */
    private fun createPreviewAudioOutputFile(): File {
        val baseDir = File(getApplication<Application>().getExternalFilesDir(null), "record_audio")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        return File(baseDir, "sing_song_audio_preview_${System.currentTimeMillis()}.m4a")
    }

    /**
     * 思路：在录制视频目录下生成预览视频的输出文件。
     */
    private fun createPreviewVideoOutputFile(): File {
        val baseDir = File(getApplication<Application>().getExternalFilesDir(null), "record_video")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        return File(baseDir, "sing_song_audio_preview_${System.currentTimeMillis()}.mp4")
    }

    /**
     * 思路：停止旧播放器并重新创建播放器播放音频。
     */
    private fun startPlaybackAudio() {
        val audioPath = getPlaybackAudioPath()
        // With no audio path it returns without creating a player, so the next resume tries again.
        if (audioPath.isEmpty()) return
        // The old player is stopped before the new one starts, so two backing tracks never play
        // together.
        voicePlayer?.forceStop()
        val player = VoiceExoPlayer()
        player.play(getApplication<Application>(), audioPath)
        player.setSpeed(recordSpeed)
        voicePlayer = player
    }

    private fun pausePlaybackAudio() {
        voicePlayer?.pause()
    }

    /**
     * With no player, a new one starts the track from the beginning; an existing player resumes
     * from its own position at the current speed.
     */
    private fun resumePlaybackAudio() {
        if (voicePlayer == null) {
            startPlaybackAudio()
            return
        }
        voicePlayer?.setSpeed(recordSpeed)
        voicePlayer?.start()
    }

    private fun releasePlaybackAudio() {
        voicePlayer?.forceStop()
        // Nulling the player makes the next resume build a new one instead of restarting a stopped
        // player.
        voicePlayer = null
    }

    private fun getPlaybackAudioFile(): File? {
        val audioPath = getPlaybackAudioPath()
        if (audioPath.isEmpty()) return null
        val file = File(audioPath)
        // Returns null for an empty path and for a missing or zero-length file.
        return if (file.exists() && file.length() > 0L) file else null
    }

    private fun deleteFile(path: String?) {
        // Null, empty and missing paths are ignored, so cancelRecord can pass paths that were
        // never set.
        if (path.isNullOrEmpty()) return
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}

/*
 * Keeps the state of one sung video take across the recording screen. It picks a camera and
 * preview size and builds the preview matrix. It then drives a VideoRecorder through prepare,
 * start, pause, resume and stop, and wraps the recorded file with the song's sources into a
 * SongRecordPreviewMedia. The preparing and merging flags, together with the recorder's own state,
 * gate markPreparingRecording so a second take cannot begin while one is under way. The expected
 * order is markPreparingRecording, prepareRecorder, then startPreparedRecorder or
 * releasePreparedRecorder, then stopRecording or cancelRecording.
 */
package com.alvevel.yueduying.lecture.viewmodel

import android.app.Application
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.text.TextUtils
import android.util.Size
import android.view.Surface
import androidx.lifecycle.AndroidViewModel
import com.alvevel.base.record.VideoRecorder
import com.alvevel.yueduying.lecture.model.SongRecordPreviewMedia
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.widget.subtitle.SubtitleProgressHelper
import java.io.File

/**
 * State of a video take for SingSongVideoRecordFragment: the camera chosen, the recorder in use and
 * the recorded file. The recorded MP4 (camera and microphone) is the preview's video and audio.
 */
class SingSongVideoRecordViewModel(application: Application) : AndroidViewModel(application) {

    var audioPath: String = ""
    var videoPath: String = ""
    var subtitleUrl: String = ""
    var subtitleFontColor: String = ""
    var subtitleFontSize: Int = 0
    var subtitleBold: Boolean = false
    var selectedSongStageDetail: SongStageDetail? = null
    var recordResourceMap: HashMap<String, String>? = null
    /**
     * Replaced only by selectCamera, with the largest output size no bigger than 1280 by 720; the
     * private set keeps other classes from changing it.
     */
    var previewSize = Size(1280, 720)
        private set

    /**
     * Only switchCamera flips this; selectCamera and prepareRecorder read it to pick the facing
     * and the rotation formula.
     */
    private var useFrontCamera = true
    /**
     * Set by selectCamera from the chosen camera; it stays 0 if no camera was selected or the
     * characteristic is missing.
     */
    private var sensorOrientation = 0
    private var preparing = false
    private var merging = false
    private var recorder: VideoRecorder? = null
    private var recordOutputPath: String? = null

    fun setMediaSource(
        audioPath: String,
        videoPath: String,
        subtitleUrl: String,
        songStageDetail: SongStageDetail?,
        resourceMap: Map<String, String>?
    ) {
        this.audioPath = audioPath
        this.videoPath = videoPath
        this.subtitleUrl = subtitleUrl
        this.selectedSongStageDetail = songStageDetail
        // Copied into a new HashMap so that later changes to the caller's map do not reach this
        // state; a null map stays null.
        this.recordResourceMap = resourceMap?.let { HashMap(it) }
    }

    fun hasAudio(): Boolean = !TextUtils.isEmpty(audioPath)

    fun hasSubtitle(): Boolean = !TextUtils.isEmpty(subtitleUrl)

    fun getPlaybackAudioPath(): String = audioPath

    suspend fun loadSubtitleEntries() = SubtitleProgressHelper.loadEntries(subtitleUrl)

    /** The camera facing the chosen way (front first), or any camera; null when there is none. */
    fun selectCamera(cameraManager: CameraManager): String? {
        val wanted = if (useFrontCamera) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
        val ids = cameraManager.cameraIdList
        // Falls back to the first listed camera of any facing when none faces the wanted way; an
        // empty list returns null before any size is read.
        val id = ids.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == wanted
        } ?: ids.firstOrNull() ?: return null
        val characteristics = cameraManager.getCameraCharacteristics(id)
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // For example, sizes 1920x1080, 1280x720 and 640x480 leave 1280x720 and 640x480 after the
        // filter, and 1280x720 wins by area. If no size fits, previewSize keeps its previous
        // value.
        characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(SurfaceTexture::class.java)
            ?.filter { it.width <= 1280 && it.height <= 720 }
            ?.maxByOrNull { it.width * it.height }
            ?.let { previewSize = it }
        return id
    }

    /** Turns to the other facing when the device has a camera there. */
    fun switchCamera(cameraManager: CameraManager): Boolean {
        val other = if (useFrontCamera) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        val found = cameraManager.cameraIdList.any {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == other
        }
        // Flips only when the other facing exists. sensorOrientation and previewSize change only
        // on the next selectCamera.
        if (found) useFrontCamera = !useFrontCamera
        return found
    }

    /** Scales and turns the camera buffer to fill the view, as the display is rotated. */
    fun buildPreviewTransform(viewWidth: Int, viewHeight: Int, rotation: Int): Matrix {
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // Takes the larger ratio so that the buffer covers the view; for example, a 1080x1920
            // view with a 1280x720 preview gives max(1920/720, 1080/1280) = 2.67.
            val scale = maxOf(viewHeight.toFloat() / previewSize.height, viewWidth.toFloat() / previewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            // ROTATION_90 is 1 and ROTATION_270 is 3, so this turns by -90 or 90 degrees;
            // ROTATION_0 leaves the matrix as identity.
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180f, centerX, centerY)
        }
        return matrix
    }

    /** False while a take is being prepared, recorded or merged. */
    fun markPreparingRecording(): Boolean {
        // A true return hands the preparing state to the caller; until clearPreparingRecording,
        // startPreparedRecorder or releasePreparedRecorder resets it, every later call returns
        // false.
        if (preparing || merging || isRecording()) return false
        preparing = true
        return true
    }

    fun clearPreparingRecording() {
        preparing = false
    }

    fun isPreparingRecording(): Boolean = preparing

    fun prepareRecorder(displayRotation: Int): VideoRecorder {
        val degrees = displayRotation * 90
        // displayRotation is a Surface.ROTATION_* index, so degrees is 0, 90, 180 or 270. A front
        // camera with sensor 270 at rotation 1 gives (270 + 90) % 360 = 0. A back camera with
        // sensor 90 at rotation 1 gives (90 - 90 + 360) % 360 = 0, and the added 360 keeps that
        // result non-negative.
        val hint = if (useFrontCamera) (sensorOrientation + degrees) % 360 else (sensorOrientation - degrees + 360) % 360
        val videoRecorder = VideoRecorder(getApplication(), createRecordOutputFile(), previewSize.width, previewSize.height, hint)
        // The recorder is prepared but not stored here; it becomes the active one only in
        // startPreparedRecorder.
        videoRecorder.prepare()
        return videoRecorder
    }

    fun startPreparedRecorder(videoRecorder: VideoRecorder) {
        preparing = false
        recorder = videoRecorder
        // The path is saved before start, so cancelRecording can delete the file even if the take
        // ends early.
        recordOutputPath = videoRecorder.outputFile.absolutePath
        videoRecorder.start()
    }

    fun releasePreparedRecorder(videoRecorder: VideoRecorder) {
        preparing = false
        videoRecorder.release()
        // The output file, already named by createRecordOutputFile, is deleted because this take
        // never started.
        videoRecorder.outputFile.delete()
    }

    fun isRecording(): Boolean = recorder?.isRecording == true

    fun isPaused(): Boolean = recorder?.isPaused == true

    fun isMerging(): Boolean = merging

    fun pauseRecording() {
        recorder?.pause()
    }

    fun resumeRecording() {
        recorder?.resume()
    }

    /** Stops the take; the recorded file's path, or null when nothing was written. */
    fun stopRecording(): String? {
        val file = recorder?.stop()
        // Clearing recorder makes isRecording and isPaused false; recordOutputPath then points at
        // the stopped file, or is null when stop returned none.
        recorder = null
        recordOutputPath = file?.absolutePath
        return recordOutputPath
    }

    fun cancelRecording() {
        recorder?.release()
        recorder = null
        preparing = false
        // After stopRecording this path is the finished take, so cancelling here also deletes a
        // completed recording.
        recordOutputPath?.let { File(it).delete() }
        recordOutputPath = null
    }

    fun discardUserRecording() {
        cancelRecording()
    }

    fun hasUserRecording(): Boolean {
        val path = recordOutputPath ?: return false
        // A take counts only when its file exists and is not empty.
        return File(path).let { it.exists() && it.length() > 0 }
    }

    fun buildPreviewMedia(recordedVideoPath: String): Result<SongRecordPreviewMedia> {
        merging = true
        try {
            // merging is true only while this check runs; the finally resets it on both the
            // failure and the success return.
            if (!File(recordedVideoPath).let { it.exists() && it.length() > 0 }) {
                return Result.failure(IllegalStateException("录制文件无效"))
            }
            // The recorded file fills the first three media slots, followed by the song's own
            // video and audio paths.
            return Result.success(
                SongRecordPreviewMedia(
                    recordedVideoPath,
                    recordedVideoPath,
                    recordedVideoPath,
                    videoPath,
                    audioPath,
                    true,
                    selectedSongStageDetail,
                    recordResourceMap
                )
            )
        } finally {
            merging = false
        }
    }

    override fun onCleared() {
        // Releases a recorder still held when the ViewModel is cleared; its output file is left in
        // place.
        recorder?.release()
        recorder = null
        super.onCleared()
    }

    private fun createRecordOutputFile(): File {
        val baseDir = File(getApplication<Application>().getExternalFilesDir(null), "record_video")
        baseDir.mkdirs()
        // The millisecond timestamp keeps file names apart between takes in the app's external
        // files directory.
        return File(baseDir, "sing_song_video_${System.currentTimeMillis()}.mp4")
    }
}

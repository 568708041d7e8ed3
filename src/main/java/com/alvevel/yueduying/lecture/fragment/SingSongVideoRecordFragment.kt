/*
 * Records the user singing along to an audio track while showing a Camera2 preview on a
 * TextureView, with subtitles that follow playback progress. Camera callbacks run on a dedicated
 * HandlerThread, while the view model holds recording state, recorder preparation, camera choice
 * and preview size. This fragment owns the camera device, capture session, preview Surface and
 * player. A take goes from startRecording, which marks preparing and has the view model prepare a
 * VideoRecorder, to startRecordSession, which rebuilds the session with preview and recorder
 * surfaces and then starts the recorder and audio. Audio completion calls stopRecording, which
 * builds a preview offering retry or generation.
 */
package com.alvevel.yueduying.lecture.fragment

import com.alvevel.business.isPad
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.cydevex.ui.widget.XCProgressHUD as ProgressHudHelper
import com.alvevel.base.record.VideoRecorder
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.yueduying.lecture.SongPKRecordActivity
import com.alvevel.yueduying.lecture.SongRecordCombineActivity
import com.alvevel.yueduying.lecture.dialog.SongRecordModeSwitchDialog
import com.alvevel.yueduying.lecture.dialog.SongRecordPreviewDialog
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.viewmodel.SingSongVideoRecordViewModel
import com.alvevel.yueduying.lecture.widget.subtitle.ProgressSubtitleTextView
import com.obvalia.utils.toast.ToastUtil
import app.binding.SingSongVideoRecordBinding
import app.binding.SingSongVideoRecordPadBinding
import kotlinx.coroutines.launch

/**
 * Chooses between two layouts by isPad() and exposes them through shared view fields, so the
 * camera and subtitle code works the same for both.
 */
class SingSongVideoRecordFragment : RecordFragment() {

    companion object {
        const val EXTRA_AUDIO_PATH = "extra_audio_path"
        const val EXTRA_VIDEO_PATH = "extra_video_path"
        const val EXTRA_SUBTITLE_URL = "extra_subtitle_url"
        const val EXTRA_SELECTED_SONG_STAGE_DETAIL = "extra_selected_song_stage_detail"
        const val EXTRA_RESOURCE_MAP = "extra_resource_map"

        /**
         * Packs the inputs into the arguments Bundle; initMediaSource reads them back under the
         * same keys, with missing strings becoming empty.
         */
        fun newInstance(
            audioPath: String? = null,
            videoPath: String? = null,
            subtitleUrl: String? = null,
            songStageDetail: SongStageDetail? = null,
            resourceMap: Map<String, String>? = null
        ): SingSongVideoRecordFragment {
            return SingSongVideoRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AUDIO_PATH, audioPath)
                    putString(EXTRA_VIDEO_PATH, videoPath)
                    putString(EXTRA_SUBTITLE_URL, subtitleUrl)
                    putSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL, songStageDetail)
                    // putSerializable needs a Serializable value, so any Map is copied into a
                    // HashMap first; a null map stays null.
                    putSerializable(EXTRA_RESOURCE_MAP, resourceMap?.let(::HashMap))
                }
            }
        }
    }

    /**
     * Only the binding matching isPad() is ever inflated; reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentSingSongVideoRecordBinding: SingSongVideoRecordBinding
    private lateinit var fragmentSingSongVideoRecordPadBinding: SingSongVideoRecordPadBinding
    private val viewModel: SingSongVideoRecordViewModel by viewModels()
    private lateinit var rootView: View

    /**
     * Filled from whichever binding was inflated in onContentViewCreated, so the rest of the class
     * never checks isPad() again.
     */
    private lateinit var cameraPreviewView: TextureView
    private lateinit var subtitleView: ProgressSubtitleTextView
    private lateinit var switchCameraView: View

    /**
     * Non-null means a camera is open; openCameraWhenReady uses this to avoid opening a second
     * one.
     */
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var cameraThread: HandlerThread? = null
    /**
     * Looper handler of cameraThread; it is null until startCameraThread runs and again after
     * stopCameraThread.
     */
    private var cameraHandler: Handler? = null
    /**
     * At most one preview Surface is held; createPreviewSurface releases the old one before making
     * a new one.
     */
    private var previewSurface: Surface? = null
    private var voicePlayer: VoiceExoPlayer? = null
    /**
     * Set in onDestroyView and cleared in onViewCreated; runOnMain checks only this flag, while
     * isViewActive also checks the view and its lifecycle.
     */
    private var viewDestroyed = false
    /**
     * Set by switchCamera(true) and consumed in onOpened, so the new take starts only once the
     * switched camera is open.
     */
    private var startRecordingAfterCameraSwitch = false
    private var shouldResumeAfterLifecyclePause = false
    /**
     * True when there is no audio or the completion listener has fired; startAudio resets it when
     * real playback begins.
     */
    private var isPlaybackAudioCompleted = false

    override fun createContentView(): View {
        rootView = if (isPad()) {
            fragmentSingSongVideoRecordPadBinding =
                SingSongVideoRecordPadBinding.inflate(layoutInflater)
            fragmentSingSongVideoRecordPadBinding.root
        } else {
            fragmentSingSongVideoRecordBinding = SingSongVideoRecordBinding.inflate(layoutInflater)
            fragmentSingSongVideoRecordBinding.root
        }
        return rootView
    }

    /**
     * Must use the same isPad() test as createContentView, because only that binding was inflated.
     */
    override fun onContentViewCreated(view: View?) {
        if (isPad()) {
            cameraPreviewView = fragmentSingSongVideoRecordPadBinding.tvCameraPreview
            subtitleView = fragmentSingSongVideoRecordPadBinding.subtitleView
            switchCameraView = fragmentSingSongVideoRecordPadBinding.llSwitchCamera
            return
        }

        cameraPreviewView = fragmentSingSongVideoRecordBinding.tvCameraPreview
        subtitleView = fragmentSingSongVideoRecordBinding.subtitleView
        switchCameraView = fragmentSingSongVideoRecordBinding.llSwitchCamera
    }

    /**
     * Media source goes first, so the view model holds the arguments before subtitle style and
     * camera setup read from it. If the texture is already available, its listener never fires,
     * and onResume opens the camera instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        initMediaSource()
        initSubtitleView()
        initTextureView()
    }

    override fun registerListeners() {
        switchCameraView.setOnClickListener {
            handleSwitchCameraClick()
        }
    }

    override fun hasUserRecording(): Boolean = viewModel.hasUserRecording()

    override fun discardUserRecording() {
        viewModel.discardUserRecording()
        stopAudio()
    }

    /**
     * Counts as completed when the take has no audio track at all, or when the player reported
     * completion.
     */
    override fun isRecordMediaPlaybackCompleted(): Boolean {
        return !viewModel.hasAudio() || isPlaybackAudioCompleted
    }

    /**
     * Returns 0 when no player exists, for example before recording or after stopAudio.
     */
    override fun getPlaybackPositionMs(): Long {
        return voicePlayer?.getCurrentPositionMills()?.toLong() ?: 0L
    }

    /**
     * Proceeds only when a camera is open and markPreparingRecording accepts. On an exception the
     * preparing mark is cleared, so a later attempt is not blocked.
     */
    override fun startRecording() {
        if (viewModel.isMerging()) {
            showToast("音视频合成中")
            return
        }
        if (cameraDevice == null || !viewModel.markPreparingRecording()) return

        lifecycleScope.launch {
            try {
                // Rotation is read before the recorder is prepared, so the orientation is fixed at
                // prepare time.
                val rotation = getDisplayRotation()
                val videoRecorder = viewModel.prepareRecorder(rotation)
                startRecordSession(videoRecorder)
            } catch (e: Exception) {
                viewModel.clearPreparingRecording()
                showToast("录制初始化失败")
            }
        }
    }

    /**
     * Recording and audio are paused together, so the recorded video stays aligned with the
     * playback position.
     */
    private fun pauseRecording() {
        if (viewModel.isRecording() && !viewModel.isPaused()) {
            viewModel.pauseRecording()
            pauseAudio()
        }
    }

    override fun resumeRecording() {
        if (viewModel.isRecording() && viewModel.isPaused()) {
            viewModel.resumeRecording()
            resumeAudio()
        }
    }

    /**
     * Audio and the capture session are stopped before the result is used. The preview is not
     * restarted here; only the retry path restarts it, through cancelRecording.
     */
    override fun stopRecording() {
        if (!viewModel.isRecording() || viewModel.isMerging()) return
        val recordedVideoPath = viewModel.stopRecording()
        stopAudio()
        stopCameraSession()
        // An empty path skips the preview dialog and only shows a toast.
        if (recordedVideoPath.isNullOrEmpty()) {
            showToast("录制完成")
            return
        }

        lifecycleScope.launch {
            showLoading("录制预览生成中")
            try {
                viewModel.buildPreviewMedia(recordedVideoPath)
                    .onSuccess { previewMedia ->
                        val clonePreviewMedia = previewMedia.copy(userWorkDetail = userWorkDetail)
                        // The copy carries userWorkDetail, so both the dialog and the combine
                        // screen receive it.
                        val dialog = SongRecordPreviewDialog()
                            .setPreviewMedia(clonePreviewMedia)
                            .setOnRetry {
                                restartRecordingFromBeginning()
                                (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
                            }
                            .setOnGenerate {
                                SongRecordCombineActivity.start(
                                    requireActivity(),
                                    clonePreviewMedia,
                                )
                                // The screen finishes after starting the combine activity, so Back
                                // does not return to a finished take.
                                requireActivity().finish()
                            }
                        dialog.showSafely(requireActivity())
                    }
                    .onFailure {
                        showToast("录制预览生成失败")
                    }
            } finally {
                // Runs on both success and failure, so the loading HUD never stays up.
                dismissLoading()
            }
        }
    }

    /**
     * cancelRecording restarts the preview session before startRecording replaces it with a record
     * session.
     */
    override fun restartRecordingFromBeginning() {
        cancelRecording()
        startRecording()
    }

    override fun onResume() {
        super.onResume()
        // The camera may have been taken by another app while in the background. It is reopened
        // here; openCameraWhenReady does nothing while a camera is already open.
        openCameraWhenReady()
        // If a take was paused by onPause, the take is resumed; otherwise only the player is
        // restarted.
        if (shouldResumeAfterLifecyclePause) {
            shouldResumeAfterLifecyclePause = false
            if (viewModel.isRecording() && viewModel.isPaused()) {
                resumeRecording()
            } else {
                resumeAudio()
            }
            (activity as? SongPKRecordActivity)?.updateRecordTogglePlaying(true)
            (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
        }
    }

    override fun onPause() {
        super.onPause()
        // Remember whether recording or playback was running so onResume can continue it.
        shouldResumeAfterLifecyclePause = (viewModel.isRecording() && !viewModel.isPaused()) ||
            voicePlayer?.isPlaying() == true
        // Pausing the take also pauses audio; when nothing is recording, only the player is
        // paused.
        if (viewModel.isRecording() && !viewModel.isPaused()) {
            pauseRecording()
        } else {
            pauseAudio()
        }
    }

    /**
     * Same branching as onPause but leaves shouldResumeAfterLifecyclePause alone, because the
     * mode-switch dialog resumes through resumeAfterModeSwitchCancel.
     */
    override fun pauseForModeSwitch() {
        if (viewModel.isRecording() && !viewModel.isPaused()) {
            pauseRecording()
        } else {
            pauseAudio()
        }
    }

    override fun resumeAfterModeSwitchCancel() {
        if (viewModel.isRecording() && viewModel.isPaused()) {
            resumeRecording()
        } else {
            resumeAudio()
        }
    }

    /**
     * viewDestroyed is set first, so pending callbacks and posted blocks bail out. The preview is
     * not restarted because the view is going away, and releaseCamera closes the device and the
     * thread last.
     */
    override fun onDestroyView() {
        dismissLoading()
        viewDestroyed = true
        cancelRecording(restartPreview = false)
        stopAudio()
        releaseCamera()
        super.onDestroyView()
    }

    private fun initTextureView() {
        cameraPreviewView.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    // The first opening path when the texture becomes ready after the view is
                    // shown.
                    openCameraWhenReady()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    configureTransform(width, height)
                }

                // Returning true lets the TextureView release the SurfaceTexture itself; only our
                // own Surface wrapper is released here.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    releasePreviewSurface()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            }
    }

    /**
     * Does nothing without a context, active view, available texture, or when a camera is already
     * open, so it can be called repeatedly from onResume, the texture listener and switchCamera.
     */
    @SuppressLint("MissingPermission")
    private fun openCameraWhenReady() {
        val context = context ?: return
        if (!isViewActive() || !cameraPreviewView.isAvailable || cameraDevice != null) return
        startCameraThread()
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = viewModel.selectCamera(cameraManager)
        if (cameraId == null) {
            showToast("未找到可用相机")
            return
        }
        if (cameraPreviewView.width > 0 && cameraPreviewView.height > 0) {
            configureTransform(cameraPreviewView.width, cameraPreviewView.height)
        }
        // State callbacks run on cameraHandler, not the main thread, so startRecording is posted
        // back through runOnMain.
        cameraManager.openCamera(
            cameraId,
            object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    // The view may have been destroyed while the camera was opening; the device is
                    // then closed instead of kept.
                    if (!isViewActive()) {
                        camera.close()
                        return
                    }
                    cameraDevice = camera
                    startPreviewSession()
                    if (startRecordingAfterCameraSwitch) {
                        startRecordingAfterCameraSwitch = false
                        runOnMain { startRecording() }
                    }
                }

                // The device is dropped but not reopened here; the next onResume or texture
                // availability opens it again.
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                    showToast("相机打开失败")
                }
            },
            cameraHandler,
        )
    }

    /**
     * Replaces any current session with a preview-only one, because a camera device keeps one
     * active session.
     */
    private fun startPreviewSession() {
        if (!isViewActive()) return
        val device = cameraDevice ?: return
        captureSession?.close()
        captureSession = null
        // Without an available texture there is nothing to preview, so no session is created.
        val surface = createPreviewSurface() ?: return
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
            )
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        }
        device.createCaptureSession(
            listOf(surface),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    if (!isViewActive()) {
                        session.close()
                        return
                    }
                    captureSession = session
                    session.setRepeatingRequest(request.build(), null, cameraHandler)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    session.close()
                    showToast("预览创建失败")
                }
            },
            cameraHandler,
        )
    }

    /**
     * Each early exit releases the prepared recorder, so it is not left holding its input surface.
     */
    private fun startRecordSession(
        videoRecorder: VideoRecorder,
    ) {
        val device = cameraDevice ?: run {
            releasePreparedRecorderAndResetUi(videoRecorder)
            return
        }
        val recorderSurface = videoRecorder.getInputSurface() ?: run {
            releasePreparedRecorderAndResetUi(videoRecorder)
            return
        }
        captureSession?.close()
        captureSession = null
        val previewTargetSurface = createPreviewSurface() ?: run {
            releasePreparedRecorderAndResetUi(videoRecorder)
            return
        }
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
            addTarget(previewTargetSurface)
            addTarget(recorderSurface)
            set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
            )
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        }
        // The session feeds both the on-screen preview and the recorder input with the same
        // repeating request.
        device.createCaptureSession(
            listOf(previewTargetSurface, recorderSurface),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    if (!isViewActive()) {
                        session.close()
                        releasePreparedRecorder(videoRecorder)
                        return
                    }
                    captureSession = session
                    // The repeating request starts before the recorder is started, so frames are
                    // already flowing into its surface. startAudio hops to the main thread itself.
                    session.setRepeatingRequest(request.build(), null, cameraHandler)
                    viewModel.startPreparedRecorder(videoRecorder)
                    startAudio()
                }

                // Falls back to a preview-only session after releasing the recorder, so the camera
                // keeps showing the picture.
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    session.close()
                    showToast("录制会话创建失败")
                    viewModel.releasePreparedRecorder(videoRecorder)
                    startPreviewSession()
                }
            },
            cameraHandler,
        )
    }

    /**
     * The buffer size comes from viewModel.previewSize and must be set before the Surface is
     * wrapped. This returns null while the texture is not yet available.
     */
    private fun createPreviewSurface(): Surface? {
        val surfaceTexture = cameraPreviewView.surfaceTexture ?: return null
        surfaceTexture.setDefaultBufferSize(
            viewModel.previewSize.width,
            viewModel.previewSize.height,
        )
        releasePreviewSurface()
        previewSurface = Surface(surfaceTexture)
        return previewSurface
    }

    /**
     * Skipped for a zero size or when the view has no display yet; the matrix itself is built by
     * the view model.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        if (viewWidth == 0 || viewHeight == 0) return
        val rotation = cameraPreviewView.display?.rotation ?: return
        cameraPreviewView.setTransform(
            viewModel.buildPreviewTransform(viewWidth, viewHeight, rotation),
        )
    }

    /**
     * Falls back to the activity window's display when the view is not attached to one.
     */
    private fun getDisplayRotation(): Int {
        return cameraPreviewView.display?.rotation
            ?: requireActivity().windowManager.defaultDisplay.rotation
    }

    /**
     * The HashMap cast only checks the map class, since type arguments are erased; a wrong or
     * missing value becomes null.
     */
    private fun initMediaSource() {
        viewModel.setMediaSource(
            audioPath = arguments?.getString(EXTRA_AUDIO_PATH).orEmpty(),
            videoPath = arguments?.getString(EXTRA_VIDEO_PATH).orEmpty(),
            subtitleUrl = arguments?.getString(EXTRA_SUBTITLE_URL).orEmpty(),
            songStageDetail = arguments?.getSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL)
                    as? SongStageDetail,
            resourceMap = arguments?.getSerializable(EXTRA_RESOURCE_MAP)
                    as? HashMap<String, String>,
        )
    }

    /**
     * Visibility is set before loading, so a take without subtitles never shows the view. Entries
     * load in lifecycleScope and arrive later.
     */
    private fun initSubtitleView() {
        applySubtitleStyle()
        subtitleView.setSubtitleVisible(viewModel.hasSubtitle())
        if (!viewModel.hasSubtitle()) return
        lifecycleScope.launch {
            val subtitleEntries = viewModel.loadSubtitleEntries()
            subtitleView.setSubtitleEntries(subtitleEntries)
        }
    }

    /**
     * An empty or unparsable colour falls back to white. For example, "FF0000" becomes "#FF0000"
     * and parses, while "red" becomes "#red", which parseColor rejects, so the result is white.
     */
    private fun applySubtitleStyle() {
        val fontColor = viewModel.subtitleFontColor
        val colorInt = if (fontColor.isNotEmpty()) {
            runCatching {
                Color.parseColor(normalizeSubtitleColor(fontColor))
            }.getOrDefault(Color.WHITE)
        } else {
            Color.WHITE
        }
        subtitleView.setSubtitleStyle(
            color = colorInt,
            textSize = viewModel.subtitleFontSize,
            isBold = viewModel.subtitleBold,
        )
    }

    private fun normalizeSubtitleColor(color: String): String {
        return if (color.startsWith("#")) color else "#$color"
    }

    /**
     * Switching during a take or its preparation discards it, so the user confirms first. While
     * merging, nothing is allowed.
     */
    private fun handleSwitchCameraClick() {
        if (viewModel.isMerging()) {
            showToast("音视频合成中")
            return
        }
        if (viewModel.isRecording() || viewModel.isPreparingRecording()) {
            showSwitchCameraReRecordConfirmDialog()
        } else {
            switchCamera()
        }
    }


    /**
     * A no-op while merging. restartPreview is false only when the camera is about to be released
     * or the view is gone.
     */
    private fun cancelRecording(restartPreview: Boolean = true) {
        if (viewModel.isMerging()) return
        viewModel.cancelRecording()
        stopAudio()
        if (restartPreview) {
            startPreviewSession()
        }
    }

    /**
     * May be reached from the camera thread through onConfigured, so it re-posts itself to the
     * main thread. With no audio it marks playback completed at once.
     */
    private fun startAudio() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain {
                startAudio()
            }
            return
        }
        if (!viewModel.hasAudio()) {
            isPlaybackAudioCompleted = true
            return
        }
        val context = context ?: return
        isPlaybackAudioCompleted = false
        // Any earlier player is stopped before being replaced, so two tracks never play together.
        voicePlayer?.forceStop()
        voicePlayer = VoiceExoPlayer().apply {
            setOnPlayProgressListener { currentPositionMills, _ ->
                updateProgressSubtitle(currentPositionMills)
            }
            // The end of the track ends the take, which leads into the preview flow in
            // stopRecording.
            setOnCompletionListener {
                isPlaybackAudioCompleted = true
                stopRecording()
            }
            play(context, viewModel.getPlaybackAudioPath())
        }
    }

    /**
     * Each player control hops to the main thread the same way startAudio does.
     */
    private fun pauseAudio() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain {
                pauseAudio()
            }
            return
        }
        voicePlayer?.pause()
    }

    private fun resumeAudio() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain {
                resumeAudio()
            }
            return
        }
        voicePlayer?.start()
    }

    private fun stopAudio() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain {
                stopAudio()
            }
            return
        }
        voicePlayer?.forceStop()
        voicePlayer = null
        // Clearing the subtitle here keeps the text from staying on screen after playback is
        // stopped or cancelled.
        subtitleView.clearSubtitle()
    }

    private fun updateProgressSubtitle(currentPositionMills: Long) {
        // Visibility is reapplied on every progress tick, next to the progress update.
        subtitleView.setSubtitleVisible(viewModel.hasSubtitle())
        subtitleView.updateProgress(currentPositionMills)
    }

    /**
     * Idempotent; the handler is bound to this thread's looper and is passed to all camera and
     * session callbacks.
     */
    private fun startCameraThread() {
        if (cameraThread != null) return
        cameraThread = HandlerThread("SingSongVideoCamera").also {
            it.start()
            cameraHandler = Handler(it.looper)
        }
    }

    private fun stopCameraThread() {
        // quitSafely lets already queued messages run before the looper stops.
        cameraThread?.quitSafely()
        cameraThread = null
        cameraHandler = null
    }

    private fun stopCameraSession() {
        // These calls can throw once the session or device is closed; runCatching lets close and
        // the null reset still run.
        runCatching { captureSession?.stopRepeating() }
        runCatching { captureSession?.abortCaptures() }
        captureSession?.close()
        captureSession = null
    }

    private fun releasePreviewSurface() {
        previewSurface?.release()
        previewSurface = null
    }

    /**
     * The session is closed before its device, and the thread stops last; openCameraWhenReady
     * starts a new thread when needed.
     */
    private fun releaseCamera() {
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        releasePreviewSurface()
        stopCameraThread()
    }

    private fun releasePreparedRecorder(videoRecorder: VideoRecorder) {
        viewModel.releasePreparedRecorder(videoRecorder)
    }

    /**
     * Currently only releases the recorder; it is the single exit used by startRecordSession's
     * early returns.
     */
    private fun releasePreparedRecorderAndResetUi(videoRecorder: VideoRecorder) {
        releasePreparedRecorder(videoRecorder)
    }

    /**
     * Returns false when the view model has no other camera. In that case a confirmed switch
     * resumes what the dialog paused.
     */
    private fun switchCamera(recordAfterSwitch: Boolean = false): Boolean {
        val context = context ?: return false
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (!viewModel.switchCamera(cameraManager)) {
            showToast("当前设备没有可切换的摄像头")
            if (recordAfterSwitch) {
                resumeAfterModeSwitchCancel()
            }
            return false
        }
        if (recordAfterSwitch) {
            // The take is cancelled without a preview restart because the camera is released just
            // below; onOpened starts a new take through the flag.
            cancelRecording(restartPreview = false)
            startRecordingAfterCameraSwitch = true
        }
        releaseCamera()
        openCameraWhenReady()
        return true
    }

    /**
     * INITIALIZED is the lowest state, so the lifecycle check fails only once it is DESTROYED. The
     * view null check comes first, because viewLifecycleOwner throws when there is no view.
     */
    private fun isViewActive(): Boolean {
        return !viewDestroyed &&
            view != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                androidx.lifecycle.Lifecycle.State.INITIALIZED,
            )
    }

    /**
     * Recording and lead audio are paused before showing the dialog, and both buttons resume the
     * lead audio.
     */
    private fun showSwitchCameraReRecordConfirmDialog() {
        pauseForModeSwitch()
        (activity as? SongPKRecordActivity)?.pauseLeadingAudio()
        val dialog = SongRecordModeSwitchDialog()
            .setDialogType(SongRecordModeSwitchDialog.TYPE_SWITCH_CAMERA_RECORD)
            .setOnCancelSwitch {
                resumeAfterModeSwitchCancel()
                (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
            }
            .setOnConfirmSwitch {
                switchCamera(true)
                (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
            }
        dialog.showSafely(requireActivity())
    }

    /**
     * Goes through runOnUi, so it can be called from camera callbacks and is dropped once the view
     * is inactive.
     */
    private fun showToast(message: String) {
        runOnUi {
            ToastUtil.showLENGTH_SHORT(message)
        }
    }

    private fun showLoading(message: String) {
        runOnUi {
            activity?.let {
                ProgressHudHelper.showProgressHUB(it, message)
            }
        }
    }

    /**
     * Not routed through runOnUi, so it still works in onDestroyView after viewDestroyed has been
     * set.
     */
    private fun dismissLoading() {
        activity?.let {
            ProgressHudHelper.dismiss(it)
        }
    }

    /**
     * Runs at once on the main thread; otherwise it posts to rootView and checks the view again,
     * since it may be destroyed before the post runs.
     */
    private fun runOnUi(block: () -> Unit) {
        if (!isViewActive()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            rootView.post {
                if (isViewActive()) {
                    block.invoke()
                }
            }
        }
    }

    /**
     * Always posts, even from the main thread, so the block runs later. It checks only
     * viewDestroyed.
     */
    private fun runOnMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (!viewDestroyed) {
                block.invoke()
            }
        }
    }
}

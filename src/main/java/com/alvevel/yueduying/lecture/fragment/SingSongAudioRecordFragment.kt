/*
 * Plays a song video onto a TextureView, shows subtitles that follow playback progress, and drives
 * recording through SingSongAudioRecordViewModel, which owns the player and the recording state.
 * Fragment arguments go to the view model first. When a Surface exists, the media is loaded with
 * shouldStartWhenPrepared false, so onPrepared stops at frame 0. Later calls such as
 * startRecording set that flag, and the next onPrepared then starts playback and recording
 * together. Playback completion or stopRecording builds a preview, and a dialog offers retry or
 * final generation.
 */
package com.alvevel.yueduying.lecture.fragment

import com.alvevel.business.isPad
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SingSongAudioRecordBinding
import app.binding.SingSongAudioRecordPadBinding
import cn.cydevex.ui.widget.XCProgressHUD as ProgressHudHelper
import com.alvevel.base.utils.VideoViewScaleHelper
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.ControllerActions
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.lecture.SongPKRecordActivity
import com.alvevel.yueduying.lecture.SongRecordCombineActivity
import com.alvevel.yueduying.lecture.dialog.SongRecordModeSwitchDialog
import com.alvevel.yueduying.lecture.dialog.SongRecordPreviewDialog
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.viewmodel.SingSongAudioRecordViewModel
import com.alvevel.yueduying.lecture.widget.subtitle.ProgressSubtitleTextView
import com.alvevel.yueduying.phonics.control.PhonicsVideoControl
import com.obvalia.utils.toast.ToastUtil
import kotlinx.coroutines.launch

/**
 * The fragment passes itself as every player listener in initVideoProxy. The RecordFragment and
 * ControllerActions overrides forward to the view model and keep the fragment's flags in step with
 * it.
 */
class SingSongAudioRecordFragment : RecordFragment(),
    BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnCompletionListener,
    BaseMediaPlayer.OnErrorListener,
    BaseMediaPlayer.OnInfoListener,
    VideoPlayerController.OnPlayStateChangeListener,
    VideoPlayerController.OnPlayProgressListener,
    ControllerActions,
    PhonicsVideoControl.MediaControlListener {
    companion object {
        const val EXTRA_AUDIO_PATH = "extra_audio_path"
        const val EXTRA_VIDEO_PATH = "extra_video_path"
        const val EXTRA_SUBTITLE_URL = "extra_subtitle_url"
        const val EXTRA_SELECTED_SONG_STAGE_DETAIL = "extra_selected_song_stage_detail"
        const val EXTRA_RESOURCE_MAP = "extra_resource_map"
        private val RECORD_SLOW_SPEED_ACTIVE_COLOR = Color.parseColor("#646BF9")
        private val RECORD_SLOW_SPEED_INACTIVE_COLOR = Color.parseColor("#33ffffff")
        private val RECORD_SLOW_SPEED_INACTIVE_COLOR_PAD = Color.parseColor("#4E4E4E")

        /**
         * Every argument is optional. Null strings are stored as null, and initMediaSource reads
         * them back as empty strings.
         */
        fun newInstance(
            audioPath: String? = null,
            videoPath: String? = null,
            subtitleUrl: String? = null,
            selectedSongStageDetail: SongStageDetail? = null,
            resourceMap: Map<String, String>? = null
        ): SingSongAudioRecordFragment {
            return SingSongAudioRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AUDIO_PATH, audioPath)
                    putString(EXTRA_VIDEO_PATH, videoPath)
                    putString(EXTRA_SUBTITLE_URL, subtitleUrl)
                    putSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL, selectedSongStageDetail)
                    // The map is copied into a HashMap because putSerializable needs a
                    // Serializable. initMediaSource casts it back to HashMap, and any other type
                    // reads back as null.
                    putSerializable(EXTRA_RESOURCE_MAP, resourceMap?.let { HashMap(it) })
                }
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so its player and recording state
     * outlive configuration changes of the view.
     */
    private val viewModel: SingSongAudioRecordViewModel by viewModels()
    /**
     * Only one of the two bindings is ever initialized, chosen by isPad(). Reading the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentSingSongAudioRecordBinding: SingSongAudioRecordBinding
    private lateinit var fragmentSingSongAudioRecordPadBinding: SingSongAudioRecordPadBinding

    private lateinit var videoPlayView: TextureView
    private lateinit var subtitleView: ProgressSubtitleTextView
    private lateinit var recordSlowSpeedView: TextView
    /**
     * Wraps the TextureView's SurfaceTexture. It is non-null only between the texture becoming
     * available and its destruction or releaseVideo, and prepareInitialVideoFrame does nothing
     * while it is null.
     */
    private var surface: Surface? = null
    /**
     * Read and cleared in onPrepared. True starts playback and recording, and false only shows the
     * first frame.
     */
    private var shouldStartWhenPrepared = false
    /**
     * Set once and never reset, so the first-frame load happens at most once per fragment
     * instance, even if the surface is recreated.
     */
    private var hasPreparedInitialFrame = false
    /**
     * Captured in onPause and consumed once in onResume.
     */
    private var shouldResumeAfterLifecyclePause = false

    /**
     * isPad() decides the layout. Both layouts expose the same three views that
     * onContentViewCreated picks up.
     */
    override fun createContentView(): View {
        return if (isPad()) {
            fragmentSingSongAudioRecordPadBinding = SingSongAudioRecordPadBinding.inflate(layoutInflater)
            fragmentSingSongAudioRecordPadBinding.root
        } else {
            fragmentSingSongAudioRecordBinding = SingSongAudioRecordBinding.inflate(layoutInflater)
            fragmentSingSongAudioRecordBinding.root
        }
    }

    /**
     * This must run before registerListeners, which reads these lateinit views.
     */
    override fun onContentViewCreated(contentView: View?) {
        if (isPad()) {
            videoPlayView = fragmentSingSongAudioRecordPadBinding.tvVideoPlayView
            subtitleView = fragmentSingSongAudioRecordPadBinding.subtitleView
            recordSlowSpeedView = fragmentSingSongAudioRecordPadBinding.tvRecordSlowSpeed
        } else {
            videoPlayView = fragmentSingSongAudioRecordBinding.tvVideoPlayView
            subtitleView = fragmentSingSongAudioRecordBinding.subtitleView
            recordSlowSpeedView = fragmentSingSongAudioRecordBinding.tvRecordSlowSpeed
        }
    }

    /**
     * The media source must be set first, because initVideoView and initSubtitleView ask the view
     * model whether video and subtitles exist.
     */
    override fun registerListeners() {
        super.registerListeners()
        initMediaSource()
        initVideoProxy()
        initVideoView()
        initSubtitleView()
        updateRecordSlowSpeedViewState()
        recordSlowSpeedView.setOnClickListener { handleRecordSlowSpeedClick() }
    }

    /**
     * Missing strings become "", and serializables of the wrong type become null through as?.
     */
    private fun initMediaSource() {
        viewModel.setMediaSource(
            audioPath = arguments?.getString(EXTRA_AUDIO_PATH).orEmpty(),
            videoPath = arguments?.getString(EXTRA_VIDEO_PATH).orEmpty(),
            subtitleUrl = arguments?.getString(EXTRA_SUBTITLE_URL).orEmpty(),
            selectedSongStageDetail = arguments?.getSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL) as? SongStageDetail,
            recordResourceMap = arguments?.getSerializable(EXTRA_RESOURCE_MAP) as? HashMap<String, String>
        )
    }

    private fun initVideoProxy() {
        viewModel.initVideoProxy(
            preparedListener = this,
            completionListener = this,
            errorListener = this,
            infoListener = this,
            playStateChangedListener = this,
            progressListener = this,
        )
    }

    private fun initVideoView() {
        videoPlayView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // The listeners are registered again before the new Surface is bound.
                // prepareInitialVideoFrame then returns at once if the first frame was already
                // loaded.
                this@SingSongAudioRecordFragment.surface = Surface(surface)
                initVideoProxy()
                viewModel.bindSurface(this@SingSongAudioRecordFragment.surface)
                prepareInitialVideoFrame()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

            // The player is unbound before the Surface is released, so it never renders into a
            // released one. Returning true lets the TextureView release its SurfaceTexture.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                viewModel.bindSurface(null)
                viewModel.pause()
                this@SingSongAudioRecordFragment.surface?.release()
                this@SingSongAudioRecordFragment.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }

        // If the texture is already available when the listener is attached,
        // onSurfaceTextureAvailable is not called for it, so this branch binds the surface
        // directly.
        val existingSurfaceTexture = videoPlayView.surfaceTexture
        if (videoPlayView.isAvailable && existingSurfaceTexture != null) {
            surface = Surface(existingSurfaceTexture)
            viewModel.bindSurface(surface)
            prepareInitialVideoFrame()
        }
    }

    private fun prepareInitialVideoFrame() {
        // Returns for any of three cases: no surface, already prepared once, or no video in the
        // source.
        if (surface == null || hasPreparedInitialFrame || !viewModel.hasVideo()) {
            return
        }
        hasPreparedInitialFrame = true
        // Despite the name setDataAndPlay, a false flag makes onPrepared pause at position 0 and
        // show only the first frame.
        shouldStartWhenPrepared = false
        viewModel.setDataAndPlay(requireContext(), surface = surface)
    }

    /**
     * Without subtitles the view is cleared. Otherwise the style is set first and the entries load
     * asynchronously, ending if the lifecycle scope is cancelled.
     */
    private fun initSubtitleView() {
        if (!viewModel.hasSubtitle()) {
            subtitleView.clearSubtitle()
            return
        }
        applySubtitleStyle()
        lifecycleScope.launch {
            subtitleView.setSubtitleEntries(viewModel.loadSubtitleEntries())
        }
    }

    private fun applySubtitleStyle() {
        // For example, "FFFFFF" becomes "#FFFFFF" before parsing. Text that Color.parseColor
        // rejects falls back to white.
        val subtitleFontColorInt = try {
            Color.parseColor(normalizeSubtitleColor(viewModel.subtitleFontColor))
        } catch (e: Throwable) {
            Color.WHITE
        }
        subtitleView.setSubtitleStyle(
             subtitleFontColorInt,
             viewModel.subtitleFontSize,
             viewModel.subtitleBold
        )
    }

    /**
     * Once a recording exists, changing speed means starting over, so the user must confirm first.
     * Otherwise the speed toggles at once and the tint is refreshed.
     */
    private fun handleRecordSlowSpeedClick() {
        if (viewModel.hasUserRecording()) {
            showSlowSpeedReRecordConfirmDialog()
            return
        }
        viewModel.toggleRecordSpeed()
        updateRecordSlowSpeedViewState()
    }

    private fun releaseVideo() {
        // stopRecord is skipped while a merge runs. The player and Surface are released either
        // way.
        if (!viewModel.isMerging) {
            viewModel.stopRecord()
        }
        viewModel.releaseVideo()
        surface?.release()
        surface = null
    }

    override fun start() {
        // The surface may be null here, for example after the texture has been destroyed.
        viewModel.start(requireContext(), surface)
    }

    override fun pause() {
        viewModel.pause()
    }

    override fun seekTo(msec: Int) {
        viewModel.seekTo(msec)
    }

    override fun getDuration(): Long {
        return viewModel.duration
    }

    override fun getCurrentPosition(): Long {
        return viewModel.currentPosition
    }

    override fun isPlaying(): Boolean {
        return viewModel.isPlaying
    }

    override fun onBackButtonClick() {
        // The player and Surface are released before the activity finishes.
        releaseVideo()
        activity?.finish()
    }

    override fun onPrepared(mediaPlayer: BaseMediaPlayer) {
        // The view is scaled to the video's size on every prepare, whichever branch follows.
        VideoViewScaleHelper.setVideoViewScale(requireContext(), videoPlayView, mediaPlayer)
        if (shouldStartWhenPrepared) {
            // The flag is cleared first, so a later prepare shows the first frame unless a caller
            // sets it again. Playback starts before recording, and markPrepared comes last.
            shouldStartWhenPrepared = false
            viewModel.startPlayback()
            viewModel.startRecord()
            viewModel.markPrepared()
            return
        }
        // Only show the first frame, without starting playback
        viewModel.pause()
        viewModel.seekTo(0)
        updateProgressSubtitle(0)
    }

    override fun onCompletion(mp: BaseMediaPlayer) {
        // The activity's record toggle is reset, and the completed flag that
        // isRecordMediaPlaybackCompleted reports is set before merging.
        resetRecordToggle()
        viewModel.markCompleted()
        mergeRecordVideo()
    }

    override fun onError(mp: BaseMediaPlayer, what: Int, extra: Int): Boolean {
        resetRecordToggle()
        viewModel.stopRecord()
        // Returning true marks the error as handled by this listener.
        return true
    }

    override fun onInfo(mp: BaseMediaPlayer, what: Int, extra: Int): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Resume is needed if the player was playing or a recording was running and not already
        // paused. For example, a recording the user had paused stays paused after onResume.
        shouldResumeAfterLifecyclePause = viewModel.isPlaying || (viewModel.isRecording && !viewModel.isRecordPaused)
        pause()
        viewModel.pauseRecord()
    }

    override fun onResume() {
        super.onResume()
        // Only a pause that interrupted active playback or recording is resumed. The flag is
        // cleared so a later resume does not repeat it.
        if (!shouldResumeAfterLifecyclePause) {
            return
        }
        shouldResumeAfterLifecyclePause = false
        resumeRecording()
        (activity as? SongPKRecordActivity)?.updateRecordTogglePlaying(true)
        (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
    }

    override fun onPlayStateChanged(state: MediaState) = Unit

    override fun onPlayProgress(progress: Long, duration: Long) {
        updateProgressSubtitle(progress)
    }

    private fun updateProgressSubtitle(progress: Long) {
        subtitleView.updateProgress(progress)
    }

    override fun onExpPlayButtonClick() {
        // While merging, playback requests only show a toast.
        if (viewModel.isMerging) {
            showToast("音视频合成中")
            return
        }
        // Before playback has started, the state is reset and the flag is set, so the next
        // onPrepared also starts recording.
        if (!viewModel.hasStarted) {
            viewModel.resetForReplay()
            shouldStartWhenPrepared = true
        }
        // Acts as a toggle: when playing, it pauses both playback and recording. Otherwise it
        // resumes them.
        if (viewModel.isPlaying) {
            pause()
            viewModel.pauseRecord()
        } else {
            resumeRecording()
        }
    }

    override fun onSubTitleButtonClick(isSubTitleEnable: Boolean) {
        // Visibility is only applied when the source has subtitles.
        if (!viewModel.hasSubtitle()) {
            subtitleView.clearSubtitle()
            return
        }
        subtitleView.setSubtitleVisible(isSubTitleEnable)
    }

    /**
     * Pauses playback and recording while a dialog is open. resumeAfterModeSwitchCancel undoes it.
     */
    override fun pauseForModeSwitch() {
        pause()
        viewModel.pauseRecord()
    }

    override fun resumeAfterModeSwitchCancel() {
        resumeRecording()
    }

    override fun isRecordMediaPlaybackCompleted(): Boolean {
        return viewModel.isPlaybackCompleted
    }

    override fun getRecordSpeed(): Float {
        return viewModel.recordSpeed
    }

    override fun startRecording() {
        if (viewModel.isMerging) {
            showToast("音视频合成中")
            return
        }
        if (!viewModel.hasStarted) {
            viewModel.resetForReplay()
        }
        // Set even when the player is already prepared, so any later prepare also begins playback
        // and recording.
        shouldStartWhenPrepared = true
        start()
        // A recording paused earlier continues rather than staying paused after start().
        if (viewModel.isRecordPaused) {
            viewModel.resumeRecord()
        }
    }

    override fun getPlaybackPositionMs(): Long {
        return getCurrentPosition()
    }

    override fun hasUserRecording(): Boolean {
        return viewModel.hasUserRecording()
    }

    override fun discardUserRecording() {
        viewModel.discardUserRecording()
    }

    override fun stopRecording() {
        // Ignored while merging. Otherwise playback pauses and the preview is built.
        if (viewModel.isMerging) {
            return
        }
        pause()
        mergeRecordVideo()
    }

    override fun resumeRecording() {
        if (viewModel.isMerging) {
            showToast("音视频合成中")
            return
        }
        start()
        if (viewModel.isRecordPaused) {
            viewModel.resumeRecord()
        }
    }

    override fun restartRecordingFromBeginning() {
        // Discards the take and resets the view model. startRecording then sets the start flag and
        // starts again from the beginning.
        viewModel.discardUserRecording()
        viewModel.resetForReplay()
        shouldStartWhenPrepared = true
        startRecording()
    }

    private fun showToast(text: String) {
        ToastUtil.showLENGTH_SHORT(text)
    }

    private fun mergeRecordVideo() {
        // The isMerging guard keeps completion and a manual stop from both starting a merge.
        if (viewModel.isMerging) {
            return
        }
        lifecycleScope.launch {
            showLoading("录制预览生成中")
            try {
                // The loading indicator stays up until the preview result returns.
                val result = viewModel.stopRecordAndBuildPreview()
                if (result.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked. The preview is
                    // copied with the user work detail attached.
                    val previewMedia = result.getOrThrow().copy(userWorkDetail = getUserWorkDetail())
                    SongRecordPreviewDialog()
                        .setPreviewMedia(previewMedia)
                        .setOnRetry {
                            // Retry records again from the start and resumes the activity's lead
                            // audio.
                            restartRecordingFromBeginning()
                            (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
                        }
                        .setOnGenerate {
                            // Generating opens the combine screen with the same preview and closes
                            // this activity.
                            SongRecordCombineActivity.start(requireActivity(), previewMedia)
                            requireActivity().finish()
                        }
                        .showSafely(requireActivity())
                }
                if (result.isFailure) {
                    showToast("录制预览生成失败")
                }
            } finally {
                // finally dismisses the indicator even if building the preview throws or the
                // coroutine is cancelled.
                dismissLoading()
            }
        }
    }

    private fun resetRecordToggle() {
        (activity as? SongPKRecordActivity)?.resetRecordToggle()
    }

    private fun showLoading(text: String) {
        activity?.let { ProgressHudHelper.showProgressHUB(it, text) }
    }

    private fun dismissLoading() {
        activity?.let { ProgressHudHelper.dismiss(it) }
    }

    override fun onDestroyView() {
        // The indicator is dismissed and the player released before the view is torn down.
        dismissLoading()
        releaseVideo()
        super.onDestroyView()
    }

    private fun normalizeSubtitleColor(colorText: String): String {
        // Only a missing leading "#" is added. Other malformed text is left for Color.parseColor
        // to reject.
        return if (colorText.startsWith("#")) colorText else "#$colorText"
    }

    private fun showSlowSpeedReRecordConfirmDialog() {
        // Playback, recording and lead audio all pause while the dialog is shown.
        pauseForModeSwitch()
        (activity as? SongPKRecordActivity)?.pauseLeadingAudio()
        SongRecordModeSwitchDialog()
            .setDialogType(SongRecordModeSwitchDialog.TYPE_SLOW_SPEED_RECORD)
            .setOnConfirmSwitch {
                // Confirming toggles the speed, refreshes the tint and restarts recording from the
                // beginning. Cancelling resumes where it paused.
                viewModel.toggleRecordSpeed()
                updateRecordSlowSpeedViewState()
                restartRecordingFromBeginning()
                (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
            }
            .setOnCancelSwitch {
                resumeAfterModeSwitchCancel()
                (activity as? SongPKRecordActivity)?.resumePlayLeadAudio()
            }
            .showSafely(requireActivity())
    }

    private fun updateRecordSlowSpeedViewState() {
        // The active color wins on any device. When slow speed is off, the inactive color depends
        // on isPad().
        val backgroundColor = if (viewModel.isSlowRecordSpeed()) {
            RECORD_SLOW_SPEED_ACTIVE_COLOR
        } else if (isPad()) {
            RECORD_SLOW_SPEED_INACTIVE_COLOR_PAD
        } else {
            RECORD_SLOW_SPEED_INACTIVE_COLOR
        }
        recordSlowSpeedView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }
}

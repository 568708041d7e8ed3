/*
 * Shows a recorded preview as video on a TextureView, with a separate audio track played by
 * VoiceExoPlayer. The two are kept in step by starting, pausing and seeking them together. Once
 * the texture's surface exists, startPreview loads the video, and onPrepared pauses it so playback
 * waits for a tap on a play control. The seek bar follows the video's progress callbacks in
 * milliseconds, and a user drag seeks both players. Retry and generate close the dialog before
 * running their callbacks, and dismissal or destruction releases both players and the surface.
 */
package com.alvevel.yueduying.lecture.dialog

import com.alvevel.business.isPad
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.alvevel.base.base.BaseDialogFragment
import com.alvevel.base.utils.VideoViewScaleHelper
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.lecture.model.SongRecordPreviewMedia
import com.palfish.reading.camp.R
import java.util.Locale

/**
 * 声音跟练录制预览弹窗。
 *
 * 同步播放预览视频和音频，底部操作为“重录”“生成作品”。
 */
class SongRecordPreviewDialog : BaseDialogFragment(),
    BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnCompletionListener,
    BaseMediaPlayer.OnErrorListener,
    VideoPlayerController.OnPlayStateChangeListener,
    VideoPlayerController.OnPlayProgressListener {

    /**
     * These are assigned in initViews, so any use before that throws.
     */
    private lateinit var textureView: TextureView
    private lateinit var playButton: ImageView
    private lateinit var centerPlayLayout: View
    private lateinit var centerPlayIcon: ImageView
    private lateinit var progressBar: SeekBar
    private lateinit var durationText: TextView
    private lateinit var retryButton: TextView
    private lateinit var generateButton: TextView

    /**
     * Set through the chained setters before the dialog shows. startPreview does nothing while
     * this is null or has an empty video path.
     */
    private var previewMedia: SongRecordPreviewMedia? = null
    private var onRetry: (() -> Unit)? = null
    private var onGenerate: (() -> Unit)? = null
    private var videoProxy: VideoPlayerController? = null
    /**
     * Created lazily on the first play in startPreviewAudio, so the audio is not loaded until the
     * user starts playback.
     */
    private var voicePlayer: VoiceExoPlayer? = null
    private var surface: Surface? = null
    /**
     * isPrepared gates togglePlayback until onPrepared runs. isCompleted makes the next play
     * rewind both players to 0. isTrackingProgress stops progress callbacks from moving the thumb
     * while the user drags it.
     */
    private var isPrepared = false
    private var isCompleted = false
    private var isTrackingProgress = false

    fun setPreviewMedia(media: SongRecordPreviewMedia): SongRecordPreviewDialog {
        previewMedia = media
        return this
    }

    fun setOnRetry(listener: () -> Unit): SongRecordPreviewDialog {
        onRetry = listener
        return this
    }

    fun setOnGenerate(listener: () -> Unit): SongRecordPreviewDialog {
        onGenerate = listener
        return this
    }

    override fun getDialogId(): String {
        return "SongRecordPreviewDialog"
    }

    override fun getLayoutResourceId(): Int {
        return if (isPad()) {
            R.layout.dialog_song_record_preview_pad
        } else {
            R.layout.dialog_song_record_preview
        }
    }

    override fun initViews(rootView: View) {
        textureView = rootView.findViewById(R.id.tv_preview_video)
        playButton = rootView.findViewById(R.id.iv_preview_play)
        centerPlayLayout = rootView.findViewById(R.id.ll_preview_center_play)
        centerPlayIcon = rootView.findViewById(R.id.iv_preview_center_play)
        progressBar = rootView.findViewById(R.id.sb_preview_progress)
        durationText = rootView.findViewById(R.id.tv_preview_duration)
        retryButton = rootView.findViewById(R.id.tv_preview_retry)
        generateButton = rootView.findViewById(R.id.tv_preview_generate)
        initVideoProxy()
        initTextureView()
    }

    override fun bindListeners() {
        super.bindListeners()
        playButton.setOnClickListener { togglePlayback() }
        centerPlayLayout.setOnClickListener { togglePlayback() }
        retryButton.setOnClickListener {
            // 先取出回调，dismiss 会清空它
            val retry = onRetry
            dismiss()
            retry?.invoke()
        }
        generateButton.setOnClickListener {
            val generate = onGenerate
            dismiss()
            generate?.invoke()
        }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingProgress = true
            }

            // Progress is in milliseconds because max comes from the video duration, so the same
            // value seeks both video and audio. Clearing isCompleted keeps the next play from
            // rewinding to 0 after the user seeks.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                videoProxy?.seekTo(progress)
                voicePlayer?.seekToWithMills(progress)
                isCompleted = false
                isTrackingProgress = false
            }
        })
    }

    override fun onDialogCreate(args: Bundle?) {
        super.onDialogCreate(args)
        canCancelable = false
        canCancelableOutside = false
        setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDialogDestroy() {
        releasePlayers()
        super.onDialogDestroy()
    }

    /**
     * Clearing the callbacks here is why the click handlers read them before calling dismiss.
     * releasePlayers nulls what it frees, so the later call from onDialogDestroy finds nothing
     * left to free.
     */
    override fun onDialogDismiss() {
        super.onDialogDismiss()
        releasePlayers()
        onRetry = null
        onGenerate = null
    }

    /**
     * Reached after setDataAndPlay. The pause holds playback until togglePlayback, and isPrepared
     * now lets that method act on taps. The video duration in milliseconds becomes the seek bar
     * max.
     */
    override fun onPrepared(player: BaseMediaPlayer) {
        VideoViewScaleHelper.setVideoViewScale(
            requireContext(),
            textureView,
            player,
            VideoViewScaleHelper.ScaleType.CENTER_INSIDE_PARENT
        )
        isPrepared = true
        progressBar.max = videoProxy?.duration?.toInt() ?: 0
        durationText.text = formatDuration(videoProxy?.duration ?: 0L)
        videoProxy?.pause()
        updatePlayButton(isPlaying = false)
    }

    /**
     * Only the video reports completion, so the audio is paused here to match. The thumb is pinned
     * to the end, and isCompleted makes the next play start over from 0.
     */
    override fun onCompletion(player: BaseMediaPlayer) {
        isCompleted = true
        voicePlayer?.pause()
        updatePlayButton(isPlaying = false)
        progressBar.progress = progressBar.max
    }

    override fun onError(player: BaseMediaPlayer, what: Int, extra: Int): Boolean {
        updatePlayButton(isPlaying = false)
        return true
    }

    override fun onPlayStateChanged(state: MediaState) = Unit

    /**
     * Skipped while dragging so the callback does not pull the thumb away from the finger. Max is
     * refreshed on every call, in case the duration differs from the value set in onPrepared.
     */
    override fun onPlayProgress(current: Long, duration: Long) {
        if (isTrackingProgress) {
            return
        }
        progressBar.max = duration.toInt()
        progressBar.progress = current.toInt()
        durationText.text = formatDuration(duration)
    }

    /**
     * The surface may already exist when this runs, so besides the listener the current texture is
     * checked directly. Either path builds a Surface and calls startPreview.
     */
    private fun initTextureView() {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(surfaceTexture)
                videoProxy?.setSurface(surface)
                startPreview()
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

            // Our Surface wrapper is detached and released first. Returning true lets the
            // TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                videoProxy?.setSurface(null)
                releaseSurface()
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
        }
        val currentSurfaceTexture = textureView.surfaceTexture
        if (textureView.isAvailable && currentSurfaceTexture != null) {
            surface = Surface(currentSurfaceTexture)
            videoProxy?.setSurface(surface)
            startPreview()
        }
    }

    private fun initVideoProxy() {
        // Reuses the current controller or creates a new one, so startPreview can call this again
        // after releasePlayers has cleared it.
        val proxy = videoProxy ?: VideoPlayerController().also { videoProxy = it }
        proxy.setOnPreparedListener(this)
        proxy.setOnCompletionListener(this)
        proxy.setOnPlayStateChangeListener(this)
        proxy.setOnPlayProgressListener(this)
        proxy.setOnErrorListener(this)
    }

    private fun startPreview() {
        val media = previewMedia ?: return
        if (media.previewVideoPath.isEmpty() || surface == null) {
            return
        }
        isPrepared = false
        isCompleted = false
        // This may create a fresh controller that never received the surface, which is why
        // setSurface runs again after the data source is set.
        initVideoProxy()
        updatePlayButton(isPlaying = false)
        videoProxy?.setDataAndPlay(requireContext(), media.previewVideoPath)
        videoProxy?.setSurface(surface)
    }

    private fun togglePlayback() {
        if (!isPrepared) {
            return
        }
        // If playing, both players are paused together. If completed, the bar and both players are
        // first rewound to 0.
        val video = videoProxy
        if (video?.isPlaying == true) {
            video.pause()
            voicePlayer?.pause()
            updatePlayButton(isPlaying = false)
            return
        }

        if (isCompleted) {
            progressBar.progress = 0
            video?.seekTo(0)
            voicePlayer?.seekToWithMills(0)
            isCompleted = false
        }
        // Read after any rewind so the audio starts where the bar shows, e.g. 0 after completion
        // or 4200 ms after a drag to that point.
        val currentProgress = progressBar.progress
        video?.start()
        startPreviewAudio(currentProgress)
        updatePlayButton(isPlaying = true)
    }

    private fun startPreviewAudio(progress: Int) {
        val audioPath = previewMedia?.previewAudioPath.orEmpty()
        if (audioPath.isEmpty()) {
            return
        }

        // On first play the player is built, started on the path, then moved to progress. On later
        // plays it seeks first, only when progress is above 0, and then resumes.
        val player = voicePlayer
        if (player == null) {
            voicePlayer = VoiceExoPlayer().apply {
                play(requireContext(), audioPath)
                if (progress > 0) {
                    seekToWithMills(progress)
                }
            }
            return
        }

        if (progress > 0) {
            player.seekToWithMills(progress)
        }
        player.start()
    }

    private fun updatePlayButton(isPlaying: Boolean) {
        // The center overlay is hidden while playing and shown while paused, so it also serves as
        // a play target.
        playButton.setImageResource(
            if (isPlaying) R.drawable.ic_song_preview_play else R.drawable.ic_song_preview_pause
        )
        centerPlayLayout.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    /**
     * Each reference is nulled after it is freed, so calls from both dismiss and destroy do not
     * free anything twice.
     */
    private fun releasePlayers() {
        videoProxy?.release()
        videoProxy = null
        voicePlayer?.forceStop()
        voicePlayer = null
        releaseSurface()
    }

    private fun releaseSurface() {
        surface?.release()
        surface = null
    }

    private fun formatDuration(duration: Long): String {
        // Converts milliseconds to mm:ss, e.g. 125000 gives 125 s and "02:05". Negative values
        // clamp to "00:00", and Locale.US keeps Latin digits.
        val seconds = (duration / 1000L).coerceAtLeast(0L)
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L)
    }
}

/*
 * Plays one lecture video on a TextureView and keeps the control overlay, the drag gestures and
 * the study-time uploads in step with the player. The view creates a VideoPlayerController,
 * registers itself for all of the controller's callbacks, and attaches the Surface whenever the
 * texture becomes available. start() either loads mVideoPath or resumes the player. onPrepared
 * seeks to any pending start second and begins playback. onPlayProgress then uploads study time
 * roughly every five seconds of real time, and onCompletion sends the remaining gap and, for guide
 * videos, queries certificate eligibility. Set lectureId, isGuide and the other ids, then call
 * setTag(), before playback starts.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import app.binding.ExpVideoViewBinding
import com.alvevel.base.service.CampServer
import callback.ValueCallback2
import com.alvevel.base.inter.OnMediaProgressListener
import app.listener.TrackBreakPointListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseCertInfo
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.UploadUtils
import com.alvevel.base.utils.VideoViewScaleHelper
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.ProgressDragView
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.ControllerActions
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.utils.NotificationHelper
import com.palfish.reading.camp.R
import kotlin.math.abs
import kotlin.math.ceil

class ExpVideoViewContainer(context: Context) : RelativeLayout(context),
    BaseMediaPlayer.OnPreparedListener, BaseMediaPlayer.OnCompletionListener,
    BaseMediaPlayer.OnErrorListener, BaseMediaPlayer.OnInfoListener,
    VideoPlayerController.OnPlayStateChangeListener, VideoPlayerController.OnPlayProgressListener,
    ControllerActions,
    MediaControlView.SeekBarTrackingListener,
    ProgressDragView.OnProgressDragEvent, ExpVideoMediaControl.ExpMediaControlListener {

    /**
     * True once start() has loaded the source; when true, start() only resumes the player instead
     * of reloading the path.
     */
    private var hasStarted = false
    var mVideoPath: String? = null
    private lateinit var videoViewBinding: ExpVideoViewBinding
    private var mTextureView: TextureView? = null
    private var mSurface: Surface? = null
    /**
     * Pending start position in seconds; onPrepared converts it to milliseconds, seeks there and
     * then resets it to 0.
     */
    private var startPos: Int = 0
    private lateinit var mediaControlView: MediaControlView
    /**
     * Second of the video at the last periodic upload; onCompletion uploads only the seconds after
     * it.
     */
    private var lastUploadTime = 0
    var lectureId: Long = 0
    var lectureType: Int = 1
    var isGuide: Boolean = false
    var courseID: Long = -1
    var mediaControlClick: MediaControlClickListener? = null
    var onTrackBreakPoints: TrackBreakPointListener? = null
    /**
     * Video duration in whole seconds, filled in by onPrepared and sent with every study-time
     * upload.
     */
    private var totalTime = 0
    private var onMediaPlayProgressListener: OnMediaProgressListener? = null
    /**
     * Set when setTotalMills receives 0, so onPrepared shows the player's own duration instead.
     */
    private var useMediaLength: Boolean = false
    /**
     * Receives the certificate info returned after a guide video completes; only non-null
     * responses are posted.
     */
    var canCreateCertLiveData = MutableLiveData<CourseCertInfo>()

    private val HIDE_CONTROL_TIME: Long = 3000
    private val HIDE_CONTROL_TAG = "hide_control_tag"

    /**
     * Current playback speed, used to scale the progress-upload threshold in onPlayProgress.
     */
    private var videoRate = 1.00f

    lateinit var expVideoMediaControl: ExpVideoMediaControl


    var mVideoProxy: VideoPlayerController? = null

    /**
     * Built by setTag() from lectureId and isGuide; until then it stays empty.
     */
    private var uploadMediaStudyTAG = ""

    init {
        initVideoProxy()
        initView()

    }

    private fun initView() {
        // The inflated layout is attached to this view, and the binding gives typed access to the
        // control overlay and the drag bar.
        videoViewBinding = ExpVideoViewBinding.bind(inflate(context, R.layout.exp_video_view_layout, this))
        expVideoMediaControl = videoViewBinding.iControlView
        expVideoMediaControl.videoRateCallback = ValueCallback2 { videoRate = it; mVideoProxy?.setSpeed(it) }
        expVideoMediaControl.expMediaControlClick = this

        mediaControlView = expVideoMediaControl.mediaControlView
        mediaControlView.seekBarTracking = this
        videoViewBinding.pgvProgress.setOnProgressDragEvent(this)
        mTextureView = videoViewBinding.tvVideoPlayView

        mTextureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, i: Int, i1: Int) {
                // Calls initVideoProxy again because release() may have dropped the controller
                // while the texture was gone.
                mSurface = Surface(surface)
                initVideoProxy()
                mVideoProxy?.setSurface(mSurface)
                expVideoMediaControl.setLocalVideoRate()

            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, i: Int, i1: Int) {

            }

            // Detaches and pauses the player; returning true lets the TextureView release the
            // SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mVideoProxy?.setSurface(null)
                mVideoProxy?.pause()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    /**
     * Creates the controller and its listeners only once, so repeated calls from init, surface
     * creation and setDataAndPlay share one player.
     */
    private fun initVideoProxy() {
        if (mVideoProxy == null) {
            mVideoProxy = VideoPlayerController()
            mVideoProxy?.setOnPreparedListener(this)
            mVideoProxy?.setOnCompletionListener(this)
            mVideoProxy?.setOnPlayStateChangeListener(this)
            mVideoProxy?.setOnPlayProgressListener(this)
            mVideoProxy?.setOnErrorListener(this)
            mVideoProxy?.setOnInfoListener(this)
        }
    }

    interface MediaControlClickListener {
        fun onSwitchResourceClick()
    }

    fun setTotalMills(totalMills: Int?) {
        // A total of 0 means the length is unknown here, so onPrepared takes it from the player; a
        // null total leaves the flag false.
        useMediaLength = totalMills == 0
        mediaControlView.setMediaTime(totalMills)
    }

    //拖拽开始
    override fun beforeStartDrag() {
    }

    private fun delayHideController() {
        HandlerTaskScheduler.postDelayRunnable({
            hideController()
        }, HIDE_CONTROL_TIME, HIDE_CONTROL_TAG)
    }

    /**
     * The tap toggles the overlay; enableControl decides whether showing it also schedules an
     * auto-hide.
     */
    private fun toggleControllerVisible(enableControl: Boolean) {
        if (isControllerShow()) {
            hideController()
        } else {
            showController(enableControl)
        }
    }


    private fun hideController() {
        // Also releases the handler under HIDE_CONTROL_TAG, so an auto-hide already scheduled does
        // not run again on an overlay that is already hidden.
        this.expVideoMediaControl.visibility = View.INVISIBLE
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
    }

    private fun isControllerShow(): Boolean {
        return videoViewBinding.iControlView.visibility == View.VISIBLE
    }


    /**
     * With enableControl false the overlay hides itself after HIDE_CONTROL_TIME (3000 ms). With
     * true it stays visible with no timer, which suits an ongoing drag.
     */
    private fun showController(enableControl: Boolean) {
        if (!enableControl) {
            videoViewBinding.iControlView.visibility = View.VISIBLE
            delayHideController()
        } else {
            if (videoViewBinding.iControlView.visibility != View.VISIBLE) {
                videoViewBinding.iControlView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * If the surface already exists it is attached right after loading; otherwise
     * onSurfaceTextureAvailable attaches it later.
     */
    private fun setDataAndPlay(path: String, pos: Int) {
        initVideoProxy()
        if (context != null) {
            setStartPos(pos)
            mVideoPath = path
            mVideoProxy?.setDataAndPlay(context, path)
            if (null != mSurface) {
                mVideoProxy?.setSurface(mSurface)
            }
        }
    }

    /**
     * pos is in seconds: the seek bar gets the raw value and the time label gets it converted to
     * milliseconds.
     */
    private fun setStartPos(pos: Int) {
        startPos = pos
        videoViewBinding.iControlView.mediaControlView.seekToTime(startPos.toLong())
        videoViewBinding.iControlView.mediaControlView.setCurrentMediaTime(DateUtils.secondsToMills(startPos.toLong()))
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    /**
     * Before the user drags, uploads the time played since the last periodic upload. The
     * subtraction and division are on Long values, so 4,700 ms becomes 4 before ceil sees it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            startUploadStudyTime(
                ceil(
                    ((getCurrentPosition() - currentPlayMills) / 1000).toDouble()
                ).toInt()
            )
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            // The seek bar's progress is used directly as a millisecond position, and it also
            // becomes the new upload baseline.
            seekTo(progress)
            currentPlayMills = progress.toLong()
            mediaControlView.setCurrentMediaTime(currentPlayMills)
        }
    }

    //当前播放时间到第几秒
    private fun getCurrentSecs(): Int {
        return DateUtils.millToSeconds(getCurrentPosition()).toInt()
    }

    /**
     * Skips the upload only when a controller exists and is paused; with no controller the upload
     * still runs and reports position 0.
     */
    private fun startUploadStudyTime(gap: Int) {
        if (mVideoProxy != null && !mVideoProxy!!.isPlaying) return

        lastUploadTime = getCurrentSecs()
        UploadUtils.uploadMediaStudyTime(
            lectureId,
            getCurrentSecs(),
            totalTime,
            lectureType,
            gap,
            true
        )
    }

    private fun startUploadStartStudy() {
        UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
    }

    /**
     * Uploads unconditionally, because at completion the player is no longer playing and
     * startUploadStudyTime would return early.
     */
    private fun startUploadStudyTimeOnComplete(gap: Int) {
        UploadUtils.uploadMediaStudyTime(
            lectureId,
            getCurrentSecs(),
            totalTime,
            lectureType,
            gap,
            true
        )
    }


    /**
     * Stores the current second in a shared field, one field for guide videos and one for others,
     * only for a real lecture (id > 0).
     */
    private fun setLocalPlayTime() {
        if (lectureId > 0) {
            if (isGuide) {
                Constants.LOCAL_GUIDE_PLAY_PROGRESS = getCurrentSecs()
            } else {
                Constants.LOCAL_ORIGIN_PLAY_PROGRESS = getCurrentSecs()
            }
        }
    }

    override fun onCompletion(mp: BaseMediaPlayer?) {
        // Clearing hasStarted and startPos makes the next play tap reload the video from the
        // beginning.
        hasStarted = false
        setStartPos(0)
        currentPlayMills = 0
        expVideoMediaControl.setPlayButtonSelect(false)
        expVideoMediaControl.setReplayImg()
        // Example: duration 125,400 ms and last upload at second 120 give ceil(125.4 − 120) = 6
        // seconds.
        startUploadStudyTimeOnComplete(
            ceil(
                getDuration() / 1000.0 - lastUploadTime
            ).toInt()
        )
        lastUploadTime = 0
        expVideoMediaControl.showView()
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
        if (isGuide) {
            CampServer.canUserCreateCert(courseID, null,null, object : HttpCallback.SimpleHttpCallback<CourseCertInfo>() {
                override fun onResponse(r: CourseCertInfo?) {
                    if (r != null) {
                        canCreateCertLiveData.value = r
                    }
                }
            })
        }
    }

    override fun onInfo(mp: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    override fun onError(mp: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        onError()
        return true
    }

    override fun onPrepared(mp: BaseMediaPlayer?) {
        // The duration is read with !!, so this assumes the controller still exists when
        // preparation finishes.
        totalTime = DateUtils.millToSeconds(mVideoProxy?.duration!!).toInt()

        VideoViewScaleHelper.setVideoViewScale(
            context,
            videoViewBinding.tvVideoPlayView,
            mp
        )

        hideController()

        startUploadStartStudy()

        expVideoMediaControl.setPlayButtonImg()
        expVideoMediaControl.setPlayButtonSelect(true)

        // Example: startPos 30 gives a seek to 30,000 ms, and currentPlayMills also becomes 30,000
        // so progress uploads count from there.
        if (startPos != 0) {
            currentPlayMills = DateUtils.secondsToMills(startPos.toLong())
            seekTo(currentPlayMills.toInt())
            setStartPos(0)
        }

        mVideoProxy?.start()

        if (useMediaLength) {
            mediaControlView.setMediaTime(DateUtils.millToSeconds(mVideoProxy?.duration!!).toInt())
        }


    }

    override fun onPlayStateChanged(state: MediaState?) {

    }

    /**
     * Playback position in ms at the last periodic upload, seek or completion; onPlayProgress
     * compares new positions against it.
     */
    private var currentPlayMills: Long = 0
    override fun onPlayProgress(currentPlayMills: Long, duration: Long) {
        mediaControlView.setCurrentMediaTime(currentPlayMills)
        // The threshold grows with speed. At 1.5× it is 7,500 ms of video, about five real
        // seconds, which matches the fixed gap of 5.
        if (abs(currentPlayMills - this.currentPlayMills) > 5 * videoRate * 1000) {
            this.currentPlayMills = currentPlayMills
            startUploadStudyTime(5)
        }
    }


    /**
     * Keeps the local progress and releases the upload and auto-hide handlers; release() runs the
     * same steps.
     */
    private fun onError() {
        setLocalPlayTime()
        HandlerTaskScheduler.releaseHandler(uploadMediaStudyTAG)
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
    }

    /**
     * 释放播放器
     */
    fun release() {
        currentPlayMills = 0
        hasStarted = false
        // Runs before the controller is dropped so getCurrentSecs still reads a real position.
        onError()
        if (mVideoProxy != null) {
            mVideoProxy!!.release()
            mVideoProxy = null
        }
    }


    /**
     * Seeking follows the finger only while the controls are unlocked. The overlay is shown
     * without a timer either way, and onDragStop schedules the hide.
     */
    override fun onDragging(progress: Float) {
        if (!expVideoMediaControl.isLock) {
            mediaControlView.handleByUser = true
            mediaControlView.seekByTime(progress, videoViewBinding.tvVideoPlayView.width.toFloat())
        }
        showController(true)
    }

    override fun onDragStop(progress: Float) {
        mediaControlView.handleByUser = false
        mediaControlView.startDragPB = 0
        //隐藏
        val seekTo = videoViewBinding.iControlView.sbProgress.progress
        this.seekTo(seekTo)
        if (isControllerShow()) {
            delayHideController()
        }
    }

    /**
     * Before the first start the controller is put back into the IDEL state so start() can load
     * the source again.
     */
    override fun onExpPlayButtonClick() {
        if (!hasStarted) {
            expVideoMediaControl.setPlayButtonImg()
            expVideoMediaControl.setPlayButtonSelect(true)
            mVideoProxy?.setCurrentState(MediaState.IDEL)
        }
        togglePauseAndPlay()
    }

    override fun onClick(enableControl: Boolean) {
        toggleControllerVisible(enableControl)
    }

    override fun onSwitchResourceClick() {
        mediaControlClick?.onSwitchResourceClick()
    }


    override fun onTrackBreakPoints(
        point: Int,
        tracked: Boolean,
        type: MediaControlView.PointConfig
    ) {
        // Only breakpoints actually reached are acted on: playback pauses first and then the
        // outside listener is told.
        if (tracked) {
            checkAndPause()
            onTrackBreakPoints?.onTrackBreakPoints(point, true, type)
        }
    }

    override fun isPlaying(): Boolean {
        return mVideoProxy?.isPlaying ?: false
    }

    override fun start() {
        start(0)
    }

    /**
     * pos is in seconds and applies only when loading; hasStarted is set even when mVideoPath is
     * null, so a later call only resumes.
     */
    fun start(pos: Int) {
        if (!hasStarted) {
            val path = mVideoPath
            if (path != null) {
                setStartPos(pos)
                setDataAndPlay(path, pos)
            }
        } else {
            mVideoProxy?.start()
        }
        hasStarted = true
    }

    fun togglePauseAndPlay() {
        if (mVideoProxy != null && mVideoProxy!!.isPlaying) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        } else {
            // startPos is usually 0 here because onPrepared resets it after seeking.
            start(startPos)
            expVideoMediaControl.setPlayButtonSelect(true)
        }
    }

    override fun onBackButtonClick() {
        // Releases the player before finishing, which assumes the view's context is an Activity.
        release()
        (context as Activity).finish()
    }

    override fun pause() {
        mVideoProxy?.pause()
    }


    override fun seekTo(mills: Int) {
        mVideoProxy?.seekTo(mills)
    }

    override fun getCurrentPosition(): Long {
        // Returns 0 when there is no controller, so uploads and progress saving never dereference
        // a null player.
        return if (mVideoProxy != null) mVideoProxy!!.currentPosition else 0
    }

    override fun getDuration(): Long {
        return if (mVideoProxy != null) mVideoProxy!!.duration else 0
    }

    /**
     * Pauses only when the controller exists and is playing, and updates the play button to match.
     */
    fun checkAndPause() {
        mVideoProxy?.run {
            if(isPlaying){
                pause()
                expVideoMediaControl.setPlayButtonSelect(false)
            }
        }
    }

    /**
     * Posts the paused-media notification only while the video is actually playing.
     */
    fun handlePauseEvent(activity: Activity, name: String) {
        if (isPlaying()) {
            val pausedMediaEvent = MediaNotifyEntity()
            pausedMediaEvent.isVideoLecture = true
            pausedMediaEvent.name = name

            NotificationHelper.createNotifyService(activity, pausedMediaEvent)
        }
    }

    fun setTmpUseInteraction(tmpUseInteraction: Boolean) {
        mediaControlView.setTmpUseInteraction(tmpUseInteraction)

    }

    fun setTag() {
        // Example: lectureId 42 with isGuide true gives "videoUploadMediaStudy42true". The same
        // ids go into the control view's map, and any exception is printed instead of thrown.
        uploadMediaStudyTAG = "videoUploadMediaStudy$lectureId$isGuide"
        try {
            mediaControlView.umMap.apply {
                put("lectureId", lectureId)
                put("isGuide", isGuide)
                put("lectureType", lectureType)
                put("courseID", courseID)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun showVideoRatio(show: Boolean) {
       videoViewBinding.iControlView.showVideoRatio(show)
    }
}

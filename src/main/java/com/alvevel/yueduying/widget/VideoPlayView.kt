/*
 * Plays a video on a TextureView through a VideoPlayerController and drives the
 * ExpVideoMediaControl overlay on top of it. Player events such as prepared, completion, error and
 * progress come back to this view as listener callbacks. The overlay's buttons, its seek bar and
 * the drag area also report user actions here, and the view turns them into controller calls. The
 * controller and the TextureView's Surface can arrive in either order: setDataAndPlay attaches an
 * existing surface, and onSurfaceTextureAvailable attaches one that arrives later. The overlay
 * hides itself through a tagged delayed task, which hide, completion, error and release cancel.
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
import app.binding.ExpVideoViewBinding
import com.alvevel.media.video.controller.VideoPlayerController.OnPlayProgressListener as OnMediaPlayProgressListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.VideoViewScaleHelper
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.ProgressDragView
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.ControllerActions
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.utils.NotificationHelper
import com.palfish.reading.camp.R
import callback.ValueCallback2
import callback.VoidCallback

/**
 * 视频播放器
 */
class VideoPlayView(context: Context) : RelativeLayout(context), BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnCompletionListener, BaseMediaPlayer.OnErrorListener,
    BaseMediaPlayer.OnInfoListener, VideoPlayerController.OnPlayStateChangeListener,
    VideoPlayerController.OnPlayProgressListener, ControllerActions,
    MediaControlView.SeekBarTrackingListener, ProgressDragView.OnProgressDragEvent,
    ExpVideoMediaControl.ExpMediaControlListener {


    var courseID: Long = -1
    /**
     * Delay in milliseconds before the overlay hides itself after being shown without a touch.
     */
    private val HIDE_CONTROL_TIME:Long = 3000
    /**
     * Posting and releasing under this one tag ties each delayed hide to the releaseHandler calls
     * that cancel it.
     */
    private val HIDE_CONTROL_TAG = "hide_control_tag"
    private lateinit var videoViewBinding:ExpVideoViewBinding
    private lateinit var mediaControlView: MediaControlView
    lateinit var expVideoMediaControl: ExpVideoMediaControl

    /**
     * This is null after release(); initVideoProxy builds a new controller the next time one is
     * needed.
     */
    var mVideoProxy:VideoPlayerController? = null

    private var mTextureView: TextureView? = null
    /**
     * The Surface is kept so that setDataAndPlay can attach it to a controller created after the
     * texture became available.
     */
    private var mSurface: Surface? = null

    /**
     * It is set by start and onPrepared and cleared by onCompletion; while it is false, the play
     * button first calls setPlayButtonImg.
     */
    private var hasStart = false
    /**
     * Nothing shown resets this flag, so reportCallBack fires at most once for this view.
     */
    private var hasReport = false
    /**
     * This is true only when setTotalMills received exactly 0; onPrepared then takes the length
     * from the player. A null argument leaves it false.
     */
    private var useMediaLength:Boolean = false

    var lectureId: Long = 0
    /**
     * The threshold is a percentage from 0 to 100, compared with the playback progress in
     * onPlayProgress.
     */
    var reportPoint: Int = 0
    var reportCallBack: VoidCallback? = null

    private var onMediaPlayProgressListener: OnMediaPlayProgressListener? = null

    var mVideoPath: String? = null

    /**
     * The controller is created before the layout so that the surface callback set up in initView
     * always finds it.
     */
    init {
        initVideoProxy()
        initView()
    }


    private fun delayHideController(){
        HandlerTaskScheduler.postDelayRunnable({ hideController() }, HIDE_CONTROL_TIME, HIDE_CONTROL_TAG)
    }

    private fun hideController(){
        expVideoMediaControl.visibility = View.INVISIBLE
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
    }


    /**
     * The controller is created only when it is null, so calls from init, the surface callback and
     * setDataAndPlay share one controller, with this view registered for all of its events.
     */
    private fun initVideoProxy() {
        if (null == mVideoProxy) {
            mVideoProxy = VideoPlayerController()
            mVideoProxy?.setOnPreparedListener(this)
            mVideoProxy?.setOnCompletionListener(this)
            mVideoProxy?.setOnPlayStateChangeListener(this)
            mVideoProxy?.setOnPlayProgressListener(this)
            mVideoProxy?.setOnErrorListener(this)
            mVideoProxy?.setOnInfoListener(this)
        }
    }

    private fun initView(){
        val view: View = inflate(context, R.layout.exp_video_view_layout, this)
        videoViewBinding = ExpVideoViewBinding.bind(view)

        expVideoMediaControl = videoViewBinding.iControlView

        // The speed picked in the overlay goes straight to the player.
        expVideoMediaControl.videoRateCallback = ValueCallback2 {
            mVideoProxy?.setSpeed(it)
        }
        //-----隐藏切换清晰度
        expVideoMediaControl.ivSwitchResource.visibility = View.GONE

        expVideoMediaControl.expMediaControlClick = this

        mediaControlView = expVideoMediaControl.mediaControlView

        mediaControlView.seekBarTracking = this

        videoViewBinding.pgvProgress.setOnProgressDragEvent(this)

        mTextureView = videoViewBinding.tvVideoPlayView
        mTextureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // initVideoProxy runs again because release() may have cleared the controller
                // while the texture was gone.
                mSurface = Surface(surface)
                initVideoProxy()
                mVideoProxy?.setSurface(mSurface)
                expVideoMediaControl.setLocalVideoRate()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The surface is detached and playback paused before the texture goes away;
                // returning true lets the TextureView release its SurfaceTexture itself.
                mVideoProxy?.setSurface(null)
                mVideoProxy?.pause()
                return true
            }
        }
    }

    private fun isControllerShow():Boolean{
        return videoViewBinding.iControlView.visibility == View.VISIBLE
    }

    /**
     * A tap shows the overlay and schedules it to hide, while a drag only shows it, so it stays
     * visible until onDragStop schedules the hide.
     */
    private fun showController(isTouch:Boolean){
        if (!isTouch){
            videoViewBinding.iControlView.visibility = View.VISIBLE
            delayHideController()
        }else{
            if (videoViewBinding.iControlView.visibility != View.VISIBLE){
                videoViewBinding.iControlView.visibility = View.VISIBLE
            }
        }
    }

    private fun toggleControllerVisible(isTouch:Boolean){
        if (isControllerShow()){
            hideController()
        }else{
            showController(isTouch)
        }
    }

    fun setDataAndPlay(videoPath: String) {
        initVideoProxy()
        if (context == null) {
            return
        }
        mVideoPath = videoPath
        mVideoProxy?.setDataAndPlay(context, videoPath)
        // If the texture is not available yet, the surface is attached later in
        // onSurfaceTextureAvailable.
        mSurface?.let {
            mVideoProxy?.setSurface(it)
        }
    }

    private fun onError() {
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
    }


    override fun start() {
        mVideoProxy?.start()
        hasStart = true
    }

    fun togglePauseAndPlay() {
        if (mVideoProxy?.isPlaying == true) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        } else {
            start()
            expVideoMediaControl.setPlayButtonSelect(true)
        }
    }



    fun checkAndPause() {
        if (mVideoProxy?.isPlaying == true) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        }
    }

    /**
     * A notification service is started only while playback is running, with the lecture name and
     * the video flag set.
     */
    fun handlePauseEvent(activity: Activity, name: String?) {
        if (isPlaying()) {
            val entity = MediaNotifyEntity()
            entity.isVideoLecture = true
            entity.name = name
            NotificationHelper.createNotifyService(activity, entity)
        }
    }

    // 用于暂停操作
    override fun pause() {
        mVideoProxy?.pause()
    }

    /**
     * The pending hide task is cancelled first, then the controller is released and cleared, so
     * later calls through mVideoProxy do nothing until initVideoProxy runs.
     */
    fun release() {
        onError()
        if (null != mVideoProxy) {
            mVideoProxy?.release()
            mVideoProxy = null
        }
    }

    fun setTotalMills(integer: Int?) {
        // Passing 0 marks the length as unknown; onPrepared then replaces it with the player
        // duration run through DateUtils.millToSeconds.
        useMediaLength = integer ==0
        mediaControlView.setMediaTime(integer)
    }

    override fun seekTo(progress: Int) {
        mVideoProxy?.seekTo(progress)
    }

    override fun getCurrentPosition(): Long {
        return mVideoProxy?.currentPosition ?: 0
    }

    override fun getDuration():Long {
        return mVideoProxy?.duration ?: 0
    }

    override fun isPlaying(): Boolean {
        return mVideoProxy?.isPlaying ?: false
    }

    override fun beforeStartDrag() {
    }

    /**
     * While the overlay is locked, a drag only shows the controls; otherwise the horizontal offset
     * is measured against the video view's width to move the seek bar.
     */
    override fun onDragging(offset: Float) {
        if(!expVideoMediaControl.isLock){
            mediaControlView?.handleByUser = true
            mediaControlView.seekByTime(offset, videoViewBinding.tvVideoPlayView.width.toFloat())
        }
        showController(true)
    }

    override fun onDragStop(offset: Float) {
        // The drag state is reset, and playback seeks to the seek bar position that the drag left
        // behind.
        mediaControlView?.handleByUser = false
        mediaControlView?.startDragPB = 0
        seekTo(videoViewBinding.iControlView.sbProgress.progress)
        expVideoMediaControl.setPlayButtonSelect(true)
        if (isControllerShow())delayHideController()
    }

    override fun onBackButtonClick() {
        release()
        (context as Activity).finish()
    }

    override fun onExpPlayButtonClick() {
        // Before the first start, or after completion, the button image is switched before
        // toggling.
        if (!hasStart) {
            expVideoMediaControl.setPlayButtonImg()
        }
        togglePauseAndPlay()
    }

    override fun onSwitchResourceClick() {

    }

    override fun onClick(isTouch: Boolean) {
        toggleControllerVisible(isTouch)
    }


    override fun onPlayProgress(currentPosition: Long,duration: Long)  {
        mediaControlView.setCurrentMediaTime(currentPosition)
        // Example: position 30000 and duration 120000 give 25; with reportPoint 20, the callback
        // fires on this tick and never again.
        val progress = currentPosition.toFloat() / duration * 100
        if (!hasReport && progress > reportPoint) {
            hasReport = true
            reportCallBack?.invoke()
        }
    }

    override fun onPlayStateChanged(state: MediaState?) {
    }

    override fun onPrepared(basePlayer: BaseMediaPlayer?) {
        // After preparing, the video view is scaled to the player, the overlay is hidden, the play
        // button is marked as playing and playback starts.
        hasStart = true
        VideoViewScaleHelper.setVideoViewScale(
            context,
            videoViewBinding.tvVideoPlayView,
            basePlayer
        )
        hideController()
        expVideoMediaControl.setPlayButtonSelect(true)
        mVideoProxy?.start()
        if (useMediaLength){
            val duration = mVideoProxy?.duration!!
            mediaControlView.setMediaTime(DateUtils.millToSeconds(duration).toInt())
        }

    }

    override fun onCompletion(basePlayer: BaseMediaPlayer?) {
        hasStart = false
        // The overlay is shown and its pending hide is cancelled, so it stays up with a replay
        // image until the user acts.
        expVideoMediaControl.showView()
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
        expVideoMediaControl.setPlayButtonSelect(false)
        expVideoMediaControl.setReplayImg()
    }

    override fun onError(basePlayer: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        onError()
        // Returning true marks the error as handled by this view.
        return true
    }

    override fun onInfo(basePlayer: BaseMediaPlayer?, what: Int, extra: Int): Boolean {

        return true
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeking happens only when the thumb is released, not on each progress change.
        seekBar?.let { seekTo(it.progress) }
        expVideoMediaControl.setPlayButtonSelect(true)
    }

    override fun onTrackBreakPoints(
        progress: Int,
        isOnBreakPoint: Boolean,
        type: MediaControlView.PointConfig
    ) {
    }


}

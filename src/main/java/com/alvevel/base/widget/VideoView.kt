/*
 * A RelativeLayout that plays a video into a TextureView through a VideoProxy and draws a cover
 * image, a control overlay and a drag strip on top. Playback starts lazily: the first start()
 * passes the stored path to setDataAndPlay. The rendering Surface is attached either then or
 * later, when the texture becomes available, so the two can happen in either order. User actions
 * and player callbacks share the flags hasStarted, prepared, hasSend and autoStart, which decide
 * whether to load, resume or report study data through UploadUtils. release() discards the proxy,
 * and initVideoProxy later builds a fresh one and registers its listeners again.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.alvevel.base.R
import com.alvevel.base.databinding.BaseVideoViewLayoutBinding
import com.alvevel.base.inter.OnMediaProgressListener
import com.alvevel.base.inter.OnTrackBreakPoints
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.base.utils.UploadUtils
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.base.inter.IMediaPlayerControl
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoProxy
import com.obvalia.utils.AndroidPlatformUtil
import com.obvalia.widget.util.CommonViewOutlineProvider

/**
 * Implements the player and overlay listener interfaces, so the proxy's prepare, completion, error
 * and progress callbacks and the overlay's seek and drag events all arrive at this one object.
 */
class VideoView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet),
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener,
    VideoProxy.OnPlayStateChangedListener,
    VideoProxy.OnPlayProgressListener,
    IMediaPlayerControl,
    MediaControlView.SeekBarTrackingListener,
    ProgressDragView.OnProgressDragEvent {

    /**
     * Stays null until onSurfaceTextureAvailable wraps the texture. setDataAndPlay checks it to
     * decide whether it can attach the surface yet.
     */
    private var mSurface: Surface? = null
    /**
     * Nullable because release() clears it. Every path that needs a player calls initVideoProxy
     * first, which recreates it.
     */
    private var mVideoProxy: VideoProxy? = null
    /**
     * Read by start(position) only while hasStarted is false. If it is null, a first start() just
     * marks the play button selected.
     */
    var mVideoPath: String? = null
    private var mTextureView: TextureView? = null

    lateinit var videoViewBinding: BaseVideoViewLayoutBinding;
    var lectureId: Long = 0
    var coverUrl: String? = ""
    var lectureName: String = ""
    var lectureType: Int = 1

    private val uploadMediaStudyTAG = "videoUploadMediaStudy"
    private val uploadMediaStudyTimeTAG = "videoUploadMediaStudyTime"
    /**
     * Five dp converted to pixels. It is used as the container padding on all four sides in
     * windowed mode.
     */
    var dp5 = (AndroidPlatformUtil.dpToPx(5f, context))
    /**
     * Set once setDataAndPlay reaches the player. Only onError clears it, so after release() alone
     * a later start() takes the resume branch.
     */
    private var hasStarted = false
    /**
     * Makes sure uploadMediaStudy is called at most once for each view instance; no shown code
     * resets it.
     */
    private var hasSend = false

    /**
     * Delay in milliseconds before a tap-shown controller hides itself.
     */
    private val HIDE_CONTROL_TIME = 3000L
    private val HIDE_CONTROL_TAG = "hide_control_tag"
    /**
     * Set in onPrepared and cleared in onError. It stops start() from restarting the study-time
     * upload before duration can be read.
     */
    private var prepared = false
    /**
     * Set by resetVideo so that a texture that becomes available later still starts playback on
     * its own.
     */
    private var autoStart = false
    /**
     * Resolved from the layout_id attribute, with base_video_view_layout as the default. The
     * result is bound with BaseVideoViewLayoutBinding, so any replacement layout needs the same
     * view ids.
     */
    private var layoutId = 0

    var onTrackBreakPoints: OnTrackBreakPoints? = null

    /**
     * 单位：秒
     */
    var startPos: Int = 0
        set(value) {
            // Besides storing the seconds, pushes the value to the control view as both the seek
            // target and the displayed time, converted with secondsToMills. It touches
            // videoViewBinding, so it must not run before initView; the default initializer does
            // not call the setter.
            field = value
            videoViewBinding.iControlView.seekToTime(field.toLong())
            videoViewBinding.iControlView.setCurrentMediaTime(TimeUtils.secondsToMills(field.toLong()))
        }
    var onMediaPlayProgressListener: OnMediaProgressListener? = null

    init {
        // The attributes are read first because initView inflates layoutId. initClickEvent comes
        // last because it needs the binding.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MediaPlayView)
        layoutId = typedArray.getResourceId(R.styleable.MediaPlayView_layout_id, R.layout.base_video_view_layout)
        typedArray.recycle()
        initVideoProxy()
        initView()
        initClickEvent()
    }

    private fun initView() {
        // Inflates into this view, then binds the result.
        videoViewBinding = BaseVideoViewLayoutBinding.bind(inflate(context, layoutId, this))
        videoViewBinding.pgvProgress.setOnProgressDragEvent(this)
        this.mTextureView = videoViewBinding.tvVideoPlayView
        // Applies the windowed styling (padding, rounded corners, cover) from the start.
        exitFullScreen()
        mTextureView?.let {
            it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }

                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // The proxy may have been nulled by release(), so it is recreated before the
                    // surface is attached. autoStart then decides whether playback begins right
                    // away.
                    mSurface = Surface(surface)
                    initVideoProxy()
                    mVideoProxy!!.setSurface(mSurface)
                    if (autoStart) {
                        start()
                    }
                }

                // Detaches and pauses the player. Returning true tells the TextureView that it may
                // release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    mVideoProxy?.setSurface(null)
                    mVideoProxy?.pause()
                    return true
                }
            }
        }
    }

    private fun toggleControllerVisible(dragging: Boolean) {
        // Decides purely on whether the control view is visible; the play button and mantle follow
        // it.
        if (isControllerShow()) {
            hideController()
        } else {
            showController(dragging)
        }
    }

    private fun isControllerShow(): Boolean {
        return videoViewBinding.iControlView.visibility == VISIBLE
    }

    private fun hideController() {
        // Each check skips a visibility assignment that would change nothing.
        if (videoViewBinding.ivVideoPlay.visibility != View.GONE) {
            videoViewBinding.ivVideoPlay.visibility = View.GONE
        }
        if (videoViewBinding.vMantle.visibility != View.GONE) {
            videoViewBinding.vMantle.visibility = View.GONE
        }
        if (videoViewBinding.iControlView.visibility != View.GONE) {
            videoViewBinding.iControlView.visibility = View.GONE
        }
    }

    private fun showController(dragging: Boolean) {
        // While dragging, only the control bar appears, so the play button and mantle stay hidden
        // over the picture.
        if (!dragging) {
            if (videoViewBinding.ivVideoPlay.visibility != VISIBLE) {
                videoViewBinding.ivVideoPlay.visibility = VISIBLE
            }

            if (videoViewBinding.vMantle.visibility != VISIBLE) {
                videoViewBinding.vMantle.visibility = VISIBLE
            }
        }
        if (videoViewBinding.iControlView.visibility != VISIBLE) {
            videoViewBinding.iControlView.visibility = VISIBLE
        }
    }

    private fun delayHideController() {
        // Posted under HIDE_CONTROL_TAG, so onClick can cancel it with clearRunnable on the same
        // tag.
        TimerUtils.postDelayRunnable(
            { this.hideController() },
            this@VideoView.HIDE_CONTROL_TIME,
            this@VideoView.HIDE_CONTROL_TAG
        )
    }

    /**
     * prepared 成功后
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        // hideCover also hides the controller, so the first frame appears without the overlay.
        hideCover()
        prepared = true
        // The first lambda reads the current position in seconds each time it is called, and the
        // second always returns 1f. The duration is read once here and needs a non-null proxy.
        UploadUtils.uploadMediaStudyTime(
            lectureId,
            {
                TimeUtils.millToSeconds(currentPosition.toLong()).toInt()
            },
            lectureType,
            uploadMediaStudyTimeTAG,
            {
                1f
            },
            true,
            TimeUtils.millToSeconds(duration.toLong()).toInt()
        )
        // Applies the start position only when it is non-zero. For example, startPos 90 seeks to
        // secondsToMills(90) and then starts the proxy; with 0, this method does not call start.
        if (startPos != 0) {
            this.seekTo(TimeUtils.secondsToMills(startPos.toLong()).toInt())
            mVideoProxy!!.start()
        }
    }

    /**
     * 播放结束
     */
    override fun onCompletion(mp: IMediaPlayer?) {
        // Releases the study-time handler five seconds after completion rather than at once.
        this.postDelayed(
            {
                TimerUtils.releaseHandler(this@VideoView.uploadMediaStudyTimeTAG)
            },
            5000L
        )
        videoViewBinding.ivVideoPlay.isSelected = false
    }

    /**
     * 播放错误
     *
     * @param mp the MediaPlayer the error pertains to
     * @param what the type of error that has occurred:
     *
     * -IJK_MEDIA_ERROR_SERVER_DIED
     * -IMediaPlayer.MEDIA_ERROR_UNKNOWN
     * @param extra an extra code, specific to the error. Typically
     * implementation dependant.
     * @return True if the method handled the error, false if it didn't.
     * Returning false, or not having an OnErrorListener at all, will
     * cause the OnCompletionListener to be called.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Logs the codes, releases the player and clears hasStarted and prepared, so the next
        // start() reloads mVideoPath from the beginning. Returning true marks the error as
        // handled.
        Log.e("--test--", "what  $what")
        Log.e("--test--", "extra  $extra")
        release()
        hasStarted = false
        prepared = false
        return true
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    override fun start() {
        // The interface start always begins a first load at position 0.
        start(0)
    }

    fun start(position: Int) {
        videoViewBinding.ivVideoPlay.isSelected = true
        // The first call loads the stored path at the given position. Later calls only resume the
        // existing proxy.
        if (!hasStarted) {
            startPos = position
            mVideoPath?.let { setDataAndPlay(it, position) }
        } else {
            if (!hasSend) {
                hasSend = true
                UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
            }
            // The study-time upload is restarted only after preparation, because it reads duration
            // from the player.
            if (prepared) {
                UploadUtils.uploadMediaStudyTime(
                    lectureId,
                    {
                        TimeUtils.millToSeconds(currentPosition.toLong()).toInt()
                    },
                    lectureType,
                    uploadMediaStudyTimeTAG,
                    {
                        1f
                    },
                    true,
                    TimeUtils.millToSeconds(duration.toLong()).toInt()
                )
            }
            mVideoProxy?.start()
        }
    }

    override fun pause() {
        // Cancels what is posted under the study-time tag; start() posts it again on resume.
        TimerUtils.clearRunnable(uploadMediaStudyTimeTAG)
        videoViewBinding.ivVideoPlay.isSelected = false
        mVideoProxy?.pause()
    }

    override fun onPlayStateChanged(state: MediaState?) {

    }

    /**
     * 切换全屏状态
     */
    private fun setFullScreenState(fullScreen: Boolean) {
        if (fullScreen) {
            // Full screen removes the padding, stroke and corner radius, and loads the cover
            // through loadVideoCover instead of the rounded setCoverSrc.
            videoViewBinding.vMantle.background = resources.getDrawable(R.drawable.bg_video_full_screen_mentle)
            videoViewBinding.rlTvContainer.setPadding(0, 0, 0, 0)
            coverUrl?.let {
                GlideUtils.loadVideoCover(context, videoViewBinding.ivVideoCover, it)
            }
            videoViewBinding.iVideoStroke.visibility = GONE
            setTextureRadius(0)
            videoViewBinding.ivVideoCover.background = null
        } else {
            videoViewBinding.vMantle.background = resources.getDrawable(R.drawable.bg_video_mentle)
            videoViewBinding.rlTvContainer.setPadding(dp5, dp5, dp5, dp5)
            coverUrl?.let {
                setCoverSrc(it)
            }
            videoViewBinding.iVideoStroke.visibility = VISIBLE

            // The corner radius is 25 dp on devices larger than 7.5 inches and 15 dp otherwise.
            setTextureRadius(
                AndroidPlatformUtil.dpToPx(
                    if (AndroidPlatformUtil.isOver7d5InchDevice(context)) 25f else 15f,
                    context
                )
            )
        }
        videoViewBinding.iControlView.setFullScreenStates(fullScreen)
        // Clipping is turned on only in windowed mode, so the rounded outline from
        // setTextureRadius takes effect only there.
        videoViewBinding.tvVideoPlayView.clipToOutline = !fullScreen
    }

    /**
     * 切换播放状态
     */
    fun togglePauseAndPlay() {
        // When not playing, this goes through start(startPos). Before the first load it loads from
        // startPos; after that it resumes.
        if ((mVideoProxy?.isPlaying() == true)) {
            pause()
        } else {
            start(startPos)
        }
    }

    /**
     * @param videoPath
     * 重置视频的源，状态包括播放位置
     */
    fun resetVideo(videoPath: String?) {
        // autoStart makes sure playback still begins if the surface only becomes available later.
        // Note that setDataAndPlay(it) resets startPos to 0.
        release()
        videoPath?.let {
            autoStart = true
            setDataAndPlay(it)
        }
    }

    override fun getDuration(): Int {
        // Throws if called after release() and before a new proxy exists.
        return mVideoProxy!!.duration;
    }

    override fun getCurrentPosition(): Int {
        return mVideoProxy!!.currentPosition;
    }

    override fun seekTo(pos: Int) {
        mVideoProxy?.seekTo(pos);
    }

    override fun isPlaying(): Boolean {

        return mVideoProxy?.isPlaying() ?: false;
    }

    fun fullScreen() {
        // The container becomes 1.87 times the screen width wide and one screen width high. For
        // example, 1080 gives 2019 × 1080, centred in its parent.
        val deviceScreenWidth = AndroidPlatformUtil.getDeviceScreenWidth(context)
        val layoutParams: ViewGroup.LayoutParams = videoViewBinding.rlVideoContainer.layoutParams
        layoutParams as LayoutParams
        layoutParams.addRule(CENTER_IN_PARENT)
        layoutParams.width = (1.87 * deviceScreenWidth).toInt()
        layoutParams.height = deviceScreenWidth
        videoViewBinding.rlVideoContainer.layoutParams = layoutParams
        setFullScreenState(true)
    }

    fun exitFullScreen() {
        setFullScreenState(false)
    }

    override fun onPlayProgress(currentMills: Int, totalMills: Int) {
        // Forwards the player's milliseconds unchanged to the external listener and to the control
        // view.
        onMediaPlayProgressListener?.onPlayProgress(currentMills, totalMills)
        videoViewBinding.iControlView.setCurrentMediaTime(currentMills.toLong())
        videoViewBinding.iControlView.setMediaMillTime(totalMills.toLong())
    }

    private fun initVideoProxy() {
        // Listeners are registered only when a proxy is created, so every fresh proxy gets them
        // exactly once.
        if (mVideoProxy == null) {
            mVideoProxy = VideoProxy()
            registerListeners();
        }
    }

    private fun setDataAndPlay(videoPath: String) {
        setDataAndPlay(videoPath, 0)
    }

    private fun setDataAndPlay(videoPath: String, position: Int) {
        // An empty or blank path returns before any state changes.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        startPos = position
        mVideoPath = videoPath
        initVideoProxy()

        if (context != null) {
            hasStarted = true
            videoViewBinding.ivVideoPlay.isSelected = true
            // hasStarted and the play-button state are set before loading, so a start() made right
            // after takes the resume branch.
            mVideoProxy!!.setDataAndPlay(
                context,
                videoPath
            );

            if (!hasSend) {
                hasSend = true
                UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
            }
            // 为空时说明 surfaceTexture 可能未准备好，onSurfaceTextureAvailable 时再设置
            if (mSurface != null) {
                mVideoProxy!!.setSurface(mSurface)
            }
        }
    }

    /**
     * 设置圆角弧度
     */
    private fun setTextureRadius(radius: Int) {
        // A new outline provider is created for each call; it only clips while clipToOutline is
        // on.
        videoViewBinding.tvVideoPlayView.outlineProvider = CommonViewOutlineProvider().also { it.radius = radius }
    }

    /**
     * 释放播放器
     */
    fun release() {
        // Cancels the work under all three tags before dropping the proxy. After this, getDuration
        // and getCurrentPosition throw until a new proxy is created.
        TimerUtils.releaseHandler(uploadMediaStudyTimeTAG)
        TimerUtils.releaseHandler(uploadMediaStudyTAG)
        TimerUtils.releaseHandler(HIDE_CONTROL_TAG)
        mVideoProxy?.let {
            it.release()
            mVideoProxy = null
        }
    }

    /**
     * 设置封面
     */
    fun setCoverSrc(src: String) {
        // The corner value is 35 on devices larger than 7.5 inches and 9 otherwise.
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            GlideUtils.loadCornerPic(context, src, videoViewBinding.ivVideoCover, 35)
        } else {
            GlideUtils.loadCornerPic(context, src, videoViewBinding.ivVideoCover, 9)
        }
    }

    /**
     * 单位：秒
     */
    fun setMediaTime(src: Long) {
        // Takes seconds and converts them to milliseconds for the control view.
        videoViewBinding.iControlView.setMediaMillTime(TimeUtils.secondsToMills(src))
    }

    /**
     * 显示封面
     */
    private fun showCover() {
        videoViewBinding.ivVideoCover.visibility = VISIBLE
    }

    private fun hideCover() {
        hideController()
        videoViewBinding.ivVideoCover.visibility = GONE
    }

    private fun registerListeners() {
        mVideoProxy!!.setOnPreparedListener(this)
        mVideoProxy!!.setOnCompletionListener(this)
        mVideoProxy!!.setOnPlayStateChangeListener(this)
        mVideoProxy!!.setOnPlayProgressListener(this)
        mVideoProxy!!.setOnErrorListener(this)
        mVideoProxy!!.setOnInfoListener(this);
    }

    private fun initClickEvent() {
        videoViewBinding.iControlView.seekBarTracking = this
        videoViewBinding.ivVideoPlay.setOnClickListener {
            togglePauseAndPlay()
        }
    }

    /**
     * 拖动seekBar
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek. The progress value goes straight to seekTo, so the seek bar's
        // range must be in the player's position units.
        if (fromUser) {
            seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * 拖动结束继续播放
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Resumes playback after a seek-bar drag if the player was paused, and keeps the play
        // button in step.
        if (mVideoProxy != null && !mVideoProxy!!.isPlaying) {
            mVideoProxy?.start()
            videoViewBinding.ivVideoPlay.isSelected = true
        }
    }

    /**
     * 跳转进度条
     * @param index 第几个段落
     */
    override fun onTrackBreakPoints(index: Int, canTrack: Boolean, type: MediaControlView.PointConfig) {
        // Ignored when canTrack is false. Otherwise it toggles playback and then passes the event
        // on to the external listener.
        if (canTrack) {
            togglePauseAndPlay()
            onTrackBreakPoints?.onTrackBreakPoints(index, canTrack, type)
        }
    }

    override fun beforeStartDrag() {
    }

    override fun onDragging(distance: Float) {
        // handleByUser marks the progress as user-driven while seekByTime turns the drag distance
        // into a position relative to the texture width. The controller is shown in its dragging
        // form.
        videoViewBinding.iControlView.handleByUser = true
        videoViewBinding.iControlView.seekByTime(distance, videoViewBinding.tvVideoPlayView.width.toFloat())
        showController(true)
    }

    override fun onDragStop(distance: Float) {
        // Resets the drag state, then seeks to the progress that seekByTime computed during the
        // drag.
        videoViewBinding.iControlView.handleByUser = false
        videoViewBinding.iControlView.startDragPB = 0
        seekTo(videoViewBinding.iControlView.sbProgress.progress)
        if (isControllerShow()) {
            hideController()
        }
    }

    override fun onClick(dragging: Boolean) {
        // Toggles the controller, cancels any pending hide and schedules a new one if it is now
        // visible. For example, a tap that shows it hides it after 3000 ms, while a second tap
        // hides it at once with nothing pending.
        this@VideoView.toggleControllerVisible(dragging)
        TimerUtils.clearRunnable(HIDE_CONTROL_TAG)
        if (isControllerShow()) {
            delayHideController()
        }
    }
}

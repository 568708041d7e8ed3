/*
 * A RelativeLayout that plays one video on a TextureView through a VideoPlayerController and lays
 * a PhonicsVideoControl overlay and a media3 SubtitleView over it. Callers first hand over a Video
 * with setVideoInfo, then call initVideoAndData, then start playback with start(position) or
 * setStartPos. Player callbacks (prepared, completion, progress) update the overlay. Seek bar
 * release and horizontal drag gestures both seek the player. The overlay auto-hides through
 * HandlerTaskScheduler tasks tagged HIDE_CONTROL_TAG. release() can store the resume position and
 * the subtitle switch in preferences, then drops the controller; initVideoProxy recreates it on
 * demand.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import app.binding.PhonicsVideoViewBinding
import callback.VoidCallback
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.Video
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.VideoViewScaleHelper
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.ProgressDragView
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.media.video.controller.ControllerActions
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoPlayerController
import com.alvevel.yueduying.phonics.control.PhonicsVideoControl
import com.palfish.reading.camp.R

class PhonicsVideoView(context: Context) : RelativeLayout(context), BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnCompletionListener, BaseMediaPlayer.OnErrorListener, BaseMediaPlayer.OnInfoListener,
    VideoPlayerController.OnPlayStateChangeListener, VideoPlayerController.OnPlayProgressListener, ControllerActions,
    MediaControlView.SeekBarTrackingListener, ProgressDragView.OnProgressDragEvent,
    PhonicsVideoControl.MediaControlListener {

    /**
     * Null until initVideoProxy runs and again after release(). Most methods reach it through safe
     * calls, so they do nothing while it is null.
     */
    var mVideoProxy: VideoPlayerController? = null
    private lateinit var videoViewBinding: PhonicsVideoViewBinding
    private var mTextureView: TextureView? = null
    private lateinit var expVideoMediaControl: PhonicsVideoControl
    private lateinit var mediaControlView: MediaControlView
    private var mSurface: Surface? = null
    private var mVideoPath: String? = null
    /**
     * Stays empty unless setVideoInfo supplies a URL, in which case initView hides the subtitle
     * control.
     */
    private var subTitleUrl: String? = ""
    /**
     * Subtitle text size in pixels. Only null falls back to 50 px in initView; a zero value is
     * passed through as is.
     */
    private var fontSize: Int? = 0
    private var fontColor: String? = ""
    private lateinit var subtitleView: SubtitleView
    private var isFontBold = false
    /**
     * Start position in seconds. onPrepared converts it with DateUtils.secondsToMills before
     * seeking, then clears it to 0, as does onCompletion.
     */
    private var startPos = 0
    /**
     * False until the first start(position) call. While true, start resumes the existing player
     * instead of loading the path again. onCompletion resets it so the next play reloads the
     * video.
     */
    private var hasStarted = false
    /**
     * Lecture id as a string, used by release() as the preferences key for the saved position.
     */
    private var videKey = ""
    private val HIDE_CONTROL_TIME = 3000L
    private val HIDE_CONTROL_TAG = "hide_control_tag"
    private var onMediaPlayProgressListener: VideoPlayerController.OnPlayProgressListener? = null

    //有些地方不需要续播，记一个开关
    var needSeekToLastTime = true

    /**
     * Order matters: the controller must exist before initView, because initView calls setSubTitle
     * on it. The subtitle fields must already be filled by setVideoInfo.
     */
    fun initVideoAndData() {
        initVideoProxy()
        initView()
    }


    /**
     * Idempotent. It is also called from the surface callback and setDataAndPlay, so a controller
     * dropped by release() is rebuilt with the same six listeners.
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

    /**
     * Inflates the layout into this view, wires the overlay callbacks and subtitle styling, and
     * attaches the texture listener that supplies the output Surface.
     */
    private fun initView() {
        videoViewBinding = PhonicsVideoViewBinding.bind(
            View.inflate(context, R.layout.phonics_video_view_layout, this)
        )
        expVideoMediaControl = videoViewBinding.iControlView
        expVideoMediaControl.expMediaControlClick = this
        subtitleView = videoViewBinding.subtitleView

        //设置字幕的样式
        if (!TextUtils.isEmpty(subTitleUrl)) {
            // Arguments are foreground, background, window colour, edge type 1 (outline), edge
            // colour and typeface. Color.parseColor throws IllegalArgumentException for a
            // fontColor that is not valid hex.
            val captionStyle = CaptionStyleCompat(
                if (!TextUtils.isEmpty(fontColor)) {
                    // fontColor is hex without the leading '#', e.g. "FFFFFF"; null or an empty
                    // string falls back to white.
                    Color.parseColor("#$fontColor")
                } else {
                    Color.WHITE
                },
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                1,
                if (fontColor == null || fontColor!!.endsWith("FFFFFF", true)) {
                    Color.BLACK
                } else {
                    Color.TRANSPARENT
                },
                if (isFontBold) {
                    Typeface.DEFAULT_BOLD
                } else {
                    null
                }
            )
            subtitleView.setStyle(captionStyle)

            //设置字体大小
            subtitleView.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_PX, (if (null != fontSize) {
                    fontSize!!
                } else {
                    50
                }).toFloat()
            )
            // Hands the subtitle URL and target view to the controller, which renders cues into
            // subtitleView.
            mVideoProxy?.setSubTitle(subTitleUrl, subtitleView)
        } else {
            // With no subtitle URL, the subtitle control is hidden in the overlay.
            expVideoMediaControl.hideSubtitle()
        }

        //假设字幕开关默认都为关闭或者开启的时候，可以通过一句话初始化是否显示字幕的UI效果
        onSubTitleButtonClick(expVideoMediaControl.subtitleEnable)


        mediaControlView = expVideoMediaControl.mediaControlView
        mediaControlView.seekBarTracking = this
        videoViewBinding.pgvProgress.setOnProgressDragEvent(this)
        mTextureView = videoViewBinding.tvVideoPlayView
        // The Surface can become available before or after setDataAndPlay. Both paths call
        // setSurface, so whichever comes second attaches the video output.
        mTextureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A new Surface wraps the texture each time it becomes available.
                mSurface = Surface(surface)
                initVideoProxy()
                mVideoProxy?.setSurface(mSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            // Detaches the output and pauses playback. Returning true lets the TextureView release
            // the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mVideoProxy?.setSurface(null)
                mVideoProxy?.pause()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

    }

    /**
     * 设置data数据并播放视频
     */
    private fun setDataAndPlay(path: String, startPos: Int) {
        // An empty path is ignored: no state changes and nothing plays.
        if (!TextUtils.isEmpty(path)) {
            this.startPos = startPos
            mVideoPath = path
            initVideoProxy()
            if (context != null) {
                mVideoProxy?.setDataAndPlay(context, path)
                // If no Surface exists yet, onSurfaceTextureAvailable attaches it later.
                if (mSurface != null) {
                    mVideoProxy?.setSurface(mSurface)
                }
            }
        }
    }

    /**
     * Only stores values; nothing plays here. It must run before initVideoAndData, since initView
     * reads the subtitle fields.
     */
    fun setVideoInfo(video: Video) {
        mVideoPath = video.url
        subTitleUrl = video.srtUrl
        fontSize = video.fontSize
        fontColor = video.fontColor
        isFontBold = video.isFontBold
        videKey = video.lectureId.toString()
    }

    /**
     * 是否显示控制栏
     *
     * @return true：显示控制栏，false：不显示控制栏
     */
    private val isControllerShow: Boolean
        get() = videoViewBinding.iControlView.visibility == View.VISIBLE

    /**
     * 隐藏控制栏之延迟隐藏
     */
    private fun delayHideController() {
        // Tagged with HIDE_CONTROL_TAG so hideController, onCompletion and release can cancel it;
        // each call restarts the delayed hide.
        HandlerTaskScheduler.postDelayRunnable({
            hideController()
        }, HIDE_CONTROL_TIME, HIDE_CONTROL_TAG)
    }

    /**
     * INVISIBLE keeps the overlay's layout space. This also cancels any pending delayed hide.
     */
    private fun hideController() {
        expVideoMediaControl.visibility = (View.INVISIBLE)
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
    }

    /**
     * 切换(显示:隐藏)控制栏，当前显示时隐藏，否则显示
     * @param keepShow，显示时是否保持显示，不延迟隐藏
     */
    private fun toggleControllerVisible(keepShow: Boolean) {
        if (isControllerShow) {
            hideController()
        } else {
            showController(keepShow)
        }
    }

    /**
     * 显示控制栏，需要延迟释放
     * @param keepShow，保持显示，实际当前不显示时
     * 显示，当前显示时，不隐藏
     */
    private fun showController(keepShow: Boolean) {
        // With keepShow true, no new hide is scheduled, but a hide task already pending still
        // fires.
        if (!keepShow) {
            videoViewBinding.iControlView.visibility = (View.VISIBLE)
            delayHideController()
        } else {
            videoViewBinding.iControlView.visibility = (View.VISIBLE)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Seeks to the raw seek bar value unchanged and marks the play button as selected.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (null != seekBar) {
            seekTo(seekBar.progress)
        }
        expVideoMediaControl.setPlayButtonSelect(true)
    }

    override fun onTrackBreakPoints(progress: Int, isOnBreakPoint: Boolean, type: MediaControlView.PointConfig) {

    }

    /**
     * 设置返回按钮是否显示
     */
    fun setBackVisible(isVisable: Boolean) {
        expVideoMediaControl.setBackVisible(isVisable)
    }

    /**
     * 设置反馈入口是否显示
     */
    fun setFeedbackEntranceVisible(isVisable: Boolean) {
        expVideoMediaControl.setFeedbackEntranceVisible(isVisable)
    }

    /**
     * 设置字幕tips是否显示
     */
    fun setSubtitleTipsVisible(isVisable: Boolean) {
        expVideoMediaControl.setSubtitleTipsVisible(isVisable)
    }

    fun setInteractionVisible(isVisable: Boolean) {
        expVideoMediaControl.setInteractionVisible(isVisable)
    }

    /**
     * 设置用户答案id、反馈id
     */
    fun setUserFeedbackId(userId: Long, feedbackId: Long) {
        expVideoMediaControl.setUserFeedbackId(userId, feedbackId)
    }

    /**
     * Sizes the texture to the video, hides the overlay and dismisses the HUD; the context must be
     * an Activity, or the cast throws. It then applies a pending start position once, starts
     * playback and pushes the duration to the overlay.
     */
    override fun onPrepared(mp: BaseMediaPlayer?) {
        VideoViewScaleHelper.setVideoViewScale(context, videoViewBinding.tvVideoPlayView, mp)
        hideController()
        XCProgressHUD.dismiss(context as Activity)
        expVideoMediaControl.setPlayButtonSelect(true)
        if (startPos != 0) {
            seekTo(DateUtils.secondsToMills(startPos.toLong()).toInt())
            startPos = 0
        }
        mVideoProxy?.start()
        setMediaMillTime(mVideoProxy?.duration)
    }


    /**
     * 根据视频高度设置字幕的底部边距
     */
    private fun setSubtitleBottomMargin() {
        val screenWidth = DeviceUtils.getDeviceScreenWidth(context)
        var videoViewHeight = videoViewBinding.tvVideoPlayView.layoutParams.height
        if (videoViewHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            videoViewHeight = screenWidth
        }
        val videoEmptyHeight = screenWidth - videoViewHeight
        val scale = OnlineConfig.getInstance().getDouble("video_subtitle_bottom_margin_scale")
        val layoutParams = subtitleView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = (scale * videoViewHeight + videoEmptyHeight / 2).toInt()
        subtitleView.layoutParams = layoutParams
    }

    /**
     * After completion, the overlay stays shown with no hide timer and the replay button is
     * visible. Because hasStarted is false, the next play loads the path again from position 0.
     */
    override fun onCompletion(mp: BaseMediaPlayer?) {
        //播放完事，清空startPos
        startPos = 0
        hasStarted = false
        expVideoMediaControl.showView()
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
        expVideoMediaControl.setPlayButtonSelect(false)
        //置空为重头再来
        expVideoMediaControl.setReplayButtonVisible(true)
    }


    /**
     * Only the position is forwarded; the overlay got the duration in onPrepared.
     */
    override fun onPlayProgress(playPos: Long, duration: Long) {
        mediaControlView.setCurrentMediaTime(playPos)
    }

    /**
     * 项目中未使用这个判断，如果有需要的话可以自行添加业务代码
     */
    override fun onPlayStateChanged(state: MediaState?) {

    }

    /**
     * 切换到录音歌词控制器
     */
    fun changeToRecordSongVideoController() {
        mediaControlView.changeToRecordSongVideoController()
    }

    /**
     * 切换到音素类控制器
     */
    fun changeToPhonicsVideoController() {
        mediaControlView.changeToPhonicsVideoController()
    }

    /**
     * 设置回放时间点（刻度显示）
     */
    fun setTotalMills(totalMills: Int?) {
        mediaControlView.setMediaTime(totalMills)
    }

    /**
     * 设置开始位置
     */
    fun setStartPos(position: Int) {
        startPos = position
        start(position)
    }

    /**
     * 设置总时长
     */
    fun setMediaMillTime(totalMills: Long?) {
        mediaControlView.setMediaMillTime(totalMills)
    }

    /**
     * Saves state and drops the player before finishing the host Activity, which must be an
     * Activity for the cast.
     */
    override fun onBackButtonClick() {
        /**
         * 按返回键时，需要记录下字幕是否开启
         */
        release()
        (context as Activity).finish()
    }

    /**
     * After completion, this hides the replay button and puts the controller back to IDEL before
     * togglePauseAndPlay reloads the video.
     */
    override fun onExpPlayButtonClick() {
        if (!hasStarted) {
            expVideoMediaControl.setReplayButtonVisible(false)
            mVideoProxy?.setCurrentState(MediaState.IDEL)
        }
        togglePauseAndPlay()
    }

    /**
     * The isInitialized check guards calls that arrive before initView has bound subtitleView.
     */
    override fun onSubTitleButtonClick(isSubtitleEnable: Boolean) {
        if (this::subtitleView.isInitialized) {
            subtitleView.visibility = if (isSubtitleEnable) View.VISIBLE else View.GONE
        }
    }

    /**
     * Errors are reported as handled; nothing else happens here.
     */
    override fun onError(mp: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    override fun onInfo(mp: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

    override fun onClick(keepShow: Boolean) {
        toggleControllerVisible(keepShow)
    }

    /**
     * Does nothing. Playback starts only through start(position).
     */
    override fun start() {

    }

    fun setBackImageResource(resId: Int) {
        expVideoMediaControl.setBackImageResource(resId)
    }

    fun setPlayImageResource(resId: Int) {
        expVideoMediaControl.setPlayImageResource(resId)
    }

    fun setReplayImageResource(resId: Int) {
        expVideoMediaControl.setReplayImageResource(resId)
    }

    /**
     * First call: stores position (seconds, applied in onPrepared) and loads mVideoPath. Later
     * calls just resume. hasStarted becomes true even when mVideoPath is null.
     */
    fun start(position: Int) {
        if (!hasStarted) {
            startPos = position
            if (null != mVideoPath) {
                setDataAndPlay(mVideoPath!!, position)
            }
        } else {
            mVideoProxy?.start()
        }
        hasStarted = true
    }

    override fun pause() {
        mVideoProxy?.pause()
    }

    /**
     * Reports false while there is no controller.
     */
    override fun isPlaying(): Boolean {
        return if (null != mVideoProxy) {
            mVideoProxy?.isPlaying!!
        } else false
    }

    override fun getDuration(): Long {
        return if (null != mVideoProxy) {
            mVideoProxy?.duration!!
        } else 0L
    }

    override fun seekTo(position: Int) {
        mVideoProxy?.seekTo(position)
    }

    override fun getCurrentPosition(): Long {
        return if (null != mVideoProxy) {
            mVideoProxy?.currentPosition!!
        } else 0L
    }

    /**
     * 检测播放状态，如果正在播放执行暂停操作
     */
    fun checkAndPause() {
        // Pauses only when the controller exists and is playing, then clears the play button
        // state.
        if (null != mVideoProxy && mVideoProxy?.isPlaying!!) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        }
    }

    /***
     * 执行播放和暂停
     */
    fun togglePauseAndPlay() {
        // The else branch passes startPos, which is 0 after onPrepared or onCompletion. So playing
        // again after completion starts from the beginning.
        if (null != mVideoProxy && mVideoProxy?.isPlaying!!) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        } else {
            start(startPos)
            expVideoMediaControl.setPlayButtonSelect(true)
        }
    }

    override fun beforeStartDrag() {

    }

    /**
     * Lets mediaControlView turn the drag offset, relative to the texture width, into a seek bar
     * position. It keeps the overlay shown with no hide timer while dragging.
     */
    override fun onDragging(offset: Float) {
        mediaControlView.handleByUser = true
        mediaControlView.seekByTime(offset, videoViewBinding.tvVideoPlayView.width.toFloat())
        showController(true)
    }

    /**
     * Seeks to the seek bar progress set during the drag. It restarts the hide timer only if the
     * overlay is visible, then dismisses the HUD.
     */
    override fun onDragStop(offset: Float) {
        mediaControlView.handleByUser = false
        mediaControlView.startDragPB = 0
        //直接跳转到指定位置
        val progress = videoViewBinding.iControlView.sbProgress.progress
        seekTo(progress)
        if (isControllerShow) {
            delayHideController()
        }
        XCProgressHUD.dismiss(context as Activity)
    }

    /**
     * When needSeekToLastTime is set, stores the position in seconds under videKey and the
     * subtitle switch under "lecture_phonics_subtitle_enable". Without a controller,
     * getCurrentPosition returns 0, so 0 is saved.
     */
    fun release() {
        if (needSeekToLastTime) {
            if (null != mVideoPath) {
                PreferencesUtils.putInt(videKey, DateUtils.millToSeconds(currentPosition).toInt())
            }
            PreferencesUtils.putBoolean("lecture_phonics_subtitle_enable",
                    expVideoMediaControl.subtitleEnable)
        }

        // Cancels the pending hide before the controller is released. A later start or surface
        // callback rebuilds it through initVideoProxy.
        HandlerTaskScheduler.releaseHandler(HIDE_CONTROL_TAG)
        mVideoProxy?.let {
            it.release()
            mVideoProxy = null
        }

    }

    /**
     * Forwards the callback straight to the overlay.
     */
    fun setClickEntranceCallBack(callBack: VoidCallback) {
        expVideoMediaControl.setClickEntranceCallBack(callBack)
    }
}

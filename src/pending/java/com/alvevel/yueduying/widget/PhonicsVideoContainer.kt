/*
 * Hosts a video player with its own controls and subtitles: it builds a VideoProxy, inflates the
 * layout, styles the subtitle view and renders into a TextureView surface. setVideoInfo must come
 * before initVideoAndData, because initView reads the subtitle and font fields it sets. Playback
 * starts through start(startPos), which loads the path once and afterwards only resumes. The
 * surface callback and setDataAndPlay can run in either order, since both hand the current surface
 * to the proxy. Proxy callbacks drive the control's play button, time display and layout sizing,
 * and release saves the position and subtitle choice to preferences.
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
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

import cn.cydevex.ui.widget.XCProgressHUD

import com.alvevel.base.inter.OnMediaProgressListener
import com.alvevel.base.service.model.Video
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.ProgressDragView
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.base.inter.IMediaPlayerControl
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoProxy
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.PhonicsVideoViewLayoutBinding
import com.alvevel.yueduying.ui.phonics.control.PhonicsVideoControl
import com.obvalia.utils.AndroidPlatformUtil

class PhonicsVideoContainer(context: Context) : RelativeLayout(context), IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, VideoProxy.OnPlayStateChangedListener,
    VideoProxy.OnPlayProgressListener, IMediaPlayerControl, ProgressDragView.OnProgressDragEvent, PhonicsVideoControl.ExpMediaControlClick{

    /**
     * Created lazily by initVideoProxy and set back to null by release, so every use goes through
     * a null-safe call.
     */
    var mVideoProxy: VideoProxy? = null
    private lateinit var videoViewBinding:PhonicsVideoViewLayoutBinding
    private lateinit var expVideoMediaControl: PhonicsVideoControl
    private lateinit var mediaControlView: MediaControlView
    private lateinit var subtitleView: SubtitleView

    private var mSurface: Surface? = null
    private var mTextureView: TextureView? = null
    private var mVideoPath: String? = null
    private var onMediaPlayProgressListener: OnMediaProgressListener? = null
    /**
     * The start offset is passed through TimeUtils.secondsToMills before seeking. Zero means
     * playback from the beginning without a seek.
     */
    private var startPos = 0
    private var fontColor: String? = ""
    private var fontSize:Int? = 0
    private var isFontBold:Boolean = false
    private var subTitleUrl:String? = ""
    private val HIDE_CONTROL_TIME = 3000L
    private val HIDE_CONTROL_TAG = "hide_control_tag"
    /**
     * Set by setDataAndPlay and cleared by release. While true, start only resumes the proxy
     * instead of loading the path again.
     */
    private var hasStarted = false

    /**
     * Preference key under which release stores the last position, built from the video's
     * lectureId.
     */
    private var videKey = ""


    fun initVideoAndData(){
        // The proxy is created first so that initView's setSubTitle call has a proxy to hand the
        // subtitle to.
        initVideoProxy()
        initView()
    }

    private fun initVideoProxy() {
        if(mVideoProxy == null){
            mVideoProxy = VideoProxy()
            mVideoProxy?.setOnPreparedListener(this)
            mVideoProxy?.setOnCompletionListener(this)
            mVideoProxy?.setOnPlayStateChangeListener(this)
            mVideoProxy?.setOnPlayProgressListener(this)
            mVideoProxy?.setOnErrorListener(this)
            mVideoProxy?.setOnInfoListener(this)
        }
    }

    private fun initView(){
        // inflate attaches the layout to this container, and bind then wraps the inflated views.
        videoViewBinding = PhonicsVideoViewLayoutBinding.bind(inflate(context,R.layout.phonics_video_view_layout,this))
        expVideoMediaControl = videoViewBinding.iControlView
        expVideoMediaControl.setExpMediaControlClick(this)
        subtitleView = videoViewBinding.subtitleView
        if (!TextUtils.isEmpty(subTitleUrl)) {
            //字幕
            val fontColorInt = if (!TextUtils.isEmpty(fontColor))
                // fontColor is a hex string without '#', so "FF0000" becomes "#FF0000". A null
                // or empty color falls back to white.
                android.graphics.Color.parseColor("#${fontColor}") else android.graphics.Color.WHITE
            subtitleView.setStyle(
                CaptionStyleCompat(
                    fontColorInt, Color.TRANSPARENT, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    if (fontColor != null && !fontColor!!.endsWith(
                            "FFFFFF",
                            true
                        )
                    ) Color.TRANSPARENT else Color.BLACK, if (isFontBold) Typeface.DEFAULT_BOLD else null
                )
            )
            // Size is in pixels. Only a null fontSize becomes 50; a value of 0 is used as it is.
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, (fontSize ?: 50).toFloat())
            mVideoProxy?.setSubTitle(subTitleUrl, subtitleView)
        } else {
            expVideoMediaControl.hideSubtitle()
        }
        // Applies the control's current subtitle toggle to the view, so initial visibility matches
        // the control's state.
        onSubTitleButtonClick(expVideoMediaControl.getSubtitleEnable())
        mediaControlView = expVideoMediaControl.getMediaControlView()

        videoViewBinding.pgvProgress.setOnProgressDragEvent(this)
        mTextureView = videoViewBinding.tvVideoPlayView
        mTextureView?.let {
            it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // A new Surface is made for each available texture. initVideoProxy recreates
                    // the proxy if release has cleared it.
                    mSurface = Surface(surfaceTexture);
                    initVideoProxy() //这里在surface 回调成功后再去 添加proxy
                    mVideoProxy?.setSurface(mSurface);
                }

                override fun onSurfaceTextureSizeChanged(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {

                }

                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                    mVideoProxy?.setSurface(null)
                    mVideoProxy?.pause()
                    // Returning true lets the TextureView release the SurfaceTexture after this
                    // callback.
                    return true
                }

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

                }
            }
        }

    }
    private fun hideController() {
        expVideoMediaControl.visibility = INVISIBLE
        // Cancels any pending auto-hide posted under this tag, so a stale timer cannot hide the
        // controls later.
        TimerUtils.releaseHandler(HIDE_CONTROL_TAG)
    }

    private fun showController(showTip: Boolean) {
        if (!showTip) {
            expVideoMediaControl.visibility = VISIBLE
        } else {
            videoViewBinding.iControlView.visibility = VISIBLE
        }

        //当progress drag发生时不自动关闭controller
        if (!showTip) {
            delayHideController()
        }

    }

    fun setStartPos(startPos: Int) {
        this.startPos = startPos
        // Goes through start, so after playback has begun this only resumes and does not seek to
        // the new offset.
        start(startPos)
    }

    private fun delayHideController() {
        // The tag lets hideController and release cancel this runnable before it fires.
        val r = { hideController() }
        TimerUtils.postDelayRunnable(r, HIDE_CONTROL_TIME, HIDE_CONTROL_TAG)
    }

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        setVideoViewScale(iMediaPlayer)
        hideController()
        // The cast requires the container to be built with an Activity context.
        XCProgressHUD.dismiss(context as Activity)
        expVideoMediaControl.setPlayButtonSelect(true)
        // The seek and extra start run only for a nonzero offset.
        if (0 != startPos) {
            seekTo(TimeUtils.secondsToMills(startPos).toInt())
            mVideoProxy?.start()
        }

    }

    //视频大小随窗口大小变化
    private fun setVideoViewScale(mediaPlayer: IMediaPlayer?) {
        try {
            // Posted so that the sizing and subtitle margin run on the view's message queue.
            videoViewBinding.tvVideoPlayView.post {
                val scale = mediaPlayer?.let {
                    mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
                }
                scale?.let {
                    //调整TextureView的宽高比例
                    val params = videoViewBinding.tvVideoPlayView.layoutParams
                    val height = AndroidPlatformUtil.getDeviceScreenHeight(context)
                    val width = AndroidPlatformUtil.getDeviceScreenWidth(context)
                    // scale is video width / height. Example: a 1920x1080 video gives 1.78. With a
                    // screen of height 1080 and width 2340, the ratio is 2.17, so the else branch
                    // runs. p = 1080 * 1.78 ≈ 1920, which is not more than 2340, so the view
                    // becomes full height and 1920 px wide.
                    if (scale >= width.toFloat() / height) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Example for this branch: a 2.35 video on a 2340x1080 screen gives 2.35
                        // >= 2.17, so t = 2340 / 2.35 ≈ 995. That is not more than 1080, so the
                        // view is full width and 995 px high.
                        val t = (width / scale).toInt()
                        if (t > height) {
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            params.height = t
                        }
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        val p = (height * scale).toInt()
                        if (p > width) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            params.width = p
                        }
                    }
                    videoViewBinding.tvVideoPlayView.layoutParams = params
                }
                // Runs even when scale is null, so the subtitle margin is always updated from the
                // current layout params.
                setSubtitleBottomMargin()
            }


        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }

    /**
     * 这里根据视频的显示大小设置字幕距离底部的比例
     */
    private fun setSubtitleBottomMargin() {
        val deviceHeight = AndroidPlatformUtil.getDeviceScreenHeight(context)
        // Reads the height layout param set by setVideoViewScale. MATCH_PARENT is negative, so it
        // is replaced by the device height before any arithmetic.
        var videoWidth = videoViewBinding.tvVideoPlayView.layoutParams.height
        if (videoWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            videoWidth = deviceHeight
        }
        val bottomMarginScale =
            OnlineConfig.getInstance().getDouble("video_subtitle_bottom_margin_scale")
        val marginLayoutParams = subtitleView.layoutParams as MarginLayoutParams
        // Example: a scale of 0.1, a value of 600 and a device height of 1000 give 0.1*600 +
        // (1000-600)/2 = 60 + 200 = 260 px.
        marginLayoutParams.bottomMargin =
            (bottomMarginScale * videoWidth.toDouble() + (deviceHeight - videoWidth) / 2).toInt()
        subtitleView.setLayoutParams(marginLayoutParams)
    }

    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        // Unselects the play button. The next click then reaches start, which resumes the proxy
        // because hasStarted is still true.
        expVideoMediaControl.setPlayButtonSelect(false)
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Saves the position and frees the proxy. Returning true reports the error as handled.
        release()
        return true
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Every info event is reported as handled with no other action.
        return true
    }

    fun start(startPos: Int){
        // If mVideoPath is null, nothing happens and hasStarted stays false.
        if(!hasStarted){
            this.startPos = startPos
            mVideoPath?.let {
                setDataAndPlay(it,startPos)
            }
        }else{
            mVideoProxy?.start()
        }
    }

    fun setVideoInfo(video:Video){
        mVideoPath = video.url
        subTitleUrl = video.srtUrl
        fontSize = video.fontSize
        fontColor = video.fontColor
        isFontBold = video.isFontBold
        videKey = video.lectureId.toString()
    }

    override fun pause() {
        mVideoProxy?.pause()
    }

    private fun togglePauseAndPlay() {
        if (mVideoProxy?.isPlaying() == true) {
            pause()
            expVideoMediaControl.setPlayButtonSelect(false)
        } else {
            // Resumes through start, which loads the path again only after release has cleared
            // hasStarted.
            start(startPos)
            expVideoMediaControl.setPlayButtonSelect(true)
        }
    }

    override fun getDuration(): Int {
        // Reports 0 while no proxy exists, for example after release.
        return mVideoProxy?.duration ?: 0
    }

    override fun getCurrentPosition(): Int {
        return mVideoProxy?.currentPosition ?: 0
    }

    override fun seekTo(pos: Int) {
        mVideoProxy?.seekTo(pos)
    }

    override fun isPlaying(): Boolean {
        return mVideoProxy?.isPlaying ?: false
    }

    override fun onPlayStateChanged(mediaState: MediaState?) {

    }

    override fun start() {

    }

    override fun onPlayProgress(currentMills: Int, totalMills: Int) {
        onMediaPlayProgressListener?.onPlayProgress(currentMills, totalMills)
        // The control's time display follows each progress tick from the proxy.
        mediaControlView?.setCurrentMediaTime(currentMills)
    }

    fun setTotalMills(totalMills: Int){
        mediaControlView?.setMediaTime(totalMills)
    }

    private fun setDataAndPlay(videoPath: String, startPos: Int) {
        // An empty or null-like empty path returns before any state changes.
        if (TextUtils.isEmpty(videoPath)) return
        this.startPos = startPos
        mVideoPath = videoPath
        // Makes sure a proxy exists after an earlier release.
        initVideoProxy()
        if (context != null) {
            hasStarted = true
            mVideoProxy?.setDataAndPlay(context, videoPath)
            // If the texture is not available yet, the surface callback attaches it later.
            if (mSurface != null) {
                mVideoProxy?.setSurface(mSurface)
            }
        }
    }

    override fun onDragging(progress: Float) {
        mediaControlView?.isHandleByUser = true
        // Showing with showTip true keeps the controls up for the whole drag.
        mediaControlView?.seekByTime(progress, videoViewBinding.tvVideoPlayView.width)
        showController(true)
    }

    override fun onDragStop(progress: Float) {
        mediaControlView?.isHandleByUser = false
        mediaControlView?.startDragPB = 0
        // Seeks to the control's seek bar progress, not to the progress argument.
        seekTo(videoViewBinding.iControlView.sbProgress.progress)
        // Auto-hide is rescheduled only when the controls are still visible.
        if (isControllerShow){
            delayHideController()
        }
        XCProgressHUD.dismiss(context as Activity)
    }

    override fun onClick(showTip: Boolean) {
        toggleControllerVisible(showTip)
    }

    override fun beforeStartDrag() {

    }

    private val isControllerShow: Boolean
        get() {
            var isControllerShow = false

            // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
            if (videoViewBinding.iControlView.visibility == VISIBLE) {
                isControllerShow = true
            }

            return isControllerShow
        }

    private fun toggleControllerVisible(showTip: Boolean) {
        if (isControllerShow) {
            hideController()
        } else {
            showController(showTip)
        }
    }

    override fun onBackButtonClick() {
        // The cast requires an Activity context. release runs first so the position is saved
        // before the Activity finishes.
        release()
        (context as Activity).finish()
    }

    override fun onExpPlayButtonClick() {
        togglePauseAndPlay()
    }

    override fun onSubTitleButtonClick(isShow: Boolean) {
        // Guards calls made before initView has assigned subtitleView.
        if (::subtitleView.isInitialized) {
            subtitleView.visibility = if (isShow) VISIBLE else GONE
        }
    }

    fun release(){
        // The position is stored through TimeUtils.millToSeconds, which matches the secondsToMills
        // conversion used for startPos.
        if(mVideoPath != null && mVideoProxy != null){
            PreferencesUtils.putInt(videKey,(TimeUtils.millToSeconds(currentPosition).toInt()))
        }
        // expVideoMediaControl is lateinit, so release needs initVideoAndData to have run first.
        PreferencesUtils.putBoolean("lecture_phonics_subtitle_enable",expVideoMediaControl.getSubtitleEnable())
        TimerUtils.releaseHandler(HIDE_CONTROL_TAG)
        mVideoProxy?.let {
            it.release()
            // Clearing the proxy and hasStarted makes the next start reload the path into a new
            // proxy.
            mVideoProxy = null
            hasStarted = false
        }
    }
}

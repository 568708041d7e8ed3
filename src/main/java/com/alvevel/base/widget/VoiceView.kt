/*
 * Plays a lecture's cloud audio in a view with a rotating cover, a play button, a speed button and
 * a MediaControlView seek bar. The view inflates one of two layouts, then wires itself to a
 * VoicePlayer as its listener for progress, prepare, completion and status changes. A call to
 * resetAudio or the first start(position) loads the path through setDataAndPlay. onPrepared then
 * starts the periodic study-time upload and seeks to startPos. Progress updates the control and
 * the outside listener. pause stops the upload timer, and completion releases it. The flags
 * hasStarted, hasSend and prepared decide whether start loads, resumes or uploads.
 */
package com.alvevel.base.widget

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.web.VoicePlayerStatus
import cn.cydevex.web.WebBridge
import com.alvevel.base.R
import com.alvevel.base.databinding.BaseVoiceViewLayoutBinding
import com.alvevel.base.databinding.BaseVoiceViewPadLayoutBinding
import com.alvevel.base.inter.OnMediaProgressListener
import com.alvevel.base.inter.OnTrackBreakPoints
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TimerUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.base.utils.UploadUtils
import com.alvevel.media.ijkplayer.IMediaPlayer

/**
 * 云端音频播放器
 * 中间有自定义图片的 音频播放器
 */
class VoiceView(
    context: Context,
    attributeSet: AttributeSet?,
) : RelativeLayout(context, attributeSet), MediaControlView.SeekBarTrackingListener, VoicePlayer.PlayProgressListener,
    WebBridge.VoiceStatusListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {

    // 播放按钮
    private lateinit var playButton: ImageView

    /**
     * Assigned in initView, so it exists before any other init step or startPos setter call
     * touches it.
     */
    lateinit var iControlView: MediaControlView

    private lateinit var ivVoicePlayButton: ImageView
    private lateinit var tvAudioRate: TextView

    private lateinit var tvBookName: TextView
    private lateinit var tvBookLevel: TextView
    private lateinit var ivVoiceCover: RotateImageView

    var onTrackBreakPoints: OnTrackBreakPoints? = null

    var onMediaPlayProgressListener: OnMediaProgressListener? = null

    /**
     * The single player for the view's lifetime; release stops it and drops only the status
     * listener, and resetAudio adds that back.
     */
    private var mVoicePlayer = VoicePlayer()

    /**
     * 开始位置
     */
    var startPos = 0
        set(value) {
            // Every assignment, including those made inside start and setDataAndPlay, moves the
            // control view to this position; the value is in seconds and is converted to
            // milliseconds for the current-time display.
            field = value
            iControlView.seekToTime(field.toLong())
            iControlView.setCurrentMediaTime(TimeUtils.secondsToMills(field.toLong()))
        }

    /**
     * Key passed to every study upload call.
     */
    var lectureId = 0L

    // 讲义类型
    var lectureType = 1
    /**
     * When it is null, the first start() call does nothing.
     */
    var mAudioPath: String? = null

    // 上传播放并开始上传的标志
    private val uploadMediaStudyTAG = "voiceUploadMediaStudy"
    // 上传播放时长的定时器标志
    private val uploadMediaStudyTimeTAG = "voiceUploadMediaStudyTime"

    // 是否加载完成
    private var prepared = false

    // 是否已经请求播放并开始上传的标志
    private var hasSend = false

    // 已经开始播放了
    private var hasStarted = false

    // 倍速数组
    private val rateArray = arrayOf(1F, 1.25F, 1.5F, 0.5F, 0.75F)
    /**
     * Must match an entry of rateArray; any other value gives indexOf -1, so the next click
     * selects index 0 (1x).
     */
    private var curRate = 1F

    var lectureName =  ""

    /**
     * Order matters: initView fills the lateinit fields that registerListeners and initClickEvent
     * then use.
     */
    init {
        initView()
        registerListeners()
        initClickEvent()
    }

    private fun initView() {
        // Both branches bind the same fields; playButton and ivVoicePlayButton refer to the same
        // view.
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            val root = inflate(context, R.layout.base_voice_view_pad_layout, this@VoiceView)
            val binding = BaseVoiceViewPadLayoutBinding.bind(root)
            playButton = binding.ivVoicePlayButton
            iControlView = binding.iControlView
            ivVoicePlayButton = binding.ivVoicePlayButton
            tvAudioRate = binding.tvAudioRate
            tvBookName = binding.tvBookName
            tvBookLevel = binding.tvBookLevel
            ivVoiceCover = binding.ivVoiceCover
        } else {
            val root = inflate(context, R.layout.base_voice_view_layout, this@VoiceView)
            val binding = BaseVoiceViewLayoutBinding.bind(root)
            playButton = binding.ivVoicePlayButton
            iControlView = binding.iControlView
            ivVoicePlayButton = binding.ivVoicePlayButton
            tvAudioRate = binding.tvAudioRate
            tvBookName = binding.tvBookName
            tvBookLevel = binding.tvBookLevel
            ivVoiceCover = binding.ivVoiceCover
        }
    }

    private fun initClickEvent() {
        playButton.setOnClickListener {
            // The selection is flipped at once, and onStatusChanged later sets it from the
            // player's real status.
            playButton.isSelected = !playButton.isSelected
            togglePauseAndPlay()
        }

        // Speed control is offered only on API 23 and above; below that the button is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvAudioRate.setOnClickListener {
                TraceUtils.clickRateButton()
                var indexOf = rateArray.indexOf(curRate)
                // The index wraps after the last entry, so clicks cycle 1 → 1.25 → 1.5 → 0.5 →
                // 0.75 → 1.
                indexOf = if (indexOf == 4) {
                    0
                } else {
                    indexOf + 1
                }
                curRate = rateArray[indexOf]
                mVoicePlayer.setSpeed(curRate)
                // For example, it shows "x1.25".
                tvAudioRate.text = "x" + curRate
            }
        } else {
            tvAudioRate.visibility = View.GONE
        }
    }


    private fun start() {
        start(startPos)
    }

    /**
     * Before anything has loaded, the position is stored and the path is loaded. After that, the
     * position is ignored and the player resumes where it is.
     */
    fun start(position: Int) {
        if (!hasStarted) {
            startPos = position
            mAudioPath?.let {
                setDataAndPlay(it, position)
            }
        } else {
            // hasSend is never reset, so the start-of-study upload is sent at most once per view.
            if (!hasSend) {
                hasSend = true
                // 首次播放，上传开始播放请求
                UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
            }
            ivVoiceCover.startAnim()
            if (prepared) {
                // Before preparation, this is skipped because onPrepared starts the timer. The
                // lambdas read position and rate at each tick.
                UploadUtils.uploadMediaStudyTime(lectureId, { currentPosition}, lectureType, uploadMediaStudyTimeTAG, { curRate }, true, mVoicePlayer.durationSeconds)
            }
            mVoicePlayer?.start()
        }
    }

    fun pause() {
        ivVoiceCover.stopAnim()
        // Clearing the timer's runnable stops time uploads while paused; start schedules them
        // again.
        TimerUtils.clearRunnable(uploadMediaStudyTimeTAG)
        mVoicePlayer?.pause()
    }

    fun setBookInfo(src: MainBookList.Lecture) {
        GlideUtils.loadRoundPic(context, src.frontPicture?.url, ivVoiceCover)
        tvBookName.text = src.name
        tvBookLevel.text = src.series
    }

    /**
     * Takes seconds; the control view receives milliseconds.
     */
    fun setMediaTime(src: Long) {
        iControlView.setMediaTime(TimeUtils.secondsToMills(src).toInt())
    }

    fun togglePauseAndPlay() {
        if (isPlaying()) {
            pause()
        } else {
            start()
        }
    }

    // 总时长
    val duration: Int
        get() {
            return mVoicePlayer.durationSeconds
        }

    private val currentPosition: Int
        get() = mVoicePlayer.currentPositionSeconds

    /**
     * Takes milliseconds.
     */
    private fun seekTo(pos: Int) {
        mVoicePlayer.seekToWithMills(pos)
    }


    /**
     * 判断是否播放中
     */
    fun isPlaying(): Boolean {
        if (mVoicePlayer == null) {
            return false
        }
        return mVoicePlayer.status() == VoicePlayerStatus.kPlaying
    }


    /**
     * Both values are milliseconds and are narrowed to Int for the outside listener.
     */
    override fun onPlayProgress(currentMills: Long, totalMills: Long) {
        onMediaPlayProgressListener?.onPlayProgress(currentMills.toInt(), totalMills.toInt())
        iControlView.setCurrentMediaTime(currentMills)
        iControlView.setMediaMillTime(totalMills)
    }


    private fun setDataAndPlay(videoPath: String) {
        setDataAndPlay(videoPath, 0)
    }

    /**
     * An empty path returns without changing any state.
     */
    private fun setDataAndPlay(videoPath: String, position: Int) {
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        startPos = position
        mAudioPath = videoPath
        if (context != null) {
            // Marks the view as started, so later start() calls resume instead of reloading.
            hasStarted = true
            if (!hasSend) {
                hasSend = true
                // 首次播放，上传开始播放请求
                UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
            }
            ivVoiceCover.startAnim()
            // Loading is asynchronous; seeking and time uploads wait for onPrepared.
            mVoicePlayer.play(context, mAudioPath)
        }
    }


    /**
     * 释放播放器,清空界面
     */
    fun release() {
        // 释放定时器
        ivVoiceCover.clearAnimation()
        // release leaves hasStarted, hasSend and prepared unchanged, so a later start() takes the
        // resume branch; resetAudio reloads through setDataAndPlay instead.
        TimerUtils.releaseHandler(uploadMediaStudyTAG)
        TimerUtils.releaseHandler(uploadMediaStudyTimeTAG)
        if (mVoicePlayer != null) {
            mVoicePlayer.forceStop()
            // 注销状态监听
            mVoicePlayer.unregisterOnStatusChangedListener(this)
        }
    }

    /**
     * 播放器,渲染
     *
     * 当播放的视频发生改变时,更新界面,开始播放
     * @param audio 音频文件的路径
     */
    fun resetAudio(audio: String?) {
        // With a null path, the player stays stopped and without a status listener.
        release()
        if (audio == null) {
            return
        }
        // This provisional state is overwritten by onStatusChanged once the player reports a
        // status.
        playButton.isSelected = !playButton.isSelected
        mVoicePlayer.registerOnStatusChangedListener(this)
        setDataAndPlay(audio)
    }


    /**
     * 注册监听器
     */
    private fun registerListeners() {
        // Requires initView to have run, since iControlView is lateinit.
        iControlView.seekBarTracking = this
        mVoicePlayer.setOnPlayProgressListener(this)
        mVoicePlayer.setOnPreparedListener(this)
        mVoicePlayer.setOnCompletionListener(this)
        mVoicePlayer.registerOnStatusChangedListener(this)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Seek-bar progress is in milliseconds and goes straight to seekTo.
            seekTo(progress);
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (!isPlaying() && seekBar != null) {
            // Progress 65400 ms gives start(65). Before the first load, that becomes startPos.
            // Otherwise, playback resumes from the position the drag already seeked to.
            start(seekBar.progress / 1000)
            playButton.isSelected = true
            ivVoiceCover.startAnim()
        }
    }

    override fun onTrackBreakPoints(index: Int, canTrack: Boolean, type: MediaControlView.PointConfig) {
        // Only trackable points pause playback and reach the outside listener, which always
        // receives true.
        if (canTrack) {
            pause()
            onTrackBreakPoints?.onTrackBreakPoints(index, true, type)
        }
    }


    override fun onStatusChanged(status: VoicePlayerStatus?) {
        playButton.isSelected = status == VoicePlayerStatus.kPlaying
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        prepared = true
        // The study-time timer starts here, so it never runs before the media is ready.
        UploadUtils.uploadMediaStudyTime(lectureId, { currentPosition}, lectureType, uploadMediaStudyTimeTAG, { curRate }, true, mVoicePlayer.durationSeconds)
        // A startPos of 30 seconds seeks to 30000 ms; 0 needs no seek.
        if (startPos != 0) {
            // 预加载完毕，主动seek到某个位置
            seekTo(TimeUtils.secondsToMills(startPos.toLong()).toInt())
        }
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        playButton.isSelected = false
        // 音频播放完毕
        ivVoiceCover.stopAnim()
        // The time-upload timer keeps running for 5000 ms after completion before its handler is
        // released.
        postDelayed({
            // 释放播放时长上传定时器
            TimerUtils.releaseHandler(uploadMediaStudyTimeTAG)
        }, 5000)
    }
}

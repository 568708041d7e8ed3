/*
 * Plays one lecture's audio through a VoiceExoPlayer and mirrors its state in a play button, a
 * rotating cover, a loading spinner, a seek bar and a speed label. Construction inflates the
 * layout, wires the player callbacks and then the click handlers. Callers set the book info and
 * call setDataAndPlay, and the player's progress callbacks then drive the seek bar and a one-time
 * report callback. The play button's selected flag and the cover animation are flipped together
 * and stand for the playing state. The chosen speed is saved in preferences and applied again
 * whenever the player is prepared.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import cn.cydevex.util.DeviceUtils
import cn.cydevex.web.VoicePlayerStatus
import cn.cydevex.web.WebBridge

import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.ViewRotateLoadingAnimHelper
import com.alvevel.base.utils.UploadUtils
import com.alvevel.base.widget.MarqueeTextView
import com.alvevel.base.widget.MediaControlView
import com.alvevel.base.widget.RotateImageView
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.yueduying.utils.NotificationHelper
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl

import app.binding.ExpVoiceViewLayoutBinding
import com.alvevel.base.inter.OnMediaProgressListener

import callback.VoidCallback

class VoiceLectureView(context: Context) : RelativeLayout(context, null), VoiceExoPlayer.OnPlayProgressListener, WebBridge.VoiceStatusListener, BaseMediaPlayer.OnPreparedListener,
    BaseMediaPlayer.OnCompletionListener, MediaControlView.SeekBarTrackingListener {

    private val mVoicePlayer = VoiceExoPlayer()
    private var mAudioPath: String? = null
    private var onMediaPlayProgressListener: OnMediaProgressListener? = null

    private var lectureName = ""
    private lateinit var playButton: ImageView
    private lateinit var iControlView: MediaControlView
    private lateinit var ivVoiceCover: RotateImageView
    private lateinit var ivVoiceLoading: ImageView
    private lateinit var tvAudioRate: TextView
    private lateinit var tvBookName: MarqueeTextView
    private lateinit var tvBookNum: TextView
    /**
     * Percent threshold compared with position / duration * 100; at the default 0 the first tick
     * with a positive position fires the report.
     */
    var reportPoint = 0
    var reportCallBack: VoidCallback? = null
    /**
     * Keeps reportCallBack to at most one call per view; nothing shown resets it.
     */
    private var hasReport = false
    private lateinit var loadingAnimHelper: ViewRotateLoadingAnimHelper
    /**
     * Set by the loading listener; togglePlayStatus reads it so the cover does not start spinning
     * while audio is still buffering.
     */
    private var isBufferLoading = false
    private var hasStarted = false

    /**
     * initView must run first, because the other two steps use the lateinit views it assigns.
     */
    init {
        initView()
        registerListeners()
        initClickEvent()
    }

    /**
     * Each tick treats the player as playing, so a visible spinner is cleared. Example: with
     * reportPoint 30, position 31000 and duration 100000 give 31, which is above 30, so the
     * callback fires once.
     */
    override fun onPlayProgress(position: Long, duration: Long) {
        hideLoadingView(VoicePlayerStatus.kPlaying)
        iControlView.setCurrentMediaTime(position)
        if (!hasReport && position.toFloat() / duration * 100 > reportPoint) {
            hasReport = true
            reportCallBack?.invoke()
        }
    }

    override fun onStatusChanged(status: VoicePlayerStatus?) {

    }

    override fun onPrepared(player: BaseMediaPlayer?) {
        // A stored value of -1f is treated as no saved rate and falls back to normal speed.
        curRate = PreferencesUtils.getFloat(audioRateKey)
        if (curRate == -1f) {
            curRate = 1f
        }
        setMediaPlayerSpeed()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Seeks only when the finger lifts, passing the bar's progress to seekToWithMills.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            seekTo(seekBar.progress)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onTrackBreakPoints(
        progress: Int,
        isOnBreakPoint: Boolean,
        type: MediaControlView.PointConfig
    ) {

    }

    /**
     * Flips the button and cover back from their playing state.
     */
    override fun onCompletion(player: BaseMediaPlayer?) {
        togglePlayStatus()
        hasStarted = false
    }

    /**
     * Does nothing unless the spinner is showing, so repeated progress ticks are cheap. The play
     * button is always restored, but the cover spins and the button is selected only for kPlaying.
     */
    private fun hideLoadingView(voicePlayerStatus: VoicePlayerStatus) {
        if (VISIBLE == ivVoiceLoading.visibility) {
            loadingAnimHelper.stop()
            ivVoiceLoading.clearAnimation()
            ivVoiceLoading.visibility = GONE
            playButton.visibility = VISIBLE
            if (VoicePlayerStatus.kPlaying == voicePlayerStatus) {
                ivVoiceCover.startAnim()
                playButton.isSelected = true
            }
        }
    }

    private fun initClickEvent() {
        playButton.setOnClickListener {
            togglePauseAndPlay()
        }
        tvAudioRate.setOnClickListener {
            // 记录倍速点击
            BuriedPointReporter.clickRateButton()
            // Steps to the next rate and wraps at the end. Example: 2.0 is index 3 and moves to
            // 0.5, while 0.75 is the last entry and wraps to 1.0. A rate missing from the array
            // gives index -1, which steps to 0 and becomes 1.0.
            var index = rateArray.indexOf(curRate)
            index = if (index == rateArray.size - 1) 0 else ++index
            curRate = rateArray[index]
            setMediaPlayerSpeed()

            // 保存倍速存储到sp中
            PreferencesUtils.putFloat(audioRateKey, curRate)
        }
    }

    private fun initView() {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Larger devices get the pad variant of the same binding layout.
        val isPad = DeviceUtils.isOver7d5InchDevice(context)
        val binding = ExpVoiceViewLayoutBinding.bind(View.inflate(context, if (isPad) R.layout.exp_voice_view_layout_pad else R.layout.exp_voice_view_layout, null))
        playButton = binding.ivVoicePlayButton
        iControlView = binding.iControlView
        tvAudioRate = binding.tvAudioRate
        tvBookName = binding.tvBookName
        ivVoiceCover = binding.ivVoiceCover
        tvBookNum = binding.tvLectureNum
        ivVoiceLoading = binding.ivVoiceLoadingButton
        loadingAnimHelper = ViewRotateLoadingAnimHelper(ivVoiceLoading)
        addView(binding.root, layoutParams)
    }

    private fun registerListeners() {
        iControlView.seekBarTracking = this
        iControlView.changeToExpAudioController()
        mVoicePlayer!!.setOnPlayProgressListener(this)
        mVoicePlayer!!.setOnPreparedListener(this)
        mVoicePlayer!!.setOnCompletionListener(this)
        mVoicePlayer!!.registerOnStatusChangedListener(this)
        // When loading starts, the spinner replaces the play button and the cover stops. INVISIBLE
        // keeps the button's space in the layout. When loading ends, hideLoadingView decides from
        // the status whether to resume the cover.
        mVoicePlayer.setILoadingChangedListener { status, isLoading ->
            isBufferLoading = isLoading
            if (isLoading) {
                // This guard keeps a second loading event from restarting the rotation.
                if (ivVoiceLoading.visibility != VISIBLE) {
                    ivVoiceLoading.clearAnimation()
                    ivVoiceLoading.visibility = VISIBLE
                    loadingAnimHelper?.rotate()

                    playButton.visibility = View.INVISIBLE
                    ivVoiceCover.stopAnim()
                }
            } else {
                hideLoadingView(status!!)
            }
        }
    }

    private fun seekTo(progress: Int) {
        mVoicePlayer!!.seekToWithMills(progress)
    }

    /**
     * The cycle order is 1.0, 1.25, 1.5, 2.0, 0.5, 0.75 and then back to 1.0.
     */
    private val rateArray = arrayOf(1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f)
    private var curRate = 1f
    private val audioRateKey: String = "audio_rate_key"

    /**
     * Applies curRate to the player and shows it as a label such as "x1.25". It then reports the
     * rate together with the account's user id.
     */
    private fun setMediaPlayerSpeed() {
        mVoicePlayer.setSpeed(curRate)
        tvAudioRate.text = "x$curRate"
        val speed = "${curRate}"
        UploadUtils.reportUserMediaRate("CurRate", "SingSongVideoContainer", "UserId is : ${AccountImpl.instance().userId}   and   curRate is : $speed")
    }

    /**
     * Flips the selection. The cover starts only when it is idle and nothing is buffering; any
     * other case stops it.
     */
    private fun togglePlayStatus() {
        playButton.isSelected = !playButton.isSelected
        if (!ivVoiceCover.isPlayingAnim && !isBufferLoading) {
            ivVoiceCover.startAnim()
        } else {
            ivVoiceCover.stopAnim()
        }
    }

    /**
     * Acts only while audio is playing, so calling it when already paused leaves the UI untouched.
     */
    fun checkAndPause() {
        if (mVoicePlayer.isPlaying) {
            playButton.isSelected = false
            ivVoiceCover.stopAnim()
            mVoicePlayer.pause()
        }
    }

    /**
     * Posts a media notification with the lecture name, but only while audio is still playing.
     */
    fun handlePauseEvent(activity: Activity) {
        if (mVoicePlayer.isPlaying) {
            val entity = MediaNotifyEntity()
            entity.isVoiceLecture = true
            entity.name = lectureName
            NotificationHelper.createNotifyService(activity, entity)
        }
    }

    /**
     * Stops the player and detaches the status listener, then flips the button and cover state
     * once more.
     */
    fun release() {
        ivVoiceCover.clearAnimation()
        mVoicePlayer!!.forceStop()
        mVoicePlayer!!.unregisterOnStatusChangedListener(this)
        togglePlayStatus()
    }

    fun setBookInfo(lecture: MainBookList.Lecture) {
        lectureName = lecture.name
        GlideImageHelper.loadRoundPic(context, lecture.frontPicture?.url, ivVoiceCover)
        // TextUtils.isEmpty is true for both null and "", and in either case the label is built
        // from lectureNumber instead of the alias.
        if (TextUtils.isEmpty(lecture.aliasLectureNum)) {
            tvBookNum.text = "第${lecture.lectureNumber}课"
        } else {
            tvBookNum.text = lecture.aliasLectureNum
        }
        tvBookName.setTextExt(lectureName)

    }

    /**
     * Stores the path and starts playback, then flips the UI to its playing state; this assumes
     * the button starts out unselected.
     */
    fun setDataAndPlay(videoPath: String) {
        if (context == null) {
            return
        }
        mAudioPath = videoPath
        hasStarted = true
        mVoicePlayer.play(context, mAudioPath)
        togglePlayStatus()
    }

    /**
     * Gives the control view the total media time.
     */
    fun setTotalMills(total: Int) {
        iControlView.setMediaTime(total)
    }

    /**
     * The UI is flipped before the player call, and the player's own isPlaying decides whether to
     * pause or start.
     */
    fun togglePauseAndPlay() {
        togglePlayStatus()
        if (mVoicePlayer.isPlaying) {
            mVoicePlayer.pause()
        } else {
            mVoicePlayer.start()
        }
    }
}

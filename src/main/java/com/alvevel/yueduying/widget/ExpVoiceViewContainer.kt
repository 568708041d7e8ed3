/*
 * Wraps one audio lecture player in a view that inflates a phone or tablet layout and drives a
 * VoiceExoPlayer from the play button, the rate button and the seek bar. The caller sets the
 * lecture info, mAudioPath and flags such as isMyWork, isGuide and courseID. On the first start,
 * setDataAndPlay loads the path; later starts only resume. onPrepared applies the stored speed and
 * reports the study start, and onPlayProgress reports listening time in five-second chunks.
 * Completion and errors reset the view to paused with hasStarted false. release stops the player,
 * saves the position into a Constants slot and unregisters the status listener.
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
import androidx.lifecycle.MutableLiveData
import app.binding.ExpVoiceViewLayoutBinding
import com.alvevel.base.service.CampServer
import com.alvevel.base.inter.OnMediaProgressListener
import app.listener.TrackBreakPointListener
import cn.cydevex.util.DeviceUtils
import cn.cydevex.web.VoicePlayerStatus
import cn.cydevex.web.WebBridge
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseCertInfo
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.Constants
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

class ExpVoiceViewContainer(context: Context) : RelativeLayout(context, null),
        MediaControlView.SeekBarTrackingListener,
        VoiceExoPlayer.OnPlayProgressListener,
        WebBridge.VoiceStatusListener,
        BaseMediaPlayer.OnPreparedListener,
        BaseMediaPlayer.OnCompletionListener,
        BaseMediaPlayer.OnErrorListener {
    //音视频播放控件
    private var mVoicePlayer: VoiceExoPlayer = VoiceExoPlayer()
    /**
     * Holds the seek bar, break-point data and the analytics map. registerListeners makes this
     * container its seek bar tracking listener.
     */
    private lateinit var iControlView: MediaControlView
    //音频封面图片
    private lateinit var ivVoiceCover: RotateImageView
    //音频加载状态补间动画
    private lateinit var loadingAnimHelper: ViewRotateLoadingAnimHelper
    //播放按钮
    private lateinit var playButton: ImageView
    //加载动画
    private lateinit var ivVoiceLoading: ImageView
    //加载状态状态值
    private var isBufferLoading: Boolean = false
    //音频名称
    private lateinit var tvBookName: MarqueeTextView
    //音频编号
    private lateinit var tvBookNum: TextView
    //音频名称
    private var lectureName: String = ""
    //音频所属课程的类型
    var lectureType: Int = 1

    //音频id
    var lectureId: Long = 0
    //音频路径url或者本地File路径
    var mAudioPath: String ?= null
    //音频开始播放的位置秒
    private var startPos: Int = 0

    private lateinit var tvAudioRate: TextView //音频播放倍数控件
    private var uploadMediaStudyTAG = ""   //统计音频
    /**
     * Speeds in the order the rate button cycles through them. The last entry wraps back to the
     * first.
     */
    private val rateArray = arrayOf(1f, 1.25f, 1.5f, 2f, 0.5f, 0.75f)
    /**
     * Replaced by the stored rate in onPrepared. It also scales the progress distance that
     * triggers a study-time upload.
     */
    private var curRate = 1f

    /**
     * Chooses the Constants slot that release writes to. It also turns off the periodic study-time
     * uploads in onPlayProgress.
     */
    var isMyWork = false
    /**
     * Takes second priority for the progress slot. It is copied into the analytics map and
     * triggers the certificate query after completion.
     */
    var isGuide = false
    var courseID = -1L
    /**
     * Set only when the certificate query after a guide completes returns a non-null result.
     */
    var canCreateCertLiveData: MutableLiveData<CourseCertInfo> = MutableLiveData()

    /**
     * initView must run first, because the other two calls use lateinit views that it assigns.
     */
    init {
        initView()
        registerListeners()
        initClickEvent()
    }

    /**
     * Buffering or a selected play button counts as active too, so a pause requested during
     * loading still takes effect.
     */
    fun checkAndPause() {
        if (isActivePlayback()) {
            pausePlay()
        }
    }

    /**
     * Shows a notification only while the player reports playing. Buffering is not enough, and
     * playback itself is not paused here.
     */
    fun handlePauseEvent(activity: Activity) {
        if (mVoicePlayer.isPlaying){
            val entity = MediaNotifyEntity()
            entity.isVoiceLecture = true
            entity.name = lectureName

            NotificationHelper.createNotifyService(activity, entity)
        }
    }

    /**
     * Returns the state from before the pause, so the caller can tell whether anything was
     * stopped.
     */
    fun pauseForExternal(): Boolean {
        val isActive = isActivePlayback()
        if (isActive) {
            pausePlay()
        }
        return isActive
    }

    /**
     * Because hasStarted and startPos are reset, the next start reloads mAudioPath from position
     * 0.
     */
    fun release() {
        currentPlayMills = 0
        // Skipped once an earlier release has stopped the player, so the position it saved is kept.
        if (mVoicePlayer.player != null) setLocalPlayTime()
        ivVoiceCover.clearAnimation()
        mVoicePlayer.forceStop()
        mVoicePlayer.unregisterOnStatusChangedListener(this)
        hasStarted = false
        setStartPos(0)
        isBufferLoading = false
        loadingAnimHelper.stop()
        ivVoiceLoading.clearAnimation()
        ivVoiceLoading.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        setPausedStatus()
    }

    /**
     * Before the first play this hands off to start(), which loads the path at startPos.
     * Afterwards it marks the UI as playing and resumes the player.
     */
    fun resumePlay() {
        if (mVoicePlayer.isPlaying) {
            return
        }

        if (!hasStarted) {
            start()
            return
        }

        setPlayingStatus()
        mVoicePlayer.start()
    }

    /**
     * isGuide and courseID are read at call time into the analytics map, so they must be set
     * before this call. With an empty alias and lectureNumber 3, the label shows "第3课".
     */
    fun setBookInfo(lecture: MainBookList.Lecture) {
        this.lectureName = lecture.name
        this.lectureId = lecture.id
        GlideImageHelper.loadRoundPic(context, lecture.frontPicture?.url, ivVoiceCover)
        if (TextUtils.isEmpty(lecture.aliasLectureNum)) {
            tvBookNum.text = "第${lecture.lectureNumber}课"
        } else {
            tvBookNum.text = lecture.aliasLectureNum
        }

        tvBookName.setTextExt(lectureName)

        try {
            iControlView.umMap.put("lectureId",lectureId)
            iControlView.umMap.put("isGuide",isGuide)
            iControlView.umMap.put("lectureName",lectureName)
            iControlView.umMap.put("lectureNum",lecture.lectureNumber)
            iControlView.umMap.put("courseID",courseID)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun setBreakPointsData(pointsConfig: java.util.ArrayList<MainBookList.PointConfig>) {
        iControlView.setBreakPointsData(pointsConfig)
    }

    fun setTmpUseInteraction(tmpUseInteraction: Boolean) {
        iControlView.setTmpUseInteraction(tmpUseInteraction)
    }

    /**
     * Only updates the control view. totalTime, which goes into the uploads, comes from
     * onPrepared.
     */
    fun setTotalMills(totalMills: Int) {
        iControlView.setMediaTime(totalMills)
    }

    fun start() {
        start(startPos)
    }

    /**
     * Only isPlaying is checked. A tap during buffering therefore calls start(), which resumes
     * instead of pausing.
     */
    fun togglePauseAndPlay() {
        if (mVoicePlayer.isPlaying) {
            pausePlay()
        } else {
            start()
        }
    }

    /**
     * Stays 0 until onPrepared, so any upload sent before that carries a total of 0.
     */
    private var totalTime: Int = 0    //音频总时间秒
    /**
     * Holds the position at the last study-time report or the last seek target. It is not updated
     * on every progress tick.
     */
    private var currentPlayMills: Long = 0  // 当前播放位置毫秒
    /**
     * Set by setDataAndPlay and cleared by release, onError and onCompletion. While it is false,
     * the next start reloads the path.
     */
    private var hasStarted: Boolean = false

    private fun getCurrentPosition(): Int {
        return mVoicePlayer.currentPositionSeconds
    }

    /**
     * Acts only while the loading icon is showing. The cover animation and the play selection
     * return only when the status is playing.
     */
    private fun hideLoadingView(status: VoicePlayerStatus) {
        if (ivVoiceLoading.visibility == View.VISIBLE) {
            loadingAnimHelper.stop()
            ivVoiceLoading.clearAnimation()
            ivVoiceLoading.visibility = View.GONE
            playButton.visibility = View.VISIBLE
            if (status == VoicePlayerStatus.kPlaying) {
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
            BuriedPointReporter.clickRateButton()
            // Example: at 1.5 the index goes from 2 to 3, giving 2. At 0.75 the index is size-1,
            // so it wraps to 1. A rate missing from the array gives -1, which then becomes index
            // 0.
            var index = rateArray.indexOf(curRate)
            if (index == rateArray.size - 1) index = 0
            else index++
            curRate = rateArray[index]
            setMediaPlayerSpeed()
            // Saved under the key that onPrepared reads back.
            PreferencesUtils.putFloat("audio_rate_key",curRate)

        }
    }
    private fun initView() {
        val rootLayoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

         // Devices over 7.5 inches get the tablet layout. Both layouts are bound through the same
         // binding class, so they must share the view ids.
         val is7d5Inch = DeviceUtils.isOver7d5InchDevice(context)
        val layoutRes = if (is7d5Inch) R.layout.exp_voice_view_layout_pad else R.layout.exp_voice_view_layout


        var binding = ExpVoiceViewLayoutBinding.bind(View.inflate(context, layoutRes, null))

        playButton = binding.ivVoicePlayButton
        iControlView = binding.iControlView
        tvAudioRate = binding.tvAudioRate
        tvBookName = binding.tvBookName
        ivVoiceCover = binding.ivVoiceCover
        tvBookNum = binding.tvLectureNum
        ivVoiceLoading = binding.ivVoiceLoadingButton
        loadingAnimHelper = ViewRotateLoadingAnimHelper(ivVoiceLoading)

        // Inflated without a parent, then added here to fill this container.
        addView(binding.root, rootLayoutParams)
    }

    private fun isActivePlayback(): Boolean {
        return mVoicePlayer.isPlaying || isBufferLoading || playButton.isSelected
    }

    private fun onError() {
        setStartPos(0)
        hasStarted = false
        isBufferLoading = false
        loadingAnimHelper.stop()
        ivVoiceLoading.clearAnimation()
        ivVoiceLoading.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        setPausedStatus()
    }

    private fun pause() {
        mVoicePlayer.pause()
    }

    private fun pausePlay() {
        pause()
        setPausedStatus()
    }

    private fun registerListeners() {
        iControlView.seekBarTracking = this
        iControlView.changeToExpAudioController()
        mVoicePlayer.setOnPlayProgressListener(this)
        mVoicePlayer.setOnPreparedListener(this)
        mVoicePlayer.setOnCompletionListener(this)
        mVoicePlayer.setOnErrorListener(this)
        mVoicePlayer.registerOnStatusChangedListener(this)

        // The visibility check stops repeated loading=true callbacks from restarting the rotation.
        // While loading, the play button is hidden and the cover animation is stopped.
        mVoicePlayer.setILoadingChangedListener { status, loading ->
            isBufferLoading = loading
            if (loading) {
                if (ivVoiceLoading.visibility != View.VISIBLE) {
                    ivVoiceLoading.clearAnimation()
                    ivVoiceLoading.visibility = View.VISIBLE
                    loadingAnimHelper.rotate()
                    playButton.visibility = View.INVISIBLE
                    ivVoiceCover.stopAnim()
                }
            } else {
                hideLoadingView(status)
            }
        }
    }

    /**
     * Takes milliseconds. Callers that hold seconds convert them with DateUtils.secondsToMills
     * first.
     */
    private fun seekTo(seekTime: Int) {
        mVoicePlayer.seekToWithMills(seekTime)
    }

    private fun setDataAndPlay(path: String, startPlayPos: Int) {
        if (context != null) {
            setStartPos(startPlayPos)
            this.mAudioPath = path
            hasStarted = true
            // The seek to the start position is issued right after play. The same millisecond
            // value seeds currentPlayMills, so the first upload chunk is measured from there.
            mVoicePlayer.play(context, mAudioPath)
            setPlayingStatus()
            if (this.startPos != 0) {
                this.currentPlayMills = DateUtils.secondsToMills(this.startPos.toLong())
                seekTo(this.currentPlayMills.toInt())
            }
        }
    }

    /**
     * Saves the position in seconds. isMyWork takes priority over isGuide; otherwise the
     * original-audio slot is used.
     */
    private fun setLocalPlayTime() {
        if (isMyWork) {
            Constants.LOCAL_MYWORK_PLAY_PROGRESS = getCurrentPosition()
            return
        }
        if (isGuide) {
            Constants.LOCAL_GUIDE_PLAY_PROGRESS = getCurrentPosition()
            return
        }
        Constants.LOCAL_ORIGIN_PLAY_PROGRESS = getCurrentPosition()
    }

    private fun setMediaPlayerSpeed() {
        mVoicePlayer.setSpeed(curRate)
        // Shown as, for example, "x1.25". The rate is reported with the user id on each change and
        // on each prepare.
        tvAudioRate.text = "x$curRate"

        UploadUtils.reportUserMediaRate("CurRate", "ExpVoiceViewContainer",
                "UserId is : ${AccountImpl.instance().userId}   and   curRate is : $curRate")
    }

    private fun setPausedStatus() {
        playButton.isSelected = false
        ivVoiceCover.stopAnim()
    }

    /**
     * The cover animation waits while buffering. hideLoadingView starts it once loading ends with
     * a playing status.
     */
    private fun setPlayingStatus() {
        playButton.isSelected = true
        if (!isBufferLoading && !ivVoiceCover.isPlayingAnim) {
            ivVoiceCover.startAnim()
        }
    }

    /**
     * Takes seconds and updates both the seek position and the displayed time on the control view.
     */
    private fun setStartPos(startPos: Int) {
        this.startPos = startPos
        iControlView.seekToTime(this.startPos.toLong())
        iControlView.setCurrentMediaTime(DateUtils.secondsToMills(this.startPos.toLong()))
    }

    private fun startUploadStartStudy() {
        UploadUtils.uploadMediaStudy(lectureId, uploadMediaStudyTAG)
    }

    /**
     * The position in seconds at the last periodic upload. onCompletion uses it for the final
     * chunk, then resets it.
     */
    private var lastUploadTime = 0
    private fun startUploadStudyTime(sec: Int) {
        // Skipped unless the player is playing, so the time claimed in sec is only sent during
        // real playback.
        if (!mVoicePlayer.isPlaying) {
            return
        }
        lastUploadTime = getCurrentPosition()
        UploadUtils.uploadMediaStudyTime(lectureId, lastUploadTime, totalTime, lectureType, sec,true)
    }

    private fun startUploadStudyTimeOnComplete(sec: Int) {
        // Has no isPlaying check, because playback has already ended when this runs.
        UploadUtils.uploadMediaStudyTime(lectureId, getCurrentPosition(), totalTime, lectureType, sec,true)
    }

    private fun togglePlayStatus() {
        playButton.isSelected = !playButton.isSelected
        if (!ivVoiceCover.isPlayingAnim && !isBufferLoading) {
            ivVoiceCover.startAnim()
        } else {
            ivVoiceCover.stopAnim()
        }
    }

    private var onMediaPlayProgressListener: OnMediaProgressListener? = null

    fun start(startPosition: Int) {
        if (!hasStarted) {
            // If the path is null and playback has not started, nothing happens.
            mAudioPath?.let { setDataAndPlay(mAudioPath!!, startPosition) }
        } else {
            resumePlay()
        }
    }

    override fun onCompletion(player: BaseMediaPlayer?) {
        playButton.isSelected = false
        ivVoiceCover.stopAnim()
        onError()
        currentPlayMills = 0
        // The final chunk covers what is left after the last upload. For example, a 300-second
        // duration with lastUploadTime 285 reports 15 seconds.
        startUploadStudyTimeOnComplete(Math.ceil((mVoicePlayer.durationSeconds - lastUploadTime).toDouble()).toInt())
        lastUploadTime = 0
        if (isGuide) {
            CampServer.canUserCreateCert(courseID, null, null ,object : HttpCallback.SimpleHttpCallback<CourseCertInfo?>() {
                override fun onResponse(cert: CourseCertInfo?) {
                    cert?.let { canCreateCertLiveData.value = cert  }
                }
            })
        }

    }

    override fun onPlayProgress(currentPlayMills: Long, duration: Long) {
        if (!isMyWork) {
            // The threshold is in media milliseconds scaled by speed, so each upload claims about
            // 5 real seconds. At 2x, moving from 20000 to 30500 is 10500, which exceeds 10000 and
            // triggers an upload. abs() means a jump backward triggers one too.
            if (Math.abs(currentPlayMills - this.currentPlayMills) > 5 * curRate * 1000) {
                this.currentPlayMills = currentPlayMills
                startUploadStudyTime(5)
            }
        }
        // Any progress tick means playback is running, so a loading icon that is still showing
        // gets hidden.
        hideLoadingView(VoicePlayerStatus.kPlaying)
        iControlView.setCurrentMediaTime(currentPlayMills)
    }

    override fun onPrepared(player: BaseMediaPlayer?) {
        // The player is loaded again after each release or error, so the speed is reapplied on
        // every prepare.
        totalTime = mVoicePlayer.durationSeconds
        this.curRate = PreferencesUtils.getFloat("audio_rate_key")
        if (this.curRate == -1f) // 没有存储过音频倍数
            this.curRate = 1f
        setMediaPlayerSpeed()
        startUploadStartStudy()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            val currentSec = seekBar.progress
            // Before the user drags, reports the seconds played since the last reported position.
            // This only happens while playing.
            startUploadStudyTime(Math.ceil(((mVoicePlayer.currentPositionMills - currentPlayMills) / 1000).toDouble()).toInt())
        }
    }

    override fun onStatusChanged(status: VoicePlayerStatus?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            // The seek bar progress is treated as milliseconds. It becomes both the seek target
            // and the new baseline for uploads.
            val progress = seekBar.progress
            seekTo(progress)
            this.currentPlayMills = progress.toLong()
            iControlView.setCurrentMediaTime(this.currentPlayMills)
        }
    }

    override fun onTrackBreakPoints(trackPos: Int, needStay: Boolean, point: MediaControlView.PointConfig) {
        // Break points without needStay are ignored. Those with needStay pause playback and are
        // passed to the outer listener.
        if (needStay) {
            checkAndPause()
            onTrackBreakPoints?.onTrackBreakPoints(trackPos, true, point)
        }

    }

    /**
     * Resets the UI to a paused, unstarted state and reports the error as handled.
     */
    override fun onError(player: BaseMediaPlayer?, what: Int, extra: Int): Boolean {
        onError()
        return true
    }

    /**
     * Receives only the break points at which playback was paused.
     */
    var onTrackBreakPoints: TrackBreakPointListener ?= null
}

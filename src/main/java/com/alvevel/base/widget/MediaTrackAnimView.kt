/*
 * Runs a speaking-practice overlay: a prompt audio plays, then after one second a recording starts
 * with an optional countdown. When the countdown ends the recording is stopped and uploaded. A
 * score delivered through getAudioScore picks a badge, a background, Lottie animations and an
 * encouragement audio, after which control returns to the ContinuePlayListener. The shared
 * audioOrder field tells the single player-completion callback which step just ended. String tags
 * name each delayed handler task so that skip and detach can cancel them. The view must be created
 * with a FragmentActivity context.
 */
package com.alvevel.base.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.binding2.MediaTrackAnimBinding
import app.resources.DrawableIds
import com.airbnb.lottie.LottieCompositionFactory
import com.alvevel.base.manager.MediaBreakTrackManager
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.RankScore
import com.alvevel.base.utils.HandlerTaskScheduler

/**
 * It is the callback target for the recorder manager, the countdown timer and the player, so all
 * of their results come back into this one object.
 */
class MediaTrackAnimView : LinearLayout, MediaBreakTrackManager.RecordCallback, HandlerTaskScheduler.CountDownListener, PFMediaPlayer.PlayerStatusListener {

    private var pointConfig: MainBookList.PointConfig? = null
    /**
     * Set only by canResetRecorde; a tap on the mic consumes it, so each grant allows one
     * re-record.
     */
    private var canRestRecorde = false


    enum class AudioOrder {
        YOUR_TURN,
        PLAY_RECODE,
        PLAY_ANIM_AUDIO
    }

    /**
     * The arrays below are indexed only by the values chosen in getAudioScore.
     */
    private val animNameArray = arrayOf("nice_try.json", "keep_trying.json", "speak_great.json", "speak_perfect.json", "speak_louder.json", "speak_congratulation.json")
    private val audioNameArray = arrayOf("nice_try_audio.mp3", "keep_trying_audio.mp3", "speak_great_audio.mp3", "speak_perfect_audio.mp3", "speak_louder_audio.mp3", "speak_good_audio.mp3")
    private val drawableIdArray = arrayOf(DrawableIds.class_nice_try, DrawableIds.class_keep_trying, DrawableIds.class_speak_great, DrawableIds.class_speak_perfect, DrawableIds.class_speak_louder, DrawableIds.class_speak_good, DrawableIds.class_speak_again)
    private val scoreBackIdArray = arrayOf(DrawableIds.class_poor_score_bg, DrawableIds.class_good_score_bg, DrawableIds.class_perfect_score_bg)
    /**
     * A value of -1 in audioNameIndex or animBackIndex means no audio or no background animation
     * is played.
     */
    private var audioNameIndex = -1
    private var animNameIndex = 0
    private var animBackIndex = -1
    private var drawableIdIndex = -1
    private var scoreBgIndex = 2
    private val checkMediaTag = "check_media_tag"
    private val yourTurnTag = "your_turn_tag"
    private val countDownTag = "count_down_tag"
    private val animVoiceTag = "anim_voice_tag"
    /**
     * Read in onPlayerStatusChanged to decide what a COMPLETE event means; it is set before each
     * playback starts.
     */
    private var audioOrder = AudioOrder.YOUR_TURN
    private val pfMediaPlayer = PFMediaPlayer()
    val includeMediaTrackAnimBinding: MediaTrackAnimBinding
    /**
     * Decides which event ends the score step: audio completion after 2 s when true, or the main
     * animation's end after 3 s when false.
     */
    private var isVoiceCharge = true
    /**
     * continueLearn() does nothing unless this is true, so it gates every automatic and manual
     * continuation.
     */
    private var continueLearn = true

    var continuePlayMedia: ContinuePlayListener? = null
    /**
     * Set by the skip button so that an afterYourTurn call arriving later does not start
     * recording; it is cleared after one check.
     */
    private var skipThis = false


    interface ContinuePlayListener {
        fun continuePlayMedia()

        fun continuePlayMediaError(msg: String)

        fun postCheckMediaIsPlaying()
    }

    private lateinit var mediaBreakTrackManager: MediaBreakTrackManager

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The cast throws if the context is not a FragmentActivity, for example an application
        // context.
        includeMediaTrackAnimBinding = MediaTrackAnimBinding.inflate((context as FragmentActivity).layoutInflater, this, false)
        // Player events are delivered to onPlayerStatusChanged.
        pfMediaPlayer.onMediaPlayerStatusChanged = this
        addView(includeMediaTrackAnimBinding.root)
        mediaBreakTrackManager = MediaBreakTrackManager()
        mediaBreakTrackManager.continuePlayMedia = this
        mediaBreakTrackManager.initMediaRecorde(context)

        includeMediaTrackAnimBinding.ivPlayRecorde.setOnClickListener {
            playRecode()
        }
        includeMediaTrackAnimBinding.tvVoiceScore.setOnClickListener {
            playRecode()
        }
        includeMediaTrackAnimBinding.ivGoOnLearn.setOnClickListener {
            // The flag is raised only for this call and then lowered, so a delayed continuation
            // that fires afterwards finds it false and does nothing until onFinish or skip raises
            // it again.
            continueLearn = true
            continueLearn()
            continueLearn = false
        }
        includeMediaTrackAnimBinding.tvGoOnLearn.setOnClickListener {
            continueLearn = true
            continueLearn()
            continueLearn = false
        }
        // 跳过这个环节
        includeMediaTrackAnimBinding.tvSkip.setOnClickListener {
            skipThis = true
            // Cancels the pending your-turn task, the countdown and the recording before leaving,
            // so none of them run after the skip.
            HandlerTaskScheduler.releaseHandler(yourTurnTag)
            HandlerTaskScheduler.releaseCountTimer(countDownTag)
            mediaBreakTrackManager.cancelRecorde()
            continueLearn = true
            continueLearn()
        }
        // 再说一次
        includeMediaTrackAnimBinding.ivRecordeMic.setOnClickListener {
            if (canRestRecorde) {
                // Lowering continueLearn stops any pending delayed continuation from leaving while
                // the new attempt is recorded.
                canRestRecorde = false
                continueLearn = false
                mediaBreakTrackManager.stopRecorde()
                resetLayout()
                // Re-enters the normal flow, so recording restarts after the same 1 s delay.
                afterYourTurn()
            }
        }
        // 拦截点击，避免穿透到下层
        includeMediaTrackAnimBinding.clParent.setOnClickListener {

        }

        // 检查音乐是否播放完，播放完，就继续点读的播放
        HandlerTaskScheduler.postRepeatDelayRunnable({
            continuePlayMedia?.postCheckMediaIsPlaying()
        }, 1000L, checkMediaTag)
    }

    private fun afterYourTurn() {
        if (!skipThis) {
            // The task releases its own tag after running, so it fires once.
            HandlerTaskScheduler.postDelayRunnable({
                showFishGif()
                // A null timeout skips the countdown; recording still starts.
                val timeout = pointConfig?.recordingConf?.timeout
                startCountDown(timeout)
                mediaBreakTrackManager.startRecorde()
                HandlerTaskScheduler.releaseHandler(yourTurnTag)
            }, 1000L, yourTurnTag)
        }
        // Reset whether or not the task was posted, so a skip suppresses only one call.
        skipThis = false
    }

    private fun continueLearn() {
        if (continueLearn) {
            resetLayout()
            continuePlayMedia?.continuePlayMedia()
        }
    }


    private fun playRecode() {
        audioOrder = AudioOrder.PLAY_RECODE
        // The selected state flips on every tap, independent of whether playback then starts.
        includeMediaTrackAnimBinding.ivPlayRecorde.isSelected = !includeMediaTrackAnimBinding.ivPlayRecorde.isSelected
        // Current playback is stopped first; the recording starts only if the player then reports
        // it is not playing.
        pfMediaPlayer.stop()
        if (!pfMediaPlayer.isPlaying()) {
            mediaBreakTrackManager.playRecorde(pfMediaPlayer)
        }
    }

    /**
     * Restores the layout shown while recording, hiding every score control and showing the
     * countdown and skip.
     */
    private fun resetLayout() {
        includeMediaTrackAnimBinding.tvVoiceScore.text = ""
        includeMediaTrackAnimBinding.tvCountDown.text = ""
        includeMediaTrackAnimBinding.tvCountDown.visibility = VISIBLE
        includeMediaTrackAnimBinding.tvSkip.visibility = VISIBLE
        includeMediaTrackAnimBinding.tvGoOnLearn.visibility = INVISIBLE
        includeMediaTrackAnimBinding.ivGoOnLearn.visibility = INVISIBLE
        includeMediaTrackAnimBinding.tvVoiceScore.visibility = INVISIBLE
        includeMediaTrackAnimBinding.ivPlayRecorde.visibility = INVISIBLE
        includeMediaTrackAnimBinding.ivScoreStatus.visibility = INVISIBLE
    }

    private fun showFishGif() {
        if (includeMediaTrackAnimBinding.ivInteractionFish.visibility != VISIBLE) {
            includeMediaTrackAnimBinding.ivInteractionFish.visibility = View.VISIBLE
        }
    }

    /**
     * The tick timer starts only when a timeout is configured; the text is set right away so the
     * first value shows before the first tick, and stays empty without a timeout.
     */
    private fun startCountDown(timeout: Int?) {
        includeMediaTrackAnimBinding.tvCountDown.text = timeout?.toString()
        timeout?.let {
            HandlerTaskScheduler.countDownTime(countDownTag, it.toLong(), this)
        }
    }

    /**
     * Entry point for each exercise; the manager receives the lecture and config ids before any
     * recording starts.
     */
    fun playYouTurnAudio(pointConfig: MainBookList.PointConfig, lectureId: Long) {
        mediaBreakTrackManager.lectureId = lectureId
        mediaBreakTrackManager.confId = pointConfig.id
        this.pointConfig = pointConfig
        skipThis = false
        audioOrder = AudioOrder.YOUR_TURN
        pfMediaPlayer.playAssetMusic(context, "play_your_turn.mp3")
    }

    override fun canResetRecorde() {
        canRestRecorde = true
    }

    override fun continuePlayMedia() {
        continuePlayMedia?.continuePlayMedia()
    }

    override fun continuePlayMediaError(msg: String?) {
        // A null message is passed on as an empty string.
        continuePlayMedia?.continuePlayMediaError(msg ?: "")
    }

    override fun getAudioScore(result: RankScore) {
        audioOrder = AudioOrder.PLAY_ANIM_AUDIO
        // Example: a score of 85 matches 81..90 and selects speak_great_audio.mp3,
        // speak_great.json, speak_congratulation.json as background, class_speak_great and the
        // perfect background.
        result.getScore().let { score ->
            when (score) {
                // 无音 或 安静
                0 -> {
                    isVoiceCharge = false
                    audioNameIndex = 1
                    animNameIndex = 0
                    animBackIndex = -1
                    drawableIdIndex = 1
                    scoreBgIndex = 0
                }
                // 音量充足， 达不到标准
                in 1..60 -> {
                    isVoiceCharge = true
                    audioNameIndex = 1
                    animNameIndex = 1
                    animBackIndex = -1
                    drawableIdIndex = 1
                    scoreBgIndex = 1
                }
                // 达到标准
                in 61..70 -> {
                    isVoiceCharge = true
                    audioNameIndex = 0
                    animNameIndex = 0
                    animBackIndex = -1
                    drawableIdIndex = 0
                    scoreBgIndex = 1
                }
                // 优
                in 71..80 -> {
                    isVoiceCharge = true
                    audioNameIndex = 5
                    animNameIndex = 2
                    animBackIndex = 5
                    drawableIdIndex = 5
                    scoreBgIndex = 1
                }
                // 很棒
                in 81..90 -> {
                    isVoiceCharge = true
                    audioNameIndex = 2
                    animNameIndex = 2
                    animBackIndex = 5
                    drawableIdIndex = 2
                    scoreBgIndex = 2
                }
                // 超标
                else -> {
                    isVoiceCharge = true
                    audioNameIndex = 3
                    animNameIndex = 3
                    animBackIndex = 5
                    drawableIdIndex = 3
                    scoreBgIndex = 2
                }
            }
        }
        // scoreBgIndex is always 0, 1 or 2 here, within the three backgrounds.
        includeMediaTrackAnimBinding.tvVoiceScore.setBackgroundResource(scoreBackIdArray[scoreBgIndex])
        includeMediaTrackAnimBinding.tvVoiceScore.text = "${result.getScore()}分"
        includeMediaTrackAnimBinding.tvSkip.visibility = INVISIBLE
        includeMediaTrackAnimBinding.tvGoOnLearn.visibility = VISIBLE
        includeMediaTrackAnimBinding.ivGoOnLearn.visibility = VISIBLE
        includeMediaTrackAnimBinding.tvVoiceScore.visibility = VISIBLE
        includeMediaTrackAnimBinding.ivPlayRecorde.visibility = VISIBLE

        // The composition loads asynchronously, so the view is shown and started only when the
        // listener fires.
        LottieCompositionFactory.fromAsset(context, animNameArray[animNameIndex]).addListener { composition ->
            includeMediaTrackAnimBinding.lavAnimView.visibility = VISIBLE
            includeMediaTrackAnimBinding.lavAnimView.setComposition(composition)
            includeMediaTrackAnimBinding.lavAnimView.playAnimation()
        }
        // On end the animation and badge are hidden; for a silent attempt the continuation is
        // scheduled 3000 ms later.
        includeMediaTrackAnimBinding.lavAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                includeMediaTrackAnimBinding.ivScoreStatus.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                includeMediaTrackAnimBinding.lavAnimView.clearAnimation()
                includeMediaTrackAnimBinding.lavAnimView.visibility = INVISIBLE
                includeMediaTrackAnimBinding.ivScoreStatus.visibility = INVISIBLE

                if (!isVoiceCharge) {
                    HandlerTaskScheduler.postDelayRunnable({
                        continueLearn()
                        HandlerTaskScheduler.releaseHandler(animVoiceTag)
                    }, 3000, animVoiceTag)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // Only scores of 71 and above set a background animation.
        if (animBackIndex != -1) {
            LottieCompositionFactory.fromAsset(context, animNameArray[animBackIndex]).addListener { composition ->
                includeMediaTrackAnimBinding.lavBackView.setComposition(composition)
                includeMediaTrackAnimBinding.lavBackView.playAnimation()
                includeMediaTrackAnimBinding.lavBackView.visibility = VISIBLE
            }
            includeMediaTrackAnimBinding.lavBackView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    includeMediaTrackAnimBinding.lavBackView.clearAnimation()
                    includeMediaTrackAnimBinding.lavBackView.visibility = INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        if (audioNameIndex != -1) {
            pfMediaPlayer.playAssetMusic(context, audioNameArray[audioNameIndex])
        }
        // The badge image is set now but becomes visible only when the main animation starts.
        includeMediaTrackAnimBinding.ivScoreStatus.setImageResource(drawableIdArray[drawableIdIndex])
    }

    /**
     * Cancels every tagged task, the countdown and the recording, and releases the player so
     * nothing fires after removal.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HandlerTaskScheduler.releaseHandler(checkMediaTag)
        HandlerTaskScheduler.releaseHandler(yourTurnTag)
        HandlerTaskScheduler.releaseHandler(animVoiceTag)
        HandlerTaskScheduler.releaseCountTimer(countDownTag)
        mediaBreakTrackManager.cancelRecorde()
        pfMediaPlayer.release()
    }

    /**
     * Called when the countdown ends; raising continueLearn lets the later automatic continuation
     * proceed.
     */
    override fun onFinish() {
        continueLearn = true
        includeMediaTrackAnimBinding.ivInteractionFish.clearAnimation()
        includeMediaTrackAnimBinding.ivInteractionFish.visibility = INVISIBLE
        includeMediaTrackAnimBinding.tvCountDown.visibility = INVISIBLE
        mediaBreakTrackManager.stopRecorde()
        mediaBreakTrackManager.uploadRecodeFile()
        HandlerTaskScheduler.releaseCountTimer(countDownTag)
    }

    override fun onPlayerStatusChanged(playerStatus: PFMediaPlayer.VoicePlayerStatus?) {
        when (playerStatus) {
            PFMediaPlayer.VoicePlayerStatus.COMPLETE -> {
                // The player is released before branching, so the PLAY_RECODE check runs against a
                // released player.
                pfMediaPlayer.release()
                when (audioOrder) {
                    AudioOrder.YOUR_TURN -> afterYourTurn()
                    AudioOrder.PLAY_RECODE -> {
                        if (!pfMediaPlayer.isPlaying()) {
                            includeMediaTrackAnimBinding.ivPlayRecorde.isSelected = false
                        }
                    }
                    AudioOrder.PLAY_ANIM_AUDIO -> {
                        //播放 语音动画完成, 如果音量充足，达到标准，
                        if (isVoiceCharge) {
                            HandlerTaskScheduler.postDelayRunnable({
                                continueLearn()
                                HandlerTaskScheduler.releaseHandler(animVoiceTag)
                            }, 2000, animVoiceTag)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Gives one more than the whole seconds left: 2400 ms gives (2400 + 1000) / 1000 = 3, and
        // 400 ms gives 1.
        val seconds = (millisUntilFinished + 1000) / 1000
        if (seconds >= 1) {
            includeMediaTrackAnimBinding.tvCountDown.text = seconds.toString()
        }
    }
}

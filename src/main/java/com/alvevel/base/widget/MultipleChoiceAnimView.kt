/*
 * Shows a multiple-choice question whose option images are rebuilt each time pointConfig is
 * assigned, and plays its recording if one exists. A tap on an option compares its index with
 * correctIndex, plays a right or error sound and uploads the result with the elapsed time. The
 * audioOrder field links the parts: it decides whether taps are accepted, and which follow-up
 * audio or animation starts when the player reports COMPLETE. After a correct answer's celebration
 * ends, continuePlayMedia is called. Construction starts a repeating one-second check, and
 * detaching cancels both tagged task groups and releases the player.
 */
package com.alvevel.base.widget

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alvevel.base.databinding.IncludeMediaMultiChoiceAnimBinding as IncludeMultiChoiceAnimBinding
import app.binding2.VideoClassMultiChoiceItemBinding
import com.alvevel.base.service.CampServer
import app.resources.AnimRes
import app.resources.DrawableIds
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.utils.HandlerTaskScheduler

class MultipleChoiceAnimView : LinearLayout, PFMediaPlayer.PlayerStatusListener {

    private val pfMediaPlayer = PFMediaPlayer()

    /**
     * Tag for the delayed task that resumes media after the success animation, so
     * onDetachedFromWindow can cancel it.
     */
    private val animChoiceTag = "anim_choice_tag"

    /**
     * Tag for the repeating one-second media check started in the constructor.
     */
    private val checkMediaTag = "check_media_tag"

    var continuePlayMedia: MediaTrackAnimView.ContinuePlayListener? = null

    /**
     * State of the audio sequence. It gates option taps and selects the next step in
     * onPlayerStatusChanged.
     */
    private var audioOrder = AudioOrder.Content

    /**
     * Replaced by the setter of pointConfig whenever that is assigned.
     */
    var multipleChoiceConf: MainBookList.MultipleChoiceConf? = null

    /**
     * Each assignment, including null, rebuilds the whole question through initLayout. A null
     * value clears the option list and the title.
     */
    var pointConfig: MainBookList.PointConfig? = null
        set(value) {
            field = value
            multipleChoiceConf = value?.multipleChoiceConf
            initLayout()
        }

    private lateinit var includeMultiChoiceAnimBinding: IncludeMultiChoiceAnimBinding

    /**
     * Resets the sequence to Content, so taps are accepted again even if a previous answer was
     * correct.
     */
    private fun initLayout() {
        audioOrder = AudioOrder.Content
        val standardRecording = multipleChoiceConf?.standardRecording
        if (null != standardRecording && !TextUtils.isEmpty(standardRecording.url)) {
            includeMultiChoiceAnimBinding.ivPlayChoice.visibility = View.VISIBLE
            // Playback is posted to the view's message queue rather than started inline, and
            // audioOrder is set to Content again when it actually runs.
            includeMultiChoiceAnimBinding.ivPlayChoice.post {
                audioOrder = AudioOrder.Content
                pfMediaPlayer.play(context, standardRecording.url)
            }
        }
        includeMultiChoiceAnimBinding.tvChoiceName.text = pointConfig?.content
        val selectedImages = multipleChoiceConf?.selectedImages
        val correctIndex = multipleChoiceConf?.correctIndex
        // Shared by all option click listeners, so a new tap can clear the highlight of the option
        // tapped before it.
        var lastSelectedIv: View? = null
        // Reference point for the answer time. A tap 3500 ms after pointConfig was set reports
        // 3500.
        val startTime = System.currentTimeMillis()
        includeMultiChoiceAnimBinding.llChoiceContainer.removeAllViews()
        selectedImages?.forEachIndexed { index, images ->
            val multiChoiceBinding = VideoClassMultiChoiceItemBinding.inflate((context as FragmentActivity).layoutInflater, this, false)
            GlideImageHelper.loadImg(context, images?.url, multiChoiceBinding.ivMultiChoiceItem)
            multiChoiceBinding.root.setOnClickListener {
                // Once the correct option is tapped, taps are ignored until pointConfig is set
                // again. RIGHT blocks taps, and Default follows it after the praise audio.
                if (audioOrder == AudioOrder.Default || audioOrder == AudioOrder.RIGHT) {
                    return@setOnClickListener
                }
                // Resets the previously tapped option to the normal background before the new tap
                // is judged.
                lastSelectedIv?.background = ContextCompat.getDrawable(context, DrawableIds.bg_video_class_multi_choice_normal)
                // With no correctIndex configured, every option counts as wrong.
                if (null == correctIndex || correctIndex != index) {
                    audioOrder = AudioOrder.ERROR
                    pfMediaPlayer.playAssetMusic(context, "video_class_multi_choice_error.mp3")
                    val shakeAnimation = AnimationUtils.loadAnimation(context, AnimRes.shake_y)
                    // The error background is applied only when the shake ends, by
                    // ErrorShakeListener.
                    shakeAnimation?.setAnimationListener(ErrorShakeListener(multiChoiceBinding, this))
                    multiChoiceBinding.ivMultiChoiceItem.startAnimation(shakeAnimation)
                } else {
                    audioOrder = AudioOrder.RIGHT
                    pfMediaPlayer.playAssetMusic(context, "video_class_multi_choice_right.mp3")
                    multiChoiceBinding.ivMultiChoiceItem.background = ContextCompat.getDrawable(context, DrawableIds.bg_video_class_multi_choice_right)
                }
                val currentTimeMillis = System.currentTimeMillis()
                // Sends the correctness flag and the elapsed milliseconds cast to Int. A wrong tap
                // is reported as well as the final correct one.
                CampServer.uploadMultiChoiceResult<Any>(pointConfig?.lectureId, pointConfig?.id, images?.url, pointConfig?.content, correctIndex != null && correctIndex == index, (currentTimeMillis - startTime).toInt(), null)
                lastSelectedIv = multiChoiceBinding.ivMultiChoiceItem
            }
            includeMultiChoiceAnimBinding.llChoiceContainer.addView(multiChoiceBinding.root)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        pfMediaPlayer.onMediaPlayerStatusChanged = this
        // The cast to FragmentActivity makes this view usable only with such a context.
        includeMultiChoiceAnimBinding = IncludeMultiChoiceAnimBinding.inflate((context as FragmentActivity).layoutInflater, this, false)
        addView(includeMultiChoiceAnimBinding.root)
        includeMultiChoiceAnimBinding.clParent.setOnClickListener {
            // consume clicks so they do not reach the views underneath
        }
        // The repeating check is registered once at construction and cancelled on detach.
        HandlerTaskScheduler.postRepeatDelayRunnable({ continuePlayMedia?.postCheckMediaIsPlaying() }, 1000L, checkMediaTag)
    }

    /**
     * Cancels both tagged task groups and frees the player, so no callback reaches this view after
     * it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HandlerTaskScheduler.releaseHandler(checkMediaTag)
        HandlerTaskScheduler.releaseHandler(animChoiceTag)
        pfMediaPlayer.release()
    }

    /**
     * Only COMPLETE is handled. It chains audio: ERROR moves to TryAgain and plays the
     * encouragement clip, and RIGHT moves to Default and starts the praise clip and animations.
     */
    override fun onPlayerStatusChanged(status: PFMediaPlayer.VoicePlayerStatus?) {
        when (status) {
            PFMediaPlayer.VoicePlayerStatus.COMPLETE -> {
                when (audioOrder) {
                    AudioOrder.ERROR -> {
                        audioOrder = AudioOrder.TryAgain
                        pfMediaPlayer.playAssetMusic(context, "keep_trying_audio.mp3")
                    }
                    AudioOrder.RIGHT -> {
                        // Default is set before the praise clip starts, so its own COMPLETE falls
                        // through to the empty branch.
                        audioOrder = AudioOrder.Default
                        pfMediaPlayer.playAssetMusic(context, "speak_perfect_audio.mp3")
                        includeMultiChoiceAnimBinding.lavBackView.visibility = View.VISIBLE
                        includeMultiChoiceAnimBinding.lavFishView.visibility = View.VISIBLE
                        includeMultiChoiceAnimBinding.ivScoreStatus.visibility = View.VISIBLE
                        includeMultiChoiceAnimBinding.lavBackView.playAnimation()
                        includeMultiChoiceAnimBinding.lavFishView.playAnimation()
                        includeMultiChoiceAnimBinding.lavFishView.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            // Waits 2000 ms after the fish animation ends, then resumes the outer
                            // media and drops the tagged task.
                            override fun onAnimationEnd(animation: Animator) {
                                HandlerTaskScheduler.postDelayRunnable({
                                    continuePlayMedia?.continuePlayMedia()
                                    HandlerTaskScheduler.releaseHandler(animChoiceTag)
                                }, 2000L, animChoiceTag)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }

                        })
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * RIGHT and ERROR follow an answer, Content covers the question recording, TryAgain is the
     * encouragement clip, and Default is the end state.
     */
    enum class AudioOrder {
        RIGHT,
        ERROR,
        Content,
        TryAgain,
        Default
    }

}

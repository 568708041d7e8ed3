/*
 * Keeps the data of the current word or phrase card and plays its pronunciation audio, with a
 * British or American accent chosen by a persisted preference. A subclass must set curWordCard,
 * then call setWordCardInfo to copy the card's text, phonetics, audio URLs, meanings and examples
 * into fields, before it calls playAudio. The subclass must also assign lottieAnimationView,
 * because onCompletion uses it when the audio ends. The shared player is stopped in onDestroy.
 */
package com.alvevel.yueduying.base

import android.animation.Animator
import android.text.TextUtils
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.media.ijkplayer.BaseMediaPlayer
import com.alvevel.base.service.model.KETCardWord

/**
 * Base activity of word-memorizing
 **/
open class BaseKETWordActivity : BaseLandActivity(), BaseMediaPlayer.OnCompletionListener {

    /**
     * This lateinit property must be assigned before setWordCardInfo runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var curWordCard: KETCardWord.MemoryTarget

    private var englishAudioUrl = ""
    protected var englishPhonetic = ""

    private var americaAudioUrl = ""
    protected var americaPhonetic = ""

    protected var chineseMeansArray: ArrayList<String>? = null

    protected var wordStr = ""
    protected lateinit var sb: StringBuilder
    protected var exampleSentences: ArrayList<KETCardWord.ExampleSentences>? = null

    /**
     * Created lazily on first access, which initData triggers when it attaches this activity as
     * the completion listener.
     */
    protected val exoMediaPlayer: VoiceExoPlayer by lazy { VoiceExoPlayer() }
    protected lateinit var lottieAnimationView: LottieAnimationView

    /**
     * true selects the British ("英") audio and label, and false selects the American ("美") ones.
     */
    protected var isEnPronounce = false

    override fun initData(): Boolean {
        exoMediaPlayer.setOnCompletionListener(this)
        // Defaults to true when the key has never been stored, so a first run starts with British
        // pronunciation.
        isEnPronounce = PreferencesUtils.getDefaultTrueBoolean("ket_isEnPronounce")
        return super.initData()
    }

    /**
     * Dereferences lottieAnimationView, so that property must be initialised before any audio
     * finishes playing.
     */
    override fun onCompletion(player: BaseMediaPlayer?) {
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * The player is stopped after the superclass teardown, so audio cannot outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoMediaPlayer.forceStop()
    }

    protected fun playAudio(lottieAnimationView: LottieAnimationView, animViewName: String) {
        lottieAnimationView.setAnimation(animViewName)
        lottieAnimationView.playAnimation()

        // The URL used is the one that setWordCardInfo last stored for the current accent.
        if (isEnPronounce) {
            exoMediaPlayer.play(this, englishAudioUrl)
        } else {
            exoMediaPlayer.play(this, americaAudioUrl)
        }
    }

    /**
     * Flips the accent, persists it under the same key that initData reads, and then refreshes the
     * label, so the choice survives restarts.
     */
    protected fun setPronounceType(tv: TextView) {
        isEnPronounce = !isEnPronounce
        PreferencesUtils.putBoolean("ket_isEnPronounce", isEnPronounce)

        setPronounceTypeText(tv)
    }

    protected fun setPronounceTypeText(tv: TextView) {
        if (isEnPronounce) {
            tv.text = "英"
        } else {
            tv.text = "美"
        }
    }

    protected fun setWordCardInfo() {
        // targetType 1 reads the card's word, and any other value reads its phase. If the chosen
        // object is null, every field keeps the previous card's values.
        if (curWordCard.targetType == 1) {
            curWordCard.word?.let {
                wordStr = it.name
                englishAudioUrl = it.englishPhoneticSymbol?.audio?.url.toString()
                englishPhonetic = it.englishPhoneticSymbol?.pronunciation.toString()

                americaAudioUrl = it.americanPhoneticSymbol?.audio?.url.toString()
                americaPhonetic = it.americanPhoneticSymbol?.pronunciation.toString()

                exampleSentences = it.exampleSentences

                chineseMeansArray = it.chinese
            }
        } else {
            curWordCard.phase?.let {
                wordStr = it.name
                englishAudioUrl = it.englishPhoneticSymbol?.audio?.url.toString()
                englishPhonetic = it.englishPhoneticSymbol?.pronunciation.toString()

                americaAudioUrl = it.americanPhoneticSymbol?.audio?.url.toString()
                americaPhonetic = it.americanPhoneticSymbol?.pronunciation.toString()

                exampleSentences = it.exampleSentences

                chineseMeansArray = it.chinese
            }
        }

        // Rebuilt for every card so that only its first character is uppercased, for example
        // "apple" becomes "Apple".
        sb = StringBuilder(wordStr)
        // The guard keeps setCharAt(0) from running on an empty word, where index 0 would be out
        // of range.
        if (!TextUtils.isEmpty(wordStr)) {
            sb.setCharAt(0, wordStr[0].uppercaseChar())
        }
    }
}

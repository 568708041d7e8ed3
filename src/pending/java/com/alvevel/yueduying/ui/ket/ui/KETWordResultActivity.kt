/*
 * Shows the result card for one KET word passed in the launch bundle. It inflates either a tablet
 * or a phone layout, fills in the word, its phonetic, its Chinese meanings and its example
 * sentences, and lets the learner rate the word with one of three buttons. The lateinit views are
 * assigned only in getContentView, so initViews, registerListeners and onDestroy depend on it
 * having run first. A rating click plays an animation and a sound, then after one second passes
 * the card to the view model and either opens the finish screen or closes with a result code.
 */
package com.alvevel.yueduying.ui.ket.ui

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels

import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.ImageLoader
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.R
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.utils.WordHighlighter
import com.alvevel.yueduying.viewmodule.KETWordResultViewModel

import java.util.Locale

import databinding.KetItemChineseMeanBinding
import databinding.KetItemExampleBinding
import databinding.KetWordResultBinding
import databinding.KetWordResultPadBinding

class KETWordResultActivity : BaseKETWordActivity() {
    /**
     * Read from the bundle in initData and used only when the view model stores its list in
     * onDestroy.
     */
    private var isPET = false

    private val ketWordResultViewModel by viewModels<KETWordResultViewModel>(factoryProducer = {
        KETWordResultViewModel.factory()
    })

    private lateinit var ketWordResultBinding: KetWordResultBinding
    private lateinit var ketWordResultPadBinding: KetWordResultPadBinding
    private lateinit var backButton: BaseBackTitle2View
    private lateinit var passButton: View
    private lateinit var notSureButton: View
    private lateinit var notPassButton: View
    private lateinit var passAnim: LottieAnimationView
    private lateinit var notSureAnim: LottieAnimationView
    private lateinit var notPassAnim: LottieAnimationView
    private lateinit var tvPronounceType: TextView
    private lateinit var tvPronounce: TextView
    private lateinit var tvCardWord: TextView
    private lateinit var ivCardWordPic: ImageView
    private lateinit var llChinseseMeansContainer: LinearLayout
    private lateinit var llExampleContainer: LinearLayout

    /**
     * Both branches assign the same set of view fields, one from the tablet binding and one from
     * the phone binding, so later code can use the fields without knowing which layout is shown.
     * The binding from the branch not taken stays uninitialized and must not be read. The
     * inherited lottieAnimationView is set here as well.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            ketWordResultPadBinding = KetWordResultPadBinding.inflate(layoutInflater)
            backButton = ketWordResultPadBinding.backTitle
            passButton = ketWordResultPadBinding.tvPassButton
            notSureButton = ketWordResultPadBinding.tvNotSureButton
            notPassButton = ketWordResultPadBinding.tvNotPassButton
            passAnim = ketWordResultPadBinding.lavPassAnim
            notSureAnim = ketWordResultPadBinding.lavNotSureAnim
            notPassAnim = ketWordResultPadBinding.lavNotPassAnim
            tvPronounce = ketWordResultPadBinding.tvPronounce
            tvCardWord = ketWordResultPadBinding.tvCardWord
            // The Chinese meanings go into this binding's llPronounceContainer view.
            llChinseseMeansContainer = ketWordResultPadBinding.llPronounceContainer
            llExampleContainer = ketWordResultPadBinding.llExampleContainer
            tvPronounceType = ketWordResultPadBinding.tvPronounceType
            ivCardWordPic = ketWordResultPadBinding.ivWordPic

            lottieAnimationView = ketWordResultPadBinding.lavPronounceAnim

            ketWordResultPadBinding.root
        } else {
            ketWordResultBinding = KetWordResultBinding.inflate(layoutInflater)
            backButton = ketWordResultBinding.backTitle
            passButton = ketWordResultBinding.tvPassButton
            notSureButton = ketWordResultBinding.tvNotSureButton
            notPassButton = ketWordResultBinding.tvNotPassButton
            tvPronounce = ketWordResultBinding.tvPronounce
            tvCardWord = ketWordResultBinding.tvCardWord
            ivCardWordPic = ketWordResultBinding.ivWordPic

            lottieAnimationView = ketWordResultBinding.lavPronounceAnim
            tvPronounceType = ketWordResultBinding.tvPronounceType
            llChinseseMeansContainer = ketWordResultBinding.llPronounceContainer
            llExampleContainer = ketWordResultBinding.llExampleContainer
            passAnim = ketWordResultBinding.lavPassAnim
            notSureAnim = ketWordResultBinding.lavNotSureAnim
            notPassAnim = ketWordResultBinding.lavNotPassAnim
            ketWordResultBinding.root
        }
    }

    /**
     * If the bundle is null, both reads are skipped, leaving isPET false and curWordCard as it was
     * before. setWordCardInfo is called only after curWordCard has been replaced from the bundle.
     */
    override fun initData(): Boolean {
        val bundle = this.bundle
        bundle?.apply {
            isPET = getBoolean("ket_is_pet_key", false)
            // The cast throws if the key is missing or holds any type other than
            // KETCardWord.MemoryTarget.
            val cur_word = getSerializable("ket_cur_word_key") as KETCardWord.MemoryTarget
            curWordCard = cur_word
        }

        setWordCardInfo()

        return super.initData()
    }

    /**
     * The text comes from fields of the base class. The American phonetic is shown first, matching
     * the else branch of the pronounce toggle. Each meaning and each example adds a new row, so
     * running this twice would duplicate the rows.
     */
    override fun initViews() {
        tvCardWord.text = sb.toString()
        tvPronounce.text = "[$americaPhonetic]"

        chineseMeansArray?.apply {
            for (str in this) {
                val chineseMeanBinding = KetItemChineseMeanBinding.inflate(layoutInflater, llChinseseMeansContainer, false)
                chineseMeanBinding.tvChineseMean.text = str
                llChinseseMeansContainer.addView(chineseMeanBinding.root)
            }
        }

        exampleSentences?.apply {
            for ((index, example) in this.withIndex()) {
                // Only the first example's first image, if there is one, becomes the word picture,
                // with 18 as the corner argument. Every example still gets its own sentence row
                // below.
                if (index == 0) {
                    //加载图片pic显示
                    val images = example?.images
                    if (images != null && images.size > 0) {
                        ImageLoader.loadCornerPic(
                            this@KETWordResultActivity
                            , images[0]?.url,
                            ivCardWordPic,
                            18
                        )
                    }
                }
                val exampleBinding = KetItemExampleBinding.inflate(
                    layoutInflater,
                    llExampleContainer,
                    false
                )
                // Both the sentence and the word are lowercased with Locale.ROOT before
                // highlighting, so a capitalised "Apple" at the start of a sentence still compares
                // equal to "apple". A null sentence is passed through as null.
                val wordHighlighter = WordHighlighter()
                wordHighlighter.fillAllColor(
                    example?.sentence?.lowercase(Locale.ROOT),
                    wordStr.lowercase(Locale.ROOT), R.color.gt_common_yellow_0
                )
                exampleBinding.tvEnglishExample.text = wordHighlighter.result
                exampleBinding.tvChineseExample.text = example?.sentenceChinese
                llExampleContainer.addView(exampleBinding.root)
            }
        }
    }

    /**
     * Does nothing if the shared card list is already empty. Otherwise a sound plays at once, and
     * after 1000 ms the view model handles the current card. The list size is then checked again:
     * if it is empty, the finish screen opens with ket_finish_from set to 3 and request code 2001;
     * if not, this screen finishes with result 2002.
     */
    private fun onSetStatusButtonClick() {
        if (Constants.ketWordCardArrayList.size > 0) {
            voicePlayer.play("https://cdn.example/0/img/a4/ab/53046f42e0b44b858ddb83332596")

            // The callback is posted on the animation view, so it runs on the main thread once the
            // delay has passed.
            lottieAnimationView.postDelayed(
                {
                    ketWordResultViewModel.handleButtonRule(curWordCard)
                    if (Constants.ketWordCardArrayList.size == 0) {
                        val activityExtra = Bundle()
                        activityExtra.putInt("ket_finish_from", 3)
                        val intent = Intent(this, KETFinishCardWordActivity::class.java)
                        intent.putExtra("activity_extra", activityExtra)
                        startActivityForResult(intent, 2001)
                    } else {
                        setResult(2002)
                        finish()
                    }
                }, 1000L
            )
        }
    }


    /**
     * The pronunciation plays once when listeners are registered and again each time the animation
     * view is tapped.
     */
    override fun registerListeners() {
        playAudio(lottieAnimationView, "ket_black_horn.json")

        backButton.hideTitle()
        // Each rating button shows its own animation and sets curWordCard.buttonStatus before
        // calling the shared handler. The view model therefore receives the card with its new
        // status.
        passButton.setOnClickListener {
            passAnim.visibility = View.VISIBLE
            passAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.PASS
            onSetStatusButtonClick()
        }
        notSureButton.setOnClickListener {
            notSureAnim.visibility = View.VISIBLE
            notSureAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_SURE
            onSetStatusButtonClick()
        }
        notPassButton.setOnClickListener {
            notPassAnim.visibility = View.VISIBLE
            notPassAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_PASS
            onSetStatusButtonClick()
        }

        // The phonetic text is chosen from isEnPronounce after setPronounceType has run: English
        // when the flag is true, American otherwise.
        tvPronounceType.setOnClickListener {
            setPronounceType(it as TextView)
            if (isEnPronounce)
                tvPronounce.text = "[$englishPhonetic]"
            else {
                tvPronounce.text = "[$americaPhonetic]"
            }
        }

        setPronounceTypeText(tvPronounceType)

        lottieAnimationView.setOnClickListener {
            playAudio(lottieAnimationView, "ket_black_horn.json")
        }
    }

    /**
     * The request code is not checked. Only result 2003 from a started activity is passed on to
     * this screen's caller, and this screen closes too; any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2003) {
            setResult(2003)
            finish()
        }
    }

    /**
     * Cancels the three rating animations and stores the view model's list using isPET before the
     * base class tears down.
     */
    override fun onDestroy() {
        notSureAnim.cancelAnimation()
        notPassAnim.cancelAnimation()
        passAnim.cancelAnimation()

        ketWordResultViewModel.storeLocalList(isPET)

        super.onDestroy()
    }

    /**
     * Passing zero for both animation resources removes the transition on every close, including
     * the finishes from the delayed callback and from onActivityResult.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0,
            0
        )
    }
}

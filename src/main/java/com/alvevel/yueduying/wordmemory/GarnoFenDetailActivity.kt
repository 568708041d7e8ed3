/*
 * Shows one word's detail screen from a word item passed in the launch bundle, with separate pad
 * and phone layouts. The item's libId and word go to GarnoFenDetailViewModel, which fetches the
 * details. The LiveData observer then fills the word text, an optional rounded image, meaning rows
 * and example-sentence rows. Any meaning or sentence with audio plays it through one shared
 * VoiceExoPlayer. The isPad check picks both the binding and the row layouts, and the view fields
 * are copied from whichever binding was inflated.
 */
package com.alvevel.yueduying.wordmemory

import com.alvevel.business.isPad
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivityGarnoFenDetailPadBinding
import app.binding.GarnoFenDetailBinding
import app.garnofen.GarnoFenAnalytics
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.yueduying.wordmemory.model.LibSubCategoryWordItem
import com.alvevel.yueduying.wordmemory.viewmodel.GarnoFenDetailViewModel
import com.palfish.reading.camp.R

class GarnoFenDetailActivity : BaseLandActivity() {

    /**
     * Only one of these two bindings is ever initialized, chosen by isPad, so reading the other
     * one throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneBinding: GarnoFenDetailBinding
    private lateinit var padBinding: ActivityGarnoFenDetailPadBinding

    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var tvWord: TextView
    private lateinit var ivWordIcon: ImageView
    private lateinit var llMeanings: LinearLayout
    private lateinit var llSentences: LinearLayout
    private lateinit var tvSentenceTitle: View

    private val viewModel: GarnoFenDetailViewModel by viewModels()
    private var wordItem: LibSubCategoryWordItem? = null

    /**
     * Created on the first audio tap and reused by every meaning and sentence row.
     */
    private val voiceExoPlayer by lazy {
        VoiceExoPlayer()
    }

    /**
     * Inflates the pad or phone binding and assigns its lateinit field, which getViews then reads.
     */
    override fun getContentView(): View {
        return if (isPad()) {
            padBinding = ActivityGarnoFenDetailPadBinding.inflate(layoutInflater)
            padBinding.root
        } else {
            phoneBinding = GarnoFenDetailBinding.inflate(layoutInflater)
            phoneBinding.root
        }
    }

    /**
     * Runs the same isPad check as getContentView so it reads the binding that was actually
     * inflated; both layouts must provide every id used here.
     */
    override fun getViews() {
        super.getViews()
        if (isPad()) {
            backTitle = padBinding.backTitle
            tvWord = padBinding.tvWord
            ivWordIcon = padBinding.ivWordIcon
            llMeanings = padBinding.llMeanings
            llSentences = padBinding.llSentences
            tvSentenceTitle = padBinding.tvSentenceTitle
        } else {
            backTitle = phoneBinding.backTitle
            tvWord = phoneBinding.tvWord
            ivWordIcon = phoneBinding.ivWordIcon
            llMeanings = phoneBinding.llMeanings
            llSentences = phoneBinding.llSentences
            tvSentenceTitle = phoneBinding.tvSentenceTitle
        }
    }

    override fun initData(): Boolean {
        // If the extra is missing or not a LibSubCategoryWordItem, wordItem stays null, no request
        // is made and the screen stays unfilled.
        wordItem = bundle?.getParcelable("activity_extra_params_key")
        wordItem?.let {
            viewModel.getWordLibSubCategory(it.libId, it.word)
        }
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        // Each emission rebuilds the whole screen, so a null response is ignored and leaves the
        // previous content in place.
        viewModel.wordDetailResponseLiveData.observe(this) { response ->
            response ?: return@observe

            val wordInfo = response.wordInfo

            tvWord.text = wordInfo.word

            // An empty imageUrl hides the image entirely; otherwise the corner radius is 20 on pad
            // and 15 on phone.
            if (wordInfo.imageUrl.isNotEmpty()) {
                GlideImageHelper.loadCornerPic(
                    this,
                    wordInfo.imageUrl,
                    ivWordIcon,
                    if (isPad()) 20 else 15
                )
                ivWordIcon.visibility = View.VISIBLE
            } else {
                ivWordIcon.visibility = View.GONE
            }

            // This list holds at most one entry, wordCn, so an empty wordCn leaves no meaning row
            // at all.
            val meaningTexts = mutableListOf<String>()
            if (wordInfo.wordCn.isNotEmpty()) {
                meaningTexts.add(wordInfo.wordCn)
            }

            // Clears old rows so that a repeated emission does not stack duplicates.
            llMeanings.removeAllViews()
            val meaningTemplate = if (isPad())
                R.layout.item_memory_word_detail_meaning_pad
            else
                R.layout.item_memory_word_detail_meaning
            meaningTexts.forEach { meaning ->
                val view = LayoutInflater.from(this).inflate(meaningTemplate, llMeanings, false)
                view.findViewById<TextView>(R.id.tv_meaning).text = meaning
                view.findViewById<View>(R.id.iv_audio).setSafeOnClickListener {
                    // The meaning row's audio always plays the word's UK pronunciation, not a
                    // reading of the meaning text.
                    voiceExoPlayer.play(this@GarnoFenDetailActivity, wordInfo.wordVoiceUk)
                }
                llMeanings.addView(view)
            }

            llSentences.removeAllViews()
            // only phrases with English text are shown
            val validSentences = (wordInfo.phrases ?: emptyList()).filter { it.phraseEn.isNotEmpty() }
            if (validSentences.isNotEmpty()) {
                val sentenceTemplate = if (isPad())
                    R.layout.item_memory_word_detail_sentence_pad
                else
                    R.layout.item_memory_word_detail_sentence
                validSentences.forEach { phrase ->
                    val view = LayoutInflater.from(this).inflate(sentenceTemplate, llSentences, false)
                    view.findViewById<TextView>(R.id.tv_english).text = phrase.phraseEn
                    view.findViewById<TextView>(R.id.tv_chinese).text = phrase.phraseCn
                    val ivSentenceAudio = view.findViewById<View>(R.id.iv_audio)
                    if (!TextUtils.isEmpty(phrase.phraseEnAudio)) {
                        ivSentenceAudio.showView()
                        ivSentenceAudio.setSafeOnClickListener {
                            voiceExoPlayer.play(this@GarnoFenDetailActivity, phrase.phraseEnAudio)
                        }
                    } else {
                        // Invisible rather than gone, so rows without audio keep the same layout
                        // width as rows with audio.
                        ivSentenceAudio.invisibleView()
                    }
                    llSentences.addView(view)
                }
            } else {
                tvSentenceTitle.goneView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the analytics event on every resume, including returns from other screens, not
        // just on first display.
        GarnoFenAnalytics.showGarnoFenBookListDetail()
    }

    override fun registerListeners() {
        super.registerListeners()
        backTitle.setOnClickListener {
            finish()
        }
    }
}

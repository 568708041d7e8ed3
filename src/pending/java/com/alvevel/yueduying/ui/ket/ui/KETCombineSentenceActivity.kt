/*
 * Runs a landscape exercise in which the learner rebuilds a sentence by tapping word buttons that
 * drop into an ordered row of blank slots, then checks the answer and moves on. getContentView
 * picks the pad or phone binding and points the shared view fields at it, initData hands the
 * serialized KETCombineWord to the view model, and registerListeners observes the view model's
 * current sentence. Each emitted sentence clears the old views, asks the view model to split it
 * into fragments, and rebuilds slots and word buttons in updateCombineLayout. onClick then either
 * grades the filled slots and reports the result, or advances to the next sentence or to the
 * finish screen.
 */
package com.alvevel.yueduying.ui.ket.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.utils.DimenUtil
import com.alvevel.base.utils.TimeTracker
import com.alvevel.yueduying.R
import com.alvevel.yueduying.viewmodule.KETCombineSentenceViewModel
import com.alvevel.yueduying.widget.SentenceDotTextView
import databinding.ItemSentenceFragmentBinding
import databinding.ItemWordBinding
import databinding.KetCombineSentenceBinding
import databinding.KetCombineSentencePadBinding

class KETCombineSentenceActivity : BaseLandActivity(), View.OnClickListener {

    /**
     * Assigned from whichever binding getContentView inflates, so the rest of the class never
     * needs to know which layout is in use.
     */
    private lateinit var ivBack: View
    private lateinit var tvNextStep: TextView
    private lateinit var tvLeftWords: TextView
    private lateinit var tvWordChinese: TextView
    private lateinit var llWordFragment: LinearLayout
    private lateinit var llWordTopCombine: LinearLayout
    private lateinit var llWordBottomCombine: LinearLayout
    /**
     * Only one of these two bindings is initialized, depending on isPad; touching the other throws
     * because it is lateinit.
     */
    private lateinit var ketCombineSentenceBinding: KetCombineSentenceBinding
    private lateinit var ketCombineSentencePadBinding: KetCombineSentencePadBinding
    private val ketCombineSentenceViewModel: KETCombineSentenceViewModel by viewModels {
        KETCombineSentenceViewModel.factory()
    }
    /**
     * Answer slots in sentence order; the position in this list is the slot index stored in
     * clickIndexMap.
     */
    private val sentenceFragmentsViews = arrayListOf<SentenceDotTextView>()
    /**
     * Maps a view to the slot it fills: punctuation slots map to their own index, and tapped word
     * buttons map to the slot they were placed in. Its size equals the slot count exactly when
     * every slot is filled.
     */
    private val clickIndexMap = HashMap<View, Int>()
    private var lectureID: Long = -1L
    /**
     * True while the button grades the answer; false after a correct answer, when the same button
     * advances instead.
     */
    private var canUpload = true
    /**
     * Id of the question currently shown, sent with the graded result; 0 when the emitted sentence
     * is null.
     */
    private var questionID: Long = 0L

    override fun getContentView(): View {
        if (isPad) {
            ketCombineSentencePadBinding = KetCombineSentencePadBinding.inflate(layoutInflater)
            ivBack = ketCombineSentencePadBinding.ivBack
            tvNextStep = ketCombineSentencePadBinding.tvNextStep
            tvLeftWords = ketCombineSentencePadBinding.tvLeftWords
            tvWordChinese = ketCombineSentencePadBinding.tvWordChinese
            llWordFragment = ketCombineSentencePadBinding.llWordFragment
            llWordTopCombine = ketCombineSentencePadBinding.llWordTopCombine
            llWordBottomCombine = ketCombineSentencePadBinding.llWordBottomCombine
            return ketCombineSentencePadBinding.root
        } else {
            ketCombineSentenceBinding = KetCombineSentenceBinding.inflate(layoutInflater)
            ivBack = ketCombineSentenceBinding.ivBack
            tvNextStep = ketCombineSentenceBinding.tvNextStep
            tvLeftWords = ketCombineSentenceBinding.tvLeftWords
            tvWordChinese = ketCombineSentenceBinding.tvWordChinese
            llWordFragment = ketCombineSentenceBinding.llWordFragment
            llWordTopCombine = ketCombineSentenceBinding.llWordTopCombine
            llWordBottomCombine = ketCombineSentenceBinding.llWordBottomCombine
            return ketCombineSentenceBinding.root
        }
    }

    override fun initData(): Boolean {
        // The cast has no null check, so starting this screen without the key or with another type
        // throws here.
        val word = bundle?.getSerializable("ket_combine_word_key") as KETCombineWord
        lectureID = word.lectureID
        ketCombineSentenceViewModel.setCombineData(word)
        return super.initData()
    }

    override fun onClick(v: View?) {
        when (v) {
            ivBack -> finish()
            tvNextStep -> {
                // Selected only when every slot is filled, so taps on an incomplete sentence do
                // nothing.
                if (tvNextStep.isSelected) {
                    if (canUpload) {
                        val realSentence = StringBuilder()
                        // Slot texts are trimmed and joined with no separator, e.g. "I", "like",
                        // "apples", "." give "Ilikeapples.", which is then lowercased to
                        // "ilikeapples.". A match therefore requires wordStrSB to hold the
                        // fragments in the same joined lower-case form.
                        for (sentenceFragmentsView in sentenceFragmentsViews) {
                            realSentence.append(sentenceFragmentsView.text.toString().trim())
                        }
                        val result = realSentence.toString().lowercase() == ketCombineSentenceViewModel.wordStrSB.toString()
                        ketCombineSentenceViewModel.reportCombineResult(
                            TimeTracker.getCurrDiffInMill(),
                            questionID,
                            lectureID,
                            result
                        )
                        // Restarts the timer so the next report measures only the time spent after
                        // this check.
                        TimeTracker.setCurrentMill()
                        if (result) {
                            canUpload = false
                            tvNextStep.text = getText(R.string.next_step)
                            ketCombineSentenceViewModel.playMusic(true)
                        } else {
                            // A wrong answer turns the button off, so the learner must change a
                            // slot before checking again.
                            tvNextStep.isSelected = false
                            ketCombineSentenceViewModel.playMusic(false)
                            ketCombineSentenceViewModel.setCurWordAgain()
                        }
                    } else {
                        // Back in grading mode for whichever sentence is shown next.
                        canUpload = true
                        // When no further sentence is available, the finish screen is opened with
                        // source code 2 and this activity closes.
                        if (!ketCombineSentenceViewModel.getNextCombineWord()) {
                            val bundle = Bundle()
                            bundle.putInt("ket_finish_from", 2)
                            startActivity(
                                Intent(
                                    this@KETCombineSentenceActivity,
                                    KETFinishCardWordActivity::class.java
                                ).apply { putExtra("activity_extra", bundle) })
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun registerListeners() {
        ivBack.setOnClickListener(this)
        tvNextStep.setOnClickListener(this)
        ketCombineSentenceViewModel.curCombineSentenceLiveData.observe(this) {
            // The remaining count is curIndex minus one, and the number is wrapped in a colored
            // font tag.
            tvLeftWords.text = Html.fromHtml(
                "剩 <font color='#FF6000'> "+(ketCombineSentenceViewModel.curIndex-1)+" </font> 句"
            )
            questionID = it?.id ?: 0L
            it?.choice?.let { nowChoice ->
                tvWordChinese.text = nowChoice.title
                // The old slots, buttons and map entries must be cleared before the view model
                // rebuilds its fragment lists; otherwise the stale views would stay in the rows
                // and in clickIndexMap.
                resetAttribute()
                ketCombineSentenceViewModel.initWordFragments(
                    nowChoice.options,
                    it.punctuationMarks,
                    nowChoice.unrelated_options
                )
                updateCombineLayout()
            }
        }
    }

    /**
     * Removes every view and mapping from the previous sentence so that the slot indices start
     * again from 0.
     */
    private fun resetAttribute() {
        clickIndexMap.clear()
        sentenceFragmentsViews.clear()
        llWordFragment.removeAllViews()
        llWordTopCombine.removeAllViews()
        llWordBottomCombine.removeAllViews()
    }

    private fun updateCombineLayout() {
        // Every rebuild starts in grading mode, with the button off until all slots are filled.
        tvNextStep.isSelected = false
        tvNextStep.text = tvNextStep.context.getText(R.string.check_answer)
        var indexLeft = 0
        var indexOfDots = 0
        for (wordFragment in ketCombineSentenceViewModel.resultFragments) {
            val wordFragmentBean =
                ItemSentenceFragmentBinding.inflate(layoutInflater, llWordFragment, false)
            // dotsIndex is walked in step with the fragments, so it must be in ascending order;
            // any entry that never equals indexLeft stops every later dot from matching.
            if (ketCombineSentenceViewModel.dotsIndex.size > indexOfDots) {
                val index = ketCombineSentenceViewModel.dotsIndex[indexOfDots]
                if (index == indexLeft) {
                    val params = wordFragmentBean.root.layoutParams as ViewGroup.MarginLayoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.marginEnd = DimenUtil.getDp5().toInt()
                    wordFragmentBean.root.layoutParams = params
                    wordFragmentBean.root.background = null
                    wordFragmentBean.root.text = wordFragment
                    // Punctuation slots are filled at once and entered in clickIndexMap, so they
                    // count toward the full-slot check without being tapped.
                    wordFragmentBean.root.setDotTextView(true)
                    indexOfDots++
                    clickIndexMap[wordFragmentBean.root] = index
                }
            }
            sentenceFragmentsViews.add(wordFragmentBean.root)
            llWordFragment.addView(wordFragmentBean.root)
            indexLeft++
        }
        var index = 0
        // The top row normally holds 4 words; if the first three words together reach 48
        // characters it holds 3, e.g. lengths 20+15+13 = 48 leave indices 3 and onward for the
        // bottom row.
        var heightAllowed = 4
        var lengthLimit = 0
        for (wordTitlesLeft in ketCombineSentenceViewModel.wordFragments) {
            val wordLeftBean =
                ItemWordBinding.inflate(layoutInflater, llWordTopCombine, false)
            if (index <= 2) {
                lengthLimit += wordTitlesLeft.length
            }
            wordLeftBean.root.text = wordTitlesLeft

            wordLeftBean.root.setOnClickListener { view ->
                ketCombineSentenceViewModel.getKetSentencePronunciation(wordTitlesLeft)
                // A button absent from the map is unplaced, so the view model supplies a free slot
                // index, given the slot count and the slots already taken.
                if (clickIndexMap.size == 0 || clickIndexMap[view] == null) {
                    val clickIndex = ketCombineSentenceViewModel.getCorrectWordIndex(
                        ketCombineSentenceViewModel.resultFragments.size,
                        clickIndexMap
                    )
                    val sentenceTextView = sentenceFragmentsViews[clickIndex]
                    clickIndexMap[view] = clickIndex
                    val params =
                        sentenceTextView.layoutParams as ViewGroup.MarginLayoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.marginEnd = DimenUtil.getDp5().toInt()
                    sentenceTextView.layoutParams = params
                    sentenceTextView.background = null
                    sentenceTextView.text = wordTitlesLeft
                    // Enables checking only once placed words plus punctuation fill every slot.
                    tvNextStep.isSelected =
                        clickIndexMap.size == ketCombineSentenceViewModel.resultFragments.size
                } else {
                    val clickIndex = clickIndexMap[view]
                    val sentenceTextView = sentenceFragmentsViews[clickIndex!!]
                    val params =
                        sentenceTextView.layoutParams as ViewGroup.MarginLayoutParams
                    // A placed button that is selected is being taken back: its slot returns to a
                    // blank underline of fixed width, and its map entry is dropped so the slot can
                    // be reused.
                    if (view.isSelected) {
                        params.width = DimenUtil.getDp55().toInt()
                        params.marginEnd = DimenUtil.getDp8().toInt()
                        sentenceTextView.layoutParams = params
                        sentenceTextView.setBackgroundResource(R.drawable.bottom_line)
                        sentenceTextView.text = ""
                        clickIndexMap.remove(view)
                        tvNextStep.isSelected =
                            clickIndexMap.size == ketCombineSentenceViewModel.resultFragments.size
                    } else {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.marginEnd = DimenUtil.getDp5().toInt()
                        sentenceTextView.layoutParams = params
                        sentenceTextView.background = null
                        sentenceTextView.text = wordTitlesLeft
                    }
                }
                // Selection flips on every tap, so a button is selected exactly while its word
                // sits in a slot.
                view.isSelected = !view.isSelected
            }
            if (index == 2) {
                if (lengthLimit >= 48) {
                    heightAllowed = 3
                }
            }
            if (index < heightAllowed) {
                llWordTopCombine.addView(wordLeftBean.root)
            } else {
                // The first overflow word reveals the bottom row and pushes the top row down;
                // later overflow words are simply appended to it.
                if (index == heightAllowed) {
                    llWordBottomCombine.visibility = View.VISIBLE
                    val params =
                        llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = DimenUtil.getDp30().toInt()
                    llWordTopCombine.layoutParams = params
                }
                llWordBottomCombine.addView(wordLeftBean.root)
            }
            index++
        }
        // The answer timer starts only after the layout is built, so build time is not counted in
        // the reported duration.
        TimeTracker.setCurrentMill()
    }

}

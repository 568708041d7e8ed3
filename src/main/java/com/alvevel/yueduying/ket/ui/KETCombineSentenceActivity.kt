/*
 * Runs a sentence-building exercise: the learner taps word buttons to fill blank slots in a row,
 * and the screen checks and reports the sentence they build. The view model supplies each sentence
 * through curCombineSentenceLiveData, and the observer rebuilds the slots and buttons with
 * resetAttribute followed by updateCombineLayout. Button taps write words into slots and record
 * each placement in clickIndexMap. The submit button is enabled once every slot is filled. The
 * same button is used to grade the answer and, after a correct one, to move to the next sentence,
 * with canUpload choosing which of the two it does.
 */
package com.alvevel.yueduying.ket.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivityKetcombineSentencePadBinding
import app.binding.CombineWordButtonBinding
import app.binding.KetCombineSentenceBinding
import app.binding.KetCombineSentenceBinding2
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget
import com.alvevel.yueduying.ket.bean.KETCombineWord
import com.alvevel.yueduying.ket.viewmodel.KETCombineSentenceViewModel
import com.alvevel.yueduying.widget.SentenceDotTextView
import com.palfish.reading.camp.R

class KETCombineSentenceActivity : BaseLandActivity(), View.OnClickListener {

    /**
     * Holds the sentence data, the fragment lists, the expected answer and the audio and report
     * calls that this activity drives.
     */
    private val ketCombineSentenceViewModel: KETCombineSentenceViewModel by viewModels { KETCombineSentenceViewModel.factory() }

    /**
     * Only the binding that matches isPad is inflated in getContentView, and the shared view
     * fields below point into that one.
     */
    private lateinit var ketCombineSentenceBinding: KetCombineSentenceBinding
    private lateinit var ketCombineSentencePadBinding: ActivityKetcombineSentencePadBinding

    private lateinit var tvNextStep: TextView
    private lateinit var tvLeftWords: TextView
    private lateinit var tvWordChinese: TextView
    private lateinit var llWordFragment: LinearLayout
    private lateinit var llWordTopCombine: LinearLayout
    private lateinit var llWordBottomCombine: LinearLayout
    private lateinit var feedBackEntranceWidget: FeedBackEntranceWidget

    private var questionID = 0L

    /**
     * Slot views in sentence order, so a slot index from clickIndexMap or getCorrectWordIndex is a
     * position in this list.
     */
    private val sentenceFragmentsViews = ArrayList<SentenceDotTextView>()
    /**
     * Maps a view to the slot it fills. Keys are word buttons the learner has placed, plus the
     * prefilled slot views themselves, so its size counts every filled slot.
     */
    private val clickIndexMap = HashMap<View, Int>()
    private var lectureID: Long = -1L
    /**
     * True while the current sentence is still being answered; false after a correct answer, when
     * the submit button means "next question".
     */
    private var canUpload: Boolean = true

    /**
     * Must run before each rebuild, or old slots and buttons would stay on screen and old map keys
     * would point at views that were removed.
     */
    private fun resetAttribute() {
        clickIndexMap.clear()
        sentenceFragmentsViews.clear()
        llWordFragment.removeAllViews()
        llWordTopCombine.removeAllViews()
        llWordBottomCombine.removeAllViews()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCombineLayout() {
        // Starts every sentence with submit disabled and labelled as upload, undoing the "next
        // question" state of the previous one.
        tvNextStep.isSelected = false
        tvNextStep.text = tvNextStep.context.getText(R.string.ket_upload)
        // Walks dotsIndex alongside the fragments. This only matches if dotsIndex is in ascending
        // order.
        var indexTemp = 0
        ketCombineSentenceViewModel.resultFragments.forEachIndexed { index, s ->
            val combineSentenceBinding =
                KetCombineSentenceBinding2.inflate(layoutInflater, llWordFragment, false)
            // A fragment whose index is the next entry in dotsIndex is shown prefilled (wrap
            // width, no slot background, marked as a dot view). Every other fragment becomes a
            // blank slot with the inflated layout's default look.
            if (ketCombineSentenceViewModel.dotsIndex.size > indexTemp && ketCombineSentenceViewModel.dotsIndex[indexTemp] == index) {
                (combineSentenceBinding.root.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.marginEnd = ScreenDimens.INSTANCE.dp5.toInt()
                    combineSentenceBinding.root.layoutParams = it
                }
                combineSentenceBinding.root.background = null
                combineSentenceBinding.root.text = s
                combineSentenceBinding.root.isDotTextView = true

                // Prefilled slots count as filled from the start, so submit can only be enabled
                // once the blank slots are filled too.
                clickIndexMap[combineSentenceBinding.root] = index
                indexTemp++
            }
            sentenceFragmentsViews.add(combineSentenceBinding.root)
            llWordFragment.addView(combineSentenceBinding.root)
        }

        // At most four buttons go in the top row. Example: first three fragments of lengths 20, 15
        // and 14 sum to 49, which is at least 48, so the limit drops to 3 and the fourth button
        // moves to the bottom row.
        var threeLineMaxBtn = 4
        var totalChars = 0
        ketCombineSentenceViewModel.wordFragments.forEachIndexed { index, s ->
            val combineWordButtonBinding =
                CombineWordButtonBinding.inflate(layoutInflater, llWordTopCombine, false)
            if (index <= 2) {
                totalChars += s.length
            }
            combineWordButtonBinding.root.text = s
            // Each tap first plays the word's pronunciation, then places the word in a slot or
            // removes it, and finally flips the button's selected state, which tracks whether it
            // is placed.
            combineWordButtonBinding.root.setOnClickListener {
                ketCombineSentenceViewModel.getKetSentencePronunciation(s)
                // The button already owns a slot, so this tap either clears that slot or shows the
                // word in it again.
                if (clickIndexMap.size != 0 && clickIndexMap[it] != null) {
                    val index = clickIndexMap[it]
                    val temp = sentenceFragmentsViews[index!!]
                    (temp.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                        if (it.isSelected) {
                            params.width = ScreenDimens.INSTANCE.dp55.toInt()
                            params.marginEnd = ScreenDimens.INSTANCE.dp8.toInt()
                            temp.layoutParams = params
                            temp.setBackgroundResource(R.drawable.bg_combine_sentence_fragment)
                            temp.text = ""
                            clickIndexMap.remove(it)
                            // After a correct answer submit stays enabled so it can act as "next
                            // question"; otherwise clearing a slot disables it.
                            if (canUpload) tvNextStep.isSelected = false
                        } else {
                            // The button is mapped but not selected, so the word is written back
                            // into its slot without changing the map.
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            params.marginEnd = ScreenDimens.INSTANCE.dp5.toInt()
                            temp.layoutParams = params
                            temp.background = null
                            temp.text = s
                        }
                    }
                } else {
                    // Asks the view model which slot should take the new word, given the slot
                    // count and the slots already filled.
                    val fragmentIndex = ketCombineSentenceViewModel.getCorrectWordIndex(
                        ketCombineSentenceViewModel.resultFragments.size,
                        clickIndexMap
                    )
                    val temp = sentenceFragmentsViews[fragmentIndex]
                    clickIndexMap[it] = fragmentIndex

                    (temp.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.marginEnd = ScreenDimens.INSTANCE.dp5.toInt()
                        temp.layoutParams = params
                        temp.background = null
                        temp.text = s
                    }

                    // Enables submit only when every slot, prefilled or placed, is in the map.
                    tvNextStep.isSelected = clickIndexMap.size ==
                            ketCombineSentenceViewModel.resultFragments.size

                }
                // Runs after either branch, so the selected state always describes the placement
                // this tap made or undid.
                it.isSelected = !it.isSelected
            }
            if (index == 2 && totalChars >= 48) {
                //前几个过长时上排少放一个
                threeLineMaxBtn -= 1
            }
            if (index < threeLineMaxBtn) {
                llWordTopCombine.addView(combineWordButtonBinding.root)
            } else {
                // The first button that overflows the top row shows the bottom row and pushes the
                // top row down by 30dp.
                if (index == threeLineMaxBtn) {
                    llWordBottomCombine.visibility = View.VISIBLE
                    (llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.topMargin = ScreenDimens.INSTANCE.dp30.toInt()
                        llWordTopCombine.layoutParams = it
                    }
                }
                llWordBottomCombine.addView(combineWordButtonBinding.root)
            }
        }
        // Starts the answer timer that onClick reads when it reports the result.
        DateUtils.setCurrentMill()
    }

    override fun getContentView(): View {
        // Picks the tablet or phone layout and routes the same view fields to it, so the rest of
        // the class works the same with either.
        return if (isPad) {
            ketCombineSentencePadBinding =
                ActivityKetcombineSentencePadBinding.inflate(layoutInflater)
            tvNextStep = ketCombineSentencePadBinding.tvNextStep
            tvLeftWords = ketCombineSentencePadBinding.tvLeftWords
            tvWordChinese = ketCombineSentencePadBinding.tvWordChinese
            llWordFragment = ketCombineSentencePadBinding.llWordFragment
            llWordTopCombine = ketCombineSentencePadBinding.llWordTopCombine
            llWordBottomCombine = ketCombineSentencePadBinding.llWordBottomCombine
            feedBackEntranceWidget = ketCombineSentencePadBinding.feedBackEntrance
            ketCombineSentencePadBinding.root
        } else {
            ketCombineSentenceBinding = KetCombineSentenceBinding.inflate(layoutInflater)
            tvNextStep = ketCombineSentenceBinding.tvNextStep
            tvLeftWords = ketCombineSentenceBinding.tvLeftWords
            tvWordChinese = ketCombineSentenceBinding.tvWordChinese
            llWordFragment = ketCombineSentenceBinding.llWordFragment
            llWordTopCombine = ketCombineSentenceBinding.llWordTopCombine
            llWordBottomCombine = ketCombineSentenceBinding.llWordBottomCombine
            feedBackEntranceWidget = ketCombineSentenceBinding.feedBackEntrance
            ketCombineSentenceBinding.root
        }
    }

    override fun initData(): Boolean {
        val bundle = bundle
        val word = bundle?.getSerializable("ket_combine_word_key")
        // The lecture ID is kept for the feedback widget and for every result report.
        lectureID = (word as KETCombineWord).lectureID
        ketCombineSentenceViewModel.setCombineData(word)
        return super.initData()
    }

    override fun onClick(v: View?) {
        // Taps do nothing while submit is disabled.
        if (v == tvNextStep && tvNextStep.isSelected) {
            if (canUpload) {
                //拼接用户排列出的句子
                val sentenceBuilder = StringBuilder()
                sentenceFragmentsViews.forEach {
                    // Slot texts are trimmed and joined with no separator. The result is
                    // lowercased and compared with wordStrSB, so spaces and case in the slots do
                    // not affect grading.
                    sentenceBuilder.append(it.text.toString().trim())
                }

                //判断是否作对
                val userResult = sentenceBuilder.toString()
                val result = userResult.lowercase() == ketCombineSentenceViewModel.wordStrSB.toString()

                //上传答题结果和获得作答时间
                ketCombineSentenceViewModel.reportCombineResult(DateUtils.getCurrDiffInMill(), questionID, lectureID, result)
                DateUtils.setCurrentMill()
                if (result) {
                    // A correct answer turns the button into "next question"; the next tap takes
                    // the else branch below.
                    canUpload = false
                    tvNextStep.text = getText(R.string.ket_next_question)
                    ketCombineSentenceViewModel.playMusic(true)
                } else {
                    tvNextStep.isSelected = false
                    ketCombineSentenceViewModel.playMusic(false)
                    // A wrong answer disables submit and hands the current sentence back to the
                    // view model for another try.
                    ketCombineSentenceViewModel.setCurWordAgain()
                }
            } else {
                canUpload = true
                // Only a false return, meaning no sentence is left, leaves this screen.
                if (!ketCombineSentenceViewModel.getNextCombineWord()) {
                    val bundle = Bundle()
                    // Opens the finish screen with source code 2, wrapped in a bundle under
                    // "activity_extra".
                    bundle.putInt("ket_finish_from", 2)
                    val intent = Intent(this, KETFinishCardWordActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun registerListeners() {
        tvNextStep.setOnClickListener(this)
        feedBackEntranceWidget.setUserFeedbackId(0L, lectureID)

        ketCombineSentenceViewModel.curCombineSentenceLiveData.observe(this) {
            // Shows curIndex minus one as the number of sentences remaining.
            tvLeftWords.text = Html.fromHtml(
                "剩 <font color='#FF6000'> " +
                        "${(ketCombineSentenceViewModel.curIndex - 1)} " +
                        "</font> 句"
            )
            // Falls back to 0 when the emitted item is null, and the screen is not rebuilt in that
            // case.
            questionID = it?.id ?: 0L
            val wordData = it?.choice

            wordData?.let { word ->
                tvWordChinese.text = word.title
                // Clears the old sentence's views before the view model builds new fragments from
                // the options, punctuation marks and unrelated options, which updateCombineLayout
                // then draws.
                resetAttribute()
                ketCombineSentenceViewModel.initWordFragments(
                    word.options,
                    it.punctuationMarks,
                    word.unrelated_options
                )
                updateCombineLayout()
            }
        }
    }
}

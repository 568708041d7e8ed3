/*
 * Runs a sentence-assembly exercise: a KETCombineWord from the launching bundle goes to
 * KETCombineSentenceViewModel, and each value it posts on curCombineSentenceLiveData rebuilds the
 * screen. A rebuild clears the click map, the slot list and three containers, then adds one slot
 * view per result fragment and one button per word fragment. Tapping a button fills a slot the
 * view model picks, and tapping it again empties that slot. clickIndexMap is the shared record of
 * filled slots. Once every slot is filled, the joined text is checked and reported, and the screen
 * then advances, opens the finish card, or shakes and repeats.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.yueduying.ket.bean.KETCombineWord
import com.alvevel.base.utils.IntConstants
import com.alvevel.base.utils.TimeUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityKetcombineSentenceBinding
import com.alvevel.yueduying.databinding.IncludeKetCombineSentenceFragmentBinding
import com.alvevel.yueduying.databinding.IncludeKetCombineWordButtonBinding
import com.alvevel.yueduying.viewmodule.KETCombineSentenceViewModel
import com.alvevel.yueduying.widget.SentenceDotTextView

class KETCombineSentenceActivity : BaseLandActivity() {

    /**
     * Keys are both punctuation slot views and word buttons, and values are slot positions in
     * sentenceFragmentsViews. Counting the punctuation slots here is what lets the size check
     * against resultFragments.size detect a full sentence.
     */
    private val clickIndexMap = HashMap<View,Int>()

    /**
     * Holds the slot views in the same order as resultFragments, so a position from clickIndexMap
     * or getCorrectWordIndex indexes straight into it.
     */
    private val sentenceFragmentsViews = ArrayList<SentenceDotTextView>()

    /**
     * Taken from the posted sentence's id and falls back to 0 when the value or id is null; it is
     * sent with each result report.
     */
    private var questionID = 0L

    private var lectureID = -1L

    private lateinit var ketCombineSentenceBinding: ActivityKetcombineSentenceBinding

    private val ketCombineSentenceViewModel by viewModels<KETCombineSentenceViewModel>{
        KETCombineSentenceViewModel.factory()
    }

    override fun initData(): Boolean {
        // The unchecked cast requires the bundle to carry a KETCombineWord under this key before
        // the view model gets its data.
        val ketCombineWord = bundle?.getSerializable("ket_combine_word_key") as KETCombineWord
        lectureID = ketCombineWord.lectureID
        ketCombineSentenceViewModel.setCombineData(ketCombineWord)
        return super.initData()
    }

    override fun getContentView(): View {
        ketCombineSentenceBinding = ActivityKetcombineSentenceBinding.inflate(layoutInflater)
        return ketCombineSentenceBinding.root
    }

    override fun registerListeners() {
        ketCombineSentenceBinding.ivBack.setOnClickListener {
            finish()
        }
        ketCombineSentenceViewModel.curCombineSentenceLiveData.observe(this){
            // The remaining-sentence label shows the view model's curIndex, highlighted in a
            // colour by the font tag.
            ketCombineSentenceBinding.tvLeftWords.text = Html.fromHtml("剩 <font color='#FF6000'> ${ketCombineSentenceViewModel.curIndex} </font> 句" )
            questionID = it?.id ?: 0
            // A missing choice returns before resetAttribute, so the previous sentence's views
            // stay on screen.
            val choice = it?.choice ?: return@observe
            ketCombineSentenceBinding.tvWordChinese.text = choice.title
            resetAttribute()

            // Fragments must be prepared before updateCombineLayout, which reads resultFragments,
            // dotsIndex and wordFragments from the view model.
            ketCombineSentenceViewModel.initWordFragments(choice.options, it.punctuationMarks, choice.unrelated_options)
            updateCombineLayout()
        }
    }

    private fun resetAttribute(){
        // Clearing the map and slot list together keeps stale views from old sentences from being
        // counted or indexed.
        clickIndexMap.clear()
        sentenceFragmentsViews.clear()
        ketCombineSentenceBinding.llWordFragment.removeAllViews()
        ketCombineSentenceBinding.llWordTopCombine.removeAllViews()
        ketCombineSentenceBinding.llWordBottomCombine.removeAllViews()
    }

    private fun updateCombineLayout(){

        var index = 0

        // The code walks dotsIndex with a single pointer, so it matches every position only if
        // dotsIndex is ascending. For example, with dotsIndex [3] and four fragments, only the
        // fragment at index 3 becomes a punctuation slot.
        var dotIndex = 0
        ketCombineSentenceViewModel.resultFragments.forEach {
            val includeKetCombineSentenceFragmentBinding =
                IncludeKetCombineSentenceFragmentBinding.inflate(
                    layoutInflater,
                    ketCombineSentenceBinding.llWordFragment,
                    false
                )

            if(ketCombineSentenceViewModel.dotsIndex.size > dotIndex){
                val dotPosition = ketCombineSentenceViewModel.dotsIndex[dotIndex]
                // A punctuation slot is shown filled from the start and is entered in
                // clickIndexMap under its own view, so it counts toward completion and is never
                // offered to a button.
                if (dotPosition == index) {
                    val layoutParams =
                        includeKetCombineSentenceFragmentBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.marginEnd = IntConstants.dp5.toInt()
                    includeKetCombineSentenceFragmentBinding.root.layoutParams = layoutParams
                    includeKetCombineSentenceFragmentBinding.root.background = null
                    includeKetCombineSentenceFragmentBinding.root.text = it
                    includeKetCombineSentenceFragmentBinding.root.isDotTextView = true
                    clickIndexMap[includeKetCombineSentenceFragmentBinding.root] = dotPosition
                    dotIndex ++
                }
            }


            sentenceFragmentsViews.add(includeKetCombineSentenceFragmentBinding.root)
            ketCombineSentenceBinding.llWordFragment.addView(
                includeKetCombineSentenceFragmentBinding.root
            )
            index ++
        }
        var wordLength = 0

        var count = 0

        // the first row holds only three buttons when the first three fragments are long
        var maxRow = 4

        ketCombineSentenceViewModel.wordFragments.forEach {
            val includeKetCombineWordButtonBinding =
                IncludeKetCombineWordButtonBinding.inflate(
                    layoutInflater,
                    ketCombineSentenceBinding.llWordTopCombine,
                    false
                )
            // Only the first three fragments (count 0, 1, 2) add to wordLength. That sum is
            // checked once, at count 2.
            if(count <= 2){
                wordLength += it.length
            }
            includeKetCombineWordButtonBinding.root.text = it
            includeKetCombineWordButtonBinding.root.setOnClickListener { _ ->
                if (clickIndexMap.isEmpty() || clickIndexMap[includeKetCombineWordButtonBinding.root] == null) {
                    // The view model picks the target slot from the slot count and the current
                    // map. The result is used directly as an index into sentenceFragmentsViews.
                    val correctIndex =
                        ketCombineSentenceViewModel.getCorrectWordIndex(
                            ketCombineSentenceViewModel.resultFragments.size,
                            clickIndexMap
                        )
                    val fragmentView = sentenceFragmentsViews[correctIndex]
                    clickIndexMap[includeKetCombineWordButtonBinding.root] = correctIndex
                    val layoutParams =
                        fragmentView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.marginEnd = IntConstants.dp5.toInt()
                    fragmentView.layoutParams = layoutParams
                    fragmentView.background = null
                    fragmentView.text = it

                    // The map holds one entry per filled slot, punctuation included, so reaching
                    // the fragment count means the sentence is complete.
                    if(clickIndexMap.size == ketCombineSentenceViewModel.resultFragments.size){
                        // Each slot's text is trimmed, concatenated without separators and
                        // lowercased before it is compared with wordStrSB.
                        val resultStr = sentenceFragmentsViews.fold(StringBuilder()){ stringBuild, wordTextView ->
                            stringBuild.append(wordTextView.text.toString().trim())
                        }.toString().lowercase()
                        val isCorrect = resultStr == ketCombineSentenceViewModel.wordStrSB.toString()
                        // The elapsed time is read before TimeUtils.setCurrentMill marks a new
                        // start, so the next answer is timed from this point.
                        ketCombineSentenceViewModel.reportCombineResult(TimeUtils.getCurrDiffInMill(),questionID,lectureID,isCorrect)
                        TimeUtils.setCurrentMill()
                        if(isCorrect){
                            // A false return means no sentence follows. The finish card then opens
                            // with ket_finish_from set to 2, and this activity closes.
                            if(!ketCombineSentenceViewModel.getNextCombineWord()){
                                val bundle = Bundle()
                                bundle.putInt("ket_finish_from",2)
                                val intent = Intent(this,KETFinishCardWordActivity::class.java)
                                intent.putExtra("activity_extra",bundle)
                                startActivity(intent)
                                finish()
                            }
                        }else{
                            val shakeAnimation = AnimationUtils.loadAnimation(this,R.anim.shake_anim)
                            shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation) {}
                                override fun onAnimationRepeat(animation: Animation) {}
                                override fun onAnimationEnd(animation: Animation) {
                                    // The sentence is repeated only after the shake ends, so the
                                    // animation plays on the current views before anything
                                    // changes.
                                    ketCombineSentenceViewModel.setCurWordAgain()
                                }
                            })
                            ketCombineSentenceBinding.llWordFragment.startAnimation(shakeAnimation)
                        }
                    }
                    // The button is marked selected after it is placed, so the next tap takes the
                    // clearing path below.
                    includeKetCombineWordButtonBinding.root.isSelected = !includeKetCombineWordButtonBinding.root.isSelected
                    return@setOnClickListener
                }

                val result = clickIndexMap[includeKetCombineWordButtonBinding.root]
                // Reaching this point means the button is in the map, so the lookup is non-null.
                val fragmentView = sentenceFragmentsViews[result!!]
                val layoutParams = fragmentView.layoutParams as ViewGroup.MarginLayoutParams
                // A selected button empties its slot: the slot gets its fixed width, margin and
                // background back, and the button is removed from the map so it can be placed
                // again.
                if (includeKetCombineWordButtonBinding.root.isSelected) {
                    layoutParams.width = IntConstants.dp55.toInt()
                    layoutParams.marginEnd = IntConstants.dp8.toInt()
                    fragmentView.layoutParams = layoutParams
                    fragmentView.setBackgroundResource(R.drawable.bg_combine_sentence_fragment)
                    fragmentView.text = ""
                    clickIndexMap.remove(includeKetCombineWordButtonBinding.root)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.marginEnd = IntConstants.dp5.toInt()
                    fragmentView.layoutParams = layoutParams
                    fragmentView.background = null
                    fragmentView.text = it
                }
                includeKetCombineWordButtonBinding.root.isSelected = !includeKetCombineWordButtonBinding.root.isSelected
            }
            // For example, first three lengths of 20, 15 and 14 sum to 49, which is at least 48.
            // The button at count 3 then moves to the bottom row.
            if(count == 2 && wordLength >= 48){
                maxRow = 3
            }
            if(count < maxRow){
                ketCombineSentenceBinding.llWordTopCombine.addView(includeKetCombineWordButtonBinding.root)
            }else{
                // The bottom row becomes visible, and the top row gets its extra top margin, only
                // when the first button overflows.
                if(count == maxRow){
                    ketCombineSentenceBinding.llWordBottomCombine.visibility = View.VISIBLE
                    val layoutParams = ketCombineSentenceBinding.llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = IntConstants.dp30.toInt()
                    ketCombineSentenceBinding.llWordTopCombine.layoutParams = layoutParams
                }
                ketCombineSentenceBinding.llWordBottomCombine.addView(includeKetCombineWordButtonBinding.root)
            }
            count ++
        }
        // This marks the time once all views for the sentence exist, and the first answer's
        // reported interval is measured from this mark.
        TimeUtils.setCurrentMill()
    }
}

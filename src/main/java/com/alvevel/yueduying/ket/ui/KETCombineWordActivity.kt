/*
 * Shows one word card at a time and has the learner rebuild the word by tapping letter-fragment
 * buttons into empty slots. Data comes in through the static ketCombineWord, which initData passes
 * to the view model; registerListeners then observes curCombineWordLiveData, and each emission
 * rebuilds the slots and buttons. Every tap asks the view model which slot to fill. Once all slots
 * are full, the joined text is checked against the word and the result is reported with the
 * elapsed time. A right answer may then open the finish screen; a wrong one calls setCurWordAgain.
 */
package com.alvevel.yueduying.ket.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.widget.BottomLineTextView
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.yueduying.ket.viewmodel.KETCombineWordViewModel
import app.binding.CombineWordButtonBinding
import app.binding.IncludeKetCombineWordFragmentBinding
import app.binding.KetCombineBinding

class KETCombineWordActivity : BaseKETWordActivity() {
    private val ketCombineWordViewModel by viewModels<KETCombineWordViewModel> { KETCombineWordViewModel.factory() }
    private lateinit var ketCombineWordCardBinding: KetCombineBinding
    private val wordFragmentsViews = ArrayList<BottomLineTextView>()
    private val ketCombineButtons = ArrayList<Button>()
    /**
     * Id of the question last emitted, or 0 when the emission was null; it is sent with the result
     * report.
     */
    private var questionID: Long = 0
    /**
     * Read from the bundle; 0 means none was passed, and reporting then falls back to a course
     * constant.
     */
    private var courseId: Long = 0
    /**
     * Maps each placed button to the slot index it filled. Its size is the number of filled slots,
     * and whether a button has an entry decides if a tap places a fragment or takes it back.
     */
    private val clickIndexMap = HashMap<View, Int>()
    /**
     * Chooses between the PET and KET course constants when courseId is 0.
     */
    private var isPET = false

    override fun getContentView(): View {
        ketCombineWordCardBinding = KetCombineBinding.inflate(layoutInflater)
        return ketCombineWordCardBinding.root
    }

    override fun initData(): Boolean {
        val bundle: Bundle? = this.bundle
        if (bundle != null) {
            isPET = bundle.getBoolean("activity_extra_params_key", false)
            courseId = bundle.getLong("current_course_id", 0L)
        }
        // If nothing was stored in the companion before launch, the view model gets no data here.
        ketCombineWord?.let { ketCombineWordViewModel.setCombineWordData(it) }
        return super.initData()
    }

    override fun initViews() {
        lottieAnimationView = ketCombineWordCardBinding.lavPronounceAnim
        setPronounceTypeText(ketCombineWordCardBinding.tvPronounceType)
    }

    override fun onDestroy() {
        super.onDestroy()
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineButtons.clear()
    }

    override fun registerListeners() {
        ketCombineWordCardBinding.backTitle.hideTitle()
        // Each emission replaces the whole card: the remaining-words counter, the word details and
        // the fragment layout.
        ketCombineWordViewModel.curCombineWordLiveData.observe(this) { choice ->
            ketCombineWordCardBinding.tvLeftWords.text =
                Html.fromHtml("剩 <font color='#FF6000'> " + (ketCombineWordViewModel.getCurIndex() - 1) + " </font> 词")
            // The counter shows getCurIndex() minus one, so an index of 3 displays 2.
            questionID = choice?.id ?: 0
            val options = choice?.choice
            choice?.memoryTarget?.let {
                curWordCard = it
                // Runs right after curWordCard is set and before americaPhonetic and
                // chineseMeansArray are read below.
                setWordCardInfo()
                ketCombineWordCardBinding.tvPronounce.text = "[$americaPhonetic]"
                ketCombineWordCardBinding.tvPronounceType.setSafeOnClickListener { view: View ->
                    setPronounceType(view as TextView)
                }
                lottieAnimationView.setSafeOnClickListener { view: View ->
                    playAudio(
                        lottieAnimationView, "ket_red_horn.json"
                    )
                }
                chineseMeansArray?.let {
                    // Every meaning is followed by a space, so ["a", "b"] becomes "a b ".
                    val stringBuilder = StringBuilder()
                    for (mean in it) {
                        stringBuilder.append("$mean ")
                    }
                    ketCombineWordCardBinding.tvWordChinese.text = stringBuilder.toString()
                }
            }
            // With no options, the previous slots and buttons stay as they are.
            if (options != null) {
                // Must come before initWordFragments and updateCombineLayout, so the slot list and
                // the map are empty and slot indices start at 0 for the new fragments.
                resetAttribute()
                ketCombineWordViewModel.initWordFragments(options.options)
                updateCombineLayout()
            }
        }
    }

    private fun resetAttribute() {
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineWordCardBinding.llWordFragment.removeAllViews()
        ketCombineWordCardBinding.llWordTopCombine.removeAllViews()
        ketCombineWordCardBinding.llWordBottomCombine.removeAllViews()
    }

    private fun updateCombineLayout() {
        // First pass: one empty slot per fragment, added in order, so wordFragmentsViews[i] is
        // slot i.
        for (optionStr in ketCombineWordViewModel.wordFragments) {
            val wordFragBinding: IncludeKetCombineWordFragmentBinding =
                IncludeKetCombineWordFragmentBinding.inflate(
                    layoutInflater, ketCombineWordCardBinding.llWordFragment, false
                )
            wordFragmentsViews.add(wordFragBinding.root)
            ketCombineWordCardBinding.llWordFragment.addView(wordFragBinding.root)
        }

        // Second pass: one button per fragment. A button's position does not fix its slot; the
        // slot is chosen when the button is tapped.
        for ((index, optionStr) in ketCombineWordViewModel.wordFragments.withIndex()) {
            val buttonBinding: CombineWordButtonBinding = CombineWordButtonBinding.inflate(
                layoutInflater,
                ketCombineWordCardBinding.llWordTopCombine, false
            )
            buttonBinding.root.text = optionStr
            ketCombineButtons.add(buttonBinding.root)

            buttonBinding.root.setSafeOnClickListener { view: View ->
                if (clickIndexMap.isEmpty() || clickIndexMap[view] == null) {
                    // The target slot comes from the view model, based on the fragment count and
                    // the slots already taken in clickIndexMap.
                    val correctWordIndex: Int = ketCombineWordViewModel.getCorrectWordIndex(
                        ketCombineWordViewModel.wordFragments.size, clickIndexMap
                    )
                    clickIndexMap[view] = correctWordIndex

                    val textView: BottomLineTextView = wordFragmentsViews[correctWordIndex]
                    val layoutParams =
                        textView.layoutParams as ViewGroup.MarginLayoutParams
                    // A filled slot drops its fixed width and end margin so it fits the fragment
                    // text.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.marginEnd = 0
                    textView.layoutParams = layoutParams
                    // The fragment in slot 0 gets an upper-case first letter, so "app" shows as
                    // "App". The comparison below lowercases both sides, so this does not affect
                    // correctness.
                    if (correctWordIndex == 0) {
                        val tempWordStr = StringBuilder(optionStr)
                        tempWordStr.setCharAt(0, optionStr!![0].uppercaseChar())
                        textView.text = tempWordStr.toString()
                    } else {
                        textView.text = optionStr
                    }
                    // True on the tap that fills the last slot, for example the third tap when
                    // there are three fragments.
                    if (clickIndexMap.size == ketCombineWordViewModel.wordFragments.size) {
                        val stringBuilder = StringBuilder()
                        // Text is joined in slot order, not in tap order.
                        for (fragmentsView in wordFragmentsViews) {
                            stringBuilder.append(fragmentsView.text.toString())
                        }
                        val isRight: Boolean = ketCombineWordViewModel.isRight(
                            stringBuilder.toString().lowercase(),
                            wordStr.lowercase()
                        )
                        if (courseId == 0L) {
                            courseId =
                                (if (isPET) Constants.PETCourseID else Constants.KETCourseID).toLong()
                        }
                        // Reports the milliseconds since the last DateUtils.setCurrentMill call,
                        // which happens when the layout is built or after the previous report.
                        ketCombineWordViewModel.reportCombineResult(
                            DateUtils.getCurrDiffInMill(), questionID, isRight, courseId
                        )
                        DateUtils.setCurrentMill() //重新计时

                        // On a right answer, after 1000 ms, the finish screen opens with
                        // ket_finish_from set to 1 only if nextCombineWord is false; otherwise
                        // this block does nothing.
                        if (isRight) {
                            playAudio(lottieAnimationView, "ket_red_horn.json")
                            lottieAnimationView.postDelayed({
                                if (!ketCombineWordViewModel.nextCombineWord) {
                                    val bundle = Bundle()
                                    bundle.putInt("ket_finish_from", 1)
                                    val intent = Intent(
                                        this@KETCombineWordActivity,
                                        KETFinishCardWordActivity::class.java
                                    )
                                    intent.putExtra("activity_extra", bundle)
                                    startActivity(intent)
                                    finish()
                                }
                            }, 1000)
                        } else {
                            // A wrong answer is handed back to the view model instead of going on.
                            ketCombineWordViewModel.setCurWordAgain()
                        }
                    }
                } else {
                    //取消点击
                    val integer: Int? = clickIndexMap[view]
                    // This branch runs only when the button has a map entry, so the lookup is not
                    // null.
                    val textView: BottomLineTextView = wordFragmentsViews[integer!!]
                    val layoutParams =
                        textView.layoutParams as ViewGroup.MarginLayoutParams
                    // A selected button is taken back: its slot returns to 25dp width with a 5dp
                    // end margin, is emptied, and the mapping is removed. An unselected button
                    // that still has a mapping only gets its slot text written again.
                    if (view.isSelected) {
                        layoutParams.width = ScreenDimens.INSTANCE.dp25.toInt()
                        layoutParams.marginEnd = ScreenDimens.INSTANCE.dp5.toInt()
                        textView.layoutParams = layoutParams
                        textView.text = ""
                        clickIndexMap.remove(view)
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.marginEnd = 0
                        textView.layoutParams = layoutParams
                        if (integer == 0) {
                            val tempWordStr = StringBuilder(optionStr)
                            tempWordStr.setCharAt(0, optionStr!![0].uppercaseChar())
                            textView.text = tempWordStr.toString()
                        } else {
                            textView.text = optionStr
                        }
                    }
                }
                // Flips after either branch, so a tap that places a fragment selects the button
                // and the next tap on it takes the fragment back.
                view.isSelected = !view.isSelected
            }
            // Buttons with index 0 to 4 go in the top row. Index 5 shows the bottom row and gives
            // the top row a 30dp top margin once; index 5 and above go in the bottom row.
            if (index < 5) {
                ketCombineWordCardBinding.llWordTopCombine.addView(buttonBinding.root)
            } else {
                if (index == 5) {
                    ketCombineWordCardBinding.llWordBottomCombine.visibility = View.VISIBLE
                    val layoutParams =
                        ketCombineWordCardBinding.llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = ScreenDimens.INSTANCE.dp30.toInt()
                    ketCombineWordCardBinding.llWordTopCombine.layoutParams = layoutParams
                }
                ketCombineWordCardBinding.llWordBottomCombine.addView(buttonBinding.root)
            }
        }
        // Starts timing only after all slots and buttons are built.
        DateUtils.setCurrentMill()
    }

    override fun finish() {
        // Clears the static handoff so a later launch does not reuse this word set.
        ketCombineWord = null
        super.finish()
    }

    companion object {
       /**
        * Must be set by the caller before this activity starts; initData reads it.
        */
       var ketCombineWord: KETCombineWord?=null


    }
}

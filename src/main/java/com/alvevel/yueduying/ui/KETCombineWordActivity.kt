/*
 * Runs a spelling exercise in which the learner rebuilds a word by tapping its fragments, backed
 * by KETCombineWordViewModel. initData hands the static ketCombineWord to the view model. Each
 * value the view model's live data then emits refreshes the word card and rebuilds one blank slot
 * and one button per fragment. A tap fills the slot picked by getCorrectWordIndex and records it
 * in clickIndexMap, and tapping a selected button empties that slot again. Once every slot is
 * filled, the joined text is checked and reported, and the screen moves to the next word, retries
 * the same one or opens the finish screen.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.service.model.KETCombineWord
import com.alvevel.base.utils.IntConstants
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.widget.BottomLineTextView
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.databinding.ActivityKetcombineBinding
import com.alvevel.yueduying.databinding.IncludeKetCombineWordButtonBinding
import com.alvevel.yueduying.databinding.IncludeKetCombineWordFragmentBinding
import com.alvevel.yueduying.viewmodule.KETCombineWordViewModel

class KETCombineWordActivity : BaseKETWordActivity() {

    private lateinit var ketCombineWordCardBinding: ActivityKetcombineBinding
    /**
     * Read from the launch bundle and sent with every reported result.
     */
    private var isPET = false
    /**
     * Id of the current question, or 0 when the emitted item is null. It is sent with each
     * reported result.
     */
    private var questionID: Long = 0
    private val ketCombineWordViewModel: KETCombineWordViewModel by viewModels { KETCombineWordViewModel.factory() }

    /**
     * Blank answer slots in fragment order. The indexes stored in clickIndexMap point into this
     * list.
     */
    private val wordFragmentsViews = mutableListOf<BottomLineTextView>()
    private val ketCombineButtons = mutableListOf<Button>()
    /**
     * Maps each tapped button to the slot it filled. When its size equals the fragment count, the
     * answer is complete.
     */
    private val clickIndexMap = HashMap<View, Int>()

    companion object {
        // Set before launch and read once in initData. finish clears it, so a later instance finds
        // null unless it is set again.
        var ketCombineWord: KETCombineWord? = null
    }

    /**
     * Reads the launch flag, then passes the shared word data to the view model before the base
     * setup runs. If no data was set, the view model receives none here.
     */
    override fun initData(): Boolean {
        bundle?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
        }
        ketCombineWord?.let {
            ketCombineWordViewModel.setCombineWordData(it)
        }
        return super.initData()
    }

    override fun getContentView(): View {
        ketCombineWordCardBinding = ActivityKetcombineBinding.inflate(layoutInflater)
        return ketCombineWordCardBinding.root
    }

    override fun initViews() {
        // Assigns the base class's animation view before any playAudio call made from the
        // listeners uses it.
        lottieAnimationView = ketCombineWordCardBinding.lavPronounceAnim
        setPronounceTypeText(ketCombineWordCardBinding.tvPronounceType)
    }

    override fun registerListeners() {
        ketCombineWordCardBinding.backTitle.hideTitle()

        // Each emission is one question. It updates the remaining-word counter, then the word
        // card, then rebuilds the fragment area.
        ketCombineWordViewModel.curCombineWordLiveData.observe(this) { spellChoice ->
            ketCombineWordCardBinding.tvLeftWords.text =
                Html.fromHtml("剩 <font color='#FF6000'> ${ketCombineWordViewModel.curIndex} </font> 词")
            questionID = spellChoice?.id ?: 0L
            val choice = spellChoice?.choice
            val memoryTarget = spellChoice?.memoryTarget
            // curWordCard is set before setWordCardInfo, and the phonetic and meanings are only
            // read after that call.
            memoryTarget?.let {
                curWordCard = it
                setWordCardInfo()
                ketCombineWordCardBinding.tvPronounce.text =
                        "[$americaPhonetic]"
                ketCombineWordCardBinding.tvPronounceType.setOnClickListener {
                    setPronounceType(it as TextView)
                }
                lottieAnimationView.setOnClickListener {
                    playAudio(
                        lottieAnimationView,
                        "ket_red_horn.json"
                    )
                }

                // 设置中文含义
                chineseMeansArray?.let { array ->
                    val stringBuilder = StringBuilder()
                    // Each meaning gets a trailing space, e.g. ["苹果", "苹果树"] becomes "苹果 苹果树 ".
                    for (s in array) {
                        stringBuilder.append("$s ")
                    }
                    ketCombineWordCardBinding.tvWordChinese.text = stringBuilder.toString()
                }
            }

            // Stale slots and mappings are cleared before the new fragments are loaded, because
            // updateCombineLayout only appends.
            choice?.let {
                // 重置下参数
                resetAttribute()

                // 初始化下所有的词语片段
                ketCombineWordViewModel.initWordFragments(it.options)
                updateCombineLayout()
            }
        }
    }

    /**
     * Empties the mappings, the slot list and all three containers, so slot indexes from the
     * previous word cannot point at new views.
     */
    private fun resetAttribute() {
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineWordCardBinding.llWordFragment.removeAllViews()
        ketCombineWordCardBinding.llWordTopCombine.removeAllViews()
        ketCombineWordCardBinding.llWordBottomCombine.removeAllViews()
    }

    /**
     * Builds the slots first so that every index getCorrectWordIndex can return already exists in
     * wordFragmentsViews when a button is tapped.
     */
    private fun updateCombineLayout() {
        for (s in ketCombineWordViewModel.wordFragments) {
            val wordFragmentBinding = IncludeKetCombineWordFragmentBinding.inflate(
                layoutInflater,
                ketCombineWordCardBinding.llWordFragment,
                false
            )
            wordFragmentsViews.add(wordFragmentBinding.root)
            ketCombineWordCardBinding.llWordFragment.addView(wordFragmentBinding.root)
        }

        // 词语片段按钮
        var index = 0
        // Adds one button per fragment. Its click handler captures the fragment text s for filling
        // a slot.
        for (s in ketCombineWordViewModel.wordFragments) {
            val buttonBinding = IncludeKetCombineWordButtonBinding.inflate(
                layoutInflater,
                ketCombineWordCardBinding.llWordTopCombine,
                false
            )
            buttonBinding.root.text = s
            ketCombineButtons.add(buttonBinding.root)

            buttonBinding.root.setOnClickListener {
                // A button already in the map has filled a slot. Tapping it while selected blanks
                // that slot and drops the mapping.
                if (clickIndexMap.size != 0 && clickIndexMap[it] != null) {
                    // 处理下词语碎片的显示与消失
                    clickIndexMap[it]?.let { i ->
                        val bottomLineTextView = wordFragmentsViews[i]
                        val layoutParams =
                            bottomLineTextView.layoutParams as ViewGroup.MarginLayoutParams
                        if (!it.isSelected) {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.marginEnd = 0
                            bottomLineTextView.layoutParams = layoutParams

                            // The first slot capitalises its fragment, e.g. "ap" shows as "Ap".
                            // The final check lowercases both sides, so this does not affect
                            // correctness.
                            if (i == 0) {
                                val stringBuilder = StringBuilder(s)
                                val firstC = s[0].uppercaseChar()
                                // 设置新字符
                                stringBuilder[0] = firstC
                                bottomLineTextView.text = stringBuilder.toString()
                            } else {
                                bottomLineTextView.text = s
                            }
                        } else {
                            // Restores the blank look, a 25dp-wide slot with a 5dp end margin.
                            layoutParams.width = IntConstants.dp25.toInt()
                            layoutParams.marginEnd = IntConstants.dp5.toInt()
                            bottomLineTextView.layoutParams = layoutParams
                            bottomLineTextView.text = ""
                            clickIndexMap.remove(it)
                        }
                    }
                } else {
                    // A new tap asks the view model which slot to fill, given the fragment count
                    // and the slots already taken.
                    val correctWordIndex =
                        ketCombineWordViewModel.getCorrectWordIndex(
                            ketCombineWordViewModel.wordFragments.size,
                            clickIndexMap
                        )
                    clickIndexMap[it] = correctWordIndex

                    val bottomLineTextView = wordFragmentsViews[correctWordIndex]
                    val layoutParams =
                        bottomLineTextView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.marginEnd = 0
                    bottomLineTextView.layoutParams = layoutParams

                    if (correctWordIndex == 0) {
                        val stringBuilder = StringBuilder(s)
                        val firstC = s[0].uppercaseChar()
                        // 设置新字符
                        stringBuilder[0] = firstC
                        bottomLineTextView.text = stringBuilder.toString()
                    } else {
                        bottomLineTextView.text = s
                    }

                    // Checks only when every slot is filled. For example, fragments "ap" and "ple"
                    // give "Apple", which is compared as "apple".
                    if (clickIndexMap.size == ketCombineWordViewModel.wordFragments.size) {
                        // 拼正确没
                        val stringBuilder = StringBuilder()
                        for (fragmentView in wordFragmentsViews) {
                            stringBuilder.append(fragmentView.text.toString())
                        }
                        val right = isRight(
                            stringBuilder.toString().lowercase(),
                            wordStr.lowercase()
                        )
                        // The result is reported with getCurrDiffInMill, and setCurrentMill is
                        // called right after, so the next report measures from here.
                        ketCombineWordViewModel.reportCombineResult(
                            TimeUtils.getCurrDiffInMill(),
                            questionID,
                            right,
                            isPET
                        )
                        TimeUtils.setCurrentMill()
                        if (right) {
                            playAudio(lottieAnimationView, "ket_red_horn.json")
                            // Waits 1000 ms after the sound plays. When getNextCombineWord returns
                            // false, the finish screen opens with ket_finish_from set to 1 and
                            // this activity closes. When it returns true, the activity stays open.
                            lottieAnimationView.postDelayed(
                                {
                                    if (!ketCombineWordViewModel.getNextCombineWord()) {
                                        // 词卡拼写已完成
                                        val data = Bundle()
                                        data.putInt("ket_finish_from", 1)
                                        val intent =
                                            Intent(this, KETFinishCardWordActivity::class.java)
                                        intent.putExtra("activity_extra", data)
                                        startActivity(intent)
                                        finish()
                                    }
                                },
                                1000L
                            )
                        } else {
                            // A wrong answer asks the view model to serve the same word again. The
                            // slots stay filled until a new emission resets them.
                            ketCombineWordViewModel.setCurWordAgain()
                        }
                    }
                }
                // Flipped after both branches, so the first tap leaves a button selected and a
                // second tap takes the clearing branch.
                it.isSelected = !it.isSelected
            }

            index += 1
            // index is incremented before this test, so buttons one to five go in the top row and
            // the sixth onward go in the bottom row. With seven fragments, that gives five on top
            // and two below.
            if (index < 6) {
                ketCombineWordCardBinding.llWordTopCombine.addView(buttonBinding.root)
            } else {
                // Only when the sixth button is added does the bottom row become visible and the
                // top row gain a 30dp top margin.
                if (index == 6) {
                    ketCombineWordCardBinding.llWordBottomCombine.visibility = View.VISIBLE
                    val layoutParams =
                        ketCombineWordCardBinding.llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = IntConstants.dp30.toInt()
                    ketCombineWordCardBinding.llWordTopCombine.layoutParams = layoutParams
                }
                ketCombineWordCardBinding.llWordBottomCombine.addView(buttonBinding.root)
            }
        }
        // Called after the layout is built, so the first report's timing starts when the fragments
        // appear.
        TimeUtils.setCurrentMill()
    }

    /**
     * Accepts an exact match, or a match against the word with its spaces removed, e.g. answer
     * "icecream" for word "ice cream". Any exception counts as wrong.
     */
    fun isRight(answer: String, word: String): Boolean {
        return try {
            TextUtils.equals(answer, word) || TextUtils.equals(answer, word.replace(" ", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Clears the shared input on every finish path, including the one taken after the last word.
     */
    override fun finish() {
        ketCombineWord = null
        super.finish()
    }

    /**
     * Drops the held view references after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineButtons.clear()
    }
}

/*
 * Runs a word-building drill where the learner taps fragment buttons to fill blank slots and
 * rebuild the current word. initData hands the static ketCombineWord to the view model, and
 * registerListeners observes its current-word LiveData. Each emission fills the word card, clears
 * the previous layout and builds one slot and one button per fragment. Tapping a button places its
 * fragment in the slot index the view model returns, or clears that slot again. Once every slot is
 * filled, the joined answer is checked and reported, and the word is repeated or the drill moves
 * on.
 */
package com.alvevel.yueduying.ui.ket.ui

import extensions.setSafeOnClickListener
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
import com.alvevel.base.utils.DpUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.widget.BottomLineTextView
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.viewmodule.KETCombineWordViewModel
import databinding.ItemWordFragmentBinding
import databinding.ItemWordTopCombineBinding
import databinding.KetCombineWordCardBinding
import java.util.Locale

class KETCombineWordActivity : BaseKETWordActivity() {
    /**
     * Lateinit and assigned only in getContentView; initViews and registerListeners read it, so
     * they must run after that call.
     */
    private lateinit var ketCombineWordCardBinding: KetCombineWordCardBinding

    private val ketCombineWordViewModel: KETCombineWordViewModel by viewModels<KETCombineWordViewModel> { KETCombineWordViewModel.factory() }

    private var questionID: Long = 0

    private val wordFragmentsViews = ArrayList<BottomLineTextView>()
    private val ketCombineButtons = ArrayList<Button>()
    /**
     * Maps each tapped button to the slot index it fills; its size is the number of filled slots,
     * which decides when an answer is complete.
     */
    private val clickIndexMap = HashMap<View, Int>()

    private var isPET = false
    companion object {
        /**
         * Static hand-off of the drill data, read once in initData and set back to null in finish.
         */
        var ketCombineWord: KETCombineWord? = null
    }
    override fun initData(): Boolean {
        bundle?.run {
            isPET = getBoolean("activity_extra_params_key", false)
        }
        // If nothing was stored in the companion field, the view model gets no data here.
        ketCombineWord?.run {
            ketCombineWordViewModel.setCombineWordData(this)
        }
        return super.initData()
    }

    override fun registerListeners() {
        ketCombineWordCardBinding.backTitle.hideTitle()
        ketCombineWordViewModel.curCombineWordLiveData.observe(this) {
            // The count shown is getCurIndex() - 1, set into HTML markup with a coloured font
            // span.
            ketCombineWordCardBinding.tvLeftWords.text =
                Html.fromHtml("剩 <font color='#FF6000'> " + (ketCombineWordViewModel.getCurIndex() - 1) + " </font> 词")
            val spellChoice = it as KETCombineWord.MemorySpellChoice?
            questionID = spellChoice?.id ?: 0L
            val choice = spellChoice?.choice
            spellChoice?.memoryTarget?.let { memoryTarget ->
                curWordCard = memoryTarget
                setWordCardInfo()
                ketCombineWordCardBinding.tvPronounce.text = "[$americaPhonetic]"
                ketCombineWordCardBinding.tvPronounceType.setSafeOnClickListener {
                    setPronounceType(it as TextView)
                }
                lottieAnimationView.setSafeOnClickListener {
                    playAudio(lottieAnimationView, "ket_red_horn.json")
                }
                chineseMeansArray?.run {
                    val meanBuilder = StringBuilder()
                    forEach {
                        meanBuilder.append("$it ")
                    }
                    ketCombineWordCardBinding.tvWordChinese.text = meanBuilder.toString()
                }
            }
            // Old slots, rows and the map are cleared before new fragments are built; otherwise
            // the previous word's slots would stay in the map and the layout.
            choice?.run {
                resetAttribute()
                ketCombineWordViewModel.initWordFragments(this.options)
                updateCombineLayout()
            }

        }

    }

    /**
     * Compares case-sensitively, so the caller lowercases both sides first. The answer with its
     * spaces removed is also accepted, so "icecream" matches the word "ice cream".
     */
    private fun isRight(word: String, answer: String): Boolean {

        return try {
            (TextUtils.equals(word, answer)
                    || TextUtils.equals(word, answer.replace(" ", "")))

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * ketCombineButtons is not cleared here; it is emptied only in onDestroy.
     */
    private fun resetAttribute() {
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineWordCardBinding.llWordFragment.removeAllViews()
        ketCombineWordCardBinding.llWordTopCombine.removeAllViews()
        ketCombineWordCardBinding.llWordBottomCombine.removeAllViews()
    }

    private fun updateCombineLayout() {
        // First pass: one empty slot per fragment, in fragment order. Slots are kept in
        // wordFragmentsViews so later taps can find them by index.
        ketCombineWordViewModel.wordFragments.forEachIndexed { _, word ->
            val itemWordFragmentBinding = ItemWordFragmentBinding.inflate(
                layoutInflater,
                ketCombineWordCardBinding.llWordFragment, false
            )
            wordFragmentsViews.add(itemWordFragmentBinding.root)
            ketCombineWordCardBinding.llWordFragment.addView(itemWordFragmentBinding.root)

        }

        ketCombineWordViewModel.wordFragments.forEachIndexed { i, s ->
            val itemWordWordTopCombineBinding = ItemWordTopCombineBinding.inflate(
                layoutInflater,
                ketCombineWordCardBinding.llWordTopCombine, false
            )
            itemWordWordTopCombineBinding.root.text = s
            ketCombineButtons.add(itemWordWordTopCombineBinding.root)

            itemWordWordTopCombineBinding.root.setSafeOnClickListener {
                // A button with no map entry has not been placed yet; any other tap takes the else
                // branch below.
                if (clickIndexMap.size == 0 || clickIndexMap[it] == null) {

                    // The view model picks the slot from the fragment count and the slots already
                    // taken, so the target depends on what is already filled, not on the tap
                    // order.
                    clickIndexMap[it] = ketCombineWordViewModel.getCorrectWordIndex(
                        ketCombineWordViewModel.wordFragments.size,
                        clickIndexMap
                    )

                    // The filled slot shrinks to its text with no end margin. Slot 0 gets its
                    // first character upper-cased, so the built word starts with a capital.
                    wordFragmentsViews[clickIndexMap[it]!!].apply {

                        val lp =
                            this.layoutParams as ViewGroup.MarginLayoutParams
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        lp.marginEnd = 0
                        this.layoutParams = lp
                        if (clickIndexMap[it]!! == 0) {
                            this.text =
                                StringBuilder(s).apply { setCharAt(0, s[0].uppercaseChar()) }.toString()
                        } else {
                            this.text = s
                        }
                    }

                    // Complete only when every fragment has a slot, for example 3 of 3. Slot texts
                    // are joined in slot order, not in tap order.
                    if (clickIndexMap.size == ketCombineWordViewModel.wordFragments.size) {
                        val userAnswerBuilder = StringBuilder()
                        for (view in wordFragmentsViews) {
                            userAnswerBuilder.append(view.text.toString())
                        }

                        // Both sides are lowercased with Locale.ROOT, which undoes the capital
                        // added to slot 0 before isRight compares them.
                        val right = isRight(
                            userAnswerBuilder.toString().lowercase(Locale.ROOT),
                            wordStr.lowercase(Locale.ROOT)
                        )
                        // The elapsed value is read before setCurrentMill resets the mark, so each
                        // report covers the span since the last reset.
                        ketCombineWordViewModel.reportCombineResult(
                            TimeUtils.getCurrDiffInMill(),questionID,
                            right,
                            isPET
                        )
                        TimeUtils.setCurrentMill()
                        if (!right) {
                            //设置当前单词再来一次
                            ketCombineWordViewModel.setCurWordAgain()
                        } else {
                            playAudio(lottieAnimationView, "ket_red_horn.json")
                            // The 1000 ms delay lets the audio start before the next word loads.
                            // getNextCombineWord returning false means no words are left, so the
                            // finish screen opens and this activity closes.
                            lottieAnimationView.postDelayed({
                                if (!ketCombineWordViewModel.getNextCombineWord()) {
                                    var bundle = Bundle()
                                    // The value 1 under "ket_finish_from" is wrapped in a Bundle
                                    // sent as the "activity_extra" extra.
                                    bundle.putInt("ket_finish_from", 1)
                                    val intent = Intent(this, KETFinishCardWordActivity::class.java)
                                    intent.putExtra(
                                        "activity_extra", bundle
                                    )
                                    startActivity(intent)
                                    finish()
                                }
                            }, 1000L)
                        }
                    }
                } else {
                    // The button is already placed, so the slot it owns is looked up in the map.
                    val index = clickIndexMap[it]!!
                    wordFragmentsViews[index].apply {
                        val lp =
                            this.layoutParams as ViewGroup.MarginLayoutParams
                        // A selected button is removed: its slot goes back to the fixed 25dp width
                        // and 5dp margin with empty text, and the map entry is dropped so the next
                        // tap places it again.
                        if (it.isSelected) {
                            lp.width = DpUtils.getDp25().toInt()
                            lp.marginEnd = DpUtils.getDp5().toInt()
                            this.layoutParams = lp
                            this.text = ""
                            clickIndexMap.remove(it)
                        } else {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            lp.marginEnd = 0
                            this.layoutParams = lp
                            if (index == 0) {
                                this.text =
                                    StringBuilder(s).apply { setCharAt(0, s[0].uppercaseChar()) }.toString()
                            } else {
                                this.text = s
                            }
                        }
                    }
                }
                // Toggled after either branch, so a first tap leaves the button selected and the
                // next tap finds it selected and clears it.
                it.isSelected = !it.isSelected
            }

            // Buttons 0 to 4 go in the top row and the rest go in the bottom row. With 7
            // fragments, 5 sit on top and 2 sit below.
            if (i < 5) {
                ketCombineWordCardBinding.llWordTopCombine.addView(
                    itemWordWordTopCombineBinding.root
                )
            } else {
                // Runs only once, for the sixth button: it shows the bottom row and adds a 30dp
                // top margin to the top row.
                if (i == 5) {
                    ketCombineWordCardBinding.llWordBottomCombine.visibility = View.VISIBLE
                    (ketCombineWordCardBinding.llWordTopCombine.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = DpUtils.getDp30().toInt()
                        ketCombineWordCardBinding.llWordTopCombine.layoutParams = this
                    }

                }
                ketCombineWordCardBinding.llWordBottomCombine.addView(
                    itemWordWordTopCombineBinding.root
                )
            }

        }
        // The timing mark starts once all buttons for this word are laid out.
        TimeUtils.setCurrentMill()
    }


    override fun getContentView(): View {
        ketCombineWordCardBinding = KetCombineWordCardBinding.inflate(layoutInflater)
        return ketCombineWordCardBinding.root
    }

    override fun initViews() {
        // The base class's lottieAnimationView must be set before the listeners in
        // registerListeners call playAudio on it.
        lottieAnimationView = ketCombineWordCardBinding.lavPronounceAnim
        setPronounceTypeText(ketCombineWordCardBinding.tvPronounceType)
    }

    override fun finish() {
        // Clears the static data so a later launch does not reuse this drill's words.
        ketCombineWord = null
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references held in these lists and the map.
        clickIndexMap.clear()
        wordFragmentsViews.clear()
        ketCombineButtons.clear()
    }
}

/*
 * Shows a finish screen whose tip text and restart action are chosen by the int stored under
 * "ket_finish_from" in the activity bundle. initData saves that value in from, and
 * registerListeners switches on it: modes 1 and 2 replace the tip text, and modes 1, 2 and 3 each
 * make restart post a different EventBus event before closing. Every exit, whether back, return or
 * restart, goes through destroyActivity, so the caller always gets result code 2003.
 */
package com.alvevel.yueduying.ket.ui

import android.view.View
import android.widget.TextView
import com.alvevel.yueduying.event.KPETCombineWordEvent as CombineCardEvent
import app.soldazo.CombineSentenceEvent
import com.alvevel.yueduying.event.KPETCombineSentenceEvent as WordCardDoneEvent
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.widget.BaseBackTitle2View
import com.palfish.reading.camp.R
import org.greenrobot.eventbus.EventBus

class KETFinishCardWordActivity : BaseLandActivity() {
    /**
     * Mode selector; stays 0 when nothing is passed, and 0 matches no case in registerListeners.
     */
    private var from = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_ketfinish_card_word
    }

    override fun initData(): Boolean {
        // A missing bundle falls back to 0 through the elvis operator.
        from = bundle?.getInt("ket_finish_from") ?: 0
        return super.initData()
    }

    override fun registerListeners() {
        val backTitle = findViewById<BaseBackTitle2View>(R.id.backTitle)
        backTitle.hideTitle()
        backTitle.setSafeOnClickListener { destroyActivity() }
        val tvReStart = findViewById<TextView>(R.id.tvRestart)
        val tvReturn = findViewById<View>(R.id.tvReturn)
        tvReturn.setSafeOnClickListener { destroyActivity() }
        // In mode 3 the tip keeps the layout's own text; for 0 or any other value restart gets no
        // listener, so tapping it does nothing.
        when (from) {
            1 -> {
                val word = findViewById<TextView>(R.id.tv_finish_tips)
                word.setText(R.string.ket_finish_combine_card)
                tvReStart.setSafeOnClickListener {
                    EventBus.getDefault().post(CombineCardEvent())
                    destroyActivity()
                }
            }
            2 -> {
                val word = findViewById<TextView>(R.id.tv_finish_tips)
                word.setText(R.string.ket_finish_combine_sentence)
                tvReStart.setSafeOnClickListener {
                    EventBus.getDefault().post(WordCardDoneEvent())
                    destroyActivity()
                }
            }
            3 -> {
                tvReStart.setSafeOnClickListener {
                    EventBus.getDefault().post(CombineSentenceEvent())
                    destroyActivity()
                }
            }
            else -> {}
        }

    }

    private fun destroyActivity() {
        setResult(2003)
        finish()
    }
}

/*
 * Landscape finish screen whose tip text and restart button depend on the "ket_finish_from" value
 * the caller puts in the bundle. Back sets result code 2003 before finishing, the same code
 * KETWordCardActivity answers by closing itself. Restart posts an EventBus event and closes this
 * screen, leaving any follow-up to subscribers.
 */
package com.alvevel.yueduying.ui

import android.view.View
import android.widget.TextView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.R
import com.alvevel.yueduying.event.KPETCombineSentenceEvent
import com.alvevel.yueduying.event.KPETCombineWordEvent
import org.greenrobot.eventbus.EventBus

class KETFinishCardWordActivity : BaseLandActivity() {
    private var from: Int = 0
    override fun getLayoutResId(): Int {
        return R.layout.activity_ketfinish_card_word
    }

    override fun initData(): Boolean {
        // A missing bundle or key gives 0, which matches no branch below, so the tip stays as laid
        // out and the restart button keeps its layout visibility.
        from = bundle?.getInt("ket_finish_from") ?: 0
        return super.initData()
    }

    override fun registerListeners() {
        val backTitle = findViewById<BaseBackTitle2View>(R.id.backTitle)
        backTitle.hideTitle()
        backTitle.setOnClickListener {
            setResult(2003)
            finish()
        }
        var tvRestart = findViewById<TextView>(R.id.tvRestart)
        // From value 1 posts KPETCombineWordEvent and value 2 posts KPETCombineSentenceEvent, each
        // with its own tip string; the restart tap itself only closes this screen.
        when (from) {
            1 -> {
                findViewById<TextView>(R.id.tv_finish_tips).setText(R.string.ket_finish_combine_card)
                tvRestart?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        EventBus.getDefault().post(KPETCombineWordEvent())
                        finish()
                    }
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tv_finish_tips).setText(R.string.ket_finish_combine_sentence)
                tvRestart?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        EventBus.getDefault().post(KPETCombineSentenceEvent())
                        finish()
                    }
                }
            }
        }
    }
}

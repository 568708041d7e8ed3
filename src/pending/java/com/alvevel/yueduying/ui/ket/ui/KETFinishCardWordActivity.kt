/*
 * A landing screen shown after a KET word-card session. The bundle's "ket_finish_from" code
 * chooses the title text and which finish event the right button posts on EventBus. Each of its
 * buttons closes the screen with result 2003, and KETWordCardActivity finishes itself when it
 * receives that result.
 */
package com.alvevel.yueduying.ui.ket.ui

import android.view.View
import android.widget.TextView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.R
import events.FinishPlanEvent
import events.FinishPracticeEvent
import events.FinishTestEvent
import org.greenrobot.eventbus.EventBus
import viewext.setSafeOnClickListener

class KETFinishCardWordActivity : BaseLandActivity() {

    /**
     * 1 means test, 2 means practice and 3 means plan. It stays 0 when the bundle or key is
     * missing, and then no branch of the when below runs.
     */
    private var from = 0


    override fun initData(): Boolean {
        from = bundle?.getInt("ket_finish_from") ?: 0
        return super.initData()
    }


    override fun registerListeners() {
        val backTitle = findViewById<BaseBackTitle2View>(R.id.back_title)
        backTitle.hideTitle()
        backTitle.setSafeOnClickListener{
            destroyActivity()
        }
        val tvRightbtn = findViewById<TextView>(R.id.tv_right_btn_2)
        val tvBackBtn = findViewById<View>(R.id.tv_back_btn)
        tvBackBtn.setSafeOnClickListener{
            destroyActivity()
        }
        // For any other code the title keeps its layout text and the right button gets no
        // listener, so tapping it does nothing.
        when(from){
            2->{
                val tvPracticeTitle = findViewById<TextView>(R.id.tv_practice_title)
                tvPracticeTitle.setText(R.string.ket_finish_word_card_practice)
                tvRightbtn.setSafeOnClickListener{
                    EventBus.getDefault().post(FinishPracticeEvent())
                    destroyActivity()
                }
            }
            1->{
                val tvPracticeTitle = findViewById<TextView>(R.id.tv_practice_title)
                tvPracticeTitle.setText(R.string.ket_finish_word_card_test)
                tvRightbtn.setSafeOnClickListener{
                    EventBus.getDefault().post(FinishTestEvent())
                    destroyActivity()
                }

            }
            // Plan mode leaves the title text from the layout unchanged.
            3->{
                tvRightbtn.setSafeOnClickListener {
                    EventBus.getDefault().post(FinishPlanEvent())
                    destroyActivity()
                }
            }
        }


    }

    /**
     * setResult comes before finish() so the caller receives 2003 in onActivityResult.
     */
    private fun destroyActivity(){
        setResult(2003)
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ket_finish_card_word
    }
}

/*
 * Landscape KET hub screen with three entries: mock exam, course center and word reinforcement.
 * One AnimatedClickListener serves all three views and branches on the clicked view's id, so a new
 * entry needs both a branch in clickView and a setOnClickListener call below. A pad layout is used
 * when isPad() is true, so both layouts must hold every id looked up here.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.utils.Constants
import com.alvevel.base.viewhelper.AnimatedClickListener
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.business.isPad
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ket.ui.KETWordReinforceActivity

class KETHomePageActivity : BaseLandActivity() {
    override fun getLayoutResId(): Int {
        return if (isPad()) R.layout.activity_kethome_page_pad else R.layout.activity_kethome_page
    }

    override fun registerListeners() {
        val backTitleView = findViewById<BaseBackTitle2View>(R.id.backTitle)
        backTitleView.hideTitle()

        val clickListener = object : AnimatedClickListener() {
            override fun clickView(v: View?) {
                if (v != null) {
                    when (v?.id) {
                        R.id.tv_mock_exam -> {
                            startActivity(Intent(this@KETHomePageActivity, KETMockExamActivity::class.java))
                        }
                        R.id.tv_course_center -> {
                            // The course id goes in as a Long inside a nested bundle stored under
                            // "activity_extra", the same shape the word-reinforcement branch and
                            // KETWordCardActivity use when starting other screens.
                            val bundleExtra = bundleOf(
                                "current_course_id" to Constants.KETCourseID.toLong()
                            )
                            val intent = Intent(this@KETHomePageActivity, LearningCourseActivity::class.java)
                            intent.putExtra("activity_extra", bundleExtra)
                            startActivity(intent)
                        }
                        R.id.tv_word_reinforcement -> {
                            val intent = Intent(this@KETHomePageActivity, KETWordReinforceActivity::class.java)
                            intent.putExtra("activity_extra", bundleOf("current_course_id" to Constants.KETCourseID.toLong()))
                            startActivity(intent)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // These results are used without a null check, so a layout variant lacking one of the ids
        // fails here with a NullPointerException.
        findViewById<View>(R.id.tv_mock_exam).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_course_center).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_word_reinforcement).setOnClickListener(clickListener)
    }
}

/*
 * Routes the new-word reinforcement screen's buttons to their next screen for the current
 * courseId. Buttons that need data show a progress HUD and ask ketWordReinforceViewModel to load
 * it. The matching LiveData observer then dismisses the HUD and picks the destination from the
 * result, falling back to KETFinishCardWordActivity with a mode number when nothing is left. The
 * other buttons start their screen directly, passing courseId under "current_course_id" inside the
 * "activity_extra" bundle.
 */
package com.alvevel.yueduying.ket.ui

import android.content.Intent
import android.os.Bundle
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.manager.CookieManager2

class NewWordReinforceActivity : KETWordReinforceActivity() {
    override fun registerListeners() {
        backTitle.hideTitle()
        wordRememberRoot.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@NewWordReinforceActivity)
            ketWordReinforceViewModel.getNewLocalWordCard(courseId)
        }
        vWordDataBg.setSafeOnClickListener {
            val options = Bundle()
            options.putLong("current_course_id", courseId)
            val intent = Intent(this, NewWordTodayDataActivity::class.java)
            intent.putExtra("activity_extra", options)
            startActivity(intent)
        }
        vWordListBg.setSafeOnClickListener {
            val options = Bundle()
            options.putLong("current_course_id", courseId)
            val intent = Intent(this, NewWordListActivity::class.java)
            intent.putExtra("activity_extra", options)
            startActivity(intent)
        }

        // A non-empty word list opens NewWordCardActivity; an empty one opens the finish screen in
        // mode 3, whose restart button posts CombineSentenceEvent.
        ketWordReinforceViewModel.ketWordLiveData.observe(this) {
            XCProgressHUD.dismiss(this@NewWordReinforceActivity)
            if (!it!!.isEmpty()) {
                val options = Bundle()
                options.putLong("current_course_id", courseId)
                val intent = Intent(this, NewWordCardActivity::class.java)
                intent.putExtra("activity_extra", options)
                startActivity(intent)
            } else {
                val options = Bundle()
                options.putInt("ket_finish_from", 3)
                val intent = Intent(this, KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", options)
                startActivity(intent)
            }
        }

        wordCombineRoot.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this@NewWordReinforceActivity)
            ketWordReinforceViewModel.getCombineWordData(courseId, false)
        }
        ketWordReinforceViewModel.combineWordLiveData.observe(this) {
            XCProgressHUD.dismiss(this@NewWordReinforceActivity)
            // A null or empty question list opens the finish screen in mode 1 instead of the
            // combine exercise.
            if (it.questions.isNullOrEmpty()) {
                val options = Bundle()
                options.putInt("ket_finish_from", 1)
                val intent = Intent(this, KETFinishCardWordActivity::class.java)
                intent.putExtra("activity_extra", options)
                startActivity(intent)
            } else {
                // The loaded data reaches KETCombineWordActivity through this static field, not
                // the intent, so it has to be set before that activity starts.
                KETCombineWordActivity.ketCombineWord = it
                val options = Bundle()
                options.putLong("current_course_id", courseId)
                val intent = Intent(this, KETCombineWordActivity::class.java)
                intent.putExtra("activity_extra", options)
                startActivity(intent)
            }
        }

        wordPracticeRoot.setSafeOnClickListener {
            CookieManager2.openWordPracticeByCourseID(this, 2, courseId)
        }

        vPlanLearnBg.setSafeOnClickListener {
            // No HUD is shown for this load.
            ketWordReinforceViewModel.getKetPetSetData(courseId)
        }
        ketWordReinforceViewModel.ketPetSetDataLiveData.observe(this) {
            // A null result is ignored, so no settings view appears.
            if (it != null) {
                showSettingView(it)
            }
        }
    }
}

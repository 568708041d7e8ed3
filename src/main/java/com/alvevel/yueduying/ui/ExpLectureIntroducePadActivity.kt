/*
 * Tablet layout of the lecture introduction screen, built on the shared state of
 * ExpLectureIntroduceActivity: the show* flags, lectureID, userLectures, buttonIndex and
 * lectureIntroViewModel. getContentView inflates the binding, and initViews and registerListeners
 * both read it, so they need to run after it. initViews fills the header with the lecture title,
 * tags and Lexile/vocabulary line. It then reveals a numbered button for each enabled activity,
 * numbering them from one shared counter in the order the code visits them. registerListeners
 * wires the header buttons and observes view-model LiveData to light star ratings, track the like
 * state, show the report entry and route the sentence-combine result to the next screen.
 */
package com.alvevel.yueduying.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvevel.base.manager.WebManager
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityExpLectureIntroducePadBinding
import com.alvevel.yueduying.ket.ui.KETCombineSentenceActivity
import com.alvevel.yueduying.ui.creative.CreativeWritingActivity
import com.alvevel.yueduying.utils.CampAdHelper
import com.alvevel.yueduying.utils.ClickUtils
import com.obvalia.log.TkLog as TKLog
import com.obvalia.utils.toast.ToastUtil

class ExpLectureIntroducePadActivity : ExpLectureIntroduceActivity() {
    override fun initData(): Boolean {
        // Sets tag to the runtime class name before delegating, so the TKLog calls in this class
        // carry the tablet subclass name.
        tag = this::class.java.name
        return super.initData()
    }
    /**
     * Assigned only in getContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expLectureIntroducePadBinding: ActivityExpLectureIntroducePadBinding

    override fun getContentView(): View {
        expLectureIntroducePadBinding = ActivityExpLectureIntroducePadBinding.inflate(layoutInflater)
        return expLectureIntroducePadBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The WPM entry is only ever switched to visible here, never hidden, so with empty
        // wpmContent the layout's default visibility applies.
        if (!TextUtils.isEmpty(wpmContent)) {
            expLectureIntroducePadBinding.vWpmBg.visibility = View.VISIBLE
        }

        GlideUtils.loadImg(
            this,
            userLectures.lecture?.frontPicture?.url,
            expLectureIntroducePadBinding.vLectureImg
        )

        // The !! throws if lecture or lectureNumber is null. A number of 0 or below gets the
        // introductory-lesson prefix; otherwise, for example, lectureNumber 3 yields "第3课："
        // followed by the name.
        if (userLectures.lecture?.lectureNumber!! <= 0) {
            expLectureIntroducePadBinding.tvLectureName.text =
                "导学课：${userLectures.lecture?.name}"
        } else {
            expLectureIntroducePadBinding.tvLectureName.text =
                "第${userLectures.lecture?.lectureNumber}课：${userLectures.lecture?.name}"
        }

        expLectureIntroducePadBinding.tvLectureSeries.text = getTagStr(userLectures.lecture)

        // Builds the info line from two optional parts. For example, lexile "520L" and vocabulary
        // 1200 give "蓝思值:520L 阅读量:1200". An empty lexile with vocabulary 300 gives " 阅读量:300" with
        // a leading space. Null or 0 vocabulary is left out, and both missing leaves the text
        // empty.
        val lexile = userLectures.lecture?.lexile
        val vocabulary = userLectures.lecture?.vocabulary
        var lexileStr = ""
        if (!TextUtils.isEmpty(lexile)) {
            lexileStr = "蓝思值:$lexile"
        }
        if (vocabulary != null && vocabulary != 0) {
            lexileStr = "$lexileStr 阅读量:$vocabulary"
        }
        expLectureIntroducePadBinding.tvLectureInfo.text = lexileStr

        // Initial like state; afterwards the likeLiveData observer in registerListeners keeps it
        // in step with the view model.
        expLectureIntroducePadBinding.vLectureStore.isSelected = userLectures.liked
        // The guide button advances buttonIndex but does not write its own tvButtonNum, so its
        // number comes from the layout. Every later button pre-increments the counter. If
        // buttonIndex starts at 0 and guide and practice are both shown, practice displays "2".
        if (showGuide) {
            buttonIndex++
            expLectureIntroducePadBinding.iGuide.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iGuide.clRoot.setOnClickListener {
                TKLog.e(tag, "Action:clickGuide; lectureId:$lectureID ")
                // A nonzero Constants.LOCAL_GUIDE_PLAY_PROGRESS is copied into guidePlayPos before
                // ClickUtils.clickGuide receives userLectures. A value of 0 keeps the position
                // already stored on userLectures.
                if (Constants.LOCAL_GUIDE_PLAY_PROGRESS != 0) {
                    userLectures.guidePlayPos = Constants.LOCAL_GUIDE_PLAY_PROGRESS
                }
                ClickUtils.clickGuide(userLectures, this)
            }
        }
        if (showPractice) {
            expLectureIntroducePadBinding.iPractice.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iPractice.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iPractice.ivButtonIcon.setImageResource(R.drawable.exp_intro_preactice_once)
            expLectureIntroducePadBinding.iPractice.tvButtonName.text = "练一练"
            expLectureIntroducePadBinding.iPractice.clRoot.setOnClickListener {
                // Opens the practice page with practiceBookID in "default" mode; the play button
                // below uses the same call with wywBookId and "play".
                WebManager.openPractice(this, lectureID.toInt(), practiceBookID, "default")
            }
        }
        if (showKETPracticeAndExam) {
            expLectureIntroducePadBinding.iKetPractice.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iKetPractice.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iKetPractice.ivButtonIcon.setImageResource(R.drawable.exp_intro_preactice_once)
            expLectureIntroducePadBinding.iKetPractice.tvButtonName.text =
                resources.getText(R.string.ket_class_practice)
            // The KET, write, my-work and SyleVik buttons hide their stars because the progress
            // observer never sets stars for them.
            expLectureIntroducePadBinding.iKetPractice.ivStarLeft.visibility = View.GONE
            expLectureIntroducePadBinding.iKetPractice.ivStarCenter.visibility = View.GONE
            expLectureIntroducePadBinding.iKetPractice.ivStarRight.visibility = View.GONE
            expLectureIntroducePadBinding.iKetPractice.clRoot.setOnClickListener {
                gotoKETPractice()
            }
            // The exam button is nested in the KET practice branch, so it appears only when
            // showKETPracticeAndExam is true and hideKETExam is false. It takes the next number
            // after KET practice.
            if (!hideKETExam) {
                expLectureIntroducePadBinding.iKetExam.clRoot.visibility = View.VISIBLE
                expLectureIntroducePadBinding.iKetExam.tvButtonNum.text = (++buttonIndex).toString()
                expLectureIntroducePadBinding.iKetExam.ivButtonIcon.setImageResource(R.drawable.ket_class_exam)
                expLectureIntroducePadBinding.iKetExam.tvButtonName.text =
                    resources.getText(R.string.ket_class_exam)
                expLectureIntroducePadBinding.iKetExam.ivStarLeft.visibility = View.GONE
                expLectureIntroducePadBinding.iKetExam.ivStarCenter.visibility = View.GONE
                expLectureIntroducePadBinding.iKetExam.ivStarRight.visibility = View.GONE
                expLectureIntroducePadBinding.iKetExam.clRoot.setOnClickListener {
                    gotoKETExam()
                }
            }
        }

        if (showWrite) {
            expLectureIntroducePadBinding.iWirte.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iWirte.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iWirte.ivButtonIcon.setImageResource(R.drawable.exp_combine_setence)
            expLectureIntroducePadBinding.iWirte.tvButtonName.text =
                resources.getText(R.string.experience_wirte_text)
            expLectureIntroducePadBinding.iWirte.ivStarLeft.visibility = View.GONE
            expLectureIntroducePadBinding.iWirte.ivStarCenter.visibility = View.GONE
            expLectureIntroducePadBinding.iWirte.ivStarRight.visibility = View.GONE
            expLectureIntroducePadBinding.iWirte.clRoot.setOnClickListener {
                TKLog.e(tag, "Action:clickWrite; lectureId:$lectureID ")
                // Navigation happens later: the fetched data arrives through
                // ketCombineWordLiveData, whose observer in registerListeners opens either the
                // finish card or the combine screen.
                getKETSentenceCombineData(false)
            }
        }
        if (showFollowRead) {
            expLectureIntroducePadBinding.iFollowRead.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iFollowRead.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iFollowRead.ivButtonIcon.setImageResource(R.drawable.exp_intro_follow_read)
            expLectureIntroducePadBinding.iFollowRead.tvButtonName.text = "跟读"
            expLectureIntroducePadBinding.iFollowRead.clRoot.setOnClickListener {
                WebManager.openFollowRead(this, lectureID.toInt(), bookID, "default")
                // Raises the parent's needUpdateMyWork flag after opening follow-read.
                needUpdateMyWork = true
            }
        }
        if (showMyWork) {
            // Requests the work record as the button is shown. The click handler reads myWorkUrl
            // only at click time, so whatever has loaded by then decides between the toast and the
            // detail screen.
            myRecordJoinHelper?.getMyWork()
            expLectureIntroducePadBinding.iMyWork.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iMyWork.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iMyWork.ivStarLeft.visibility = View.GONE
            expLectureIntroducePadBinding.iMyWork.ivStarCenter.visibility = View.GONE
            expLectureIntroducePadBinding.iMyWork.ivStarRight.visibility = View.GONE
            expLectureIntroducePadBinding.iMyWork.ivButtonIcon.setImageResource(R.drawable.exp_combine_mywork)
            expLectureIntroducePadBinding.iMyWork.tvButtonName.text = "我的作品"
            expLectureIntroducePadBinding.iMyWork.clRoot.setOnClickListener {

                // An empty myWorkUrl is treated as the lecture not being finished yet, and shows a
                // short toast instead of navigating.
                if (TextUtils.isEmpty(myRecordJoinHelper!!.myWorkUrl)) {
                    ToastUtil.showLENGTH_SHORT("当前课程未完成，请先学习哦～")
                } else {
                    // Marks userLectures as a my-work view and attaches the URL. It passes it
                    // serialized under "activity_extra_params_key", nested inside the
                    // "activity_extra" bundle. Request code 2001 identifies this launch in the
                    // result callback.
                    val bundle = Bundle()
                    userLectures.isMyWork = true
                    userLectures.myWorkUrl = myRecordJoinHelper!!.myWorkUrl
                    bundle.putSerializable("activity_extra_params_key", userLectures)
                    val intent =
                        Intent(this, ExpVoiceClassDetailActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    startActivityForResult(
                        intent,
                        2001
                    )
                }
            }
        }
        if (showOrigin) {
            expLectureIntroducePadBinding.iOrigin.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iOrigin.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iOrigin.ivButtonIcon.setImageResource(R.drawable.exp_intro_origin)
            expLectureIntroducePadBinding.iOrigin.tvButtonName.text =
                resources.getText(R.string.experience_listern_origin)
            expLectureIntroducePadBinding.iOrigin.clRoot.setOnClickListener {
                TKLog.e(tag, "Action:clickOrigin; lectureId:$lectureID ")
                // Same override as the guide button: a nonzero
                // Constants.LOCAL_ORIGIN_PLAY_PROGRESS replaces originPlayPos before
                // ClickUtils.clickOrigin runs.
                if (Constants.LOCAL_ORIGIN_PLAY_PROGRESS != 0) {
                    userLectures.originPlayPos = Constants.LOCAL_ORIGIN_PLAY_PROGRESS
                }
                ClickUtils.clickOrigin(userLectures, this)
            }
        }
        if (showPlay) {
            expLectureIntroducePadBinding.iPlay.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iPlay.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.iPlay.ivButtonIcon.setImageResource(R.drawable.exp_intro_play_once)
            expLectureIntroducePadBinding.iPlay.tvButtonName.text = "玩一玩"
            expLectureIntroducePadBinding.iPlay.clRoot.setOnClickListener {
                WebManager.openPractice(this, lectureID.toInt(), wywBookId, "play");
            }
        }
        // Opens ReadingAlongActivity for the current lectureID.
        if (showSyleVik) {
            expLectureIntroducePadBinding.vSyleVik.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.vSyleVik.tvButtonNum.text = (++buttonIndex).toString()
            expLectureIntroducePadBinding.vSyleVik.ivButtonIcon.setImageResource(
                R.drawable.exp_combine_read_along
            )
            expLectureIntroducePadBinding.vSyleVik.tvButtonName.text = "创意表达"
            expLectureIntroducePadBinding.vSyleVik.ivStarLeft.visibility = View.GONE
            expLectureIntroducePadBinding.vSyleVik.ivStarCenter.visibility = View.GONE
            expLectureIntroducePadBinding.vSyleVik.ivStarRight.visibility = View.GONE
            expLectureIntroducePadBinding.vSyleVik.clRoot.setOnClickListener {
                ReadingAlongActivity.open(this, lectureID)
            }
        }
        // The creative-writing button keeps its stars visible, because the progress observer sets
        // them from creativeWriteStars.
        if (showCreativeWriting) {
            expLectureIntroducePadBinding.iCreativeWriting.clRoot.visibility = View.VISIBLE
            expLectureIntroducePadBinding.iCreativeWriting.tvButtonNum.text =
                (++buttonIndex).toString()
            expLectureIntroducePadBinding.iCreativeWriting.ivButtonIcon.setImageResource(
                R.drawable.exp_creative_writing
            )
            expLectureIntroducePadBinding.iCreativeWriting.tvButtonName.text = "创意写作"
            expLectureIntroducePadBinding.iCreativeWriting.clRoot.setOnClickListener {
                CreativeWritingActivity.open(this, lectureID)
            }
        }

        // Shown last, after every button, through CampAdHelper on the ivAd view.
        CampAdHelper.showExpLectureIntroduce(expLectureIntroducePadBinding.ivAd)
    }

    override fun registerListeners() {
        // Runs checkFromRouter before any listener or observer is attached.
        checkFromRouter()
        expLectureIntroducePadBinding.backTitle.hideTitle()
        expLectureIntroducePadBinding.vShowBg.setOnClickListener {
            gotoReadingShow()
        }
        expLectureIntroducePadBinding.vShareBg.setOnClickListener {
            gotoEditShow()
        }
        expLectureIntroducePadBinding.vWpmBg.setOnClickListener {
            gotoWPM()
        }
        // Uses the view's current selected state to choose between cancelLike and clickLike. The
        // click does not toggle the view itself; the icon changes only when likeLiveData emits.
        expLectureIntroducePadBinding.vLectureStore.setOnClickListener {
            if (it.isSelected) {
                lectureIntroViewModel.cancelLike(lectureID)
            } else {
                lectureIntroViewModel.clickLike(lectureID)
            }
        }
        expLectureIntroducePadBinding.vReportBg.setOnClickListener {
            goToReportShow()
        }
        // The six star-rated activities share one rule: a count above 0 selects the left star, 2
        // or more the centre star, and exactly 3 the right star. For example, exerciseStars 2
        // lights left and centre, and a count above 3 lights only left and centre. Stars are only
        // ever set to selected, never cleared, so a later emission with a lower count leaves
        // earlier stars lit.
        lectureIntroViewModel.lectureStudyProgressLiveData.observe(this) {
            // Shows the totalStats field of the progress data as the overall star count.
            expLectureIntroducePadBinding.tvStarCount.text = it.totalStats.toString()
            if (it.guideStars > 0) {
                expLectureIntroducePadBinding.iGuide.ivStarLeft.isSelected = true
                if (it.guideStars >= 2) {
                    expLectureIntroducePadBinding.iGuide.ivStarCenter.isSelected = true
                }
                if (it.guideStars == 3) {
                    expLectureIntroducePadBinding.iGuide.ivStarRight.isSelected = true
                }
            }
            if (it.exerciseStars > 0) {
                expLectureIntroducePadBinding.iPractice.ivStarLeft.isSelected = true
                if (it.exerciseStars >= 2) {
                    expLectureIntroducePadBinding.iPractice.ivStarCenter.isSelected = true
                }
                if (it.exerciseStars == 3) {
                    expLectureIntroducePadBinding.iPractice.ivStarRight.isSelected = true
                }
            }
            if (it.wanYiWanStars > 0) {
                expLectureIntroducePadBinding.iPlay.ivStarLeft.isSelected = true
                if (it.wanYiWanStars >= 2) {
                    expLectureIntroducePadBinding.iPlay.ivStarCenter.isSelected = true
                }
                if (it.wanYiWanStars == 3) {
                    expLectureIntroducePadBinding.iPlay.ivStarRight.isSelected = true
                }
            }
            if (it.followMeStars > 0) {
                expLectureIntroducePadBinding.iFollowRead.ivStarLeft.isSelected = true
                if (it.followMeStars >= 2) {
                    expLectureIntroducePadBinding.iFollowRead.ivStarCenter.isSelected = true
                }
                if (it.followMeStars == 3) {
                    expLectureIntroducePadBinding.iFollowRead.ivStarRight.isSelected = true
                }
            }
            if (it.originalStars > 0) {
                expLectureIntroducePadBinding.iOrigin.ivStarLeft.isSelected = true
                if (it.originalStars >= 2) {
                    expLectureIntroducePadBinding.iOrigin.ivStarCenter.isSelected = true
                }
                if (it.originalStars == 3) {
                    expLectureIntroducePadBinding.iOrigin.ivStarRight.isSelected = true
                }
            }
            if (it.creativeWriteStars > 0) {
                expLectureIntroducePadBinding.iCreativeWriting.ivStarLeft.isSelected = true
                if (it.creativeWriteStars >= 2) {
                    expLectureIntroducePadBinding.iCreativeWriting.ivStarCenter.isSelected = true
                }
                if (it.creativeWriteStars == 3) {
                    expLectureIntroducePadBinding.iCreativeWriting.ivStarRight.isSelected = true
                }
            }
        }
        // Mirrors each like result onto the store icon; this is what visually completes the click
        // handled above.
        lectureIntroViewModel.likeLiveData.observe(this, {
            expLectureIntroducePadBinding.vLectureStore.isSelected = it
        })

        // The report entry becomes visible only when records is non-null and non-empty. Nothing
        // here hides it again, so a later empty result leaves it showing.
        lectureIntroViewModel.studyReportLiveData.observe(this, {
            val records = it.records
            if (records != null) {
                if (records.size > 0) {
                    expLectureIntroducePadBinding.vReportBg.visibility = View.VISIBLE
                }
            }
        })

        // A null emission is ignored, so nothing navigates until real data arrives.
        lectureIntroViewModel.ketCombineWordLiveData.observe(this) {
            if (it == null) return@observe
            val bundle = Bundle()
            // Without questions, go straight to the finish card
            if (it.questions == null || it.questions!!.size == 0) {
                // Passes 2 as ket_finish_from inside the "activity_extra" bundle for
                // KETFinishCardWordActivity.
                bundle.putInt("ket_finish_from", 2)
                val intent = Intent(
                    this,
                    KETFinishCardWordActivity::class.java
                )
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            } else {
                // Stamps this screen's lectureID onto the payload before serializing it under
                // "ket_combine_word_key" for KETCombineSentenceActivity.
                it.lectureID = lectureID
                bundle.putSerializable("ket_combine_word_key", it)
                val intent = Intent(
                    this,
                    KETCombineSentenceActivity::class.java
                )
                intent.putExtra("activity_extra", bundle)
                startActivity(intent)
            }
        }
    }

}

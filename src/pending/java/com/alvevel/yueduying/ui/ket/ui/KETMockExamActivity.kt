/*
 * Lists the mock-exam parts of the KET or PET course in four sections (reading, listening,
 * writing, speaking) with each part's progress, and opens a start overlay when a part is tapped.
 * getContentView inflates the pad or phone layout and caches its containers. Each onResume asks
 * the view model for learning stats, and the observer set up in registerListeners rebuilds every
 * row through createButton. Tapping a row records ketMockModule and customizedPracticeId, then
 * createDlgView builds an overlay in flContainer whose buttons hand those values to ExamManager.
 * restartMock carries a "start over" choice from one overlay build to the next.
 */
package com.alvevel.yueduying.ui.ket.ui

import com.alvevel.business.isPad
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.ExamManager
import com.alvevel.base.service.model.KETMockLearnPBResult
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.speaking.SpeakingExamStartActivity
import com.alvevel.yueduying.viewmodule.KETMockExamViewModel
import databinding.DlgKetMockStartBinding
import databinding.DlgKetMockStartPadBinding
import databinding.KetMockExamBinding
import databinding.KetMockExamPadBinding
import databinding.MockItemBinding
import databinding.SectionHeadBinding
import extensions.goneView
import extensions.setSafeOnClickListener
import extensions.showView

class KETMockExamActivity : BaseLandActivity() {
    /**
     * Source of ketMockLearnPB. It is re-requested on every resume, so returning from an exam
     * refreshes the progress shown.
     */
    private val ketMockExamViewModel: KETMockExamViewModel by viewModels { KETMockExamViewModel.factory() }
    /**
     * Only the binding matching isPad() is ever assigned. Touching the other one throws
     * UninitializedPropertyAccessException, so the rest of the class reads views through the
     * shared fields below.
     */
    private lateinit var ketMockExamPadBinding: KetMockExamPadBinding
    private lateinit var ketMockExamBinding: KetMockExamBinding

    /**
     * Part rows go into these containers. The matching "2" containers only receive each section's
     * header in createButton.
     */
    private lateinit var readingContainer: LinearLayout
    private lateinit var listeningContainer: LinearLayout
    private lateinit var writingContainer: LinearLayout
    private lateinit var speakingContainer: LinearLayout

    private lateinit var readingContainer2: LinearLayout
    private lateinit var listeningContainer2: LinearLayout
    private lateinit var writingContainer2: LinearLayout
    private lateinit var speakingContainer2: LinearLayout

    /**
     * Views of the problem book entry. Only problemBGView gets a click handler, in
     * registerListeners.
     */
    private lateinit var problemPicView: View
    private lateinit var problemTextView: View
    private lateinit var problemBGView: View

    /**
     * Host for the start overlay. createDlgView adds a child here and shows it; every close or
     * launch path empties it and hides it.
     */
    private lateinit var flContainer: FrameLayout
    private lateinit var backView: BaseBackTitle2View

    // 学习统计
    private var lastBrileVikPB: KETMockLearnPBResult? = null
    /**
     * Re-inflated on every createDlgView call. Only the one matching isPad() is set, and the dlg*
     * view fields below are rebound from it each time.
     */
    private lateinit var dlgKpetMockStartPadBinding: DlgKetMockStartPadBinding
    private lateinit var dlgKpetMockStartBinding: DlgKetMockStartBinding

    // dlg视图相关
    private lateinit var dlgTVTitle: TextView
    /**
     * Rebound on each overlay build, so listeners always attach to the overlay currently shown.
     */
    private lateinit var dlgTVTips: TextView
    private lateinit var dlgOutOfOrder: TextView
    private lateinit var dlgInOrder: TextView
    private lateinit var dlgClose: ImageView
    /**
     * Set true by the "start over" button, and read by the rebuilt overlay to skip the continue
     * prompt and send no practice id. The close button and both launch buttons in the second
     * branch set it back to false.
     */
    private var restartMock = false

    // 当前点击的是ket还是pet
    var isPET = false

    // 阅读听力口笔头
    private var readingModule = 5
    /**
     * Bases for ketMockModule: a tapped row stores base + part index. For example, KET reading
     * part 3 gives 5 + 3 = 8, and PET listening part 2 gives 56 + 2 = 58. Speaking uses the base
     * alone (18 or 63).
     */
    private var listeningModule = 10
    private var writingModule = 15
    private var speakingModule = 18
    /**
     * Overwritten on every row tap with the tapped part's customizedPractice id, or null when the
     * part or its practice is missing.
     */
    private var customizedPracticeId: Long? = 0L
    private var readingModulePet = 50
    private var listeningModulePet = 56
    private var writingModulePet = 60
    private var speakingModulePet = 63
    /**
     * Stays at the KET reading base until a row is tapped.
     */
    private var ketMockModule: Int = readingModule


    /**
     * Reads isPET from the "activity_extra" bundle, which stays false if the bundle or key is
     * absent. It then binds either layout into the same lateinit fields, so those fields must be
     * set before registerListeners or createButton use them.
     */
    override fun getContentView(): View {
        intent.getBundleExtra("activity_extra")?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
        }
        // Pad and phone layouts expose the same view ids, so the two branches differ only in which
        // binding class supplies them.
        if (isPad()) {
            ketMockExamPadBinding = KetMockExamPadBinding.inflate(layoutInflater)
            backView = ketMockExamPadBinding.backTitle
            readingContainer = ketMockExamPadBinding.llReadingContainer
            listeningContainer = ketMockExamPadBinding.llListenerContainer
            writingContainer = ketMockExamPadBinding.llWriteContainer
            speakingContainer = ketMockExamPadBinding.llSpeakContainer

            readingContainer2 = ketMockExamPadBinding.llReadingContainer2
            listeningContainer2 = ketMockExamPadBinding.llListenerContainer2
            writingContainer2 = ketMockExamPadBinding.llWriteContainer2
            speakingContainer2 = ketMockExamPadBinding.llSpeakContainer2

            problemPicView = ketMockExamPadBinding.ivProblemBookPic
            problemTextView = ketMockExamPadBinding.tvProblemBookTips
            problemBGView = ketMockExamPadBinding.vProblemBookBg
            flContainer = ketMockExamPadBinding.flContainer
            return ketMockExamPadBinding.root
        } else {
            ketMockExamBinding = KetMockExamBinding.inflate(layoutInflater)
            backView = ketMockExamBinding.backTitle
            readingContainer = ketMockExamBinding.llReadingContainer
            listeningContainer = ketMockExamBinding.llListenerContainer
            writingContainer = ketMockExamBinding.llWriteContainer
            speakingContainer = ketMockExamBinding.llSpeakContainer

            readingContainer2 = ketMockExamBinding.llReadingContainer2
            listeningContainer2 = ketMockExamBinding.llListenerContainer2
            writingContainer2 = ketMockExamBinding.llWriteContainer2
            speakingContainer2 = ketMockExamBinding.llSpeakContainer2

            problemPicView = ketMockExamBinding.ivProblemBookPic
            problemTextView = ketMockExamBinding.tvProblemBookTips
            problemBGView = ketMockExamBinding.vProblemBookBg
            flContainer = ketMockExamBinding.flContainer
            return ketMockExamBinding.root
        }

    }

    /**
     * The stats request runs before super.onResume(). Its result arrives through the LiveData
     * observer registered in registerListeners.
     */
    override fun onResume() {
        ketMockExamViewModel.getMockLearnPB(isPET)
        super.onResume()
    }

    override fun registerListeners() {
        backView.hideTitle()
        // Opens course 50 for PET or course 5 for KET. These equal readingModulePet and
        // readingModule.
        problemBGView.setOnClickListener {
            if (isPET) {
                ExamManager.openPETByCourseID(this, 50)
            } else {
                ExamManager.openKETByCourseID(this, 5)
            }
        }
        // A null emission redraws from lastBrileVikPB, so a failed or empty refresh keeps the
        // previous progress. If nothing was cached yet, rows appear without progress text. A
        // non-null result is cached before drawing.
        ketMockExamViewModel.ketMockLearnPB.observe(this) { learnPB ->
            if (learnPB == null) {
                createButton(lastBrileVikPB)
            } else {
                lastBrileVikPB = learnPB
                createButton(learnPB)
            }
        }
    }

    /**
     * Empties all eight containers first, so repeated LiveData emissions replace rows rather than
     * append them. It then builds reading (5 KET / 6 PET), listening (5 KET / 4 PET), writing (2)
     * and speaking (1) rows.
     */
    private fun createButton(learnPB: KETMockLearnPBResult?) {
        readingContainer.removeAllViews()
        listeningContainer.removeAllViews()
        writingContainer.removeAllViews()
        speakingContainer.removeAllViews()

        readingContainer2.removeAllViews()
        listeningContainer2.removeAllViews()
        writingContainer2.removeAllViews()
        speakingContainer2.removeAllViews()

        // 阅读
        val readingTitle = SectionHeadBinding.inflate(layoutInflater, readingContainer, false)
        readingTitle.tvHeadName.text = this.resources.getText(R.string.kpet_mock_gridding)
        readingContainer2.addView(readingTitle.root)
        // KET breaks at index 6, so it gets parts 1–5 and PET gets 1–6.
        for (index in 1..6) {
            if (!isPET && index == 6) {
                break
            }
            val item = MockItemBinding.inflate(layoutInflater, readingContainer, false)
            item.tvMockName.text = "Part $index"
            var part: KETMockLearnPBResult.MockPart? = null
            // When learnPB is null, part stays null and tvMockPro keeps its layout text. The row
            // is still clickable and passes a null part to the overlay.
            learnPB?.let {
                part = when (index) {
                    1 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petReadingPart1
                        } else {
                            learnPB.brileVikPBMap?.ketReadingPart1
                        }
                    }

                    2 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petReadingPart2
                        } else {
                            learnPB.brileVikPBMap?.ketReadingPart2
                        }
                    }

                    3 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petReadingPart3
                        } else {
                            learnPB.brileVikPBMap?.ketReadingPart3
                        }
                    }

                    4 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petReadingPart4
                        } else {
                            learnPB.brileVikPBMap?.ketReadingPart4
                        }
                    }

                    5 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petReadingPart5
                        } else {
                            learnPB.brileVikPBMap?.ketReadingPart5
                        }
                    }

                    // Only reachable for PET, because the KET loop breaks before index 6.
                    6 -> learnPB.brileVikPBMap?.petReadingPart6
                    else -> null
                }

                // A missing part or one with zero questions shows the "coming soon" text.
                // Otherwise it shows finished/total with the finished count colored, e.g.
                // finishQuestionCount 3 and questionCount 10 render "完成: 3/10".
                if (part == null || part.questionCount == 0) {
                    item.tvMockPro.text = "即将更新"
                } else {
                    item.tvMockPro.text =
                        Html.fromHtml("完成: <font color='#6EA0FF'>${part.finishQuestionCount}</font>/${part.questionCount}")
                }
            }

            // The listener captures this iteration's index and part. Tapping KET reading part 2
            // sets ketMockModule to 7 and takes the id from that part's practice before opening
            // the overlay.
            item.root.setOnClickListener {
                ketMockModule = if (isPET) readingModulePet + index else readingModule + index
                customizedPracticeId = part?.customizedPractice?.id
                createDlgView(part)
            }
            readingContainer.addView(item.root)
        }

        // 听力
        val listTitle = SectionHeadBinding.inflate(layoutInflater, listeningContainer, false)
        listTitle.tvHeadName.text = this.resources.getText(R.string.ket_mock_listening)
        listeningContainer2.addView(listTitle.root)
        // PET breaks at index 5, so it gets four listening parts and KET gets five.
        for (index in 1..5) {
            if (isPET && index == 5) {
                break
            }
            val item = MockItemBinding.inflate(layoutInflater, listeningContainer, false)
            item.tvMockName.text = "Part $index"
            var part: KETMockLearnPBResult.MockPart? = null
            learnPB?.let {
                part = when (index) {
                    1 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petListeningPart1
                        } else {
                            learnPB.brileVikPBMap?.ketListeningPart1
                        }
                    }

                    2 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petListeningPart2
                        } else {
                            learnPB.brileVikPBMap?.ketListeningPart2
                        }
                    }

                    3 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petListeningPart3
                        } else {
                            learnPB.brileVikPBMap?.ketListeningPart3
                        }
                    }

                    4 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petListeningPart4
                        } else {
                            learnPB.brileVikPBMap?.ketListeningPart4
                        }
                    }

                    // Only reachable for KET, since PET stops at index 4.
                    5 -> learnPB.brileVikPBMap?.ketListeningPart5
                    else -> null
                }

                if (part == null || part.questionCount == 0) {
                    item.tvMockPro.text = "即将更新"
                } else {
                    item.tvMockPro.text =
                        Html.fromHtml("完成: <font color='#6EA0FF'>${part.finishQuestionCount}</font>/${part.questionCount}")
                }
            }

            item.root.setOnClickListener {
                // Same scheme as reading. For example, KET listening part 4 gives 10 + 4 = 14, and
                // PET listening part 1 gives 56 + 1 = 57.
                ketMockModule = if (isPET) listeningModulePet + index else listeningModule + index
                customizedPracticeId = part?.customizedPractice?.id
                createDlgView(part)
            }
            listeningContainer.addView(item.root)
        }

        // 笔头
        val writeTitle = SectionHeadBinding.inflate(layoutInflater, readingContainer, false)
        writeTitle.tvHeadName.text = this.resources.getText(R.string.ket_mock_writing)
        writingContainer2.addView(writeTitle.root)
        // Writing has two parts for both KET and PET, with no early break.
        for (index in 1..2) {
            val item = MockItemBinding.inflate(layoutInflater, readingContainer, false)
            item.tvMockName.text = "Part $index"
            var part: KETMockLearnPBResult.MockPart? = null
            learnPB?.let {
                part = when (index) {
                    1 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petWritingPart1
                        } else {
                            learnPB.brileVikPBMap?.ketWritingPart1
                        }
                    }

                    2 -> {
                        if (isPET) {
                            learnPB.brileVikPBMap?.petWritingPart2
                        } else {
                            learnPB.brileVikPBMap?.ketWritingPart2
                        }
                    }

                    else -> null
                }

                if (part == null || part.questionCount == 0) {
                    item.tvMockPro.text = "即将更新"
                } else {
                    item.tvMockPro.text =
                        Html.fromHtml("完成: <font color='#6EA0FF'>${part.finishQuestionCount}</font>/${part.questionCount}")
                }
            }

            item.root.setOnClickListener {
                // For example, KET writing part 2 gives 15 + 2 = 17, and PET writing part 1 gives
                // 60 + 1 = 61.
                ketMockModule = if (isPET) writingModulePet + index else writingModule + index
                customizedPracticeId = part?.customizedPractice?.id
                createDlgView(part)
            }
            writingContainer.addView(item.root)
        }

        // 口语
        val speakTitle = SectionHeadBinding.inflate(layoutInflater, readingContainer, false)
        speakTitle.tvHeadName.text = this.resources.getText(R.string.ket_mock_speaking)
        speakingContainer2.addView(speakTitle.root)
        // Speaking has a single row, built outside any loop.
        val item = MockItemBinding.inflate(layoutInflater, readingContainer, false)
        item.tvMockName.text = "Part ${1}"
        var part: KETMockLearnPBResult.MockPart? = null
        learnPB?.let {
            part = if (isPET) {
                learnPB.brileVikPBMap?.petSpeakingPart1
            } else {
                learnPB.brileVikPBMap?.ketSpeakingPart1
            }

            if (part == null || part?.questionCount == 0) {
                item.tvMockPro.text = "即将更新"
            } else {
                item.tvMockPro.text =
                    Html.fromHtml("完成: <font color='#6EA0FF'>${part?.finishQuestionCount}</font>/${part?.questionCount}")
            }
        }

        // Speaking skips the overlay and customizedPracticeId. It records the speaking base and
        // opens SpeakingExamStartActivity for the current exam type.
        item.root.setOnClickListener {
            ketMockModule = if (isPET) speakingModulePet else speakingModule
            SpeakingExamStartActivity.open(this, isPET)
        }

        speakingContainer.addView(item.root)
    }

    // 展示弹窗选项
    private fun createDlgView(part: KETMockLearnPBResult.MockPart?) {
        // Every call inflates a fresh overlay into flContainer; callers clear flContainer before
        // re-entering, so only one overlay is shown.
        if (isPad()) {
            dlgKpetMockStartPadBinding =
                DlgKetMockStartPadBinding.inflate(layoutInflater, flContainer, false)
            dlgTVTitle = dlgKpetMockStartPadBinding.tvMockTitle
            dlgTVTips = dlgKpetMockStartPadBinding.tvMockTips
            dlgOutOfOrder = dlgKpetMockStartPadBinding.tvOutOrder
            dlgInOrder = dlgKpetMockStartPadBinding.tvInOrder
            dlgClose = dlgKpetMockStartPadBinding.ivClose
            // The empty listener consumes taps on the overlay so they do not reach the rows
            // beneath it.
            dlgKpetMockStartPadBinding.root.setOnClickListener { }
            flContainer.addView(dlgKpetMockStartPadBinding.root)
        } else {
            dlgKpetMockStartBinding =
                DlgKetMockStartBinding.inflate(layoutInflater, flContainer, false)
            dlgTVTitle = dlgKpetMockStartBinding.tvMockTitle
            dlgTVTips = dlgKpetMockStartBinding.tvMockTips
            dlgOutOfOrder = dlgKpetMockStartBinding.tvOutOrder
            dlgInOrder = dlgKpetMockStartBinding.tvInOrder
            dlgClose = dlgKpetMockStartBinding.ivClose
            dlgKpetMockStartBinding.root.setOnClickListener { }
            flContainer.addView(dlgKpetMockStartBinding.root)
        }
        // Closing drops any pending "start over" state and hides the overlay without launching
        // anything.
        dlgClose.setSafeOnClickListener {
            restartMock = false
            flContainer.removeAllViews()
            flContainer.goneView()
        }

        // 有穿插练习或者已经从头答并且未完成的情况，需要让用户选择是继续作答还是从头开始
        if (!restartMock && part?.customizedPractice != null && (part.customizedPractice?.finished != true || customizedPracticeId == null)) {
            // This branch runs when not restarting, the part has a practice, and either that
            // practice is not marked finished or customizedPracticeId is null. For example, a
            // practice with finished = false shows the continue / start-over choice; a finished
            // one with an id goes to the other branch.
            dlgTVTitle.text = this.getText(R.string.kpet_dlg_unfinished)
            dlgTVTips.text = this.getText(R.string.kpet_dlg_repeat_exam)
            dlgOutOfOrder.text = this.getText(R.string.kpet_dlg_start_over)
            dlgInOrder.text = this.getText(R.string.kpet_dlg_continue)
            // Start over clears the overlay and rebuilds it with restartMock true. That rebuild
            // takes the else branch, where both buttons send a null practice id.
            dlgOutOfOrder.setSafeOnClickListener {
                flContainer.removeAllViews()
                restartMock = true
                createDlgView(part)
            }
            // Continue resumes with the stored practice id and passes no order argument. It leaves
            // restartMock unchanged, which is already false in this branch.
            dlgInOrder.setSafeOnClickListener {
                if (isPET) {
                    ExamManager.openPET(this, ketMockModule, customizedPracticeId)
                } else {
                    ExamManager.openKET(this, ketMockModule, customizedPracticeId)
                }
                flContainer.removeAllViews()
                flContainer.goneView()
            }
        } else {
            // In this branch the out-of-order button passes 1 and the in-order button passes 0 as
            // the last ExamManager argument. Each launch also drops the practice id when
            // restarting or when the practice is finished.
            dlgOutOfOrder.setSafeOnClickListener {
                val tempCustomizedPracticeId = if (restartMock || part?.customizedPractice?.finished == true) {
                        null
                    } else {
                        customizedPracticeId
                    }
                if (isPET) {
                    ExamManager.openPET(this, ketMockModule, tempCustomizedPracticeId, 1)
                } else {
                    ExamManager.openKET(this, ketMockModule, tempCustomizedPracticeId, 1)
                }
                // Reset so the next overlay build starts in the normal mode.
                restartMock = false
                flContainer.removeAllViews()
                flContainer.goneView()
            }
            dlgInOrder.setSafeOnClickListener {
                val tempCustomizedPracticeId = if (restartMock || part?.customizedPractice?.finished == true) {
                    null
                } else {
                    customizedPracticeId
                }
                if (isPET) {
                    ExamManager.openPET(this, ketMockModule, tempCustomizedPracticeId, 0)
                } else {
                    ExamManager.openKET(this, ketMockModule, tempCustomizedPracticeId, 0)
                }
                // Same reset as the out-of-order path, so the next tapped row starts with no
                // pending restart.
                restartMock = false
                flContainer.removeAllViews()
                flContainer.goneView()
            }
        }
        // Shown only after all listeners are attached. A start-over rebuild calls this again on
        // the already visible container.
        flContainer.showView()
    }


}

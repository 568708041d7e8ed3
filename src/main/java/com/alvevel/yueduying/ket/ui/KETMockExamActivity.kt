/*
 * Shows a landscape screen that lists mock exam parts for reading, listening, writing and
 * speaking, for KET or PET depending on the isPET flag read from the launching intent.
 * getContentView inflates a phone or pad layout and caches its views in lateinit fields.
 * registerListeners then observes the view model's progress data and rebuilds every part button
 * through createButton, and onResume asks the view model to reload, so progress refreshes each
 * time the screen comes back. Tapping a part stores its module number and saved practice id in
 * shared fields. createDlgView then shows an overlay in flContainer whose buttons pass those
 * fields to CookieManager2, and restartMock carries state between the two steps of that dialog.
 */
package com.alvevel.yueduying.ket.ui

import com.alvevel.business.isPad
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels

import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.Constants
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.ket.viewmodel.KETMockExamViewModel
import com.alvevel.yueduying.ui.speaking.SpeakingExamStartActivity
import com.palfish.reading.camp.R

import app.binding.KetMockExamBinding
import app.binding.KetMockExamBinding2
import app.binding.MockExamButtonInfoBinding
import app.binding.MockExamButtonViewBinding
import app.binding.MockStartDialogBinding
import app.binding.MockStartDialogBinding2

import app.brilevik.BrileVikData

/**
 * getContentView must run before registerListeners, createButton or createDlgView, because it is
 * the only place that assigns the lateinit view fields those methods use.
 */
class KETMockExamActivity : BaseLandActivity() {

    /**
     * The view model is created lazily from the factory on first access, which happens in onResume
     * or in the observer set up in registerListeners.
     */
    private val ketMockExamViewModel by viewModels<KETMockExamViewModel> { KETMockExamViewModel.factory() }
    /**
     * Only one of this binding and the pad binding below is ever non-null, chosen by isPad() in
     * getContentView.
     */
    private var ketMockExamBinding: KetMockExamBinding? = null
    private var ketMockExamPadBinding: KetMockExamBinding2? = null
    private lateinit var backView: BaseBackTitle2View
    private lateinit var readingContainer: LinearLayout
    private lateinit var listeningContainer: LinearLayout
    private lateinit var writingContainer: LinearLayout
    private lateinit var speakingContainer: LinearLayout
    /**
     * The containers ending in 2 receive only the section header rows, while the plain containers
     * receive the part buttons.
     */
    private lateinit var readingContainer2: LinearLayout
    private lateinit var listeningContainer2: LinearLayout
    private lateinit var writingContainer2: LinearLayout
    private lateinit var speakingContainer2: LinearLayout
    /**
     * Of the three problem book views, only problemBGView gets a click listener.
     */
    private lateinit var problemPicView: View
    private lateinit var problemTextView: View
    private lateinit var problemBGView: View
    private lateinit var flContainer: FrameLayout
    private var dlgKpetMockStartBinding: MockStartDialogBinding? = null
    private var dlgKpetMockStartPadBinding: MockStartDialogBinding2? = null
    /**
     * These dialog fields are re-pointed to the views of whichever dialog binding createDlgView
     * inflated most recently.
     */
    private lateinit var dlgTVTitle: TextView
    private lateinit var dlgTVTips: TextView
    private lateinit var dlgOutOfOrder: TextView
    private lateinit var dlgInOrder: TextView
    private lateinit var dlgClose: ImageView
    /**
     * Set to true only by the dialog's restart button. It then makes the rebuilt dialog take the
     * fresh start branch and pass a null practice id. It is cleared again by close or by starting
     * a part.
     */
    private var restartMock: Boolean = false
    /**
     * Defaults to false (KET) when the intent has no extras bundle or the bundle lacks the key.
     */
    var isPET = false
    /**
     * Holds the last non-null emission, so a later null emission can rebuild the buttons with
     * known progress.
     */
    private var lastBrileVikPB: BrileVikData? = null

    /**
     * These are KET base module numbers. A part number is added to the matching base, so KET
     * reading Part 3 becomes 5 + 3 = 8, while speaking uses its base unchanged.
     */
    private var readingModule = 5
    private var listeningModule = 10
    private var writingModule = 15
    private var speakingModule = 18
    /**
     * Overwritten on each part tap with that part's saved practice id, or null when the part has
     * none. It is passed to CookieManager2 as the practice to resume.
     */
    private var customizedPracticeId: Long? = 0
    /**
     * These are the PET counterparts. For example, PET listening Part 2 becomes 56 + 2 = 58.
     */
    private var readingModulePet = 50
    private var listeningModulePet = 56
    private var writingModulePet = 60
    private var speakingModulePet = 63
    /**
     * Holds the module of the part tapped last, and is read later by the dialog buttons.
     */
    private var ketMockModule = readingModule

    /**
     * Called for every emission, so it first empties all eight containers to avoid duplicate rows.
     * When learnData is null, the buttons are still built and clickable, but no progress text is
     * set and each part's detail stays null.
     */
    private fun createButton(learnData: BrileVikData?) {
        readingContainer.removeAllViews()
        listeningContainer.removeAllViews()
        writingContainer.removeAllViews()
        speakingContainer.removeAllViews()

        readingContainer2.removeAllViews()
        listeningContainer2.removeAllViews()
        writingContainer2.removeAllViews()
        speakingContainer2.removeAllViews()

        //add reading part
        with(MockExamButtonInfoBinding.inflate(layoutInflater, readingContainer, false)) {
            tvHeadName.text = resources.getText(R.string.ket_mock_exam_reading)
            readingContainer2.addView(root)
        }
        // KET breaks before Part 6, giving five reading parts, while PET gets six.
        for (i in 1..6) {
            if (!isPET && i == 6) break
            // Declared inside the loop so that each button's click listener captures its own part
            // detail.
            var partDetail: BrileVikData.BrileVikDetail? = null
            with(MockExamButtonViewBinding.inflate(layoutInflater, readingContainer, false)) {
                tvMockName.text = "Part $i"
                learnData?.let {
                    partDetail = when (i) {
                        1 -> if (isPET) it.brileVikPBMap?.petReadingPart1 else it.brileVikPBMap?.ketReadingPart1
                        2 -> if (isPET) it.brileVikPBMap?.petReadingPart2 else it.brileVikPBMap?.ketReadingPart2
                        3 -> if (isPET) it.brileVikPBMap?.petReadingPart3 else it.brileVikPBMap?.ketReadingPart3
                        4 -> if (isPET) it.brileVikPBMap?.petReadingPart4 else it.brileVikPBMap?.ketReadingPart4
                        5 -> if (isPET) it.brileVikPBMap?.petReadingPart5 else it.brileVikPBMap?.ketReadingPart5
                        6 -> it.brileVikPBMap?.petReadingPart6
                        else -> null
                    }
                    // A missing part or one with zero questions shows a placeholder text instead
                    // of progress, though tapping it still opens the dialog.
                    if (partDetail == null || partDetail!!.questionCount == 0) {
                        tvMockPro.text = "即将更新"
                    } else {
                        // Renders the finished count in blue followed by the total, e.g. 3 of 10
                        // shows as "3/10" with the 3 colored.
                        tvMockPro.text =
                            Html.fromHtml("完成: <font color='#6EA0FF'>${partDetail!!.finishQuestionCount}</font>/${partDetail!!.questionCount}")
                    }
                }
                // Records the part's module number and practice id before opening the dialog,
                // because the dialog buttons read these shared fields rather than their own
                // copies.
                root.setOnClickListener {
                    if (isPET) {
                        ketMockModule = readingModulePet + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    } else {
                        ketMockModule = readingModule + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    }
                    createDlgView(partDetail)
                }
                readingContainer.addView(root)
            }
        }

        //add listening part
        with(MockExamButtonInfoBinding.inflate(layoutInflater, listeningContainer, false)) {
            tvHeadName.text = resources.getText(R.string.ket_mock_exam_listening)
            listeningContainer2.addView(root)
        }
        // PET breaks before Part 5, so KET shows five listening parts and PET four.
        for (i in 1..5) {
            if (isPET && i == 5) break
            var partDetail: BrileVikData.BrileVikDetail? = null
            with(MockExamButtonViewBinding.inflate(layoutInflater, listeningContainer, false)) {
                tvMockName.text = "Part $i"
                learnData?.let {
                    partDetail = when (i) {
                        1 -> if (isPET) it.brileVikPBMap?.petListeningPart1 else it.brileVikPBMap?.ketListeningPart1
                        2 -> if (isPET) it.brileVikPBMap?.petListeningPart2 else it.brileVikPBMap?.ketListeningPart2
                        3 -> if (isPET) it.brileVikPBMap?.petListeningPart3 else it.brileVikPBMap?.ketListeningPart3
                        4 -> if (isPET) it.brileVikPBMap?.petListeningPart4 else it.brileVikPBMap?.ketListeningPart4
                        5 -> it.brileVikPBMap?.ketListeningPart5
                        else -> null
                    }

                    if (partDetail == null || partDetail!!.questionCount == 0) {
                        tvMockPro.text = "即将更新"
                    } else {
                        tvMockPro.text =
                            Html.fromHtml("完成: <font color='#6EA0FF'>${partDetail!!.finishQuestionCount}</font>/${partDetail!!.questionCount}")
                    }
                }
                root.setOnClickListener {
                    if (isPET) {
                        ketMockModule = listeningModulePet + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    } else {
                        ketMockModule = listeningModule + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    }
                    createDlgView(partDetail)
                }
                listeningContainer.addView(root)
            }
        }

        //add writing part
        with(MockExamButtonInfoBinding.inflate(layoutInflater, readingContainer, false)) {
            tvHeadName.text = resources.getText(R.string.ket_mock_exam_writing)
            writingContainer2.addView(root)
        }
        // Both exams get two writing parts, each with no early break.
        for (i in 1..2) {
            var partDetail: BrileVikData.BrileVikDetail? = null
            with(MockExamButtonViewBinding.inflate(layoutInflater, readingContainer, false)) {
                tvMockName.text = "Part $i"
                learnData?.let {
                    partDetail = when (i) {
                        1 -> if (isPET) it.brileVikPBMap?.petWritingPart1 else it.brileVikPBMap?.ketWritingPart1
                        2 -> if (isPET) it.brileVikPBMap?.petWritingPart2 else it.brileVikPBMap?.ketWritingPart2
                        else -> null
                    }
                    if (partDetail == null || partDetail!!.questionCount == 0) {
                        tvMockPro.text = "即将更新"
                    } else {
                        tvMockPro.text =
                            Html.fromHtml("完成: <font color='#6EA0FF'>${partDetail!!.finishQuestionCount}</font>/${partDetail!!.questionCount}")
                    }
                }
                root.setOnClickListener {
                    if (isPET) {
                        ketMockModule = writingModulePet + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    } else {
                        ketMockModule = writingModule + i
                        customizedPracticeId = partDetail?.customizedPractice?.id
                    }
                    createDlgView(partDetail)
                }
                writingContainer.addView(root)
            }
        }

        //add speaking part
        with(MockExamButtonInfoBinding.inflate(layoutInflater, readingContainer, false)) {
            tvHeadName.text = resources.getText(R.string.ket_mock_exam_speaking)
            speakingContainer2.addView(root)
        }
        // Speaking has a single button for both exams.
        with(MockExamButtonViewBinding.inflate(layoutInflater, readingContainer, false)) {
            tvMockName.text = "Part 1"
            learnData?.let {
                val partDetail = if (isPET) it.brileVikPBMap?.petSpeakingPart1 else it.brileVikPBMap?.ketSpeakingPart1
                if (partDetail == null || partDetail.questionCount == 0) {
                    tvMockPro.text = "即将更新"
                } else {
                    tvMockPro.text =
                        Html.fromHtml("完成: <font color='#6EA0FF'>${partDetail.finishQuestionCount}</font>/${partDetail.questionCount}")
                }
            }
            // This button skips the start dialog and opens the speaking activity directly, leaving
            // customizedPracticeId unchanged.
            root.setOnClickListener {
                ketMockModule = if (isPET) speakingModulePet else speakingModule
                SpeakingExamStartActivity.open(this@KETMockExamActivity,isPET)
            }
            speakingContainer.addView(root)
        }

    }

    /**
     * Inflates a new dialog each time it is called and adds it to flContainer. It is called from a
     * part tap and again from its own restart button after the old dialog is removed.
     */
    private fun createDlgView(detail: BrileVikData.BrileVikDetail?) {

        if (isPad()) {
            dlgKpetMockStartPadBinding =
                MockStartDialogBinding2.inflate(layoutInflater, flContainer, false).apply {
                    dlgTVTitle = tvMockTitle
                    dlgTVTips = tvMockTips
                    dlgOutOfOrder = tvOutOrder
                    dlgInOrder = tvInOrder
                    dlgClose = ivClose
                    // The empty listener consumes taps on the overlay so they do not reach the
                    // part buttons beneath it.
                    root.setOnClickListener { }
                    flContainer.addView(root)
                }
        } else {
            dlgKpetMockStartBinding =
                MockStartDialogBinding.inflate(layoutInflater, flContainer, false).apply {
                    dlgTVTitle = tvMockTitle
                    dlgTVTips = tvMockTips
                    dlgOutOfOrder = tvOutOrder
                    dlgInOrder = tvInOrder
                    dlgClose = ivClose
                    root.setOnClickListener { }
                    flContainer.addView(root)
                }
        }

        // Closing resets restartMock so that the next part tap starts with the history check
        // again.
        dlgClose.setSafeOnClickListener {
            restartMock = false
            flContainer.removeAllViews()
            flContainer.goneView()
        }

        // Takes the history branch when the user has not just chosen restart and the part has a
        // saved practice. That branch offers restart and continue instead of the two start
        // options.
        if (!restartMock && detail?.customizedPractice?.id != null) {
            dlgTVTitle.text = getText(R.string.kpet_mock_question_history_title)
            dlgTVTips.text = getText(R.string.kpet_mock_question_history_tips)
            dlgOutOfOrder.text = getText(R.string.kpet_mock_question_restart)
            dlgInOrder.text = getText(R.string.kpet_mock_question_continue)

            // Removing the current dialog before recursing keeps only one overlay in flContainer.
            // The recursive call sees restartMock true and builds the fresh start variant.
            dlgOutOfOrder.setSafeOnClickListener {
                flContainer.removeAllViews()
                restartMock = true
                createDlgView(detail)
            }
            // Continue resumes the saved practice using the id stored on tap, and passes no order
            // argument. restartMock is already false in this branch.
            dlgInOrder.setSafeOnClickListener {
                if (isPET) CookieManager2.openPET(
                    this,
                    Constants.PETCourseID.toLong(),
                    ketMockModule,
                    customizedPracticeId
                )
                else
                    CookieManager2.openKET(
                        this,
                        Constants.KETCourseID.toLong(),
                        ketMockModule,
                        customizedPracticeId
                    )
                flContainer.removeAllViews()
                flContainer.goneView()
            }
        } else {
            // In this branch the practice id argument works out to null. After a restart it is
            // null directly. With no saved practice, customizedPracticeId was taken from that same
            // missing id.
            dlgOutOfOrder.setSafeOnClickListener {
                // The trailing argument is 1 for this button and 0 for the other one.
                if (isPET) CookieManager2.openPET(
                    this,
                    Constants.PETCourseID.toLong(),
                    ketMockModule,
                    if (restartMock) null else (if (detail?.customizedPractice?.finished == true) null else customizedPracticeId),
                    1
                )
                else
                    CookieManager2.openKET(
                        this,
                        Constants.KETCourseID.toLong(),
                        ketMockModule,
                        if (restartMock) null else (if (detail?.customizedPractice?.finished == true) null else customizedPracticeId),
                        1
                    )
                // Resetting here means the next part tap starts with the history check again.
                restartMock = false
                flContainer.removeAllViews()
                flContainer.goneView()
            }
            dlgInOrder.setSafeOnClickListener {
                if (isPET) CookieManager2.openPET(
                    this,
                    Constants.PETCourseID.toLong(),
                    ketMockModule,
                    if (restartMock) null else (if (detail?.customizedPractice?.finished == true) null else customizedPracticeId),
                    0
                )
                else
                    CookieManager2.openKET(
                        this, Constants.KETCourseID.toLong(),
                        ketMockModule,
                        if (restartMock) null else (if (detail?.customizedPractice?.finished == true) null else customizedPracticeId),
                        0
                    )
                restartMock = false
                flContainer.removeAllViews()
                flContainer.goneView()
            }
        }
        // Runs for both branches, making the overlay visible after its contents and listeners are
        // set.
        flContainer.showView()
    }

    /**
     * Reads isPET before inflating, so the extras decide the exam for the whole screen. The pad or
     * phone layout is chosen by isPad(), and both layouts expose the same set of views.
     */
    override fun getContentView(): View {
        intent.getBundleExtra("activity_extra")?.let {
            isPET = it.getBoolean("activity_extra_params_key", false)
        }
        if (isPad()) {
            ketMockExamPadBinding = KetMockExamBinding2.inflate(layoutInflater)
            backView = ketMockExamPadBinding!!.backTitle
            readingContainer = ketMockExamPadBinding!!.llReadingContainer
            listeningContainer = ketMockExamPadBinding!!.llListenerContainer
            writingContainer = ketMockExamPadBinding!!.llWriteContainer
            speakingContainer = ketMockExamPadBinding!!.llSpeakContainer
            readingContainer2 = ketMockExamPadBinding!!.llReadingContainer2
            listeningContainer2 = ketMockExamPadBinding!!.llListenerContainer2
            writingContainer2 = ketMockExamPadBinding!!.llWriteContainer2
            speakingContainer2 = ketMockExamPadBinding!!.llSpeakContainer2
            problemPicView = ketMockExamPadBinding!!.ivProblemBookPic
            problemTextView = ketMockExamPadBinding!!.tvProblemBookTips
            problemBGView = ketMockExamPadBinding!!.vProblemBookBg
            flContainer = ketMockExamPadBinding!!.flContainer
            return ketMockExamPadBinding!!.root
        } else {
            ketMockExamBinding = KetMockExamBinding.inflate(layoutInflater)
            backView = ketMockExamBinding!!.backTitle
            readingContainer = ketMockExamBinding!!.llReadingContainer
            listeningContainer = ketMockExamBinding!!.llListenerContainer
            writingContainer = ketMockExamBinding!!.llWriteContainer
            speakingContainer = ketMockExamBinding!!.llSpeakContainer
            readingContainer2 = ketMockExamBinding!!.llReadingContainer2
            listeningContainer2 = ketMockExamBinding!!.llListenerContainer2
            writingContainer2 = ketMockExamBinding!!.llWriteContainer2
            speakingContainer2 = ketMockExamBinding!!.llSpeakContainer2
            problemPicView = ketMockExamBinding!!.ivProblemBookPic
            problemTextView = ketMockExamBinding!!.tvProblemBookTips
            problemBGView = ketMockExamBinding!!.vProblemBookBg
            flContainer = ketMockExamBinding!!.flContainer
            return ketMockExamBinding!!.root
        }
    }

    /**
     * Requesting data on every resume refreshes progress after the user returns from an exam.
     */
    override fun onResume() {
        ketMockExamViewModel.getMockLearnPB(isPET)
        super.onResume()
    }

    /**
     * Runs after getContentView, since it reads backView and problemBGView.
     */
    override fun registerListeners() {
        backView.hideTitle()
        // Opens the problem book by course id with module 50 for PET or 5 for KET. These numbers
        // equal the reading base modules above.
        problemBGView.setOnClickListener {
            if (isPET) CookieManager2.openPETByCourseID(this, Constants.PETCourseID.toLong(), 50)
            else
                CookieManager2.openKETByCourseID(this, Constants.KETCourseID.toLong(), 5)
        }
        // A null emission rebuilds the buttons from the last non-null data, so progress already
        // shown is kept. Before any data has arrived, lastBrileVikPB is null and the buttons are
        // built without progress.
        ketMockExamViewModel.ketMockLearnPB.observe(this) {
            // Caches the non-null data before building, so a later null emission can reuse it.
            it?.let {
                lastBrileVikPB = it
                createButton(it)
            } ?: run {
                createButton(lastBrileVikPB)
            }
        }
    }
}

/*
 * Shows a landscape menu of KET or PET mock-exam parts, grouped into reading, listening, writing
 * and speaking, each with a progress line, and opens the chosen part. getContentView runs first:
 * it reads the exam type from the launch intent and fills one set of view fields from either the
 * pad or the phone layout. Each onResume asks the view model for fresh progress. The observer set
 * up in registerListeners passes each result to createButton, which rebuilds every section. Click
 * handlers read isPET and the module base fields to work out which course to open.
 */
package com.alvevel.yueduying.ui

import com.alvevel.business.isPad
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.WebManager
import com.alvevel.base.service.model.BrileVikPB
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.databinding.ActivityKetmockExamBinding
import com.alvevel.yueduying.databinding.ActivityKetmockExamPadBinding
import com.alvevel.yueduying.databinding.IncludeButtonInKetMockExamBinding
import com.alvevel.yueduying.databinding.IncludeButtonInfoInKetMockExamBinding
import com.alvevel.yueduying.ui.speaking.SpeakingExamStartActivity
import com.alvevel.yueduying.viewmodule.KETMockExamViewModel

class KETMockExamActivity : BaseLandActivity() {

    /**
     * Picks every PET/KET branch in this activity. It is set only in getContentView from the
     * intent, so it stays false when the bundle or the key is missing.
     */
    var isPET = false

    /**
     * Course-ID bases for each section. A part button opens base plus its part number. For
     * example, KET listening Part 2 opens 10 + 2 = 12 and PET reading Part 6 opens 50 + 6 = 56.
     * The speaking bases are only assigned to ketMockModule and never passed to WebManager.
     */
    private var readingModule: Int = 5
    private var listeningModule = 10
    private var writingModule = 15
    private var speakingModule = 18
    private var readingModulePet = 50
    private var listeningModulePet = 56
    private var writingModulePet = 60
    private var speakingModulePet = 63
    /**
     * Scratch value shared by all part buttons. Each click first resets it to a section base
     * before adding the part number, so an earlier click never carries over into the next course
     * ID.
     */
    private var ketMockModule = 5

    private lateinit var backView: BaseBackTitle2View
    private lateinit var flContainer: FrameLayout
    /**
     * Part buttons go into these four containers. The section headers go into the matching "2"
     * containers declared below.
     */
    private lateinit var readingContainer: LinearLayout
    private lateinit var listeningContainer: LinearLayout
    private lateinit var writingContainer: LinearLayout
    private lateinit var speakingContainer: LinearLayout
    private lateinit var readingContainer2: LinearLayout
    private lateinit var listeningContainer2: LinearLayout
    private lateinit var writingContainer2: LinearLayout
    private lateinit var speakingContainer2: LinearLayout
    private lateinit var problemPicView: View
    private lateinit var problemTextView: View
    private lateinit var problemBGView: View

    /**
     * Only one of these two bindings is ever initialised, chosen by isPad() in getContentView.
     * Code outside that method should use the shared view fields, not either binding.
     */
    private lateinit var ketMockExamBinding: ActivityKetmockExamBinding
    private lateinit var ketMockExamPadBinding: ActivityKetmockExamPadBinding

    override fun getContentView(): View? {
        // Must run before any other use of isPET, because registerListeners, onResume and
        // createButton all branch on it.
        intent.getBundleExtra("activity_extra")?.apply {
            isPET = getBoolean("activity_extra_params_key", false)
        }
        var root: View? = null
        // Both branches fill the same lateinit fields, so the rest of the class works with either
        // layout. Each binding must keep the same view IDs for this to compile.
        if (isPad()) {
            ketMockExamPadBinding = ActivityKetmockExamPadBinding.inflate(layoutInflater)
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
            root = ketMockExamPadBinding.root
        } else {
            ketMockExamBinding = ActivityKetmockExamBinding.inflate(layoutInflater)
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
            root = ketMockExamBinding.root
        }
        return root
    }


    /**
     * Created lazily on first access. Its progress LiveData is observed in registerListeners and
     * refreshed in onResume.
     */
    private val ketMockExamViewModel: KETMockExamViewModel by viewModels { KETMockExamViewModel.Companion.factory() }

    /**
     * Requesting progress on every resume updates the counts after the user comes back from a
     * course page. The boolean passed selects the PET or KET data.
     */
    override fun onResume() {
        if (isPET) {
            ketMockExamViewModel.getMockLearnPB(true)
        } else {
            ketMockExamViewModel.getMockLearnPB(false)
        }
        super.onResume()
    }

    /**
     * Last non-null progress received. It lets a null emission redraw the screen with the previous
     * counts instead of blanking them. It is still null until the first real value arrives, and
     * then createButton leaves the progress text at its layout default.
     */
    private var lastBrileVikPB: BrileVikPB? = null

    override fun registerListeners() {
        backView.hideTitle()

        // The problem-book area opens a fixed course ID, 50 for PET or 5 for KET. These are the
        // same numbers as the reading bases, but here no part number is added.
        problemBGView.setOnClickListener {
            if (isPET) {
                WebManager.openPETByCourseID(this, 50)
            } else {
                WebManager.openKETByCourseID(this, 5)
            }
        }

        // Each emission, null or not, triggers a full rebuild through createButton. That is safe
        // because createButton clears all containers first.
        ketMockExamViewModel.ketMockLearnPB.observe(this) {
            if (it == null) {
                createButton(lastBrileVikPB)
            } else {
                lastBrileVikPB = it
                createButton(it)
            }
        }
    }

    /**
     * Every call first empties all eight containers, so it can run on each emission without
     * duplicating headers or buttons. When brileVikPB is null, the buttons still get names and
     * click handlers but their progress text keeps the layout default.
     */
    private fun createButton(brileVikPB: BrileVikPB?){

        readingContainer.removeAllViews()
        listeningContainer.removeAllViews()
        writingContainer.removeAllViews()
        speakingContainer.removeAllViews()
        readingContainer2.removeAllViews()
        listeningContainer2.removeAllViews()
        writingContainer2.removeAllViews()
        speakingContainer2.removeAllViews()

        // The reading header goes into readingContainer2 and the part buttons into
        // readingContainer. The same split between header and button containers is used for every
        // section below.
        val readingOutHeadName = IncludeButtonInfoInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
        readingOutHeadName.tvHeadName.text =
            resources.getText(com.alvevel.yueduying.R.string.ket_mock_exam_reading)
        readingContainer2.addView(readingOutHeadName.root)


        // KET shows reading Parts 1 to 5 and PET shows Parts 1 to 6. The break at i == 6 also ends
        // the loop for KET, since 6 is the last value.
        for (i in 1..6) {
            // only PET has a sixth reading part
            if (!isPET && i == 6) {
                break
            }
            val ketReadingButtonInfo =
                IncludeButtonInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
            val ketReadingName = ketReadingButtonInfo.tvMockName
            // Inside run, brileVikPBMap is read from the progress object. Each part looks up its
            // own entry, and a missing map or entry falls through to the placeholder text.
            brileVikPB?.run {
                val ketReadingPro = ketReadingButtonInfo.tvMockPro
                val petReadingPart = when (i) {
                    1 -> {
                        if (isPET) {
                            brileVikPBMap?.petReadingPart1
                        } else {
                            brileVikPBMap?.ketReadingPart1
                        }
                    }
                    2 -> {
                        if (isPET) {
                            brileVikPBMap?.petReadingPart2
                        } else {
                            brileVikPBMap?.ketReadingPart2
                        }
                    }
                    3 -> {
                        if (isPET) {
                            brileVikPBMap?.petReadingPart3
                        } else {
                            brileVikPBMap?.ketReadingPart3
                        }
                    }
                    4 -> {
                        if (isPET) {
                            brileVikPBMap?.petReadingPart4
                        } else {
                            brileVikPBMap?.ketReadingPart4
                        }
                    }
                    5 -> {
                        if (isPET) {
                            brileVikPBMap?.petReadingPart5
                        } else {
                            brileVikPBMap?.ketReadingPart5
                        }
                    }
                    6 -> brileVikPBMap?.petReadingPart6
                    else -> null
                }
                // Shows finished over total with the finished count coloured, so 4 done of 10
                // renders as 4/10. A total of zero gets the placeholder too, and so does a missing
                // entry.
                if (petReadingPart != null && petReadingPart.questionCount != 0) {
                    ketReadingPro.text = Html.fromHtml("完成: <font color='#6EA0FF'>" + petReadingPart.finishQuestionCount + "</font>/" + petReadingPart.questionCount)
                } else {
                    ketReadingPro.text = "即将更新"
                }
            }
            // Names and click handlers are set outside the null-safe block, so every part stays
            // clickable even when no progress data has arrived.
            ketReadingName.text = "Part $i"
            // In this lambda, this is the activity, because the listener is outside the run block.
            // The course ID is worked out at click time from isPET and the loop's own i.
            ketReadingButtonInfo.root.setOnClickListener {

                ketMockModule =
                    if (isPET) readingModulePet else readingModule
                ketMockModule += i

                if (isPET) {
                    WebManager.openPETByCourseID(this, ketMockModule)
                } else {
                    WebManager.openKETByCourseID(this, ketMockModule)
                }
            }
            readingContainer.addView(ketReadingButtonInfo.root)
        }


        val listenerOutHeadName = IncludeButtonInfoInKetMockExamBinding.inflate(layoutInflater, listeningContainer, false)
        listenerOutHeadName.tvHeadName.text =
            resources.getText(com.alvevel.yueduying.R.string.ket_mock_exam_listening)
        listeningContainer2.addView(listenerOutHeadName.root)


        // KET lists listening Parts 1 to 5 and PET lists Parts 1 to 4. The break at i == 5 skips
        // the last part for PET only.
        for (i in 1..5) {
            // only KET has a fifth listening part
            if (isPET && i == 5) {
                break
            }
            val ketListenerButtonInfo =
                IncludeButtonInKetMockExamBinding.inflate(layoutInflater, listeningContainer, false)
            val ketListenerName = ketListenerButtonInfo.tvMockName
            brileVikPB?.run {
                val ketListenerPro = ketListenerButtonInfo.tvMockPro
                val listenerPart = when (i) {
                    1 -> {
                        if (isPET) {
                            brileVikPBMap?.petListeningPart1
                        } else {
                            brileVikPBMap?.ketListeningPart1
                        }
                    }
                    2 -> {
                        if (isPET) {
                            brileVikPBMap?.petListeningPart2
                        } else {
                            brileVikPBMap?.ketListeningPart2
                        }
                    }
                    3 -> {
                        if (isPET) {
                            brileVikPBMap?.petListeningPart3
                        } else {
                            brileVikPBMap?.ketListeningPart3
                        }
                    }
                    4 -> {
                        if (isPET) {
                            brileVikPBMap?.petListeningPart4
                        } else {
                            brileVikPBMap?.ketListeningPart4
                        }
                    }
                    // Only KET has a fifth listening entry, which matches the loop's cutoff for
                    // PET.
                    5 -> brileVikPBMap?.ketListeningPart5
                    else -> null
                }

                if (listenerPart != null && listenerPart.questionCount != 0) {
                    ketListenerPro.text = Html.fromHtml("完成: <font color='#6EA0FF'>" + listenerPart.finishQuestionCount + "</font>/" + listenerPart.questionCount)
                } else {
                    ketListenerPro.text = "即将更新"
                }
            }
            ketListenerName.text = "Part $i"
            ketListenerButtonInfo.root.setOnClickListener {
                // KET listening maps to course IDs 11 to 15 and PET listening to 57 to 60.
                ketMockModule =
                    if (isPET) listeningModulePet else listeningModule
                ketMockModule += i

                if (isPET) {
                    WebManager.openPETByCourseID(this, ketMockModule)
                } else {
                    WebManager.openKETByCourseID(this, ketMockModule)
                }
            }
            listeningContainer.addView(ketListenerButtonInfo.root)
        }

        val writingOutHeadName = IncludeButtonInfoInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
        writingOutHeadName.tvHeadName.text =
            resources.getText(com.alvevel.yueduying.R.string.ket_mock_exam_writing)
        writingContainer2.addView(writingOutHeadName.root)

        // Both exams have exactly two writing parts, so no cutoff is needed. KET opens 16 or 17
        // and PET opens 61 or 62.
        for (i in 1..2) {
            val ketWritingButtonInfo =
                IncludeButtonInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
            val ketWritingName = ketWritingButtonInfo.tvMockName
            brileVikPB?.run {
                val ketWritingPro = ketWritingButtonInfo.tvMockPro
                val writingPart = when (i) {
                    1 -> {
                        if (isPET) {
                            brileVikPBMap?.petWritingPart1
                        } else {
                            brileVikPBMap?.ketWritingPart1
                        }
                    }
                    2 -> {
                        if (isPET) {
                            brileVikPBMap?.petWritingPart2
                        } else {
                            brileVikPBMap?.ketWritingPart2
                        }
                    }
                    else -> null
                }

                // Uses the same progress rule as reading and listening, with the placeholder for
                // missing or zero-question parts.
                if (writingPart != null && writingPart.questionCount != 0) {
                    ketWritingPro.text = Html.fromHtml("完成: <font color='#6EA0FF'>" + writingPart.finishQuestionCount + "</font>/" + writingPart.questionCount)
                } else {
                    ketWritingPro.text = "即将更新"
                }
            }
            ketWritingName.text = "Part $i"
            ketWritingButtonInfo.root.setOnClickListener {
                ketMockModule =
                    if (isPET) writingModulePet else writingModule
                ketMockModule += i
                if (isPET) {
                    WebManager.openPETByCourseID(this, ketMockModule)
                } else {
                    WebManager.openKETByCourseID(this, ketMockModule)
                }
            }
            writingContainer.addView(ketWritingButtonInfo.root)
        }
        // Speaking always has a single Part 1 button, so there is no loop here.
        val speakingOutHeadName = IncludeButtonInfoInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
        speakingOutHeadName.tvHeadName.text =
            resources.getText(com.alvevel.yueduying.R.string.ket_mock_exam_speaking)
        speakingContainer2.addView(speakingOutHeadName.root)
        val ketSpeakingButtonInfo =
            IncludeButtonInKetMockExamBinding.inflate(layoutInflater, readingContainer, false)
        val ketSpeakingName = ketSpeakingButtonInfo.tvMockName
        brileVikPB?.run {
            val ketSpeakingPro = ketSpeakingButtonInfo.tvMockPro
            // Reads only the Part 1 speaking entry, for the PET or KET map.
            val speakingPart = if (isPET) {
                brileVikPBMap?.petSpeakingPart1
            } else {
                brileVikPBMap?.ketSpeakingPart1
            }

            if (speakingPart != null && speakingPart.questionCount != 0) {
                ketSpeakingPro.text = Html.fromHtml("完成: <font color='#6EA0FF'>" + speakingPart.finishQuestionCount + "</font>/" + speakingPart.questionCount)
            } else {
                ketSpeakingPro.text = "即将更新"
            }
        }
        ketSpeakingName.text = "Part 1"
        // Unlike the other sections, speaking launches SpeakingExamStartActivity with the exam
        // flag instead of a web course.
        ketSpeakingButtonInfo.root.setOnClickListener {
            ketMockModule =
                if (isPET) speakingModulePet else speakingModule
            SpeakingExamStartActivity.open(this, isPET)
        }
        speakingContainer.addView(ketSpeakingButtonInfo.root)

    }
}

/*
 * Runs a timed read-aloud test for one lecture's text on a landscape screen. It shows the passage,
 * records the reader through WpmAliViewModel, and then shows a scored result. The view model calls
 * back through AliAsrListener. Live partial results highlight and auto-scroll the passage, and
 * volume callbacks drive the wave views. After stopRecord, the upload and scoring callbacks manage
 * a loading overlay with a countdown. A successful score is highlighted word by word against the
 * lecture text, shown in a phone or pad result layout, cached in preferences per lecture and
 * uploaded; on reopening, a cached result is shown at once.
 */
package com.alvevel.yueduying.ui

import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.idst.nui.Constants
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.ReadingResult
import com.alvevel.base.service.model.WpmAsrWord
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.ScreenDimens
import com.alvevel.yueduying.utils.WpmTextHighlighter
import com.alvevel.yueduying.viewmodule.WpmAliViewModel
import com.google.gson.Gson
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils
import com.obvalia.utils.toast.ToastUtil
import app.binding.IncludeWpmResultLayoutBinding
import app.binding.WpmActivityBinding
import app.binding.WpmResultPadBinding
import app.binding.WpmStartBinding
import com.alvevel.base.databinding.IncludeBaseRoundLoadingLayoutBinding as RoundLoadingLayoutBinding

class WpmActivity : BaseLandActivity(), WpmAliViewModel.AliAsrListener {

    /**
     * Number of lines the passage has been scrolled down during live recognition; it also offsets
     * the visible-window check in onAliAsrResultBack.
     */
    private var nextLineCount = 0
    /**
     * True while the shown result came from the preferences cache, so highLightResult keeps the
     * cached wpmCount instead of asking the view model to compute it.
     */
    private var isCache = false
    private lateinit var crView: TextView
    private lateinit var tvWpmInfoView: TextView
    private lateinit var crResultView: TextView
    private lateinit var tvWpmResultView: TextView
    private lateinit var tvWpmView: TextView
    private lateinit var tvWpmContentView: TextView
    private lateinit var wpmActivityBinding: WpmActivityBinding
    private lateinit var includeWpmPadResultLayoutBinding: WpmResultPadBinding
    private lateinit var includeWpmResultLayoutBinding: IncludeWpmResultLayoutBinding
    /**
     * Words of the lecture text as split by the highlighter; its size is the total word count used
     * for the correct rate.
     */
    private lateinit var wpmContentWordList: List<WpmAsrWord>
    private var wpmCount = 0
    private var totalCount = 0f
    /**
     * Set from stopRecord until scoring succeeds or fails; while true, the start button only shows
     * a toast.
     */
    private var waitingResult = false
    /**
     * Derived in addWpmResultView as total minus correct words, then sent in the upload after
     * highLightResult has run.
     */
    private var wrongCount: Int = 0
    private var crStr = ""
    /**
     * Counts volume callbacks so onColumnChange updates the wave views only on every second one.
     */
    private var columnsCount = 0L
    private lateinit var includeBaseRoundLoadingLayoutBinding: RoundLoadingLayoutBinding
    private var content = ""
    private var noSignContent = ""
    private val highlighter: WpmTextHighlighter by lazy {
        WpmTextHighlighter()
    }
    private lateinit var lecture: MainBookList.Lecture
    private lateinit var wpmViewModel: WpmAliViewModel
    private lateinit var includeWpmStartLayoutBinding: WpmStartBinding
    private var lectureID = 0L
    private var lectureIDStr = ""
    /**
     * Seconds shown in the scoring countdown; decremented once per tick of the repeating task
     * tagged countTimeTag.
     */
    private var countTimeDown = 10
    private var countTimeTag = "count_time_tag"

    /**
     * Reads lecture, so initData must have run first or the lateinit access throws. Both result
     * layouts bind their views to the same five TextView fields, so the rest of the class writes
     * results without checking device size.
     */
    override fun getContentView(): View {
        wpmActivityBinding = WpmActivityBinding.inflate(layoutInflater)
        wpmActivityBinding.feedBackEntrance.setUserFeedbackId(lecture.courseID, lecture.id)
        includeWpmStartLayoutBinding =
            WpmStartBinding.inflate(layoutInflater, wpmActivityBinding.llContainer, false)
        if (DeviceUtils.isOver7d5InchDevice(this)) {
            includeWpmPadResultLayoutBinding = WpmResultPadBinding.inflate(
                layoutInflater,
                wpmActivityBinding.llContainer,
                false
            )
            tvWpmView = includeWpmPadResultLayoutBinding.tvWpmResult
            tvWpmResultView = includeWpmPadResultLayoutBinding.tvWpmResultDetail
            crView = includeWpmPadResultLayoutBinding.tvWpmCr
            crResultView = includeWpmPadResultLayoutBinding.tvWpmCrDetail
            tvWpmInfoView = includeWpmPadResultLayoutBinding.tvWpmCrInfo
        } else {
            includeWpmResultLayoutBinding = IncludeWpmResultLayoutBinding.inflate(
                layoutInflater,
                wpmActivityBinding.llContainer,
                false
            )
            tvWpmView = includeWpmResultLayoutBinding.tvWpmResult
            tvWpmResultView = includeWpmResultLayoutBinding.tvWpmResultDetail
            crView = includeWpmResultLayoutBinding.tvWpmCr
            crResultView = includeWpmResultLayoutBinding.tvWpmCrDetail
            tvWpmInfoView = includeWpmResultLayoutBinding.tvWpmCrInfo
        }

        addStartWpmView()
        return wpmActivityBinding.root
    }

    /**
     * Clears the container before adding, so the start panel replaces whichever panel, start or
     * result, is currently shown.
     */
    private fun addStartWpmView() {
        wpmActivityBinding.llContainer.removeAllViews()
        wpmActivityBinding.llContainer.addView(includeWpmStartLayoutBinding.root)
    }

    /**
     * A non-empty cached JSON for this lecture is restored and highlighted at once, which also
     * swaps in the result layout; otherwise the loading overlay stays until onAliAsrStart cancels
     * it.
     */
    override fun getViews() {
        tvWpmContentView = wpmActivityBinding.tvRecordContent
        tvWpmContentView.text = content
        tvWpmContentView.movementMethod = ScrollingMovementMethod.getInstance()
        val entityJson = PreferencesUtils.getString(wpmEntityCacheKey())
        if (!TextUtils.isEmpty(entityJson)) {
            isCache = true
            val readingResult = Gson().fromJson(entityJson, ReadingResult::class.java)
            wpmCount = readingResult.wpmCount
            wpmViewModel.readTimeStr = readingResult.readTimeStr
            highLightResult(readingResult.result)
        } else {
            startLoadingView("初始化打分工具")
        }


    }

    /**
     * Reads the lecture extra and prepares the texts used later: content for display and matching,
     * its word list, and noSignContent, which onAliAsrResultBack splits on spaces.
     */
    override fun initData(): Boolean {
        lecture = bundle?.getSerializable("activity_extra_params_key") as MainBookList.Lecture
        wpmViewModel = ViewModelProviders.of(this)[WpmAliViewModel::class.java]
        lectureID = lecture.id
        lectureIDStr = "$lectureID"
        wpmViewModel.lectureID = lectureID
        wpmViewModel.onAliAsrResultBack = this
        content = lecture.wpm.trim()
        wpmContentWordList = highlighter.breakWpmWords(content)
        noSignContent = WpmTextHighlighter.format(content)
        return super.initData()
    }

    override fun registerListeners() {
        includeWpmStartLayoutBinding.vStartBg.setOnClickListener {
            onStartButtonClick()
        }
        includeWpmStartLayoutBinding.ivStopRecord.setOnClickListener { stopRecord() }
        wpmActivityBinding.ivRestart.setOnClickListener { resetWpm() }
        wpmActivityBinding.ivRestartTv.setOnClickListener { resetWpm() }
    }

    /**
     * Starts only if no result is pending and the view model reports the SDK loaded. It resets
     * scroll position and counters and clears the cache flag, so the next result is computed
     * rather than taken from the cache.
     */
    private fun onStartButtonClick() {
        if (!waitingResult) {
            if (wpmViewModel.loadSDK.get()) {
                wpmViewModel.startDialog()
                startRecord()
                nextLineCount = 0
                tvWpmContentView.scrollTo(0, 0)
                wpmCount = 0
                columnsCount = 0
                isCache = false
                DateUtils.setCurrentMill()
            } else {
                startLoadingView("初始化打分工具")
            }
        } else {
            ToastUtil.showLENGTH_SHORT("正在获取结果,请稍后")
        }
    }

    /**
     * Swaps the start button for the stop button and shows the wave views, whose animation
     * onColumnChange then drives.
     */
    private fun startRecord() {
        includeWpmStartLayoutBinding.tvStartTips.text = resources.getText(R.string.wpm_end_start)
        includeWpmStartLayoutBinding.vStartBg.visibility = View.GONE
        includeWpmStartLayoutBinding.ivStartRecord.visibility = View.GONE
        includeWpmStartLayoutBinding.tvStartTips.visibility = View.GONE
        includeWpmStartLayoutBinding.ivStopRecord.visibility = View.VISIBLE

        includeWpmStartLayoutBinding.wpmLeftWaveView.visibility = View.VISIBLE
        includeWpmStartLayoutBinding.wpmRightWaveView.visibility = View.VISIBLE
    }

    /**
     * Marks a result as pending before asking the view model to stop, so a tap on start before
     * scoring returns is refused; the start panel is restored to its idle look.
     */
    private fun stopRecord() {
        waitingResult = true
        includeWpmStartLayoutBinding.tvStartTips.text = resources.getText(R.string.wpm_click_start)
        includeWpmStartLayoutBinding.wpmLeftWaveView.stopWaveAnimation()
        includeWpmStartLayoutBinding.wpmRightWaveView.stopWaveAnimation()
        includeWpmStartLayoutBinding.wpmLeftWaveView.visibility = View.GONE
        includeWpmStartLayoutBinding.wpmRightWaveView.visibility = View.GONE

        includeWpmStartLayoutBinding.vStartBg.visibility = View.VISIBLE
        includeWpmStartLayoutBinding.ivStartRecord.visibility = View.VISIBLE
        includeWpmStartLayoutBinding.tvStartTips.visibility = View.VISIBLE
        includeWpmStartLayoutBinding.ivStopRecord.visibility = View.GONE

        highlighter.resetWPMAttr()
        wpmViewModel.stopDialog()
    }

    /**
     * Cancels the countdown task by its tag and releases the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        HandlerTaskScheduler.releaseHandler(countTimeTag)
        wpmViewModel.release()
    }

    override fun onAliAsrStart() {
        cancelLoadingView()
    }

    override fun onAliAsrFinish() {
    }

    /**
     * Each live result is split on spaces and passed with the lecture words to the highlighter,
     * which returns the latest matched position; a null result changes nothing.
     */
    override fun onAliAsrResultBack(result: String?, event: Constants.NuiEvent) {
        if (result != null) {
            val words = result.split(" ")
            val wrongContentWords = noSignContent.split(" ")
            val temContent = " $content"


            val lastResultPosition = highlighter
                .fillWPMProcess(temContent, wrongContentWords, words, R.color.c_4181FC, event)
            tvWpmContentView.text = highlighter.getResult()

            // Scroll one line once the recognized position nears the last visible line
            val needShowLineCount =
                (((tvWpmContentView.height.toFloat() - 2 * ScreenDimens.INSTANCE.dp30) / tvWpmContentView.lineHeight)).toInt()
            // Visible lines are the view height minus twice dp30, divided by the line height; e.g.
            // a 600px view, a 60px dp30 and 40px lines give 12. With nextLineCount 0 and 20
            // laid-out lines, it scrolls when the end of line index 11 is fewer than 10 characters
            // past the last result position, then counts the line so the next check looks one line
            // lower.
            if (needShowLineCount + nextLineCount < tvWpmContentView.layout.lineCount && tvWpmContentView.layout.getLineEnd(
                    needShowLineCount + nextLineCount - 1
                ) - lastResultPosition < 10
            ) {
                tvWpmContentView.scrollBy(0, tvWpmContentView.lineHeight)
                nextLineCount++
            }
        }
    }

    /**
     * Only even counts update the waves, halving the update rate. The level is value minus 33.6;
     * e.g. 40.0 gives 6.4 and starts both waves, while 34.0 gives 0.4 and stops them.
     */
    override fun onColumnChange(value: Double) {
        if (columnsCount % 2 == 0L) {
            val waveLevel = (value - 33.6).toFloat()
            if (waveLevel > 1) {
                includeWpmStartLayoutBinding.wpmLeftWaveView.startWaveAnimation(waveLevel)
                includeWpmStartLayoutBinding.wpmRightWaveView.startWaveAnimation(waveLevel)
            } else {
                includeWpmStartLayoutBinding.wpmLeftWaveView.stopWaveAnimation()
                includeWpmStartLayoutBinding.wpmRightWaveView.stopWaveAnimation()
            }
        }
        columnsCount++
    }

    override fun onUploadFileStart() {
        startLoadingView("正在上传音频")
    }

    override fun onUploadFileEnd() {
    }

    /**
     * Repeats every 1000 ms under countTimeTag. With countTimeDown at 10, the tip counts down from
     * ten to one, then drops the seconds once the count reaches zero. It writes to the overlay
     * binding inflated by the last startLoadingView.
     */
    override fun onTranResultStart() {
        HandlerTaskScheduler.postRepeatDelayRunnable(
            {
                if (countTimeDown>0){
                    includeBaseRoundLoadingLayoutBinding.tvLoadingTips.text = "正在打分(${countTimeDown}s)"
                }else{
                    includeBaseRoundLoadingLayoutBinding.tvLoadingTips.text = "正在打分"
                }
                countTimeDown--
            }, 1000, countTimeTag
        )
    }

    /**
     * Clears the pending flag so the user can record again, and stops the countdown before hiding
     * the overlay.
     */
    override fun onTransResultBackError() {
        // 获取评分异常
        ToastUtil.showLENGTH_SHORT("获取评分异常,请重试")
        waitingResult = false
        HandlerTaskScheduler.releaseHandler(countTimeTag)
        cancelLoadingView()
    }

    /**
     * highLightResult must run before the upload, because it sets totalCount and wpmCount and, via
     * addWpmResultView, wrongCount, all of which the upload reads.
     */
    override fun onTransResultBackSuccess(result: String?) {
        HandlerTaskScheduler.releaseHandler(countTimeTag)
        cancelLoadingView()
        result?.let {
            highLightResult(it)
            cacheResult(it)
            waitingResult = false
            wpmViewModel.uploadVoiceInfo(
                lectureID,
                totalCount.toInt(),
                highlighter.correctCount.toInt(),
                wrongCount,
                highlighter.wrongListArray,
                wpmCount,
            )
        }
    }

    /**
     * Returns to the start panel with the plain passage; the cached result stays in preferences.
     */
    private fun resetWpm() {
        addStartWpmView()
        tvWpmContentView.text = content
        tvWpmContentView.scrollTo(0, 0)
        wpmActivityBinding.ivRestart.visibility = View.GONE
        wpmActivityBinding.ivRestartTv.visibility = View.GONE
    }

    /**
     * Matches the recognized words against the lecture word list, colouring them with the two
     * colours, then computes the rate. For example, 45 correct of 50 words gives 0.9 times 100,
     * shown as "90%". wpmCount comes from the view model only for fresh results, since a cached
     * one already holds it.
     */
    private fun highLightResult(result: String) {
        val words = result.trim()
        val breakWpmWords = highlighter.breakWpmWords(words)
        highlighter.matchWPMResult(
            content,
            wpmContentWordList,
            breakWpmWords,
            R.color.c_00D971,
            R.color.c_FD4B33
        )
        tvWpmContentView.text = highlighter.getResult()

        totalCount = (wpmContentWordList.size).toFloat()
        if (!isCache) {
            wpmCount = wpmViewModel.getWPMCount(breakWpmWords.size)
        }

        crStr = "${((highlighter.correctCount / totalCount) * 100).toInt()}%"
        addWpmResultView()
    }


    /**
     * Stores the raw result text, wpmCount and read time as JSON under this lecture's key; these
     * are the same fields getViews restores.
     */
    private fun cacheResult(result: String) {
        val readingResult = ReadingResult()
        readingResult.result = result
        readingResult.wpmCount = wpmCount
        readingResult.readTimeStr = wpmViewModel.readTimeStr
        PreferencesUtils.putString(wpmEntityCacheKey(), Gson().toJson(readingResult))
    }

    /**
     * Reads totalCount, correctCount and crStr, so it must follow their update in highLightResult.
     * The device-size check picks the same layout that getContentView bound the TextViews from.
     */
    private fun addWpmResultView() {
        wpmActivityBinding.llContainer.removeAllViews()
        tvWpmView.text = "WPM: $wpmCount"
        tvWpmResultView.text = Html.fromHtml("每分钟朗读: <font color='#FF6000'>$wpmCount </font>词")
        crView.text = "CR: $crStr "
        crResultView.text = Html.fromHtml("朗读正确率: <font color='#FF6000'>$crStr </font>")
        wrongCount = (totalCount - highlighter.correctCount).toInt()
        tvWpmInfoView.text =
            "朗读时间: ${wpmViewModel.readTimeStr} 总词数: ${totalCount.toInt()} " +
                    "正确数: ${highlighter.correctCount.toInt()} 错误数: $wrongCount"
        if (DeviceUtils.isOver7d5InchDevice(this)) {
            wpmActivityBinding.llContainer.addView(includeWpmPadResultLayoutBinding.root)
        } else {
            wpmActivityBinding.llContainer.addView(includeWpmResultLayoutBinding.root)
        }
        wpmActivityBinding.ivRestart.visibility = View.VISIBLE
        wpmActivityBinding.ivRestartTv.visibility = View.VISIBLE
    }

    /**
     * Inflates only when the overlay is hidden, so a second call while it shows keeps the first
     * text and binding.
     */
    private fun startLoadingView(text: String) {
        if (wpmActivityBinding.blvView.visibility != View.VISIBLE) {
            includeBaseRoundLoadingLayoutBinding =
                RoundLoadingLayoutBinding.inflate(
                    layoutInflater,
                    wpmActivityBinding.blvView,
                    false
                )
            includeBaseRoundLoadingLayoutBinding.tvLoadingTips.text = text
            wpmActivityBinding.blvView.addView(includeBaseRoundLoadingLayoutBinding.root)
            wpmActivityBinding.blvView.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only when the overlay is not already gone, and stops the animation before removing the
     * views.
     */
    private fun cancelLoadingView() {
        if (wpmActivityBinding.blvView.visibility != View.GONE) {
            includeBaseRoundLoadingLayoutBinding.blvLoading.stopAnim()
            wpmActivityBinding.blvView.removeAllViews()
            wpmActivityBinding.blvView.visibility = View.GONE
        }
    }

    /**
     * Per-lecture key; e.g. lecture id 123 gives "wpm_entity_json_123".
     */
    private fun wpmEntityCacheKey(): String {
        return SP_KEY_WPM_ENTITY_JSON + lectureIDStr
    }

    companion object {
        private const val SP_KEY_WPM_ENTITY_JSON = "wpm_entity_json_"
    }
}

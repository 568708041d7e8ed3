/*
 * Shows one spoken question on a page: it plays the prompt and reference audio, takes the user's
 * recorded answer and shows the score. The two speaker buttons share MediaPlayerHelper as a
 * toggle, and recording takes priority over both. When a recording finishes, onRecordFinish asks
 * CampServer for the transcribed text. reportToServer then splits that text into words, posts the
 * report and fills in the score. setData must be called first, because every handler reads the
 * question from mData.
 */
package com.alvevel.yueduying.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewReadingAlongPageBinding
import com.alvevel.base.service.CampServer
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.ActivityUtils
import cn.cydevex.util.DeviceUtils
import cn.cydevex.webimage.ImageLoaderImpl
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.ReadingText
import com.alvevel.base.utils.MediaPlayerHelper
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.alvevel.yueduying.ui.ReadingAlongActivity
import com.alvevel.yueduying.ui.model.QuestionReportRequest
import com.alvevel.yueduying.ui.model.QuestionReportResponse
import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.alvevel.yueduying.utils.WpmTextHighlighter
import com.alvevel.yueduying.view.VoiceRecorderView
import com.palfish.reading.camp.R
import com.obvalia.utils.dialog.CommonDialog
import com.obvalia.utils.toast.ToastUtil
import org.json.JSONObject
import kotlin.math.max

class ReadingAlongPagerView : FrameLayout, View.OnClickListener, VoiceRecorderView.RecordListener {

    /**
     * Inflated with attachToRoot true, so the layout is added to this FrameLayout as it is built.
     */
    val mBinding = ViewReadingAlongPageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only through setData; every handler treats null as "no question" and does nothing, or
     * shows placeholders.
     */
    var mData: SyleVikResponse.Question? = null
    /**
     * Filled from the first item of the report response and read by the detail popup; setData does
     * not change it.
     */
    var mScores: QuestionReportResponse.QuestionItem? = null
    /**
     * Set true in onRecordStart and false in onRecordFinish, so neither speaker can start playback
     * while a recording is in progress.
     */
    private var mIsRecording: Boolean = false

    constructor(context: Context) : this(context, null)

    /**
     * Both speaker animations loop forever, so they keep running until playback completes or
     * reset() cancels them; this view also becomes the recorder's listener.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        mBinding.vTopContainer.mBinding.lvSpeaker.repeatCount = ValueAnimator.INFINITE
        mBinding.vBottomContainer.mBinding.lvSpeakerBottom.repeatCount = ValueAnimator.INFINITE
        mBinding.vTopContainer.mBinding.lvSpeaker.setOnClickListener(this)
        mBinding.vBottomContainer.mBinding.lvSpeakerBottom.setOnClickListener(this)
        mBinding.vBottomContainer.mBinding.tvAnswer.setOnClickListener(this)
        mBinding.vBottomContainer.mBinding.lvVoice.mListenr = this
        mBinding.vBottomContainer.mBinding.ivDetail.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.lvSpeaker -> {
                if (mIsRecording) {
                    return
                }
                // A missing url returns before reset(), so the current animations are left as they
                // are.
                val url = mData?.expressData?.material?.speakingExpress?.audio?.url ?: return
                // Resetting first stops the other speaker's animation too, because both share one
                // MediaPlayerHelper and only one clip can play at a time.
                reset()
                // Tapping while this same url is playing stops it, which makes the button a
                // play/stop toggle; the animation was already cleared by reset().
                if (TextUtils.equals(MediaPlayerHelper.INSTANCE.getPlayingUri(), url)) {
                    MediaPlayerHelper.INSTANCE.stop()
                } else {
                    mBinding.vTopContainer.mBinding.lvSpeaker.playAnimation()
                    MediaPlayerHelper.INSTANCE.play(Uri.parse(url), object : MediaPlayerHelper.OnPlayCompletedListener {
                        override fun onPlayCompleted() {
                            // Rewinding to progress 0 puts the icon back on its first frame after
                            // the clip ends.
                            mBinding.vTopContainer.mBinding.lvSpeaker.cancelAnimation()
                            mBinding.vTopContainer.mBinding.lvSpeaker.progress = 0.0f

                        }
                    })
                }
            }
            R.id.lvSpeakerBottom -> {
                if (mIsRecording) {
                    return
                }

                // The bottom speaker plays the question's own audio, not the material audio used
                // by the top speaker.
                val url = mData?.expressData?.audio?.url ?: return
                reset()
                if (TextUtils.equals(MediaPlayerHelper.INSTANCE.getPlayingUri(), url)) {
                    MediaPlayerHelper.INSTANCE.stop()
                } else {
                    // An empty url still goes through reset() but plays nothing; setData hides
                    // this button in that case anyway.
                    if (!TextUtils.isEmpty(url)) {
                        mBinding.vBottomContainer.mBinding.lvSpeakerBottom.playAnimation()
                        MediaPlayerHelper.INSTANCE.play(Uri.parse(url), object : MediaPlayerHelper.OnPlayCompletedListener {
                            override fun onPlayCompleted() {
                                mBinding.vBottomContainer.mBinding.lvSpeakerBottom.cancelAnimation()
                                mBinding.vBottomContainer.mBinding.lvSpeakerBottom.progress = 0.0f

                            }
                        })
                    }
                }
            }
            R.id.tvAnswer -> {
                // Falls back to a fixed placeholder text when the question has no analysis.
                val text = mData?.expressData?.analysis?.text ?: "暂无解析"
                val activity = ActivityUtils.getActivityFromContext(context) ?: return
                // Opens a right-aligned panel at half the screen width and full height that closes
                // on an outside tap or on its close icon.
                CommonDialog.Builder(activity)
                        .setDialogView(R.layout.view_reading_along_answer)
                        .setWidth((DeviceUtils.getExactScreenWidth(context) * 0.5f).toInt())
                        .needBlurBackGround(false)
                        .setWindowBackgroundP(0.75f)
                        .setScreenHeightP(1.0f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setGravity(Gravity.RIGHT)
                        .setBuildChildListener { dialogHost, childView, _ ->
                            val ivClose = childView.findViewById<ImageView>(R.id.ivClose)
                            val tvContent = childView.findViewById<TextView>(R.id.tvContent)
                            tvContent.setText(text)
                            ivClose.setOnClickListener {
                                dialogHost.dismiss()
                            }
                        }
                        .show()
            }
            R.id.ivDetail -> {
                val popup = LayoutInflater.from(context).inflate(R.layout.view_reading_along_scors, null)
                val tvCompleteScore = popup.findViewById<TextView>(R.id.tvCompleteScore)
                val rightScore = popup.findViewById<TextView>(R.id.tvRightScore)

                // Both scores show 0 until a report response has set mScores.
                tvCompleteScore.text = "句子完整性：${mScores?.integrityScore ?: 0}分"
                rightScore.text = "答案准确性：${mScores?.accuracyScore ?: 0}分"

                val morePopup = MoreMenuPopup(context)
                morePopup.setCustomView(popup)
                // The popup is anchored to the tapped detail icon.
                morePopup.showAsUp(v)
            }
        }
    }

    override fun onRecordFinish(url: String?, uri: String?, duration: Double) {
        // The flag is cleared before the url check, so a failed or empty recording still unblocks
        // the speakers.
        mIsRecording = false
        if (TextUtils.isEmpty(url) || url == null) {
            return
        }
        // Without a host activity the recording is dropped and no score is requested.
        val activity = ActivityUtils.getActivityFromContext(context)
        if (activity != null) {
            // The progress HUD stays up until the transcription fails or reportToServer gets its
            // response.
            XCProgressHUD.showProgressHUB(activity, "评分中，请勿退出")

            CampServer.getWpmResult(mData?.lectureId ?: 0, url, object : HttpCallback.SimpleHttpCallback<ReadingText>() {
                override fun onResponse(resp: ReadingText?) {
                    // A null response becomes an empty string, so the report is still sent with an
                    // empty word list.
                    val text = resp?.text?.trim() ?: ""
                    reportToServer(url, uri, duration, text)
                }

                override fun onFailure(code: Int?, message: String?, error: Throwable?) {
                    ToastUtil.showLENGTH_SHORT(message)
                    XCProgressHUD.dismiss(activity)
                }
            })

        }
    }

    /**
     * Stopping playback and animations here keeps any prompt audio out of the recording.
     */
    override fun onRecordStart() {
        mIsRecording = true
        MediaPlayerHelper.INSTANCE.stop()
        reset()
    }

    /**
     * Reuses the top speaker's click path, so the recording guard and the toggle apply: if the
     * prompt is already playing, this call stops it.
     */
    fun playQuestion() {
        mBinding.vTopContainer.mBinding.lvSpeaker.performClick()
    }

    /**
     * The word list, the recorded audio and the elapsed time are packed into a single report with
     * one answer; on success the score is shown and the activity is told the step is done.
     */
    fun reportToServer(url: String?, uri: String?, duration: Double, result: String) {
        val activity = ActivityUtils.getActivityFromContext(context) ?: return
        val wpmAsrWords = ArrayList<String>()

        // If breakWpmWords returns null, the list stays empty instead of failing.
        WpmTextHighlighter().breakWpmWords(result)?.forEach {
            wpmAsrWords.add(it.wpmAsr)
        }

        val questionReportRequest = QuestionReportRequest()
        questionReportRequest.lectureId = mData?.lectureId ?: 0
        questionReportRequest.module = 30

        val questionAnswer = QuestionReportRequest.QuestionAnswer()
        questionReportRequest.answers.add(questionAnswer)

        // Count the time since the question was selected when it is longer than the recording
        if ((activity as? ReadingAlongActivity)?.mSelectedTimeMill ?: 0 != 0L) {
            // For example, a 5000 ms recording made 12000 ms after the question was selected
            // reports durationMS 12000.
            questionReportRequest.durationMS = max(duration.toLong(), System.currentTimeMillis() - (activity as ReadingAlongActivity).mSelectedTimeMill)
        } else {
            questionReportRequest.durationMS = duration.toLong()
        }

        val speakingAnswer = QuestionReportRequest.SpeakingAnswer()
        questionAnswer.speakingAnswer = speakingAnswer
        questionAnswer.questionId = mData?.expressData?.id ?: 0
        speakingAnswer.words = wpmAsrWords
        speakingAnswer.audio = SyleVikResponse.Audio()
        speakingAnswer.audio?.url = url
        speakingAnswer.audio?.uri = uri
        // Whole seconds, truncated: a duration of 4500 gives 4.
        speakingAnswer.audio?.duration = duration.toLong() / 1000
        val callback = object : NetCallback<QuestionReportResponse>() {
            override fun onFailure(code: Int, msg: String?) {
                // On failure only the HUD and a toast change, so the recorder state and the score
                // stay as they were.
                XCProgressHUD.dismiss(activity)
                ToastUtil.showLENGTH_SHORT(msg)

            }

            override fun onResponse(resp: QuestionReportResponse?) {
                XCProgressHUD.dismiss(activity)
                // getOrNull means an empty or missing item list leaves mScores null instead of
                // throwing.
                mScores = resp?.ent?.items?.getOrNull(0)
                val score = resp?.ent?.items?.getOrNull(0)?.score
                mBinding.vBottomContainer.mBinding.gResult.visibility = View.VISIBLE
                // A missing score sets null text, which leaves the score view empty.
                mBinding.vBottomContainer.mBinding.tvScore.text = score?.toString()
                // Moves the recorder to state 3; setData puts it back in state 0 for the next
                // question.
                mBinding.vBottomContainer.mBinding.lvVoice.setState(3)
                // Keeps the uploaded audio url on the question object, and the step is reported
                // only when the host is a ReadingAlongActivity.
                mData?.userAudioUrl = url
                (activity as? ReadingAlongActivity)?.onUserCompleteStep()
            }
        }

        // The request is serialized to JSON by JsonUtil and then wrapped in a JSONObject for the
        // post.
        ServerApi.post(this, "/base/soldazo/question_report/report", JSONObject(JsonUtil.toJson(questionReportRequest)), callback)

    }

    /**
     * Only the animations are stopped and rewound; the audio keeps playing unless the caller also
     * stops MediaPlayerHelper.
     */
    fun reset() {
        mBinding.vTopContainer.mBinding.lvSpeaker.cancelAnimation()
        mBinding.vTopContainer.mBinding.lvSpeaker.progress = 0.0f
        mBinding.vBottomContainer.mBinding.lvSpeakerBottom.cancelAnimation()
        mBinding.vBottomContainer.mBinding.lvSpeakerBottom.progress = 0.0f
    }

    /**
     * Rebinds the whole page for a new question, so it suits pages that are reused.
     */
    fun setData(data: SyleVikResponse.Question?) {
        mData = data
        mBinding.vTopContainer.mBinding.tvTitle.text = data?.expressData?.material?.speakingExpress?.text
        mBinding.vBottomContainer.mBinding.tvQuestion.text = data?.expressData?.title
        mBinding.vBottomContainer.mBinding.tvHints.text = data?.expressData?.hint
        // The placeholder text shows until a new report fills in the score.
        mBinding.vBottomContainer.mBinding.tvScore.text = "没有分"
        // The result group shows only when the question is marked finished; a null question or
        // null flag hides it.
        mBinding.vBottomContainer.mBinding.gResult.visibility = if (data?.isFinished == true) View.VISIBLE else View.GONE
        mBinding.vBottomContainer.mBinding.lvVoice.setState(0)
        // A null question passes a null image url to the loader.
        ImageLoaderImpl.getInstance().displayImage(data?.expressData?.material?.speakingExpress?.image?.url, mBinding.vTopContainer.mBinding.ivCover)

        // The bottom speaker is hidden when the url is null or empty, and shown otherwise.
        data?.expressData?.audio?.url?.let {
            if (TextUtils.isEmpty(it)) {
                mBinding.vBottomContainer.mBinding.lvSpeakerBottom.visibility = View.GONE
            } else {
                mBinding.vBottomContainer.mBinding.lvSpeakerBottom.visibility = View.VISIBLE
            }
        } ?: run {
            mBinding.vBottomContainer.mBinding.lvSpeakerBottom.visibility = View.GONE
        }
    }
}

/*
 * Builds a video player control bar by inflating a layout and wiring its buttons to this view's
 * one click handler, which dispatches on view id. Back, play/replay and resource-switch clicks are
 * forwarded to the ExpMediaControlListener, while lock, playback rate and interaction toggling are
 * handled here. The lock flag stops play, replay, resource-switch and interaction clicks and
 * disables the progress bar. The rate lives in curRate and is pushed through videoRateCallback,
 * which is lateinit and must be assigned before the rate button is tapped or setLocalVideoRate is
 * called.
 */
package com.alvevel.yueduying.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvevel.base.service.CampServer
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EmptyModel
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.UploadUtils
import com.alvevel.base.widget.MediaBreakPoints
import com.alvevel.base.widget.MediaControlView
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl
import com.alvevel.base.event.InteractionChangedEvent
import org.greenrobot.eventbus.EventBus
import callback.ValueCallback2
import callback.VoidCallback

class ExpVideoMediaControl(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    var expMediaControlClick: ExpMediaControlListener? = null
    var isLock = false
    lateinit var mediaControlView: MediaControlView
    lateinit var sbProgress: MediaBreakPoints
    lateinit var ivSwitchResource: ImageView
    lateinit var lockView: View
    lateinit var videoRateCallback: ValueCallback2<Float, Unit>

    private lateinit var container: View
    private lateinit var tvReplay: View
    private lateinit var playButtonView: ImageView
    private lateinit var ivSwitch: View
    private lateinit var tvSwitch: View
    private lateinit var videoRate: TextView
    private lateinit var vDivider: View
    private lateinit var feedBackEntranceWidget: FeedBackEntranceWidget

    /**
     * Cleared while an interaction-setting request is in flight, so repeated taps cannot send
     * overlapping requests. It is set back to true on both success and failure.
     */
    private var canSet = true
    /**
     * Tap order for the rate button: 1.0, 1.25, 1.5, 2.0, 0.5, 0.75, then back to 1.0.
     */
    private val rateArray = arrayOf(1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f)
    private var curRate = 1.0f

    init {
        LayoutInflater.from(context).inflate(R.layout.include_exp_class_media_controller,
                this, false).let {
            container = it.findViewById(R.id.cl_controller_container)

            playButtonView = it.findViewById(R.id.iv_media_play)
            playButtonView.setOnClickListener(this)
            playButtonView.isSelected = true
            it.findViewById<View>(R.id.iv_back).setOnClickListener(this)
            tvSwitch = it.findViewById(R.id.tv_interaction)
            tvSwitch.setOnClickListener(this)
            ivSwitch = it.findViewById(R.id.iv_interaction)
            // Starts from the process-wide interaction setting. After this it changes only when a
            // toggle request succeeds.
            ivSwitch.isSelected = Constants.useInteraction
            ivSwitch.setOnClickListener(this)
            ivSwitchResource = it.findViewById(R.id.iv_switch_resource)
            ivSwitchResource.setOnClickListener(this)

            lockView = it.findViewById(R.id.iv_media_lock)
            lockView.setOnClickListener(this)

            mediaControlView = it.findViewById(R.id.mcv_control_view)
            mediaControlView.changeToExpVideoController()

            sbProgress = mediaControlView.sbProgress
            videoRate = it.findViewById(R.id.tv_video_rate)
            videoRate.setOnClickListener(this)
            vDivider = it.findViewById(R.id.v_divider)
            tvReplay = it.findViewById(R.id.tv_replay)
            tvReplay.setOnClickListener(this)
            feedBackEntranceWidget = it.findViewById(R.id.feed_back_entrance)
            addView(it)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                expMediaControlClick?.onBackButtonClick()
            }
            R.id.iv_media_play, R.id.tv_replay -> {
                if (isLock) {
                    return
                }
                expMediaControlClick?.onExpPlayButtonClick()
            }
            R.id.iv_media_lock -> {
                // The back button is not checked against this flag, so it still works while the
                // controls are locked.
                isLock = !isLock
                lockView.isSelected = isLock
                sbProgress.isEnabled = !isLock
            }
            R.id.iv_switch_resource -> {
                if (isLock) {
                    return
                }
                expMediaControlClick?.onSwitchResourceClick()
            }
            R.id.tv_video_rate -> {
                // Cycle to the next rate, wrapping around at the end
                val index = rateArray.indexOf(curRate)
                // If curRate is not in the array, for example a different value restored from
                // preferences, indexOf gives -1 and index + 1 picks 1.0. At 0.75 (the last index,
                // 5) the cycle wraps to index 0.
                curRate = if (index != rateArray.size -1) {
                    rateArray[index + 1]
                } else {
                    rateArray[0]
                }
                // The new rate reaches the player first, then the label is refreshed and the rate
                // reported, and only then is it saved for setLocalVideoRate to read back.
                videoRateCallback.invoke(curRate)
                setMediaPlayerSpeed()
                PreferencesUtils.putFloat("video_rate_key", curRate)
            }
            R.id.iv_interaction, R.id.tv_interaction -> {
                if (isLock || !canSet) {
                    return
                }
                canSet = false

                // The global flag is flipped before the request. The failure branch flips it back,
                // and the switch icon is updated only on success.
                Constants.useInteraction = !Constants.useInteraction
                CampServer.setUserSetting(Constants.useInteraction,
                        object : HttpCallback.SimpleHttpCallback<EmptyModel>() {
                            override fun onFailure(code: Int?, message: String?, throwable: Throwable?) {
                                Constants.useInteraction = !Constants.useInteraction
                                canSet = true
                            }

                            override fun onResponse(data: EmptyModel) {
                                ivSwitch.isSelected = Constants.useInteraction
                                canSet = true
                                mediaControlView.setTmpUseInteraction(Constants.useInteraction)

                                // Tells other EventBus subscribers that the interaction setting
                                // changed, after the local views already reflect it.
                                EventBus.getDefault().post(InteractionChangedEvent())
                            }
                        })
            }
            else -> {
            }
        }
    }

    private fun setMediaPlayerSpeed() {
        // Shows, for example, "x1.25" for a rate of 1.25f.
        videoRate.text = "x$curRate"

        UploadUtils.reportUserMediaRate("CurRate", "ExpVideoMediaControl", "UserId is : ${AccountImpl.instance().userId}" +
                "   and   curRate is : $curRate")
    }

    fun setUserFeedbackId(userId: Long, lessonId: Long) {
        feedBackEntranceWidget.setUserFeedbackId(userId, lessonId)
    }

    fun setFeedBackScenarioTypee(userFeedbackScenarioType: UserFeedbackScenarioType) {
        feedBackEntranceWidget.setUserFeedbackScenarioType(userFeedbackScenarioType)
    }

    fun setFeedBackCallBack(callBack: VoidCallback) {
        // Adapts the VoidCallback to the widget's click lambda. Each call replaces any callback
        // set earlier.
        feedBackEntranceWidget.clickEntranceCallBack = { callBack.invoke() }
    }

    fun hideUserFeedback() {
        feedBackEntranceWidget.goneView()
    }

    interface ExpMediaControlListener {
        fun onExpPlayButtonClick()

        fun onSwitchResourceClick()

        fun onBackButtonClick()
    }

    fun setPlayButtonImg() {
        playButtonView.setImageResource(R.drawable.bg_video_play)
        tvReplay.goneView()
    }

    fun setPlayButtonSelect(isSelected: Boolean) {
        playButtonView.isSelected = isSelected
    }

    fun setReplayImg() {
        playButtonView.setImageResource(R.drawable.exp_video_reply)
        tvReplay.showView()
    }

    fun setLocalVideoRate() {
        curRate = PreferencesUtils.getFloat("video_rate_key")
        // -1 means no rate has been stored yet
        if (curRate == -1.0f) {
            curRate = 1f
        }
        // Applies the restored rate through the same path as a tap but does not write it back to
        // preferences.
        videoRateCallback.invoke(curRate)
        setMediaPlayerSpeed()
    }

    fun setBreakPointsData(pointsList: ArrayList<MainBookList.PointConfig>) {
        // An empty list leaves any earlier break points unchanged and keeps the interaction switch
        // in whatever visibility it already had.
        if (pointsList.isNotEmpty()) {
            sbProgress.pointsList = pointsList
            ivSwitch.visibility = View.VISIBLE
            tvSwitch.visibility = View.VISIBLE
        }
    }

    fun showVideoRatio(show: Boolean) {
        // Passing false does nothing, so this can show the rate button but never hide it again.
        if (show) {
            videoRate.visibility = View.VISIBLE
            vDivider.visibility = View.GONE
        }
    }
}

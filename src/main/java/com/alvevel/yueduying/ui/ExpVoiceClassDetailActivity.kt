/*
 * Plays one lecture's audio in an ExpVoiceViewContainer: the guide explanation, the original
 * recording, or the user's own work. initData reads a UserLectures object from the bundle and
 * fills the lecture, ids, mode flags and saved positions. initViews uses those to choose the mode,
 * set the audio path and lectureType, and start playback from a clamped position. The switch
 * button hands control to LectureNavigator and closes this screen. The global
 * Constants.useInteraction flag is shared with the view model and the player; onPause turns
 * interaction off in the player and onResume turns it back on.
 */
package com.alvevel.yueduying.ui

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ExperienceVoiceClassDetailBinding
import com.obvalia.utils.extension.setTextSizeDp
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.base.BaseInteractionActivity
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.utils.NotificationHelper
import com.alvevel.yueduying.viewmodule.ExpVoiceClassViewModel
import com.alvevel.yueduying.widget.ExpVoiceViewContainer
import com.palfish.reading.camp.R
import com.obvalia.utils.RepeatClickGuard
import com.obvalia.utils.toast.ToastUtil
import com.alvevel.base.event.AppPauseEvent
import com.alvevel.base.event.InteractionChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpVoiceClassDetailActivity : BaseInteractionActivity() {

    /**
     * Flips the interaction setting; its interactionLiveData then makes the switch icon and the
     * player pick up the new Constants.useInteraction value.
     */
    private val expVoiceClassViewModel: ExpVoiceClassViewModel by viewModels { ExpVoiceClassViewModel.factory() }

    private lateinit var activityExperienceVoiceClassDetailBinding: ExperienceVoiceClassDetailBinding

    /**
     * Created in getContentView; every later use is null-safe.
     */
    private var expVoiceView: ExpVoiceViewContainer? = null

    private lateinit var backTitle: BaseBackTitle2View

    private lateinit var flMediaContainer: FrameLayout

    private lateinit var vSwitchBg: ConstraintLayout
    private lateinit var ivInteractionSwitch: ImageView
    private lateinit var tvInteraction: TextView
    private lateinit var feedBackEntrance: FeedBackEntranceWidget
    private lateinit var ivSwitchResource: ImageView

    private var isGuide = false
    private var isMyWork = false
    private var audioDuration = 0

    /**
     * Set only when a feedback entrance click actually paused playback, so onResume resumes audio
     * just once and only if it was playing.
     */
    private var clickEntranceCallBack = false

    override fun getContentView(): View {
        activityExperienceVoiceClassDetailBinding = ExperienceVoiceClassDetailBinding.inflate(layoutInflater)
        expVoiceView = ExpVoiceViewContainer(this)
        expVoiceView?.isGuide = isGuide
        expVoiceView?.isMyWork = isMyWork
        expVoiceView?.courseID = this.courseID
        // The activity receives the player's break-point callbacks.
        expVoiceView?.onTrackBreakPoints = this
        activityExperienceVoiceClassDetailBinding.flMediaContainer.addView(expVoiceView)
        return activityExperienceVoiceClassDetailBinding.root
    }

    override fun getViews() {
        super.getViews()
        backTitle = activityExperienceVoiceClassDetailBinding.backTitle
        flMediaContainer = activityExperienceVoiceClassDetailBinding.flMediaContainer
        vSwitchBg = activityExperienceVoiceClassDetailBinding.vSwitchBg
        ivInteractionSwitch = activityExperienceVoiceClassDetailBinding.ivInteractionSwitch
        tvInteraction = activityExperienceVoiceClassDetailBinding.tvInteraction
        feedBackEntrance = activityExperienceVoiceClassDetailBinding.feedBackEntrance
        ivSwitchResource = activityExperienceVoiceClassDetailBinding.ivSwitchResource
        // flContainer belongs to the base class; continuePlayMedia and continuePlayMediaError hide
        // it again.
        flContainer = activityExperienceVoiceClassDetailBinding.flContainer
    }


    override fun initData(): Boolean {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bundle?.let {
            // The bundle must hold a UserLectures under this key; a missing or different value
            // makes the cast throw.
            userLectures = it.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
            lecture = userLectures.lecture!!
            isGuide = userLectures.isGuide
            lectureID = lecture.id
            courseID = lecture.courseID
            isMyWork = userLectures.isMyWork
            // audioDuration is only used in my-work mode, where it sets the player's total length.
            audioDuration = userLectures.mediaLength
        }

        return super.initData()
    }


    override fun initViews() {
        if (isPad) {
            tvInteraction.setTextSizeDp(18)
        }
        // Blocks rapid repeat taps on the switch button, which finishes this screen and opens
        // another.
        RepeatClickGuard.of().avoidRepeat(ivSwitchResource)
        backTitle.hideTitle()
        expVoiceView?.setBookInfo(lecture)

        setInteractionSwitch()

        // My-work mode plays the user's recording from 0 as lectureType 2 with no feedback entry
        // or switch button, then returns early, so no switch listener is set.
        if (isMyWork) {
            feedBackEntrance.goneView()
            ivSwitchResource.visibility = View.GONE
            expVoiceView?.lectureType = 2
            expVoiceView?.mAudioPath = userLectures.myWorkUrl
            expVoiceView?.setTotalMills(audioDuration)
            expVoiceView?.start(0)
            return
        }
        // pauseForExternal returning anything but true leaves the flag false, and onResume then
        // does not resume.
        feedBackEntrance.clickEntranceCallBack = {
            clickEntranceCallBack = expVoiceView?.pauseForExternal() == true
        }
        feedBackEntrance.setUserFeedbackId(courseID, lectureID)
        if (isGuide) {
            feedBackEntrance.showView()
            feedBackEntrance.setUserFeedbackScenarioType(UserFeedbackScenarioType.LISTENING_EXPLANATION)
            lecture.guideInteraction?.let {
                val pointsList = it.pointsConfig
                // The interaction switch background is made visible only here, when the guide has
                // at least one break point.
                if (!pointsList.isNullOrEmpty()) {
                    vSwitchBg.visibility = View.VISIBLE
                    expVoiceView?.setBreakPointsData(pointsList)
                }
            }

            expVoiceView?.lectureType = 1
            expVoiceView?.mAudioPath = lecture.guideResource?.audio?.url
            expVoiceView?.start(guidePos)

            // showOriginOrGuide, from the base class, decides whether the other resource can be
            // offered; if not, the button is hidden.
            if (showOriginOrGuide(lecture.originResource)) {
                ivSwitchResource.setImageResource(R.drawable.exp_listen_voice_def)
                ivSwitchResource.setOnClickListener {

                    // Zero means no locally stored progress. A nonzero value, for example 42000,
                    // overwrites originPlayPos so the next screen starts from 42000.
                    if (Constants.LOCAL_ORIGIN_PLAY_PROGRESS != 0) {
                        userLectures.originPlayPos = Constants.LOCAL_ORIGIN_PLAY_PROGRESS
                    }

                    LectureNavigator.clickOrigin(userLectures, this)
                    // Stops this screen's player before the screen closes.
                    expVoiceView?.release()
                    finish()
                }
            } else {
                ivSwitchResource.visibility = View.GONE
            }
        } else {
            feedBackEntrance.setUserFeedbackScenarioType(UserFeedbackScenarioType.LISTENING_TO_ORIGINAL)
            expVoiceView?.lectureType = 2
            expVoiceView?.mAudioPath = lecture.originResource?.audio?.url
            expVoiceView?.start(origiPos)
            if (showOriginOrGuide(lecture.guideResource)) {
                ivSwitchResource.setImageResource(R.drawable.exp_listen_voice_exp)
                ivSwitchResource.setOnClickListener {
                    if (Constants.LOCAL_GUIDE_PLAY_PROGRESS != 0) {
                        userLectures.guidePlayPos = Constants.LOCAL_GUIDE_PLAY_PROGRESS
                    }
                    LectureNavigator.clickGuide(userLectures, this)
                    expVoiceView?.release()
                    finish()
                }
            } else {
                ivSwitchResource.visibility = View.GONE
            }
        }
    }

    // Start over when the saved position has reached the end of the audio.
    private val guidePos: Int
        get() {
            // Also passes the guide's length to the player as its total. With mediaLength 300000,
            // a saved position of 300000 or more gives 0 and 120000 stays 120000; with no
            // mediaLength the saved position is returned unchecked and no total is set.
            userLectures.lecture?.guideResource?.audio?.mediaLength?.let {
                expVoiceView?.setTotalMills(it)
                if (userLectures.guidePlayPos >= it) {
                    return 0
                }
            }
            return userLectures.guidePlayPos
        }

    /**
     * Same clamp-and-set-total rule as guidePos, applied to the original recording and
     * originPlayPos.
     */
    private val origiPos: Int
        get() {
            userLectures.lecture?.originResource?.audio?.mediaLength?.let {
                expVoiceView?.setTotalMills(it)
                if (userLectures.originPlayPos >= it) {
                    return 0
                }
            }
            return userLectures.originPlayPos
        }

    private fun setInteractionSwitch() {
        // The icon always mirrors the global flag, not a value held by this activity.
        if (Constants.useInteraction) {
            ivInteractionSwitch.setImageResource(R.drawable.exp_listen_switch_on)
        } else {
            ivInteractionSwitch.setImageResource(R.drawable.exp_listen_switch_off)
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        backTitle.setOnClickListener {
            expVoiceView?.release()
            finish()
        }
        vSwitchBg.setOnClickListener {
            expVoiceClassViewModel.setUserInteraction()
        }

        // Each toggle refreshes the icon, pushes the new flag into the player and broadcasts
        // InteractionChangedEvent to other subscribers.
        expVoiceClassViewModel.interactionLiveData.observe(this) {
            setInteractionSwitch()
            expVoiceView?.setTmpUseInteraction(Constants.useInteraction)
            EventBus.getDefault().post(InteractionChangedEvent())
        }
        // The player reports whether a certificate can be created; the base class's
        // checkCanCreateCert handles it.
        expVoiceView?.canCreateCertLiveData?.observe(this) {
            checkCanCreateCert(it)
        }
    }

    /**
     * Base-class hook: pauses the player only if it is playing.
     */
    override fun postCheckMediaIsPlaying() {
        expVoiceView?.checkAndPause()
    }

    /**
     * Clears and hides the overlay in flContainer before resuming audio.
     */
    override fun continuePlayMedia() {
        flContainer.removeAllViews()
        flContainer.visibility = View.GONE
        expVoiceView?.resumePlay()
    }

    /**
     * On error the message is shown and the overlay hidden, but its views are not removed, unlike
     * continuePlayMedia.
     */
    override fun continuePlayMediaError(msg: String?) {
        ToastUtil.showLENGTH_SHORT(msg)
        flContainer.visibility = View.GONE
        expVoiceView?.resumePlay()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The player is released after the base back handling runs.
        expVoiceView?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppPauseEvent) {
        // The container receives this activity along with the app-wide pause.
        expVoiceView?.handlePauseEvent(this)
    }

    override fun onDestroy() {
        // Releases the player when neither back nor a resource switch has released it already.
        expVoiceView?.release()
        super.onDestroy()
        // This matches the register call in registerListeners, so the activity stops getting
        // AppPauseEvent after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so a later resume does not restart playback a second time.
        if (clickEntranceCallBack) {
            clickEntranceCallBack = false
            expVoiceView?.resumePlay()
        }

        // Restores the global interaction setting that onPause switched off in the player.
        expVoiceView?.setTmpUseInteraction(Constants.useInteraction)
        NotificationHelper.cancelNotifyService()
    }

    override fun onPause() {
        super.onPause()
        // Keeps interaction break points from acting while the screen is not in the foreground.
        expVoiceView?.setTmpUseInteraction(false)
    }
}

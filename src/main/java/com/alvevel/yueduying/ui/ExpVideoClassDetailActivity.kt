/*
 * Plays one lecture's video in an ExpVideoViewContainer, either the guide track or the original
 * track, and lets the user jump to the other track. initData reads the lecture from the bundle and
 * sets the mode and IDs. getViews builds the container from isGuide, courseID and
 * showRateCourseId, so those keep their defaults unless initData ran first. initViews then sets
 * the video path, duration, start position, switch icon and feedback scenario for the chosen
 * track. The lifecycle methods and the AppPauseEvent handler pause and resume playback and release
 * the player.
 */
package com.alvevel.yueduying.ui

import android.view.View
import android.widget.FrameLayout
import app.binding.ExperienceClassDetailBinding
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.business.util.onlineconfig.OnlineConfig
import com.alvevel.yueduying.base.BaseInteractionActivity
import com.alvevel.yueduying.feedback.model.UserFeedbackScenarioType
import com.alvevel.yueduying.utils.LectureNavigator
import com.alvevel.yueduying.utils.NotificationHelper
import com.alvevel.yueduying.widget.ExpVideoViewContainer
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import com.alvevel.base.event.AppPauseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpVideoClassDetailActivity : BaseInteractionActivity(),
    ExpVideoViewContainer.MediaControlClickListener {

    private var isGuide : Boolean = false
    /**
     * Set when the feedback entrance is tapped, which pauses the video; onResume clears it and
     * resumes playback once.
     */
    private var clickEntranceCallBack : Boolean = false
    
    private var lectureName = ""

    private lateinit var activityExperienceClassDetailBinding : ExperienceClassDetailBinding

    private lateinit var flMediaContainer : FrameLayout

    private var expVideoView: ExpVideoViewContainer? = null
    /**
     * A comma-free online-config string; the ratio control is shown when it contains courseID's
     * text as a substring.
     */
    private var showRateCourseId = ""

    /**
     * Removes and hides the overlay, then toggles playback, which resumes it if the overlay's flow
     * had paused it.
     */
    override fun continuePlayMedia() {
        flContainer.removeAllViews()
        
        flContainer.visibility = View.GONE

        expVideoView?.togglePauseAndPlay()
        
    }

    /**
     * Same as continuePlayMedia, but shows the error text first; playback still resumes.
     */
    override fun continuePlayMediaError(msg: String?) {
        ToastUtil.showLENGTH_SHORT(msg)
        flContainer.removeAllViews()
        
        flContainer.visibility = View.GONE

        expVideoView?.togglePauseAndPlay()
    }
    
    override fun getContentView(): View {
        activityExperienceClassDetailBinding = ExperienceClassDetailBinding.inflate(layoutInflater)
        return activityExperienceClassDetailBinding.root
    }

    override fun getViews() {
        super.getViews()
        flMediaContainer = activityExperienceClassDetailBinding.flMediaContainer

        flContainer = activityExperienceClassDetailBinding.flContainer

        // Copies isGuide and courseID by value at creation, so later changes to them do not reach
        // the container.
        expVideoView = ExpVideoViewContainer(this).apply {
            this.isGuide = this@ExpVideoClassDetailActivity.isGuide
            this.courseID = this@ExpVideoClassDetailActivity.courseID
            this.onTrackBreakPoints = this@ExpVideoClassDetailActivity
            this.mediaControlClick = this@ExpVideoClassDetailActivity
            this.showVideoRatio(showRateCourseId.contains(this@ExpVideoClassDetailActivity.courseID.toString()))
        }
        flMediaContainer.addView(expVideoView)
    }

    override fun initData(): Boolean {
        val bundle = bundle
        if (bundle != null) {
            showRateCourseId = OnlineConfig.getInstance().getString("video_rate_course_id_list")
            // The cast throws if the extra is missing or of another type, and the `!!` on the next
            // line throws if the lecture is null.
            this.userLectures = bundle.getSerializable("activity_extra_params_key") as MainBookList.UserLectures
            lecture = userLectures.lecture!!
            isGuide = userLectures.isGuide
            lectureID = lecture.id
            courseID = lecture.courseID
            lectureName = lecture.name
        }
        return super.initData()
    }

    override fun initViews() {
        expVideoView?.lectureId = lectureID
        expVideoView?.setTag()
        expVideoView?.expVideoMediaControl?.setFeedBackCallBack {
            clickEntranceCallBack = true
            expVideoView?.checkAndPause()
        }
        expVideoView?.expVideoMediaControl?.setUserFeedbackId(courseID, lectureID)

        // Guide mode uses lectureType 1, the guide resource and guidePlayPos. Original mode uses
        // lectureType 2, the origin resource and originPlayPos.
        if (isGuide) {
            // Break points are only set in guide mode, and only when the lecture carries a points
            // config.
            val breakPointsConfig =
                lecture.guideInteraction?.pointsConfig
            if (breakPointsConfig != null) {
                expVideoView?.expVideoMediaControl?.setBreakPointsData(breakPointsConfig)
            }
            expVideoView?.lectureType = 1
            val guideResource = lecture.guideResource
            expVideoView?.mVideoPath = guideResource?.video?.url
            expVideoView?.setTotalMills(guideResource?.video?.mediaLength)
            expVideoView?.start(userLectures.guidePlayPos)
            // The switch button only stays visible when showOriginOrGuide accepts the other
            // track's resource; otherwise it is hidden.
            if (showOriginOrGuide(lecture.originResource)) {
                expVideoView?.expVideoMediaControl?.ivSwitchResource
                    ?.setImageResource(R.drawable.exp_listen_voice_def)
            }else{
                expVideoView?.expVideoMediaControl?.ivSwitchResource?.visibility = View.GONE
            }
            expVideoView?.expVideoMediaControl?.setFeedBackScenarioTypee(
                UserFeedbackScenarioType.LISTENING_EXPLANATION)
        } else {
            expVideoView?.lectureType = 2
            val originResource = lecture.originResource
            expVideoView?.mVideoPath = originResource?.video?.url
            expVideoView?.setTotalMills(originResource?.video?.mediaLength)
            expVideoView?.start(userLectures.originPlayPos)
            if (showOriginOrGuide(lecture.guideResource)) {
                expVideoView?.expVideoMediaControl?.ivSwitchResource
                    ?.setImageResource(R.drawable.exp_listen_voice_exp)
            }else{
                expVideoView?.expVideoMediaControl?.ivSwitchResource?.visibility = View.GONE
            }
            expVideoView?.expVideoMediaControl?.setFeedBackScenarioTypee(
                UserFeedbackScenarioType.LISTENING_TO_ORIGINAL
            )
        }
    }
                
    /**
     * Releases the player after the base back handling, so playback stops as soon as back is
     * pressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        expVideoView?.release()
    }

    override fun onDestroy() {
        // Skipped when back or a resource switch has already released the player, so the resume
        // point saved by that release is not overwritten with 0.
        if (expVideoView?.mVideoProxy != null) expVideoView?.release()
        super.onDestroy()
        // Pairs with the register call in registerListeners.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called on the main thread for every posted AppPauseEvent while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppPauseEvent) {
        expVideoView?.handlePauseEvent(this, lectureName)
    }

    /**
     * Interaction is turned off while paused, and onResume restores it from
     * Constants.useInteraction.
     */
    override fun onPause() {
        super.onPause()
        expVideoView?.setTmpUseInteraction(false)
    }

    override fun onResume() {
        super.onResume()
        expVideoView?.setTmpUseInteraction(Constants.useInteraction)
        NotificationHelper.cancelNotifyService()

        if (clickEntranceCallBack){
            clickEntranceCallBack = false
            expVideoView?.onExpPlayButtonClick()
        }
    }

    /**
     * Carries over the locally saved progress of the target track, where 0 counts as no progress
     * and leaves the stored position. It then opens the other track, releases this player and
     * finishes, so the two screens never play at once.
     */
    override fun onSwitchResourceClick() {
        if (isGuide) {
            expVideoView?.expVideoMediaControl?.ivSwitchResource
                ?.setImageResource(R.drawable.exp_listen_voice_def)
            if (Constants.LOCAL_ORIGIN_PLAY_PROGRESS != 0) {
                userLectures.originPlayPos =
                    Constants.LOCAL_ORIGIN_PLAY_PROGRESS
            }
            LectureNavigator.clickOrigin(
                userLectures, this
            )
            expVideoView?.release()
            finish()
        } else {

            expVideoView?.expVideoMediaControl?.ivSwitchResource
                ?.setImageResource(R.drawable.exp_listen_voice_exp)
            if (Constants.LOCAL_GUIDE_PLAY_PROGRESS != 0) {
                userLectures.guidePlayPos =
                    Constants.LOCAL_GUIDE_PLAY_PROGRESS
            }
            LectureNavigator.clickGuide(
                userLectures, this
            )
            expVideoView?.release()
            finish()
        }
    }

    /**
     * Pauses through checkAndPause, which decides whether the video is playing.
     */
    override fun postCheckMediaIsPlaying() {
        expVideoView?.checkAndPause()
    }

    override fun registerListeners() {
        super.registerListeners()
        EventBus.getDefault().register(this)
        // Observed with the activity as lifecycle owner, so each result reaches checkCanCreateCert
        // only while the activity is active.
        expVideoView?.canCreateCertLiveData?.observe(this){ result ->
            checkCanCreateCert(result)
        }
    }
}
